/*
 * Turns the temperature seek bar position into a per-channel colour scale and shows it live on the
 * preview image. Each change writes pendingValue and pendingMatrix onto the activity, where they
 * stay as shared state for whatever later applies the adjustment. The start and stop tracking
 * callbacks do nothing.
 */
package app.listeners;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import app.shared.data.AppConstants;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoAdjust_Activity;

public class ColorAdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoAdjust_Activity activity;

    public ColorAdjustSeekListener(PhotoAdjust_Activity activity) {
        this.activity = activity;
    }

    /**
     * Progress is divided by 2.78 and rounded; for example, 100 gives 36. The result must be a
     * valid index into AppConstants.temperatureColors.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        
        // map the seek bar progress to an entry of the colour table
        activity.pendingValue = (int) Math.round(activity.temperatureSeekBar.getProgress() / 2.78);
        // The progress argument is not used here because the index is recomputed from
        // temperatureSeekBar. An index outside the table throws IndexOutOfBoundsException at this
        // line.
        int redT = AppConstants.temperatureColors.get(activity.pendingValue).red;
        int blueT = AppConstants.temperatureColors.get(activity.pendingValue).blue;
        int greenT = AppConstants.temperatureColors.get(activity.pendingValue).green;
        activity.pendingMatrix = new ColorMatrix();
        // This is a diagonal matrix: each colour channel is scaled by its table value over 255 and
        // alpha is kept. An entry with red 255, green 128 and blue 0 leaves red as it is,
        // multiplies green by about 0.5 and removes blue.
        float[] t = {
                ((float) redT / 255.0f), 0, 0, 0, 0,
                0, ((float) greenT / 255.0f), 0, 0, 0,
                0, 0, ((float) blueT / 255.0f), 0, 0,
                0, 0, 0, 1.0f, 0};
        activity.pendingMatrix.set(t);
        // Only the view's filter changes; the bitmap behind previewImageView is not altered.
        activity.previewImageView.setColorFilter(new ColorMatrixColorFilter(activity.pendingMatrix));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
