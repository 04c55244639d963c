/*
 * Editor click handler that adds a fixed black shadow to autofitText or removes it. Each click
 * picks by circleIcon's tag and then flips the tag, so the next click does the other.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Turns the text's shadow on and off. circleIcon's tag holds the state: 0 off, 1 on.
 */
public class ShadowToggleListener implements View.OnClickListener {
    public final PhotoEditing_Activity activity;

    public ShadowToggleListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer before the first click, because unboxing a null tag throws.
        if ((int) activity.circleIcon.getTag() == 0) {
            activity.autofitText.setShadowLayer(6f, 3f, 3f, Color.BLACK);
            activity.circleIcon.setTag(1);
        } else {
            activity.autofitText.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
            activity.circleIcon.setTag(0);
        }
    }
}
