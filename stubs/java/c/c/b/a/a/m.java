// Stand-in for the mobile ad service (shrunk name m): an interstitial ad. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

import android.content.Context;

public class m {
    public final Context context;
    public String adUnitId;
    public c_2 listener;

    public m(Context context) {
        this.context = context;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Requests an ad; the stand-in has none to give. */
    public void b(e_2 request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void f() {
    }
}
