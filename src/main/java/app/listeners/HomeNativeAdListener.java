package app.listeners;

import c.c.b.a.a.y.j;

import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;

/**
 * Told by the home screen's ad loader when a native ad has loaded. A screen that is already gone
 * only releases the ad; otherwise the ad's video callbacks go to HomeCallbackAdapter.
 */
public class HomeNativeAdListener implements j.a_2 {
    public final Home_Activity activity;

    public HomeNativeAdListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j ad) {
        if (activity.isDestroyed()) {
            ad.b();
            return;
        }
        ad.a.a(new HomeCallbackAdapter(activity));
    }
}
