/*
 * Forwards every touch event on the view it is attached to into the given HorizontalListView's
 * gestureDetector, and returns the detector's answer on whether the event was consumed.
 */
package app.shared.data;

import android.view.MotionEvent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Views.HorizontalListView;

public class HorizontalTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.listView.gestureDetector.onTouchEvent(motionEvent);
    }

    public HorizontalTouchListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }
}
