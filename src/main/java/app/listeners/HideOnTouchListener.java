/*
 * Shows compareOriginalView while a finger is down on the view and hides it again on release.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoAdjust_Activity;

public class HideOnTouchListener implements View.OnTouchListener {
    public final PhotoAdjust_Activity activity;

    public HideOnTouchListener(PhotoAdjust_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // ACTION_DOWN must return true. Otherwise the view gets no later events of the
                // gesture and the ACTION_UP case never runs.
                activity.compareOriginalView.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:

                activity.compareOriginalView.setVisibility(View.GONE);
                return true;
        }
        return false;
    }
}
