// Stand-in for the publisher's server, which can't be had here: it keeps delivered orders, redeems
// gift codes and answers ad control info at once, logging each request under the tag "Server".
package standin;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class Server {

    private static final String TAG = "Server";
    public static final Set<String> deliveredOrders = new HashSet<>();
    /** Codes that redeem once each; none unless a test's own call adds one. */
    public static final Set<String> giftCodes = new HashSet<>();
    /** The player is free of ads; only a test's own call sets it. */
    public static boolean free;

    public static void delivered(String order) {
        deliveredOrders.add(order);
        Log.i(TAG, "delivered " + order);
    }

    public static String redeem(String code) {
        boolean redeemed = giftCodes.remove(code);
        Log.i(TAG, "redeem " + code + " " + redeemed);
        return "{\"code\":" + JSONObject.quote(code) + ",\"giftSuc\":" + redeemed + "}";
    }

    public static String adControl() {
        Log.i(TAG, "adControl");
        return "{\"banner\":true,\"inters\":true,\"video\":true,\"bigNative\":true,\"free\":" + free + "}";
    }
}
