// Stand-in for the mobile ad service (shrunk name z.c_2): the initialisation-complete listener. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a.z;

public interface c_2 {
    void a(b_2 status);
}
