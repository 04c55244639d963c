// Stand-in for the mobile ad service (shrunk name xg2): the app open ad load callback wrapper. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import c.c.b.a.a.u.a_2;

public class xg2 {
    public final a_2.a_3 callback;

    public xg2(a_2.a_3 callback) {
        this.callback = callback;
    }
}
