package app.listeners;

import android.content.Intent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCrop_Activity;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Leaves the crop screen for the editor; the crop screen stays on the back stack.
 */
public class OpenEditorRunnable implements Runnable {
    public final PhotoCrop_Activity activity;

    public OpenEditorRunnable(PhotoCrop_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PhotoEditing_Activity.class));
        // f() runs only when a() returns true; otherwise the editor opens on its own.
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.f();
        }
        activity.adContainer.setVisibility(View.GONE);
    }
}
