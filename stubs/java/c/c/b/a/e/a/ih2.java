// Stand-in for the mobile ad service (shrunk name ih2): a loaded app open ad; a its remote side. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import c.c.b.a.a.u.a_2;

public class ih2 extends a_2 {
    public final lm2 a;

    public ih2(lm2 remote) {
        this.a = remote;
    }
}
