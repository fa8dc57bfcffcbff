// Stand-in for the Cocos engine's JS bridge: there is no JS engine here, so the script text it is
// given is logged under the tag "Cocos2dxJS", and a run shows every window.* call.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJS", script);
    }
}
