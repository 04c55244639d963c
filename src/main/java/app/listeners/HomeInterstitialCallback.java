/*
 * Subclass of c_2 for the home activity. Its single override, u, has an empty body, so that call
 * does nothing.
 */
package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;

public class HomeInterstitialCallback extends c.c.b.a.a.c_2 {
    public final Home_Activity activity;

    public HomeInterstitialCallback(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void u(int i) {
    }
}
