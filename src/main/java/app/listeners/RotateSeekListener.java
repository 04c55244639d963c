/*
 * Keeps originalImage turned to the seek bar position; the tracking callbacks are empty.
 */
package app.listeners;

import android.widget.SeekBar;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoRotate_Activity;

public class RotateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoRotate_Activity activity;

    public RotateSeekListener(PhotoRotate_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setRotation takes degrees around the view's pivot, which defaults to its centre, so
        // progress 90 gives a quarter turn clockwise. fromUser is ignored, so programmatic
        // setProgress calls rotate the image too.
        activity.originalImage.setRotation(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
