// Stand-in for the mobile ad service (shrunk name vl2): the holder of the client factory (j.b). The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

public class vl2 {
    public static final vl2 j = new vl2();
    public final hl2 b = new hl2();
}
