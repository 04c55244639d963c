// Stand-in for the mobile ad service (shrunk name l): the full-screen content callback; a dismissed, b failed to show, c shown. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

public abstract class l {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
