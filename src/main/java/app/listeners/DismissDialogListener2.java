/*
 * Dismisses activity.textDialog on click and leaves the image untouched, unlike
 * AddTextClickListener, which first adds the text as an overlay.
 */
package app.listeners;

import android.view.View;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Closes the text dialog without adding the text.
 */
public class DismissDialogListener2 implements View.OnClickListener {
    public final PhotoEditing_Activity activity;

    public DismissDialogListener2(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textDialog.dismiss();
    }
}
