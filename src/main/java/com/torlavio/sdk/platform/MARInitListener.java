/*
 * Receives the results that MARPlatform and MARGgPlatform pass back to the game: init, login,
 * logout, pay and gift redemption, plus generic results such as code 100 for a video.
 */
package com.torlavio.sdk.platform;

import com.torlavio.sdk.verify.UToken;

public interface MARInitListener {

    void onInitResult(int retCode, String retMsg);

    void onLoginResult(int retCode, UToken uToken);

    void onSwitchAccount(UToken uToken);

    void onLogout();

    void onPayResult(int retCode, String retMsg);

    void onRedeemResult(String msg);

    void onResult(int retCode, String retMsg);
}
