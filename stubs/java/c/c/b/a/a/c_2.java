// Stand-in for the mobile ad service (shrunk name c_2): the ad listener base; u failed, n closed, E opened. The ad service is not rebuilt; this
// stand-in never fills: nothing loads and no callback reports an ad.
package c.c.b.a.a;

public abstract class c_2 {
    public void u(int errorCode) {
    }

    public void n() {
    }

    public void E() {
    }
}
