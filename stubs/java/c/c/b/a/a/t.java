// Stand-in for the mobile ad service (shrunk name t): video options and their builder a_2 (a: start muted). The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

public class t {
    public final boolean startMuted;

    public t(a_2 builder, Object unused) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a = true;
    }
}
