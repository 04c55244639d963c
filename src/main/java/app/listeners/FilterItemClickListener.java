package app.listeners;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.AdapterView;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Applies the tapped effect to originalImage as a colour filter, so drawing the image container
 * (as Next does) keeps it. Position 0 shows the unchanged picture.
 */
public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final PhotoEditing_Activity activity;

    /**
     * One row per effect, for positions 1 to 18: the saturation (0 grey, 1 unchanged), then the
     * red, green and blue gains applied after it.
     */
    public static final float[][] EFFECTS = {
            {0f, 1f, 1f, 1f},           // black and white
            {0f, 1.1f, 0.95f, 0.75f},   // sepia
            {1.8f, 1f, 1f, 1f},         // vivid
            {0.4f, 1f, 1f, 1f},         // faded
            {1f, 1.15f, 1f, 0.8f},      // warm
            {1f, 0.8f, 0.95f, 1.15f},   // cool
            {1f, 1.15f, 0.85f, 0.95f},  // rose
            {1f, 0.9f, 1.15f, 0.8f},    // lime
            {1f, 0.75f, 1.05f, 1.05f},  // teal
            {1f, 1.05f, 0.8f, 1.2f},    // purple
            {1f, 1.25f, 1.25f, 1.25f},  // bright
            {1f, 0.7f, 0.7f, 0.7f},     // dark
            {0f, 0.8f, 0.9f, 1.2f},     // blue tone
            {0f, 0.85f, 1.1f, 0.85f},   // green tone
            {0f, 1.2f, 0.85f, 0.8f},    // red tone
            {0.6f, 1.2f, 1.05f, 0.7f},  // gold
            {0.5f, 1.1f, 1.1f, 1.1f},   // pastel
            {0.3f, 0.7f, 0.8f, 1.1f}};  // night

    public FilterItemClickListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.originalImage.clearColorFilter();
            return;
        }
        float[] effect = EFFECTS[position - 1];
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(effect[0]);
        ColorMatrix gains = new ColorMatrix();
        gains.setScale(effect[1], effect[2], effect[3], 1f);
        matrix.postConcat(gains);
        activity.originalImage.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
