package app.gl.render;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * A bar's touch listener: feeds the double-tap detector and leaves the touch to the bar, except
 * for the rest of a double tap (scrubbing[0], set by DoubleTapReset), which is kept from it.
 */
public class FocusTouchListener implements View.OnTouchListener {
    public final CameraActivity activity;
    public final boolean[] scrubbing;
    public final GestureDetector detector;

    public FocusTouchListener(CameraActivity activity, boolean[] scrubbing, GestureDetector detector) {
        this.activity = activity;
        this.scrubbing = scrubbing;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        boolean consumed = scrubbing[0];
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrubbing[0] = false;
        }
        return consumed;
    }
}
