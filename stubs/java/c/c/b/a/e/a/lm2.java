// Stand-in for the mobile ad service (shrunk name lm2): the ad manager of an app open ad. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.os.RemoteException;

import c.c.b.a.c.b_2;

public class lm2 {
    public gl2 orientation;
    public xg2 loadCallback;

    public void B6(gl2 orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void V3(xg2 loadCallback) throws RemoteException {
        this.loadCallback = loadCallback;
    }

    /** Loads an ad; the stand-in has none, so the load callback is never told of one. */
    public void V4(vk2 request) throws RemoteException {
    }

    /** Shows the ad over the wrapped activity; there is none to show. */
    public void f6(b_2<?> activity, zg2 callback) throws RemoteException {
    }
}
