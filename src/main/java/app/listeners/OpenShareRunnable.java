/*
 * Runnable that moves from the editing screen to PhotoShare_Activity. It starts that activity and
 * calls interstitialAd.f only when interstitialAd.a returns true. It then hides adContainer and
 * finishes the editing activity as the final step.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoShare_Activity;

public class OpenShareRunnable implements Runnable {
    public final PhotoEditing_Activity activity;

    public OpenShareRunnable(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.getApplicationContext(), PhotoShare_Activity.class));
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.f();
        }
        activity.adContainer.setVisibility(View.GONE);
        activity.finish();
    }
}
