// Stand-in for the mobile ad service (shrunk name gl2): the app open ad orientation. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

public class gl2 {
    public final int orientation;

    public gl2(int orientation) {
        this.orientation = orientation;
    }
}
