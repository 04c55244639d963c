// Stand-in for the mobile ad service (shrunk name e_2): an ad request and its builder a_2. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

import c.c.b.a.e.a.co2;

public class e_2 {
    public final co2 a;

    public e_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public final co2 a = new co2();

        public e_2 a() {
            return new e_2(this);
        }
    }
}
