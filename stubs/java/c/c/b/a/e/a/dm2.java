// Stand-in for the mobile ad service (shrunk name dm2): the native ad loader builder. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.e.a;

import android.os.RemoteException;

public class dm2 {
    public l5 nativeListener;
    public q2 options;
    public rk2 adListener;

    public void j2(l5 listener) throws RemoteException {
        this.nativeListener = listener;
    }

    public void B3(q2 options) throws RemoteException {
        this.options = options;
    }

    public void g2(rk2 listener) throws RemoteException {
        this.adListener = listener;
    }

    public dm2 s3() throws RemoteException {
        return this;
    }
}
