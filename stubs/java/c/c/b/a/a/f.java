// Stand-in for the mobile ad service (shrunk name f): a banner size. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

import android.content.Context;

public class f {
    public final int width;

    public f(int width) {
        this.width = width;
    }

    /** An adaptive banner size for a width in dp. */
    public static f a(Context context, int width) {
        return new f(width);
    }
}
