package app.gl.render;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * Scroll on the preview: a mostly vertical drag moves the focus line (position bar) with the
 * finger, the preview's full height being the bar's full range; a mostly horizontal drag widens
 * (to the right) or narrows (to the left) the sharp range, the full width being its full range.
 */
public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraActivity activity;

    public ScrollGestureListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the last position minus the new one, so a drag down gives a
        // negative distanceY and lowers the focus line.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            SeekBar bar = CameraActivity.positionBar;
            bar.setProgress(Math.round(bar.getProgress() + distanceY * bar.getMax() / CameraActivity.cameraView.getHeight()));
        } else {
            SeekBar bar = CameraActivity.rangeBar;
            bar.setProgress(Math.round(bar.getProgress() - distanceX * bar.getMax() / CameraActivity.cameraView.getWidth()));
        }
        CameraActivity.refreshControls(activity);
        return true;
    }
}
