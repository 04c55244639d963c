/*
 * Shows compareImage while a finger is down on the view and hides it on release. Both cases return
 * true so the gesture keeps reaching this listener.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoRotate_Activity;

public class RotateTouchListener implements View.OnTouchListener {
    public final PhotoRotate_Activity activity;

    public RotateTouchListener(PhotoRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.compareImage.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
                activity.compareImage.setVisibility(View.GONE);
                return true;
        }
        // Other actions, such as ACTION_MOVE, return false and leave compareImage as it is.
        return false;
    }
}
