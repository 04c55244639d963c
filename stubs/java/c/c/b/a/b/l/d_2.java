// Stand-in for the mobile ad service (shrunk name b.l.d_2): its logger. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.b.l;

import android.util.Log;

public class d_2 {
    public static void H1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void L1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void P1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
