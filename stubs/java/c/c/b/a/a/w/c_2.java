// Stand-in for the mobile ad service (shrunk name w.c_2): native ad options and their builder a_2 (e: video options). The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a.w;

import c.c.b.a.a.t;

public class c_2 {
    public final t videoOptions;

    public c_2(a_2 builder) {
        this.videoOptions = builder.e;
    }

    public static class a_2 {
        public t e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
