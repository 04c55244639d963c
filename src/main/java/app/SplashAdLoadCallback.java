package app;

import java.util.Date;

import photo.music.video.dslrtripple.camera.callerid.ActivitySplash;

/**
 * Load callback of the splash screen's app open ad. A loaded ad is kept in appOpenAd with its load
 * time, and adLoaded sends openNextScreen through the ad.
 */
public class SplashAdLoadCallback extends c.c.b.a.a.u.a_2.a_3 {
    public final ActivitySplash activity;

    public SplashAdLoadCallback(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.a.a.u.a_2 ad) {
        activity.appOpenAd = ad;
        activity.adLoaded = true;
        activity.adLoadTime = new Date().getTime();
    }
}
