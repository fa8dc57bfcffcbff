/*
 * Keeps one shared instance that remembers the game activity, reads the game type from that
 * activity's manifest meta-data, and forwards each activity lifecycle callback to
 * Channel.lifecycle, under the callback's own name and with its arguments. The context is set only
 * through setContext, and getGameType dereferences it, so setContext must run first;
 * MARPlatform.init does this before it does anything else.
 */
package com.torlavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import standin.Channel;

/**
 * Holds the game activity handed in by MARPlatform.init and hands each of its lifecycle calls on
 * to the channel.
 */
public class MARSDK {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MARSDK instance;
    private Activity context;

    public static MARSDK getInstance() {
        if (instance == null) {
            instance = new MARSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * The game type from the manifest's meta-data MAR_GAME_TYPE; 0 when it is not set.
     */
    public int getGameType() {
        try {
            // Precondition: setContext has run, since context is dereferenced here.
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Bundle.getInt also gives 0 when the key is absent or holds a non-int, so a missing
            // key and missing meta-data both end as 0.
            return meta == null ? 0 : meta.getInt("MAR_GAME_TYPE");
        } catch (PackageManager.NameNotFoundException e) {
            // Gives the same 0 as missing meta-data.
            return 0;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Channel.lifecycle logs the name and Arrays.toString of the arguments, so onPause, for
        // example, logs "onPause []", which MARCocosActivityTest checks.
        Channel.lifecycle("onActivityResult", requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Channel.lifecycle("onConfigurationChanged", newConfig);
    }

    public void onDestroy() {
        Channel.lifecycle("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Channel.lifecycle("onNewIntent", intent);
    }

    public void onPause() {
        Channel.lifecycle("onPause");
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Channel.lifecycle("onRequestPermissionResult", requestCode, permissions, grantResults);
    }

    public void onRestart() {
        Channel.lifecycle("onRestart");
    }

    public void onResume() {
        Channel.lifecycle("onResume");
    }

    public void onStart() {
        Channel.lifecycle("onStart");
    }

    public void onStop() {
        Channel.lifecycle("onStop");
    }
}
