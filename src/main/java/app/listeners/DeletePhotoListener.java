package app.listeners;

import android.view.View;

import java.io.File;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;

/**
 * Deletes the creation at position, drops its row and shows the "no image" placeholder when none
 * is left.
 */
public class DeletePhotoListener implements View.OnClickListener {
    public final int position;
    public final PhotoCreation_Activity.CreationAdapter adapter;

    public DeletePhotoListener(PhotoCreation_Activity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new File(PhotoCreation_Activity.imagePaths.get(position)).delete();
        PhotoCreation_Activity.imagePaths.remove(position);
        // The list is rebuilt, so each row's listeners get their new position.
        adapter.notifyDataSetChanged();
        if (PhotoCreation_Activity.imagePaths.isEmpty()) {
            adapter.activity.noImageLayout.setVisibility(View.VISIBLE);
        }
    }
}
