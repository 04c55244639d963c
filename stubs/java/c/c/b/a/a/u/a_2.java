// Stand-in for the mobile ad service (shrunk name u.a_2): an app open ad; a_3 its load callback. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a.u;

public abstract class a_2 {
    public abstract static class a_3 {
        /** An app open ad loaded. */
        public abstract void a(a_2 ad);

        /** Loading failed. */
        public void b(c.c.b.a.a.a_2 error) {
        }
    }
}
