// Stand-in for the mobile ad service (shrunk name rl2): the task that makes a native ad loader builder. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.content.Context;

public class rl2 extends tl2<dm2> {
    public final String adUnitId;

    public rl2(hl2 factory, Context context, String adUnitId, nb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    @Override
    public dm2 b(Context context, boolean remote) {
        return new dm2();
    }
}
