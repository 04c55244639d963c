/*
 * Runnable that leaves the share screen for the home screen. It starts Home_Activity and finishes
 * the share activity. It then calls interstitialAd.f only when interstitialAd.a returns true, and
 * finally hides adLayout.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoShare_Activity;

public class GoHomeRunnable implements Runnable {
    public final PhotoShare_Activity activity;

    public GoHomeRunnable(PhotoShare_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, Home_Activity.class));
        activity.finish();
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.f();
        }
        activity.adLayout.setVisibility(View.GONE);
    }
}
