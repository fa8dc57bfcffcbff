/*
 * Checks MARCocosActivity's start-up with the SDK, including a login made before any activity
 * exists. It also holds the log and argument helpers that CocosNativeTest imports statically.
 */
package com.torlavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MARCocosActivityTest {

    static List<String> logs(String tag) {
        // ShadowLog keeps each tag's messages in call order, so the lists grow across a test's
        // calls.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    /** The argument of a window.* call that the script was given. */
    static JSONObject argument(String call) throws Exception {
        // Takes the text after the first '(' and drops the last character. For example,
        // window.giftResult({"giftSuc":true}) gives {"giftSuc":true}.
        return new JSONObject(call.substring(call.indexOf('(') + 1, call.length() - 1));
    }

    @Test
    public void start() {
        CocosNative.initFinish = false;
        ActivityController<MARCocosActivity> game = Robolectric.buildActivity(MARCocosActivity.class).setup();
        assertTrue(CocosNative.initFinish);
        assertTrue(logs("MARSDK-cocos").contains("sdk init result code:1, msg:init success"));
        game.pause();
        assertTrue(logs("Channel").contains("onPause []"));
    }

    @Test
    public void loginBeforeStartRunsOnceOnTheFirstInitResult() throws Exception {
        CocosNative.initFinish = standin.Channel.refuseLogin = false;
        // A login made before any activity exists gives no script call yet. The first init result
        // runs it, and a second activity's init doesn't repeat it, so there is exactly one
        // successful loginResult.
        CocosNative.login("");
        assertTrue(logs("Cocos2dxJS").isEmpty());
        Robolectric.buildActivity(MARCocosActivity.class).setup();
        Robolectric.buildActivity(MARCocosActivity.class).setup();
        List<String> js = logs("Cocos2dxJS");
        assertEquals(1, js.size());
        assertTrue(argument(js.get(0)).getBoolean("loginSuc"));
    }
}
