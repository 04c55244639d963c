package app.listeners;

import android.view.Gravity;
import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Steps the text's alignment through left, centre and right in turn. alignIcon's tag holds the
 * current one: 0 left, 1 centre, 2 right.
 */
public class AlignToggleListener implements View.OnClickListener {
    public static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
    public final PhotoEditing_Activity activity;

    public AlignToggleListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int next = ((int) activity.alignIcon.getTag() + 1) % GRAVITIES.length;
        activity.autofitText.setGravity(GRAVITIES[next] | Gravity.CENTER_VERTICAL);
        activity.alignIcon.setTag(next);
    }
}
