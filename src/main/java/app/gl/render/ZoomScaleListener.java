package app.gl.render;

import android.view.ScaleGestureDetector;
import android.widget.SeekBar;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * Pinch on the preview moves the blur bar: spreading the fingers by 10% adds 10% of the bar's
 * range, pinching in takes it away.
 */
public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraActivity activity;

    public ZoomScaleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        SeekBar bar = CameraActivity.blurBar;
        bar.setProgress(Math.round(bar.getProgress() + (detector.getScaleFactor() - 1f) * bar.getMax()));
        CameraActivity.refreshControls(activity);
        return true;
    }
}
