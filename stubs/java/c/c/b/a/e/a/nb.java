// Stand-in for the mobile ad service (shrunk name nb): the adapter creator. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

public class nb {
}
