/*
 * Hosts the Cocos game and forwards its lifecycle, activity-result, permission and configuration
 * callbacks to the MARSDK singleton. onCreate starts platform init with a listener that does three
 * things: marks CocosNative.initFinish, releases any login that was deferred, and turns login,
 * logout, payment, redeem and video results into calls on window functions in the script layer.
 * Every such call goes through callBack2JS.
 */
package com.torlavio.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.platform.MARInitListener;
import com.torlavio.sdk.platform.MARPlatform;
import com.torlavio.sdk.verify.UToken;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MARCocosActivity extends Cocos2dxActivity {

    private final String TAG = "MARSDK-cocos";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MARSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MARSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Init starts after super.onCreate, so the platform receives an activity whose Cocos setup
        // has already run.
        super.onCreate(savedInstanceState);
        // 初始化SDK
        initSDK();
        android.util.Log.i(TAG, "onCreate: INITSDKTRJ");
    }

    @Override
    protected void onDestroy() {
        // Destroy, stop, restart and new-intent events reach the SDK before the framework's own
        // handling. Start, resume and pause are forwarded after super.
        MARSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MARSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MARSDK.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed only to the SDK.
        MARSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        MARSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MARSDK.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MARSDK.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        MARSDK.getInstance().onStop();
        super.onStop();
    }

    /**
     * 执行js的回调函数
     * @param method 回调jsName
     * @param params 回调参数
     */
    private void callBack2JS(final String method, final JSONObject params){
        // evalString must run on the Cocos GL thread, so each call is posted there regardless of
        // which thread the platform callback arrived on.
        this.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // With null params, the method string is evaluated exactly as given, so callers
                // must pass a complete call such as "window.onLogout()". Otherwise the JSON is
                // appended as the single argument: "window.payResult" becomes
                // window.payResult({"paySuc":true,...}).
                if(params == null){
                    Cocos2dxJavascriptJavaBridge.evalString(method);
                    return;
                }
                String jsStr = String.format(method + "(%s)", params);
                Log.d(TAG, "js method and param:" + jsStr);
                Cocos2dxJavascriptJavaBridge.evalString(jsStr);
            }
        });
    }

    /**
     * 初始化SDK
     */
    private void initSDK(){
        MARPlatform.getInstance().init(this, new MARInitListener() {

            // 初始化结果回调
            @Override
            public void onInitResult(int retCode, String retMsg) {
                Log.d(TAG, "sdk init result code:" + retCode + ", msg:" + retMsg);
                // initFinish is checked before it is set. As a result, a login deferred by
                // CocosNative.login fires only on the first init result, whatever retCode that
                // result carries.
                if(!CocosNative.initFinish && InitHelper.initListener != null){
                    InitHelper.initListener.onFinish();
                }
                CocosNative.initFinish = true;
            }

            @Override
            public void onLoginResult(int retCode, UToken uToken) {
                Log.d(TAG, "sdk login result code:" + retCode);
                String method = "window.loginResult";
                try {
                    JSONObject params = new JSONObject();
                    // loginSuc is true only for retCode 4, but userId and token are sent for every
                    // code.
                    params.put("loginSuc", retCode == 4);
                    params.put("userId",uToken.getUserID());
                    params.put("token",uToken.getToken());

                    callBack2JS(method, params);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On login code 4 with game type 1 or 3, ad control info is requested unless the
                // free flag is already set. On code 5 with game type 1, a visitor login is started
                // instead.
                if (retCode == 4 && (MARSDK.getInstance().getGameType() == 1 ||
                        MARSDK.getInstance().getGameType() == 3)) {
                    if (!MggControl.getInstance().getFreeFlag()) {
                        MggControl.getInstance().reqAdControlInfo();
                    }
                }
                if (retCode == 5 && MARSDK.getInstance().getGameType() == 1) {
                    MARPlatform.getInstance().visitorLogin();
                }
            }

            @Override
            public void onSwitchAccount(UToken uToken) {

            }

            @Override
            public void onLogout() {
                Log.d(TAG, "sdk call logout");
                String method = "window.onLogout()";
                callBack2JS(method, null);
            }


            //支付结果回调  code 支付回调错误码  msg 支付结果
            @Override
            public void onPayResult(int retCode, String retMsg) {
                Log.d(TAG, "sdk pay result code:" + retCode + " , msg:" + retMsg);
                String method = "window.payResult";
                try {
                    // retMsg must be a JSON object with payResult, orderId and productId. A
                    // payResult of 0 maps to paySuc true. A missing key or bad JSON lands in the
                    // catch, and window.payResult is not called.
                    JSONObject params = new JSONObject(retMsg);
                    JSONObject param = new JSONObject();
                    param.put("paySuc", params.getInt("payResult") == 0);
                    param.put("orderId", params.getString("orderId"));
                    param.put("productId", params.getString("productId"));
                    callBack2JS(method, param);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            //兑换码回调 game:gift
            @Override
            public void onRedeemResult(String msg) {
                Log.d(TAG, "sdk call back git change");
                String method = "window.giftResult";
                try {
                    // After parsing, the redeem message is passed to window.giftResult unchanged;
                    // unparseable text produces no callback.
                    JSONObject params = new JSONObject(msg);
                    callBack2JS(method, params);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int retCode, String retMsg) {
                // Only code 100 is handled; every other code is ignored.
                switch (retCode) {
                    // 视频结果回调
                    case 100:
                        String method = "window.videoResult";
                        JSONObject params = new JSONObject();
                        try {
                            // Only the exact string "1" counts as success, so "0" or "true" gives
                            // videoSuc false.
                            params.put("videoSuc", retMsg.equals("1"));
                            callBack2JS(method, params);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        break;
                    default:
                        break;
                }
            }

        });
    }

}
