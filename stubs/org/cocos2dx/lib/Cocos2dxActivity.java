// Stand-in for the Cocos engine's game activity (the engine can't be had here): a plain Activity
// with no GL view, whose GL thread is the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
