package com.torlavio.sdk.plugin;

import android.app.Activity;

import com.torlavio.sdk.SDKParams;

import standin.Channel;

/**
 * Hands the channel's special functions, by name with their params, to the channel.
 */
public class MARSpecialInterface {

    private static MARSpecialInterface instance;

    public static MARSpecialInterface getInstance() {
        if (instance == null) {
            instance = new MARSpecialInterface();
        }
        return instance;
    }

    /**
     * funcName goes unchecked; the channel decides which names it supports.
     */
    public void callSpecialFunc(Activity activity, String funcName, SDKParams params) {
        Channel.specialFunc(funcName, params);
    }
}
