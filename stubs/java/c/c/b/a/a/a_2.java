// Stand-in for the mobile ad service (shrunk name a_2): an ad error. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }
}
