// Stand-in for the mobile ad service (shrunk name rk2): the ad listener wrapper. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import c.c.b.a.a.c_2;

public class rk2 {
    public final c_2 listener;

    public rk2(c_2 listener) {
        this.listener = listener;
    }
}
