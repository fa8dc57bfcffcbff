// Stand-in for the channel's SDK (sign-in, billing, ads, analytics and its own screens), which
// can't be had here. Every call answers at once on the calling thread and is logged under the tag
// "Channel". Only a test's own call sets the public switches.
package standin;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class Channel {

    private static final String TAG = "Channel";
    private static final String USER_ID = "user-" + UUID.randomUUID().toString().substring(0, 8);
    /** Sign-in refuses the player; a guest is still signed in. */
    public static boolean refuseLogin;
    /** Billing charges the player; unpaid otherwise. */
    public static boolean paid;
    /** The player skips each video. */
    public static boolean skipVideo;

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getPackageName());
    }

    /** Signs in the player, or a guest: {user id, new token}; null when the player is refused. */
    public static String[] login(boolean guest) {
        if (refuseLogin && !guest) {
            Log.i(TAG, "login refused");
            return null;
        }
        String userId = guest ? "guest-" + UUID.randomUUID().toString().substring(0, 8) : USER_ID;
        Log.i(TAG, "login " + userId);
        return new String[]{userId, UUID.randomUUID().toString()};
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    /** Returns whether the player was charged. */
    public static boolean charge(String orderId, String productId, String productName, int price) {
        Log.i(TAG, "charge " + orderId + " " + productId + " " + productName + " " + price + (paid ? " paid" : " unpaid"));
        return paid;
    }

    public static void event(String name, Map<String, String> values) {
        Log.i(TAG, "event " + name + " " + values);
    }

    public static void submitRole(String role) {
        Log.i(TAG, "role " + role);
    }

    public static void ad(String what) {
        Log.i(TAG, "ad " + what);
    }

    /** Plays a video at once; returns whether it was watched. */
    public static boolean playVideo() {
        ad("video " + (skipVideo ? "skipped" : "watched"));
        return !skipVideo;
    }

    /** The channel has no exit screen of its own. */
    public static void exit(Runnable onGameExit) {
        Log.i(TAG, "exit");
        onGameExit.run();
    }

    public static void showScreen(String name) {
        Log.i(TAG, "screen " + name);
    }

    public static void specialFunc(String name, Map<String, String> params) {
        Log.i(TAG, "openProtectionServiceWindow".equals(name) ? "special " + name + " " + params
                : "special " + name + " not supported");
    }

    public static void lifecycle(String event, Object... args) {
        Log.i(TAG, event + " " + Arrays.toString(args));
    }
}
