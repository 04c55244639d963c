package app.gl.render;

import android.media.MediaActionSound;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;

/**
 * Photo and save buttons: plays the shutter sound, flashes flashView and asks CameraView to save
 * the next frame it renders.
 */
public class ShutterClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final MediaActionSound sound;
    public final View flashView;

    public ShutterClickListener(CameraActivity activity, MediaActionSound sound, View flashView) {
        this.activity = activity;
        this.sound = sound;
        this.flashView = flashView;
    }

    @Override
    public void onClick(View v) {
        sound.play(MediaActionSound.SHUTTER_CLICK);
        // The flash fades from full to nothing over 300 ms, then the view is hidden again.
        AlphaAnimation flash = new AlphaAnimation(1f, 0f);
        flash.setDuration(300);
        flash.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flashView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flashView.setVisibility(View.VISIBLE);
        flashView.startAnimation(flash);
        // The GL thread takes the request on its next onDrawFrame.
        CameraActivity.cameraView.pendingCapture = new FrameCallbackHolder(this);
        CameraActivity.cameraView.requestRender();
    }
}
