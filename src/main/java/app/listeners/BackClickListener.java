/*
 * Click listener for the share activity that passes every click to the activity's onBackPressed,
 * so the button acts exactly like the system back action.
 */
package app.listeners;

import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoShare_Activity;

public class BackClickListener implements View.OnClickListener {
    public final PhotoShare_Activity activity;

    public BackClickListener(PhotoShare_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
