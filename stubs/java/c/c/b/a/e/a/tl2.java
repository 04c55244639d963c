// Stand-in for the mobile ad service (shrunk name tl2): the base of the tasks that make remote objects. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.content.Context;

public abstract class tl2<T> {
    public abstract T b(Context context, boolean remote);
}
