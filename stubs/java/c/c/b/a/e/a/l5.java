// Stand-in for the mobile ad service (shrunk name l5): the native ad listener wrapper. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import c.c.b.a.a.y.j;

public class l5 {
    public final j.a_2 listener;

    public l5(j.a_2 listener) {
        this.listener = listener;
    }
}
