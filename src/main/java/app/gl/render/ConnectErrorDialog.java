package app.gl.render;

import android.app.AlertDialog;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraView;

/**
 * Tells the user that the camera could not be opened. The screen stays usable (gallery pictures).
 */
public class ConnectErrorDialog implements Runnable {
    public final CameraView cameraView;
    public final Throwable error;

    public ConnectErrorDialog(CameraView cameraView, Throwable error) {
        this.cameraView = cameraView;
        this.error = error;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(cameraView.getContext())
                .setTitle("Camera")
                .setMessage("The camera could not be opened: " + error)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
