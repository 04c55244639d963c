package app.gl.render;

import android.widget.SeekBar;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * Any of the four effect bars moved: the effect values are read again from the bars.
 */
public class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CameraActivity activity;

    public ZoomSeekListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CameraActivity.refreshControls(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
