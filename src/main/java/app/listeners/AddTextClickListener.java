package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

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
            final EditOverlay overlay = new EditOverlay(activity);
            // A copy, because the drawing cache is redrawn when the text view changes.
            overlay.setImageBitmap(cache.copy(Bitmap.Config.ARGB_8888, false));
            overlay.setOperationListener(new EditOverlay.StickerListener() {
                @Override
                public void onDelete() {
                    activity.layerViews.remove(overlay);
                    activity.imageContainer.removeView(overlay);
                }

                @Override
                public void onBringToFront(EditOverlay stickerView) {
                    // Moves the overlay to the end of layerViews, as for a sticker.
                    if (activity.layerViews.remove(stickerView)) {
                        activity.layerViews.add(stickerView);
                    }
                }

                @Override
                public void onSelect(EditOverlay stickerView) {
                    activity.selectedOverlay.setInEdit(false);
                    activity.selectedOverlay = stickerView;
                    activity.selectedOverlay.setInEdit(true);
                }
            });
            activity.imageContainer.addView(overlay, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            activity.layerViews.add(overlay);
            if (activity.selectedOverlay != null) {
                activity.selectedOverlay.setInEdit(false);
            }
            activity.selectedOverlay = overlay;
            activity.selectedOverlay.setInEdit(true);
        }
        activity.textDialog.dismiss();
    }
}
