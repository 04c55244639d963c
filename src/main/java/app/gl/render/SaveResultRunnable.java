package app.gl.render;

import android.content.Intent;
import android.widget.Toast;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCrop_Activity;
import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * Runs on the UI thread after a capture: a saved photo opens the crop screen, which reads
 * CameraActivity.lastSavedFile; otherwise a toast says so.
 */
public class SaveResultRunnable implements Runnable {
    public final FrameCallbackHolder holder;
    public final boolean saved;

    public SaveResultRunnable(FrameCallbackHolder holder, boolean saved) {
        this.holder = holder;
        this.saved = saved;
    }

    @Override
    public void run() {
        CameraActivity activity = holder.target.activity;
        if (saved) {
            activity.startActivity(new Intent(activity, PhotoCrop_Activity.class));
        } else {
            Toast.makeText(activity, "Photo could not be saved", Toast.LENGTH_LONG).show();
        }
    }
}
