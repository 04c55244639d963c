// Stand-in for the mobile ad service (shrunk name z.b_2): the initialisation status. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a.z;

public class b_2 {
}
