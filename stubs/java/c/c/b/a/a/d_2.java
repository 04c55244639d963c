// Stand-in for the mobile ad service (shrunk name d_2): the native ad loader built from the builder dm2. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.dm2;

public class d_2 {
    public final Context context;
    public final dm2 builder;

    public d_2(Context context, dm2 builder) {
        this.context = context;
        this.builder = builder;
    }

    /** Requests an ad; the stand-in has none to give. */
    public void a(e_2 request) {
    }
}
