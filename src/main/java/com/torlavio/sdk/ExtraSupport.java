/*
 * Holds the no-argument actions that CocosNative.extensionSupport finds by method name through
 * reflection. Each public method name is therefore part of the script interface, and renaming one
 * breaks callers that pass that name. Each action forwards to the platform singleton, the protocol
 * screens or MARSpecialInterface, using the constructor's activity where one is needed.
 */
package com.torlavio.sdk;

import android.app.Activity;

import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.permission.MARProtocolActivity;
import com.torlavio.sdk.platform.MARPlatform;
import com.torlavio.sdk.plugin.MARSpecialInterface;

public class ExtraSupport {
    private final String TAG = "MARSDK-Extra";
    /**
     * Used by ohayooService, openPrivacy and showUserAgreement; the other actions go through
     * singletons instead.
     */
    private final Activity activity;

    //各方法都需要在 该类构造中传入一个activity对象，用以后面各方法的实现
    public ExtraSupport(Activity activity){
        this.activity = activity;
    }
    //----------------------接口说明及实现----------------------//
    /**
     * 关闭进程
     */
    public void killProcess() {

        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 提供此方法给游戏方以供拉取logout协议
     */
    public void logout(){
        Log.d(TAG, "game call logout");
        MARPlatform.getInstance().logout();
    }

    /**
     * 提供此方法给游戏方以供拉取moreGame层
     */
    public void moreGame(){
        Log.d(TAG, "game call moreGame");
        MARPlatform.getInstance().gotoMoreGame();
    }

    /**
     * 打开保护服务窗口
     */
    public void ohayooService(){
        MARSpecialInterface.getInstance().callSpecialFunc(activity, "openProtectionServiceWindow", null);
    }

    /**
     * 提供此方法给游戏方以供拉取隐私协议
     */
    public void openPrivacy(){
        MARProtocolActivity.showProtocol(activity);
    }

    /**
     * 提供此方法给游戏方以便拉取用户协议
     */
    public void showUserAgreement(){
        MARProtocolActivity.showUserAgreement(activity);
    }

    /**
     * 打开moment
     */
    public void tapMoment(){
        Log.d(TAG, "game call tapMoment");
        MARPlatform.getInstance().openMoment();
    }

}
