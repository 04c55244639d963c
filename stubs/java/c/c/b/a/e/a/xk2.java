// Stand-in for the mobile ad service (shrunk name xk2): an ad size. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

public class xk2 {
    /** The size of an app open ad. */
    public static xk2 d() {
        return new xk2();
    }
}
