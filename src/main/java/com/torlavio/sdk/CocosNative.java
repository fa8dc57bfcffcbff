/*
 * Static bridge methods for the game's script layer. Each one logs the call and forwards it to
 * either the MARPlatform singleton (account, payment and analytics) or the MARGgPlatform singleton
 * (ads). JSON string arguments are parsed here into SDKParams, PayParams or UserExtraData before
 * they are forwarded. Results that finish later, such as login, payment and video outcomes, go
 * back to the script through the listener in MARCocosActivity, not through these return values.
 */
package com.torlavio.sdk;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.util.Log;

import com.torlavio.sdk.gg.MARGgPlatform;
import com.torlavio.sdk.platform.MARExitListener;
import com.torlavio.sdk.platform.MARPlatform;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class CocosNative {

    private static final String TAG = "MARSDK-js2java";
    /**
     * MARCocosActivity sets this to true when platform init reports any result, whether success or
     * failure. Until then, login defers itself through InitHelper.
     */
    public static boolean initFinish;

    public static void customEvent(String eventName){
        Log.d(TAG, "call customEvent suc:" + eventName);
        try {
            // The argument must be a JSON object with a required "name" and an optional "event".
            // The "event" value is read as a string, parsed again as a JSON object, and each of
            // its values is copied as a string. For example,
            // {"name":"lvl","event":"{\"stage\":3}"} sends params stage="3". Any parse error is
            // printed and no event is sent.
            JSONObject root = new JSONObject(eventName);
            String name = root.getString("name");

            if(!root.has("event")){
                // Without an "event" key, the event is reported with null params rather than an
                // empty SDKParams.
                MARPlatform.getInstance().UmCustomEvent(name,null);
            }else{
                String event = root.getString("event");

                JSONObject json = new JSONObject(event);
                Iterator<String> iterator = json.keys();
                SDKParams params = new SDKParams();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    params.put(key,json.getString(key));
                }

                Log.d(TAG, "customEvent:" + params.toString());
                MARPlatform.getInstance().UmCustomEvent(name,params);
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void exchangeGift(String data){

        Log.d(TAG, "call exchangeGift suc,code:" + data);
        MARPlatform.getInstance().exchangeGift(data);
    }

    public static void exitGame(final boolean hasExit) {
        Log.d(TAG, "call exitGame suc");
        MARPlatform.getInstance().exitSDK(new MARExitListener() {

            @Override
            public void onGameExit() {
                // This runs only when the platform's exit flow calls onGameExit. With hasExit set,
                // the script's window.exitGame() is evaluated on the GL thread. Otherwise a native
                // dialog appears: its negative button only dismisses it, and its positive button
                // finishes the activity and ends the process.
                if (hasExit) {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.exitGame()");
                        }
                    });
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MARSDK.getInstance().getContext());
                    builder.setMessage("确定退出游戏吗？");
                    builder.setCancelable(true);
                    builder.setNegativeButton("再玩一会", null);
                    builder.setPositiveButton("残忍退出", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            MARSDK.getInstance().getContext().finish();
                            System.exit(0);
                        }
                    });
                    builder.show();
                }

            }
        });

    }

    public static void extensionSupport(String methodName){
        Log.d(TAG, "call extensionSupport suc,methodName:" + methodName);
        try {
            ExtraSupport es = new ExtraSupport(MARSDK.getInstance().getContext());
            // Finds a public no-argument method of ExtraSupport by its exact name, such as
            // "openPrivacy", and invokes it on a fresh instance built around the current activity.
            // An unknown name, or an exception thrown by the method, is caught and printed.
            Method m = ExtraSupport.class.getMethod(methodName);
            m.invoke(es);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The data argument is not read; the flag comes straight from the ad platform.
     */
    public static boolean getBigNativeFlag(String data){
        boolean ret = MARGgPlatform.getInstance().getBigNativeFlag();
        Log.i(TAG, "getBigNativeFlag: bool=" + ret);
        return ret;
    }

    public static void hideBanner(){
        Log.d(TAG, "call hideBanner suc");
        MARGgPlatform.getInstance().hideBanner();
    }

    public static void hideBigNative(){
        Log.d(TAG, "call hideBigNative suc");
        MARGgPlatform.getInstance().hideBigNative();
    }

    public static void login(String data){
        Log.d(TAG, "call login scu");

        // Before init has finished, the login is handed to InitHelper as a listener, which
        // MARCocosActivity runs on the first init result. After init, login starts at once.
        if(!initFinish){
            InitHelper.setInitListener(new InitHelper.InitListener() {
                @Override
                public void onFinish() {
                    MARPlatform.getInstance().login(MARSDK.getInstance().getContext());
                }
            });
        }else{
            MARPlatform.getInstance().login(MARSDK.getInstance().getContext());
        }
    }

    public static void logout(){
        Log.d(TAG, "call logout suc");
        MARPlatform.getInstance().logout();
    }

    public static void pay(String params){
        Log.d(TAG, "call pay suc,params:" + params);
        try {
            JSONObject json = new JSONObject(params);
            PayParams pp = new PayParams();
            // The opt getters do not throw on missing keys. Absent text fields become empty
            // strings, and a missing or non-numeric price becomes 0. Only malformed JSON reaches
            // the catch, which skips the payment.
            pp.setProductId(json.optString("productId"));
            pp.setProductName(json.optString("productName"));
            pp.setProductDesc(json.optString("productDesc"));
            pp.setPrice(json.optInt("price"));

            MARPlatform.getInstance().pay(MARSDK.getInstance().getContext(), pp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPropDeliveredComplete(String order){
        Log.d(TAG, "call setPropDeliveredComplete suc,order:" + order);
        MARPlatform.getInstance().setPropDeliveredComplete(order);
    }

    public static void shock(String data){
        Log.d(TAG, "call shock suc,milliseconds:" + data);
        // data must parse as an int. Zero or a negative value returns without vibrating, while
        // "200" vibrates for 200 ms.
        if(Integer.parseInt(data)<=0){
            Log.d(TAG, "milliseconds less than 0");
            return;
        }

        // If the vibrator service lookup returns null, vibration is simply skipped.
        Vibrator vibrator =  (Vibrator) MARSDK.getInstance().getContext().getSystemService(Service.VIBRATOR_SERVICE);
        if(vibrator !=null){
            vibrator.vibrate(Double.valueOf(data).longValue());
        }
    }

    public static void showBanner(int pos) {
        Log.d(TAG, "call showBanner suc,pos:" + pos);
        MARGgPlatform.getInstance().showBanner(pos);
    }

    /**
     * Returns whether the big native ad was available and therefore shown; data is not read.
     */
    public static boolean showBigNative(String data){
        boolean ret = MARGgPlatform.getInstance().getBigNativeFlag();
        if(ret){
            MARGgPlatform.getInstance().showBigNative();
        }
        Log.d(TAG, "call showBigNative suc=" + ret);
        return ret;
    }

    public static void showInters(String data) {
        Log.d(TAG, "call showInters suc");
        if(MARGgPlatform.getInstance().getIntersFlag()){
            MARGgPlatform.getInstance().showInters();
        }
    }

    public static void showSplash(){
        Log.d(TAG, "call showSplash suc");
        MARGgPlatform.getInstance().showSplash();
    }

    public static boolean showVideo(String data){
        Log.d(TAG, "call showVideo suc");
        // true only means playback started. The reward outcome arrives later through
        // window.videoResult, sent from MARCocosActivity's onResult.
        if(MARGgPlatform.getInstance().getVideoFlag()){
            MARGgPlatform.getInstance().showVideo();
            return true;
        }else{
            return false;
        }
    }

    public static void submitExtraData(String roleInfo){
        Log.d(TAG, "call submitExtraData suc,info:" + roleInfo);
        try {
            JSONObject json = new JSONObject(roleInfo);
            UserExtraData data = new UserExtraData();
            // Each missing key falls back to a fixed default. roleCreateTime defaults to the
            // current epoch milliseconds as a string, and roleLevelUpTime to the same clock as a
            // long. Only malformed JSON skips the submission.
            data.setDataType(json.optInt("dataType",1));
            data.setRoleID(json.optString("roleID","test1212"));
            data.setRoleName(json.optString("roleName","火星人"));
            data.setRoleLevel(json.optString("roleLevel", "99"));
            data.setServerID(json.optInt("serverID",6263));
            data.setServerName(json.optString("serverName","火星一区"));
            data.setRoleCreateTime(json.optString("roleCreateTime",""+ System.currentTimeMillis()));
            data.setRoleLevelUpTime(json.optLong("roleLevelUpTime",System.currentTimeMillis()));
            MARPlatform.getInstance().submitExtraData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
