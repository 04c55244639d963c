// Stand-in for the mobile ad service (shrunk name vk2): the request parcel sent to the ad manager. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.content.Context;

public class vk2 {
    public final co2 request;

    public vk2(co2 request) {
        this.request = request;
    }

    public static vk2 a(Context context, co2 request) {
        return new vk2(request);
    }
}
