/*
 * Lets the user crop a freshly taken photo and passes the result to the editing screen through
 * static fields. When AppConstants.artTitle matches DSLRCamera, onCreate decodes the file
 * CameraActivity last saved, scales it to the screen's shape and shows it in a CropImageView. One
 * shared click listener handles every toolbar button by view id. Rotation and crop-mode buttons
 * only change the view. Done stores the crop in croppedImage and AppConstants.thumbnailBitmap,
 * shrinks it to fit the display, and opens PhotoEditing_Activity at once, or after a 1.5-second
 * delay when a network is available.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import b.b.k.k;

import c.c.b.a.a.e_2;
import c.c.b.a.a.m;

import com.isseiaoki.simplecropview.CropImageView;

import app.listeners.CropAdListener;
import app.listeners.OpenEditorRunnable;
import app.shared.data.AppConstants;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;
import photo.music.video.dslrtripple.camera.callerid.R;

public class PhotoCrop_Activity extends AppCompatActivity {
    /**
     * Set up once in onCreate with the Intrestial string resource, a CropAdListener and a fresh
     * request.
     */
    public m interstitialAd;
    public LinearLayout adContainer;
    public CropImageView cropView;
    public Bitmap originalBitmap, currentBitmap;
    /**
     * Static, so the last crop outlives this activity instance and other classes can read it
     * without an intent extra.
     */
    public static Bitmap croppedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        k.i.o0(this, this.getResources().getString(R.string.app_id));

        // The calls run in order: create the object, set the unit string, set the listener, then
        // issue the request.
        this.interstitialAd = new m(this);
        this.interstitialAd.d(getString(R.string.Intrestial));
        this.interstitialAd.c(new CropAdListener(this));
        this.interstitialAd.b(new e_2.a_2().a());

        adContainer = (LinearLayout) findViewById(R.id.showingAd);
        cropView = (CropImageView) findViewById(R.id.cropImageView);

        // Register click listener
        findViewById(R.id.buttonDone).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(cropClickListener);
        findViewById(R.id.button1_1).setOnClickListener(cropClickListener);
        findViewById(R.id.button3_4).setOnClickListener(cropClickListener);
        findViewById(R.id.button4_3).setOnClickListener(cropClickListener);
        findViewById(R.id.button9_16).setOnClickListener(cropClickListener);
        findViewById(R.id.button16_9).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonFree).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonclose).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(cropClickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(cropClickListener);

        String artTitle = AppConstants.artTitle;
        // For any other title the decode and scaling are skipped, and originalBitmap keeps its
        // default of null.
        if (artTitle == "DSLRCamera") {
            // The full-size decode is also published as AppConstants.previewBitmap before any
            // scaling.
            Bitmap bitmap = BitmapFactory.decodeFile(CameraActivity.lastSavedFile.toString());
            AppConstants.previewBitmap = bitmap;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);

            float screenWidth = (float) displayMetrics.widthPixels;
            float screenHeight = (float) displayMetrics.heightPixels;

            float width = (float) bitmap.getWidth();
            float height = (float) bitmap.getHeight();

            // The two ratios are reciprocals; a 4000x3000 photo gives 1.333 and 0.75.
            float widthRatio = width / height;
            float heightRatio = height / width;

            // Fit the photo to the screen keeping its aspect ratio
            if (width > screenWidth || (height <= screenHeight && (widthRatio > 0.75f || heightRatio <= 1.5f))) {
                // Keeps the screen width and derives the height: on a 1080x1920 screen a 4000x3000
                // photo is wider than the screen, so it becomes 1080x810.
                screenHeight = screenWidth * heightRatio;
            } else {
                // Keeps the screen height instead: a 600x1200 photo fails every test above (ratio
                // 0.5, reciprocal 2.0) and becomes 960x1920, so small photos are enlarged, not
                // only reduced.
                screenWidth = screenHeight * widthRatio;
            }
            // The float sizes are truncated to int, and filter false scales without bilinear
            // filtering. The same scaled copy is stored both as originalBitmap and as
            // AppConstants.thumbnailBitmap.
            originalBitmap = AppConstants.thumbnailBitmap = Bitmap.createScaledBitmap(bitmap, (int) screenWidth, (int) screenHeight, false);
            cropView.setImageBitmap(currentBitmap);
        }
        // These two lines run for every title, so the view shows whatever originalBitmap holds at
        // this point.
        currentBitmap = originalBitmap;
        cropView.setImageBitmap(currentBitmap);
    }

    /**
     * Returns true only when an active network exists and reports connecting-or-connected,
     * available and connected; with no active network it returns false. Reading network state
     * needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * A final field initialized when the activity object is constructed, so it exists before
     * onCreate registers it on every button; ids not listed in the switch do nothing.
     */
    public final View.OnClickListener cropClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A switch on R.id values needs them to be compile-time constants, which holds in an
            // application module but not in a library module.
            switch (v.getId()) {
                case R.id.buttonDone:

                    String artTitle = AppConstants.artTitle;
                    if (artTitle == "DSLRCamera") {
                        // getCroppedBitmap is called twice, so croppedImage keeps the unscaled
                        // crop while thumbnailBitmap becomes the copy that is scaled below.
                        croppedImage = cropView.getCroppedBitmap();
                        AppConstants.thumbnailBitmap = cropView.getCroppedBitmap();
                        // Display.getWidth and getHeight give the app's usable size in pixels,
                        // which can be smaller than the physical screen.
                        Display display = getWindowManager().getDefaultDisplay();
                        int width = display.getWidth();
                        int height = display.getHeight();
                        // Scale the cropped image down to fit the screen
                        if (AppConstants.thumbnailBitmap.getHeight() > AppConstants.thumbnailBitmap.getWidth()) {
                            if (AppConstants.thumbnailBitmap.getHeight() > height) {
                                AppConstants.thumbnailBitmap = Bitmap.createScaledBitmap(AppConstants.thumbnailBitmap, (AppConstants.thumbnailBitmap.getWidth() * height) / AppConstants.thumbnailBitmap.getHeight(), height, false);
                            }
                            if (AppConstants.thumbnailBitmap.getWidth() > width) {
                                AppConstants.thumbnailBitmap = Bitmap.createScaledBitmap(AppConstants.thumbnailBitmap, width, (AppConstants.thumbnailBitmap.getHeight() * width) / AppConstants.thumbnailBitmap.getWidth(), false);
                            }
                            // With a network, the ad container is shown and OpenEditorRunnable is
                            // posted 1500 ms later on a Handler bound to the main thread's looper,
                            // and the return skips the direct start. Without a network, the editor
                            // opens at once.
                            if (isNetworkAvailable()) {
                                adContainer.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new OpenEditorRunnable(PhotoCrop_Activity.this), 1500);
                                return;
                            }
                            startActivity(new Intent(PhotoCrop_Activity.this, PhotoEditing_Activity.class));

                        } else {
                            // Wide or square crops are clamped by width first and then by height:
                            // on a 1080x1920 display a 3000x1000 crop becomes 1080x360.
                            if (AppConstants.thumbnailBitmap.getWidth() > width) {
                                AppConstants.thumbnailBitmap = Bitmap.createScaledBitmap(AppConstants.thumbnailBitmap, width, (AppConstants.thumbnailBitmap.getHeight() * width) / AppConstants.thumbnailBitmap.getWidth(), false);
                            }
                            if (AppConstants.thumbnailBitmap.getHeight() > height) {
                                AppConstants.thumbnailBitmap = Bitmap.createScaledBitmap(AppConstants.thumbnailBitmap, (AppConstants.thumbnailBitmap.getWidth() * height) / AppConstants.thumbnailBitmap.getHeight(), height, false);
                            }
                            if (isNetworkAvailable()) {
                                adContainer.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new OpenEditorRunnable(PhotoCrop_Activity.this), 1500);
                                return;
                            }
                            startActivity(new Intent(PhotoCrop_Activity.this, PhotoEditing_Activity.class));

                        }
                    }
                    // Titles other than DSLRCamera reach this break without storing a crop or
                    // opening the editor.
                    break;
                case R.id.buttonRotateLeft:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonFree:
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonCustom:
                    // Fixes the frame at a 7:5 width-to-height ratio.
                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.button1_1:
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonCircle:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonFitImage:
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    // Draws a circular guide while the library still returns a square bitmap.
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.buttonclose:
                    // Closes the screen without storing any crop.
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 11 with any result, this screen reports RESULT_OK to its caller
        // and closes.
        if (requestCode == 11) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
