package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.views.EditOverlay;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Places the dialog's text, as autofitText draws it, on the image as a new overlay in edit mode,
 * the way a sticker is placed, and closes the dialog.
 */
public class AddTextClickListener implements View.OnClickListener {
    public final PhotoEditing_Activity activity;

    public AddTextClickListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap cache = activity.autofitText.getDrawingCache();
        if (cache != null) {
            EditOverlay overlay = new EditOverlay(activity);
            // A copy, because the drawing cache is redrawn when the text view changes.
            overlay.setImageBitmap(cache.copy(Bitmap.Config.ARGB_8888, false));
            StickerItemClickListener.addOverlay(activity, overlay);
        }
        activity.textDialog.dismiss();
    }
}
