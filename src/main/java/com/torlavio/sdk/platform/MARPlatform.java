/*
 * The game's single entry point. init stores the activity in MARSDK and the listener here, calls
 * Channel.init and reports code 1 at once. Later calls go to Channel or Server and report back
 * through that same listener. Login, logout, pay and exchangeGift all dereference the listener, so
 * init must run before any of them. Login turns the channel's user array into a UToken, and pay
 * creates a new order id on each call and reports a JSON summary.
 */
package com.torlavio.sdk.platform;

import android.app.Activity;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.PayParams;
import com.torlavio.sdk.SDKParams;
import com.torlavio.sdk.UserExtraData;
import com.torlavio.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import standin.Channel;
import standin.Server;

/**
 * The game's way into the SDK: each call goes to the channel or the publisher's server, and their
 * answers reach the listener handed to init.
 */
public class MARPlatform {

    private static MARPlatform instance;
    private MARInitListener listener;

    public static MARPlatform getInstance() {
        if (instance == null) {
            instance = new MARPlatform();
        }
        return instance;
    }

    public MARInitListener getInitListener() {
        return listener;
    }

    public void init(Activity activity, MARInitListener listener) {
        // The activity is stored first, so MARSDK.getContext and getGameType already work inside
        // the listener callbacks that follow.
        MARSDK.getInstance().setContext(activity);
        this.listener = listener;
        Channel.init(activity);
        // Reported before init returns, since Channel.init gives no result of its own.
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        onLogin(Channel.login(false));
    }

    public void visitorLogin() {
        onLogin(Channel.login(true));
    }

    /**
     * Code 4 is a sign-in, 5 a refusal, which still hands a token, with empty fields.
     */
    private void onLogin(String[] user) {
        // Channel.login returns null when the player is refused. Otherwise user[0] is the user id
        // and user[1] the token.
        if (user == null) {
            listener.onLoginResult(5, new UToken("", ""));
        } else {
            listener.onLoginResult(4, new UToken(user[0], user[1]));
        }
    }

    public void logout() {
        Channel.logout();
        listener.onLogout();
    }

    /**
     * Charges a new order; the result's payResult is 0 when it was paid and 1 when not.
     */
    public void pay(Activity activity, PayParams params) {
        // A random UUID gives each call its own order id, even for the same product, which
        // payReportsEachNewOrder checks.
        String orderId = UUID.randomUUID().toString();
        // The mapping is inverted on purpose: a successful charge gives 0. For example, a paid
        // "p1" reports 0 with {"payResult":0,"orderId":"<uuid>","productId":"p1"}.
        int payResult = Channel.charge(orderId, params.getProductId(), params.getProductName(),
                params.getPrice()) ? 0 : 1;
        try {
            JSONObject result = new JSONObject().put("payResult", payResult).put("orderId", orderId)
                    .put("productId", params.getProductId());
            listener.onPayResult(payResult, result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setPropDeliveredComplete(String order) {
        Server.delivered(order);
    }

    public void exchangeGift(String code) {
        // Server.redeem's JSON text is passed on unchanged, e.g. {"code":"ABC","giftSuc":false}
        // for a code the server doesn't hold.
        listener.onRedeemResult(Server.redeem(code));
    }

    public void UmCustomEvent(String name, SDKParams params) {
        Channel.event(name, params);
    }

    public void submitExtraData(UserExtraData data) {
        // The role reaches the channel as UserExtraData.toString text, not as JSON.
        Channel.submitRole(data.toString());
    }

    public void exitSDK(MARExitListener exitListener) {
        // onGameExit runs only when Channel.exit invokes the Runnable it is given.
        Channel.exit(exitListener::onGameExit);
    }

    public void gotoMoreGame() {
        Channel.showScreen("moreGame");
    }

    public void openMoment() {
        Channel.showScreen("moment");
    }
}
