/*
 * Calls CocosNative's static entry points against a running MARCocosActivity under Robolectric.
 * Each test checks two kinds of output: the script calls logged under "Cocos2dxJS", whose JSON
 * argument is parsed by argument(), and the "Channel" and "Server" logs. Before each test, every
 * Channel and Server switch is turned off, MggControl is reset so no ad control info carries over,
 * and a fresh activity is built.
 */
package com.torlavio.sdk;

import static com.torlavio.sdk.MARCocosActivityTest.argument;
import static com.torlavio.sdk.MARCocosActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.permission.MARProtocolActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.List;

import standin.Channel;
import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class CocosNativeTest {

    /**
     * The product used by the pay tests. Its price of 6 reaches Channel.charge as an int.
     */
    private static final String GEMS = "{\"productId\":\"p1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\",\"price\":6}";
    private MARCocosActivity game;

    @Before
    public void start() throws Exception {
        // The chained assignment turns all four switches off, so each test starts with sign-in
        // accepted, charges unpaid, videos watched and the player not free of ads.
        Channel.refuseLogin = Channel.paid = Channel.skipVideo = Server.free = false;
        // the sandbox keeps singletons between tests: no ad control info before login
        Field control = MggControl.class.getDeclaredField("instance");
        control.setAccessible(true);
        control.set(null, null);
        // setup() takes the activity through create, start and resume, so the SDK init has
        // reported before each test body runs.
        game = Robolectric.buildActivity(MARCocosActivity.class).setup().get();
    }

    /**
     * The script calls in the order they were evaluated since the test began.
     */
    private static List<String> js() {
        return logs("Cocos2dxJS");
    }

    @Test
    public void loginAnswersTheScriptAndAsksForAdControl() throws Exception {
        // A successful login gives a window.loginResult call with the channel's user- id and a
        // token. It also makes exactly one adControl request to Server.
        CocosNative.login("");
        JSONObject result = argument(js().get(0));
        assertTrue(js().get(0).startsWith("window.loginResult("));
        assertTrue(result.getBoolean("loginSuc"));
        assertTrue(result.getString("userId").startsWith("user-"));
        assertFalse(result.getString("token").isEmpty());
        assertEquals(List.of("adControl"), logs("Server"));
    }

    @Test
    public void refusedLoginSignsInAGuestForGameType1() throws Exception {
        // The refused channel login returns null, which gives a failed loginResult with an empty
        // userId. The test then expects a second, successful result for a guest- user, so exactly
        // two script calls.
        Channel.refuseLogin = true;
        CocosNative.login("");
        assertEquals(2, js().size());
        assertFalse(argument(js().get(0)).getBoolean("loginSuc"));
        assertEquals("", argument(js().get(0)).getString("userId"));
        assertTrue(argument(js().get(1)).getBoolean("loginSuc"));
        assertTrue(argument(js().get(1)).getString("userId").startsWith("guest-"));
    }

    @Test
    public void logoutCallsOnLogout() {
        // The direct logout and the "logout" extension each give one window.onLogout().
        CocosNative.logout();
        CocosNative.extensionSupport("logout");
        assertEquals(List.of("window.onLogout()", "window.onLogout()"), js());
    }

    @Test
    public void payReportsEachNewOrder() throws Exception {
        // There are four calls but only three results, because the non-JSON payload produces no
        // script call. The two unpaid calls report paySuc false with different order ids, and the
        // call made after Channel.paid is set reports true.
        CocosNative.pay(GEMS);
        CocosNative.pay(GEMS);
        Channel.paid = true;
        CocosNative.pay(GEMS);
        CocosNative.pay("not json");
        assertEquals(3, js().size());
        JSONObject first = argument(js().get(0));
        assertFalse(first.getBoolean("paySuc"));
        assertEquals("p1", first.getString("productId"));
        assertNotEquals(first.getString("orderId"), argument(js().get(1)).getString("orderId"));
        assertTrue(argument(js().get(2)).getBoolean("paySuc"));
    }

    @Test
    public void deliveredOrderReachesTheServer() {
        CocosNative.setPropDeliveredComplete("o1");
        assertTrue(Server.deliveredOrders.contains("o1"));
    }

    @Test
    public void giftCodeIsRedeemedOnlyWhenTheServerKnowsIt() throws Exception {
        // The first redeem fails because the code is not yet in Server.giftCodes. The second
        // succeeds and removes the code, so a third try would fail again.
        CocosNative.exchangeGift("ABC");
        Server.giftCodes.add("ABC");
        CocosNative.exchangeGift("ABC");
        assertTrue(js().get(0).startsWith("window.giftResult("));
        assertEquals("ABC", argument(js().get(0)).getString("code"));
        assertFalse(argument(js().get(0)).getBoolean("giftSuc"));
        assertTrue(argument(js().get(1)).getBoolean("giftSuc"));
    }

    @Test
    public void customEventSendsItsValuesAsStrings() {
        // Of the four calls, only two reach the channel. Number values arrive as strings
        // (stage=3), and an event with no values logs "null". The payload without a name and the
        // non-JSON text log no event.
        CocosNative.customEvent("{\"name\":\"lv\",\"event\":{\"stage\":3,\"mode\":\"hard\"}}");
        CocosNative.customEvent("{\"name\":\"start\"}");
        CocosNative.customEvent("{\"event\":{}}");
        CocosNative.customEvent("not json");
        List<String> events = logs("Channel").stream().filter(m -> m.startsWith("event")).toList();
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("event lv {"));
        assertTrue(events.get(0).contains("stage=3") && events.get(0).contains("mode=hard"));
        assertEquals("event start null", events.get(1));
    }

    @Test
    public void submitExtraDataSendsTheRoleOrTheDefaults() {
        // Both calls log dataType=1. An empty object gives default role values, starting with
        // roleID test1212 and serverID 6263. Only prefixes are compared, because the trailing time
        // values vary.
        CocosNative.submitExtraData("{\"roleID\":\"r9\",\"roleName\":\"Ann\",\"roleLevel\":\"12\",\"serverID\":3,"
                + "\"serverName\":\"S3\",\"roleCreateTime\":\"1700000000\"}");
        CocosNative.submitExtraData("{}");
        List<String> roles = logs("Channel").stream().filter(m -> m.startsWith("role")).toList();
        assertTrue(roles.get(0).startsWith("role dataType=1, roleID=r9, roleName=Ann, roleLevel=12, serverID=3, "
                + "serverName=S3, roleCreateTime=1700000000, roleLevelUpTime="));
        assertTrue(roles.get(1).startsWith("role dataType=1, roleID=test1212, roleName=火星人, roleLevel=99, "
                + "serverID=6263, serverName=火星一区, roleCreateTime="));
    }

    @Test
    public void adsAreOffBeforeLogin() {
        // Before any login, MggControl holds an empty object, so every switch reads false.
        // showVideo and showBigNative return false, and no "ad" line reaches the channel.
        assertFalse(CocosNative.showVideo(""));
        assertFalse(CocosNative.showBigNative(""));
        CocosNative.showInters("");
        assertTrue(logs("Channel").stream().noneMatch(m -> m.startsWith("ad")));
    }

    @Test
    public void adsAfterLoginReachTheChannel() {
        // Login fetches ad control info with every switch on. showVideo still returns true when
        // the video is skipped, because the outcome arrives separately through window.videoResult.
        // Those results are at js indices 1 and 2, since index 0 is loginResult.
        CocosNative.login("");
        assertTrue(CocosNative.getBigNativeFlag(""));
        assertTrue(CocosNative.showVideo(""));
        Channel.skipVideo = true;
        assertTrue(CocosNative.showVideo(""));
        assertEquals(List.of("window.videoResult({\"videoSuc\":true})", "window.videoResult({\"videoSuc\":false})"),
                js().subList(1, 3));
        CocosNative.showBanner(1);
        CocosNative.hideBanner();
        CocosNative.showSplash();
        CocosNative.showInters("");
        assertTrue(CocosNative.showBigNative(""));
        CocosNative.hideBigNative();
        assertEquals(List.of("ad video watched", "ad video skipped", "ad showBanner 1", "ad hideBanner", "ad showSplash",
                "ad showInters", "ad showBigNative", "ad hideBigNative"),
                logs("Channel").stream().filter(m -> m.startsWith("ad")).toList());
    }

    @Test
    public void freePlayerGetsNoAdsNorLaterControlInfo() {
        // With Server.free set, every ad flag reads false. The second login makes no second
        // adControl request, so Server logs exactly one.
        Server.free = true;
        CocosNative.login("");
        CocosNative.login("");
        assertFalse(CocosNative.getBigNativeFlag(""));
        assertFalse(CocosNative.showVideo(""));
        assertEquals(List.of("adControl"), logs("Server"));
    }

    @Test
    public void exitGameAsksTheScriptOrConfirms() {
        // Passing true hands the exit to the script as window.exitGame(). Passing false shows a
        // confirm dialog. Idling the main looper lets the negative button's dismissal run, and the
        // activity is left unfinished.
        CocosNative.exitGame(true);
        assertEquals(List.of("window.exitGame()"), js());
        CocosNative.exitGame(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    private String shownDocument(String extra) {
        // Runs the extension, takes the Intent the game started, builds MARProtocolActivity from
        // it and reads the TextView at content, then ScrollView, then TextView.
        CocosNative.extensionSupport(extra);
        Intent intent = shadowOf(game).getNextStartedActivity();
        ViewGroup content = Robolectric.buildActivity(MARProtocolActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void extensionSupportRunsTheNamedExtra() {
        assertTrue(shownDocument("openPrivacy").startsWith("隐私政策"));
        assertTrue(shownDocument("showUserAgreement").startsWith("用户协议"));
        // The "s" filter catches both "screen" and "special" lines. ohayooService maps to
        // openProtectionServiceWindow with null params. noSuchMethod reaches neither
        // Channel.showScreen nor Channel.specialFunc, and none of these four extensions starts an
        // activity.
        CocosNative.extensionSupport("moreGame");
        CocosNative.extensionSupport("tapMoment");
        CocosNative.extensionSupport("ohayooService");
        CocosNative.extensionSupport("noSuchMethod");
        assertEquals(List.of("screen moreGame", "screen moment", "special openProtectionServiceWindow null"),
                logs("Channel").stream().filter(m -> m.startsWith("s")).toList());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void shockVibratesOnlyForAPositiveDuration() {
        ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        // A duration of "0" gives no vibration, and "200" vibrates for 200 ms. "1.5" throws
        // NumberFormatException, so the text is parsed as a whole number.
        CocosNative.shock("0");
        assertFalse(vibrator.isVibrating());
        CocosNative.shock("200");
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());
        assertThrows(NumberFormatException.class, () -> CocosNative.shock("1.5"));
    }
}
