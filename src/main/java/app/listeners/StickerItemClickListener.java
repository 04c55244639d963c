/*
 * Places a sticker on the photo when an item of the sticker list is tapped. It creates an
 * EditOverlay with the sticker drawable, hands it to addOverlay and hides stickerList. The static
 * addOverlay keeps activity.layerViews, imageContainer and selectedOverlay in step. The listener
 * it installs updates those fields as overlays are deleted, raised or selected.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.views.EditOverlay;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final PhotoEditing_Activity activity;

    public StickerItemClickListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        
        final EditOverlay overlay = new EditOverlay(activity);
        // stickerResId holds the resource id taken from stickerIds at the tapped position, so
        // position must be within stickerIds.
        activity.stickerResId = activity.stickerIds.get(position);
        overlay.setImageResource(activity.stickerResId);
        addOverlay(activity, overlay);
        
        activity.stickerList.setVisibility(View.GONE);
    }

    /**
     * Adds the overlay to the image container as the one overlay in edit mode; the text dialog
     * places its text the same way.
     */
    public static void addOverlay(final PhotoEditing_Activity activity, final EditOverlay overlay) {
        overlay.setOperationListener(new EditOverlay.StickerListener() {
            
            @Override
            public void onDelete() {
                // The overlay is removed from both the list and the container so the two stay
                // consistent.
                activity.layerViews.remove(overlay);
                activity.imageContainer.removeView(overlay);
            }

            @Override
            public void onBringToFront(EditOverlay stickerView) {
                int location = activity.layerViews.indexOf(stickerView);
                // Only layerViews is reordered, with the view moved to the end; the child order in
                // imageContainer does not change. In a list of three, a view at index 0 ends at
                // index 2, and a view already last is left alone.
                if (location != activity.layerViews.size() - 1) {
                    View moved = activity.layerViews.remove(location);
                    activity.layerViews.add(activity.layerViews.size(), moved);
                }
            }

            
            @Override
            public void onSelect(EditOverlay stickerView) {
                // The previous selection leaves edit mode before stickerView enters it.
                // selectedOverlay is assigned by addOverlay before this listener is returned.
                activity.selectedOverlay.setInEdit(false);
                activity.selectedOverlay = stickerView;
                activity.selectedOverlay.setInEdit(true);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        activity.imageContainer.addView(overlay, lp);
        activity.layerViews.add(overlay);
        // The null check covers the first overlay, when nothing has been selected yet.
        if (activity.selectedOverlay != null) {
            activity.selectedOverlay.setInEdit(false);
        }
        activity.selectedOverlay = overlay;
        activity.selectedOverlay.setInEdit(true);
    }
}
