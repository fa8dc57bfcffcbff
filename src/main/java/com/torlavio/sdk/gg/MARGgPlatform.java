package com.torlavio.sdk.gg;

import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.platform.MARPlatform;

import standin.Channel;

/**
 * Shows and hides the channel's ads; a kind of ad is allowed only when the ad control info switches
 * it on and the player is not free of ads.
 */
public class MARGgPlatform {

    private static MARGgPlatform instance;

    public static MARGgPlatform getInstance() {
        if (instance == null) {
            instance = new MARGgPlatform();
        }
        return instance;
    }

    /**
     * A free player gets no ads even where a switch is on; before reqAdControlInfo every flag is
     * false.
     */
    private boolean flag(String kind) {
        MggControl control = MggControl.getInstance();
        return !control.getFreeFlag() && control.getSwitch(kind);
    }

    public boolean getBigNativeFlag() {
        return flag("bigNative");
    }

    public boolean getIntersFlag() {
        return flag("inters");
    }

    public boolean getVideoFlag() {
        return flag("video");
    }

    /**
     * The show and hide calls read no flag, so they reach the channel whatever the control info
     * says.
     */
    public void showBanner(int pos) {
        Channel.ad("showBanner " + pos);
    }

    public void hideBanner() {
        Channel.ad("hideBanner");
    }

    public void showBigNative() {
        Channel.ad("showBigNative");
    }

    public void hideBigNative() {
        Channel.ad("hideBigNative");
    }

    public void showInters() {
        Channel.ad("showInters");
    }

    public void showSplash() {
        Channel.ad("showSplash");
    }

    /**
     * The outcome reaches the init listener as onResult(100, "1") when watched, "0" when skipped.
     */
    public void showVideo() {
        // Throws NullPointerException when MARPlatform.init has not yet set a listener.
        MARPlatform.getInstance().getInitListener().onResult(100, Channel.playVideo() ? "1" : "0");
    }
}
