// Stand-in for the mobile ad service (shrunk name co2): the request parcel; d the test device ids. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import java.util.HashSet;
import java.util.Set;

public class co2 {
    public final Set<String> d = new HashSet<>();
}
