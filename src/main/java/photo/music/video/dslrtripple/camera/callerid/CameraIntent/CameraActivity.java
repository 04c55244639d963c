/*
 * Runs a camera screen that can also load a gallery image, linking on-screen controls to the
 * shared CameraView. Four seek bars feed updateControls, which turns their progress into the focus
 * position, blur radius, focus range and effect strength of the view. It also switches the buttons
 * between live-camera mode and image mode, depending on whether a preview bitmap exists. Opening
 * an image stops the camera and starts a picker, and onActivityResult decodes the result, hands it
 * to the view and picks the save folder and base name kept in saveDir and savedName. The camera
 * stops in onPause and restarts in onResume only while no image is loaded.
 */
package photo.music.video.dslrtripple.camera.callerid.CameraIntent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.gl.render.DoubleTapReset;
import app.gl.render.ScrollGestureListener;
import app.gl.render.ZoomScaleListener;
import app.gl.render.TouchDispatcher;
import app.gl.render.ShutterClickListener;
import app.gl.render.FocusTouchListener;
import app.gl.render.ZoomSeekListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import photo.music.video.dslrtripple.camera.callerid.R;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so other classes can reach it without an activity reference; each onCreate reassigns
     * it from the layout.
     */
    public static CameraView cameraView;

    /**
     * Toggled by each camera-switch press; only the change from false to true rotates the image or
     * the display orientation by 180 degrees.
     */
    public static boolean flipped;
    public ImageView closeButton;
    public ImageView rotateButton;
    public ImageView switchCameraButton;
    public ImageView rotateCameraButton;

    public FrameLayout cameraContainer;

    public OverlayView overlayView;
    public LinearLayout seekLayout;
    public LinearLayout seekPanels;
    public LinearLayout seekTitle;
    public LinearLayout positionTab;
    public LinearLayout rangeTab;
    public LinearLayout saturationTab;
    public LinearLayout blurTab;
    /**
     * The four bars are static like cameraView and are reassigned in onCreate; updateControls
     * reads their progress directly.
     */
    public static SeekBar positionBar;
    public static SeekBar blurBar;
    public static SeekBar rangeBar;
    public static SeekBar saturationBar;
    public AlphaAnimation fadeAnimation;


    public MediaActionSound shutterSound;
    /**
     * Resolved once when the class loads; it is also the default value of saveDir and what saveDir
     * returns to when an image is closed.
     */
    public static File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * Set by saveBitmap before writing, so it names the target file even when the write then
     * fails.
     */
    public static File lastSavedFile;
    /**
     * Base name of the picked image with its extension removed, or null when no picked image
     * supplied one.
     */
    public static String savedName;
    public File saveDir = CameraActivity.dcimDir;
    public ImageView openButton;
    public ImageView settingButton;
    /**
     * Overwrites the file as a JPEG at quality 100 and then broadcasts a media-scan request for
     * it. Any exception while opening, compressing or closing returns false with no broadcast, so
     * callers must check the result.
     */
    public boolean saveBitmap(File file, Bitmap bitmap) {
        lastSavedFile = file;
        try {
            FileOutputStream fout = new FileOutputStream(file, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        cameraView = (CameraView) findViewById(R.id.cameraView);
        cameraContainer = (FrameLayout) findViewById(R.id.camera_container);
        overlayView = (OverlayView) findViewById(R.id.overlayView);
        seekLayout = (LinearLayout) findViewById(R.id.seek) ;
        seekPanels = (LinearLayout) findViewById(R.id.ll_Seek_Panels);
        seekTitle = (LinearLayout) findViewById(R.id.ll_Seek_Title);
        positionBar = (SeekBar) findViewById(R.id.sb_Position);
        blurBar = (SeekBar) findViewById(R.id.sb_Blur);
        rangeBar = (SeekBar) findViewById(R.id.sb_Range);
        saturationBar = (SeekBar) findViewById(R.id.sb_Saturation);

        // These starting values feed the first updateControls call. They also become the reset
        // values captured below, so they must be set before that loop.
        positionBar.setProgress(450);
        blurBar.setProgress(500);
        rangeBar.setProgress(100);
        saturationBar.setProgress(500);

        SeekBar[] seekbars = new SeekBar[] {
                blurBar, positionBar , rangeBar, saturationBar
        };

        for (final SeekBar s: seekbars) {
            s.setOnSeekBarChangeListener(new ZoomSeekListener(this));
        }

        positionTab = (LinearLayout) findViewById(R.id.tv_Position);
        rangeTab = (LinearLayout) findViewById(R.id.tv_Range);
        saturationTab = (LinearLayout) findViewById(R.id.tv_Saturation);
        blurTab = (LinearLayout) findViewById(R.id.tv_Blur);

        positionTab.setOnClickListener(this);
        rangeTab.setOnClickListener(this);
        saturationTab.setOnClickListener(this);
        blurTab.setOnClickListener(this);

        // Each bar gets its own one-element array used as a mutable flag shared between its
        // DoubleTapReset and its FocusTouchListener; s.getProgress() captures the value set above.
        for (final SeekBar s: seekbars) {
            final boolean[] scrubbing = new boolean[1];
            GestureDetector.OnGestureListener onGestureListener = new DoubleTapReset(this, s, s.getProgress(), scrubbing);
            final GestureDetector gestureDetector = new GestureDetector(onGestureListener);
            s.setOnTouchListener(new FocusTouchListener(this, scrubbing, gestureDetector));
        }

        shutterSound = new MediaActionSound();
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);
        // A single listener serves both the photo and the save buttons, and only one of those is
        // visible at a time.
        ShutterClickListener clickListener = new ShutterClickListener(this, shutterSound, findViewById(R.id.flashView));

        findViewById(R.id.photo).setOnClickListener(clickListener);
        findViewById(R.id.save).setOnClickListener(clickListener);

        openButton = (ImageView) findViewById(R.id.open);

        openButton.setOnClickListener(this);
        settingButton = (ImageView) findViewById(R.id.setting);
        settingButton.setOnClickListener(this);

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        rotateButton = (ImageView) findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);

        // Pinch gestures go to ZoomScaleListener and scroll gestures to ScrollGestureListener,
        // both combined by TouchDispatcher on the camera view.
        cameraView.setOnTouchListener(new TouchDispatcher(this,
                new ScaleGestureDetector(this, new ZoomScaleListener(this)),
                new GestureDetector(this, new ScrollGestureListener(this))));




        overlayView.setVisibility(View.VISIBLE);

        rotateCameraButton = (ImageView) findViewById(R.id.camera_Rotate);
        switchCameraButton = (ImageView) findViewById(R.id.camera_Switch);
        rotateCameraButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);


        // Pushes the initial bar values into cameraView and puts the buttons into camera mode,
        // since no preview bitmap is set yet.
        updateControls();
    }

    public static void refreshControls(CameraActivity cameraActivity) {
        cameraActivity.updateControls();
    }
    /**
     * Reads column 0 of the first row for the given uri and keeps the text after its last colon;
     * for example "image:42" becomes "42". It then looks that id up in MediaStore images and
     * returns the DATA column. A missing row or column throws, so the caller wraps it in a
     * catch-all.
     */
    public String resolveImagePath(Uri uri) {
        String documentId;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            documentId = cursor.getString(0);
        }
        documentId = documentId.substring(documentId.lastIndexOf(":")+1);

        try (Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{documentId}, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
    }





    /**
     * On ACTION_DOWN the overlay is shown at half alpha and cameraView.flushEachPass is turned on.
     * On ACTION_UP the overlay fades from 0.5 to 0 over 500 ms, and when the fade ends alpha
     * returns to 0.5 and flushEachPass is turned off.
     */
    public void handleOverlayTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (fadeAnimation != null) {
                // The listener is detached before cancelling, so cancelling the old fade cannot
                // run its end callback and clear flushEachPass during a new touch.
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }
            overlayView.clearAnimation();
            overlayView.setAlpha(.5f);
            overlayView.setVisibility(View.VISIBLE);
            cameraView.flushEachPass = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fadeAnimation != null) {
                fadeAnimation.setAnimationListener(null);
                fadeAnimation.cancel();
                fadeAnimation = null;
            }
            overlayView.clearAnimation();
            fadeAnimation = new AlphaAnimation(.5f, 0f);
            fadeAnimation.setDuration(500);
            fadeAnimation.setStartOffset(0);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    overlayView.setVisibility(View.VISIBLE);
                    cameraView.flushEachPass = false;
                    overlayView.setAlpha(.5f);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            overlayView.startAnimation(fadeAnimation);
        }
    }

    /**
     * Used before showing one bar, so at most one of the four is visible after a tab click.
     */
    public final void hideSeekBars() {
        positionBar.setVisibility(View.GONE);
        blurBar.setVisibility(View.GONE);
        rangeBar.setVisibility(View.GONE);
        saturationBar.setVisibility(View.GONE);
    }

    /**
     * With a loaded image, a copy of sourceBitmap rotated 90 degrees clockwise replaces the image
     * through setBitmap. In camera mode, 90 is added to the static display orientation, so
     * repeated presses give 90, 180, 270, 360 and so on.
     */
    public final void rotateImage(){

        if(cameraView.previewBitmap != null && cameraView.sourceBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap currentImage = cameraView.sourceBitmap;
            Bitmap rotatedImage = Bitmap.createBitmap(currentImage, 0, 0, currentImage.getWidth(), cameraView.sourceBitmap.getHeight(), matrix, false);
            cameraView.setBitmap(rotatedImage);
        }
        else{
            CameraView.displayOrientation +=90;
        }
    }

    public final void updateControls()
    {
        // Worked values with the starting progress: position 450 gives 450 × 0.002 − 1 = −0.1,
        // blur 500 gives 0.5 / 4 = 0.125, range 100 gives 0.1, and saturation 500 gives 1.0.
        cameraView.focusPosition = (float) positionBar.getProgress() * 0.001f * 2.0f - 1.0f;
        cameraView.blurRadius = (float) blurBar.getProgress() * 0.001f / 4.0f;
        cameraView.focusRange = (float) rangeBar.getProgress() * 0.001f;
        cameraView.effectStrength = (float) saturationBar.getProgress() * 0.001f * 2.0f;
        overlayView.invalidate();

        // A non-null preview bitmap means image mode, which shows close, rotate and save and hides
        // the camera controls and the photo button; otherwise the reverse.
        if(cameraView.previewBitmap != null) {
            closeButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);

            rotateCameraButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);

            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);

            rotateCameraButton.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.VISIBLE);

            findViewById(R.id.photo).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
        }
        // Only image mode asks for a redraw here, so the new parameters appear on the still image
        // right away.
        if(cameraView.previewBitmap != null){
            cameraView.requestRender();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result for request code 111 ends this activity with RESULT_OK, whatever that
        // result's own code was.
        if (requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
        // Request code 7 is the image picker started by the open button. This result arrives
        // before onResume, so previewBitmap is already set when onResume checks it and the camera
        // stays stopped.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            try {
                InputStream is = getContentResolver().openInputStream(intent.getData());
                Bitmap picked = BitmapFactory.decodeStream(is);
                is.close();
                cameraView.setBitmap(picked);
                // Defaults are restored first, so if the path lookup below fails the image still
                // loads and saving falls back to DCIM with no base name.
                saveDir = dcimDir;
                savedName = null;
                // Save next to the picked image when its folder is writable
                try {
                    Uri uri = intent.getData();
                    File pickedFile = new File(resolveImagePath(uri));
                    File folder = pickedFile.getParentFile();
                    if (pickedFile.exists() && folder.isDirectory() && folder.canWrite()) {
                        saveDir = folder;
                        String name = pickedFile.getName();
                        // Strips only the last extension and keeps names that start with a dot;
                        // "IMG_1.jpg" becomes "IMG_1", while ".hidden" stays unchanged.
                        int i = name.lastIndexOf(".");
                        if (i > 0) {
                            name = name.substring(0, i);
                        }
                        savedName = name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs for every result, including cancelled picks, so the button mode always matches
        // whether an image is loaded.
        updateControls();
    }

    @Override
    public void onClick(View v)
    {
        // Slides the target up from 200 pixels below its place. A new animation is built for each
        // click, and fillAfter keeps the final position.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);

        switch (v.getId())
        {

            case R.id.camera_Switch:
                // The camera id is only incremented here; the camera is then restarted so that
                // startCamera uses the new id.
                ++CameraView.cameraId;
                CameraActivity.cameraView.stopCamera();
                CameraActivity.cameraView.startCamera();

                // Alternate presses differ: the first press sets flipped and rotates by 180, and
                // the second clears it with no rotation.
                if(CameraActivity.flipped)
                    CameraActivity.flipped = false;
                else {
                    CameraActivity.flipped = true;
                    if(cameraView.previewBitmap != null && cameraView.sourceBitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(180);
                        Bitmap currentImage = cameraView.sourceBitmap;
                        Bitmap rotatedImage = Bitmap.createBitmap(currentImage, 0, 0, currentImage.getWidth(), cameraView.sourceBitmap.getHeight(), matrix, false);
                        cameraView.setBitmap(rotatedImage);
                    }
                    else{
                        CameraView.displayOrientation +=180;
                    }
                }
                break;

            case R.id.camera_Rotate:
                rotateImage();
                break;

            case R.id.rotate:
                rotateImage();
                break;

            case R.id.open:
                // The camera is stopped before the picker opens; onActivityResult with code 7 then
                // loads the chosen image.
                cameraView.stopCamera();
                Intent openGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                openGalleryIntent.setType("image/*");
                startActivityForResult(openGalleryIntent, 7);
                break;

            case R.id.setting:
                seekPanels.setVisibility(View.VISIBLE);
                seekTitle.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                seekLayout.startAnimation(anim);
                break;

            case R.id.close:
                // Clearing the bitmap before updateControls puts the buttons back into camera
                // mode, and the save target is reset to DCIM.
                cameraView.setBitmap(null);
                saveDir = dcimDir;
                savedName = null;
                updateControls();
                cameraView.startCamera();
                break;

            // Each tab hides all four bars, shows its own bar and slides the panel in over a
            // translucent background.
            case R.id.tv_Position:
                hideSeekBars();
                positionBar.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                seekPanels.startAnimation(anim);
                break;

            case R.id.tv_Blur:
                hideSeekBars();
                blurBar.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                seekPanels.startAnimation(anim);
                break;

            case R.id.tv_Range:
                hideSeekBars();
                rangeBar.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                seekPanels.startAnimation(anim);
                break;

            case R.id.tv_Saturation:
                hideSeekBars();
                saturationBar.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                seekPanels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                seekPanels.startAnimation(anim);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Frees the shutter sound loaded in onCreate.
        shutterSound.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the camera on every pause and stores the current time in milliseconds under
        // "starttime" in this activity's private preferences.
        cameraView.stopCamera();
        SharedPreferences p = getPreferences(MODE_PRIVATE);
        p.edit().putLong("starttime", System.currentTimeMillis()).apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera restarts only in camera mode, so a loaded image survives a pause and resume
        // without the live preview replacing it.
        if(cameraView.previewBitmap == null)
            cameraView.startCamera();
        // Display orientation is recomputed only when a camera object exists.
        if (CameraView.camera != null) {
            cameraView.computeDisplayOrientation();

        }
    }
}
