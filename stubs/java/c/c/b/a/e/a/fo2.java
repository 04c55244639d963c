// Stand-in for the mobile ad service (shrunk name fo2): the ad service's entry point; c initialises it. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.z.b_2;
import c.c.b.a.a.z.c_2;

public class fo2 {
    public static final fo2 instance = new fo2();

    public static fo2 f() {
        return instance;
    }

    /** Initialises at once and tells the listener, if any. */
    public void c(Context context, String appId, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
