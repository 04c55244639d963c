/*
 * Passes every touch on the preview first to a ScaleGestureDetector, then to a GestureDetector,
 * then to activity.handleOverlayTouch. It returns true so the preview keeps receiving the whole
 * gesture.
 */
package app.gl.render;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * The preview's touch listener: pinch and scroll go to their detectors, and every touch to the
 * overlay fade.
 */
public class TouchDispatcher implements View.OnTouchListener {
    public final CameraActivity activity;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector detector;

    public TouchDispatcher(CameraActivity activity, ScaleGestureDetector scaleDetector, GestureDetector detector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        detector.onTouchEvent(event);
        activity.handleOverlayTouch(event);
        // Returning true claims the ACTION_DOWN; without that, the later moves and the up would
        // not reach this listener.
        return true;
    }
}
