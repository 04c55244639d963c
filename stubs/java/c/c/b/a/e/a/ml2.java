// Stand-in for the mobile ad service (shrunk name ml2): the task that makes an app open ad manager. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.content.Context;

public class ml2 extends tl2<lm2> {
    public final String adUnitId;

    public ml2(hl2 factory, Context context, xk2 size, String adUnitId, nb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    @Override
    public lm2 b(Context context, boolean remote) {
        return new lm2();
    }
}
