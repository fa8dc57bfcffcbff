/*
 * A callback that MARPlatform.exitSDK runs when Channel.exit invokes it.
 */
package com.torlavio.sdk.platform;

public interface MARExitListener {

    void onGameExit();
}
