// Stand-in for the mobile ad service (shrunk name y.j): a native ad; a_2 the listener told when one loads. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a.y;

import c.c.b.a.a.s;

public abstract class j {
    public final s a = new s();

    public abstract void b();

    public interface a_2 {
        void a(j ad);
    }
}
