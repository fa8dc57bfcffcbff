package com.torlavio.sdk.verify;

/**
 * A signed-in user's id and token; both empty when the sign-in failed.
 */
public class UToken {

    /**
     * Final, so a new sign-in makes a new token; a refusal gives empty strings, not null.
     */
    private final String userID;
    private final String token;

    public UToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
