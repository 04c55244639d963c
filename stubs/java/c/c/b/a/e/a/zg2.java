// Stand-in for the mobile ad service (shrunk name zg2): the full-screen content callback wrapper. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import c.c.b.a.a.l;

public class zg2 {
    public final l callback;

    public zg2(l callback) {
        this.callback = callback;
    }
}
