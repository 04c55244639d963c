package app.gl.render;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * A double tap on a bar puts it back to its starting progress. scrubbing[0] stays true until the
 * second tap is lifted, so that FocusTouchListener keeps that tap from the bar, which would
 * otherwise jump to the finger.
 */
public class DoubleTapReset extends GestureDetector.SimpleOnGestureListener {
    public final CameraActivity activity;
    public final SeekBar bar;
    public final int defaultProgress;
    public final boolean[] scrubbing;

    public DoubleTapReset(CameraActivity activity, SeekBar bar, int defaultProgress, boolean[] scrubbing) {
        this.activity = activity;
        this.bar = bar;
        this.defaultProgress = defaultProgress;
        this.scrubbing = scrubbing;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        scrubbing[0] = true;
        bar.setProgress(defaultProgress);
        CameraActivity.refreshControls(activity);
        return true;
    }
}
