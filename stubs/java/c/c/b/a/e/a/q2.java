// Stand-in for the mobile ad service (shrunk name q2): the native ad options wrapper. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import c.c.b.a.a.w.c_2;

public class q2 {
    public final c_2 options;

    public q2(c_2 options) {
        this.options = options;
    }
}
