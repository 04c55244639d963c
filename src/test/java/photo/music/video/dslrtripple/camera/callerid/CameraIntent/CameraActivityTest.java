/*
 * Robolectric tests cover the camera screen: a photo taken from the live preview, the four effect
 * bars with their tabs and gestures, and a gallery picture that is shown, turned, saved and
 * closed. CameraView and CameraActivity keep their camera, views and saved file in static fields,
 * which setUp resets and the tests read directly. A UI action such as a photo or a save only
 * queues work in CameraView; render then runs one surface-create and draw pass, and idles the main
 * looper so that whatever the pass posted back, such as starting the crop screen, runs before the
 * assertions.
 */
package photo.music.video.dslrtripple.camera.callerid.CameraIntent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import app.shared.data.AppConstants;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCrop_Activity;
import photo.music.video.dslrtripple.camera.callerid.R;

/**
 * The camera screen under Robolectric's Camera and GLES20 shadows. The GL thread never runs, so
 * the tests call CameraView's renderer methods themselves, as that thread would.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Static fields outlive any one activity, so each is reset here before a test builds one.
     */
    @Before
    public void setUp() {
        // The host has one back camera, mounted at 90 degrees like most phones.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // A null camera and an id of -1 stand for no camera being open.
        CameraView.camera = null;
        CameraView.cameraId = -1;
        CameraActivity.flipped = false;
        CameraActivity.savedName = null;
        AppConstants.artTitle = "DSLRCamera";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void render(CameraView view) {
        // onSurfaceCreated must come before onDrawFrame; the GL10 and config arguments are passed
        // as null.
        view.onSurfaceCreated(null, null);
        view.onDrawFrame(null);
        idle();
    }

    @Test
    public void photoSavesTheFrameAsJpegAndOpensCrop() {
        // The shadow camera lists no white balance modes; a real one lists "auto".
        Camera probe = Camera.open(0);
        // Set through a camera opened and released beforehand, so that the activity's own open
        // finds the value; without it the start fails and the error dialog shows, which the
        // gallery test relies on.
        probe.getParameters().set("whitebalance-values", "auto");
        probe.release();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // No error dialog means the camera started.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        View flash = activity.findViewById(R.id.flashView);
        activity.findViewById(R.id.photo).performClick();
        // One click plays the shutter sound once and starts the flash view's animation.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        assertEquals(View.VISIBLE, flash.getVisibility());
        assertNotNull(flash.getAnimation());
        // The click only queues the capture; the frame is read on the next draw pass, which clears
        // pendingCapture.
        assertNotNull(CameraActivity.cameraView.pendingCapture);

        render(CameraActivity.cameraView);
        assertNull(CameraActivity.cameraView.pendingCapture);
        File saved = CameraActivity.lastSavedFile;
        // The photo goes to the "DSLR Camera/DSLRCAM" folder under dcimDir, named "DSLR-" followed
        // by digits and ".jpg".
        assertEquals(new File(CameraActivity.dcimDir, "DSLR Camera/DSLRCAM"), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches("DSLR-\\d+\\.jpg"));
        // The 640x480 preview turned a quarter by the 90-degree camera.
        Bitmap photo = BitmapFactory.decodeFile(saved.getPath());
        // The 90-degree orientation set in setUp swaps the sides: the 640x480 preview is saved as
        // 480 wide and 640 high.
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCrop_Activity.class.getName(), crop.getComponent().getClassName());
    }

    /**
     * Arguments are down time, event time, action, x, y and meta state 0.
     */
    private static MotionEvent touch(long down, long at, int action, float x, float y) {
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    @Test
    public void barsTabsGesturesAndDoubleTapReset() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraView view = CameraActivity.cameraView;
        // The starting bars: position 450, blur 500, range 100, saturation 500.
        assertEquals(-0.1f, view.focusPosition, 1e-5f);
        assertEquals(0.125f, view.blurRadius, 1e-5f);
        assertEquals(0.1f, view.focusRange, 1e-5f);
        assertEquals(1.0f, view.effectStrength, 1e-5f);

        // setProgress calls the bar listeners at once, so the view fields change with no looper
        // idle.
        CameraActivity.positionBar.setProgress(1000);
        CameraActivity.blurBar.setProgress(800);
        CameraActivity.rangeBar.setProgress(300);
        CameraActivity.saturationBar.setProgress(0);
        assertEquals(1.0f, view.focusPosition, 1e-5f);
        assertEquals(0.2f, view.blurRadius, 1e-5f);
        assertEquals(0.3f, view.focusRange, 1e-5f);
        assertEquals(0f, view.effectStrength, 1e-5f);

        // The setting button shows the panels, and each tab shows its own bar while hiding the
        // other.
        activity.findViewById(R.id.setting).performClick();
        assertEquals(View.VISIBLE, activity.seekPanels.getVisibility());
        activity.findViewById(R.id.tv_Range).performClick();
        assertEquals(View.VISIBLE, CameraActivity.rangeBar.getVisibility());
        assertEquals(View.GONE, CameraActivity.positionBar.getVisibility());
        activity.findViewById(R.id.tv_Position).performClick();
        assertEquals(View.VISIBLE, CameraActivity.positionBar.getVisibility());
        assertEquals(View.GONE, CameraActivity.rangeBar.getVisibility());
        idle();

        // A double tap near the bar's start: the second tap must not drag it there.
        SeekBar bar = CameraActivity.positionBar;
        long t = SystemClock.uptimeMillis();
        // The second down comes 150 ms after the first, inside the platform's 300 ms double-tap
        // timeout.
        bar.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 5, 5));
        bar.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 5, 5));
        bar.dispatchTouchEvent(touch(t + 150, t + 150, MotionEvent.ACTION_DOWN, 5, 5));
        bar.dispatchTouchEvent(touch(t + 150, t + 200, MotionEvent.ACTION_UP, 5, 5));
        // Progress was 1000 before the taps; 450 is the starting value, so the double tap reset
        // the bar, and neither tap dragged it toward x = 5.
        assertEquals(450, bar.getProgress());
        assertEquals(-0.1f, view.focusPosition, 1e-5f);

        // Dragging the preview up by a quarter of its height raises the focus line by a quarter
        // of the bar; every touch also reaches the overlay.
        float h = view.getHeight();
        // A height above zero needs the layout pass that setup ran.
        assertTrue(h > 0);
        t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, h * 0.75f));
        assertTrue(view.flushEachPass);
        view.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 100, h * 0.6f));
        view.dispatchTouchEvent(touch(t, t + 40, MotionEvent.ACTION_MOVE, 100, h * 0.5f));
        view.dispatchTouchEvent(touch(t, t + 60, MotionEvent.ACTION_UP, 100, h * 0.5f));
        // The drag goes from 0.75 h to 0.5 h, a quarter of the height, which is 250 of the bar's
        // 1000 steps: 450 + 250 = 700, and (700 - 500) / 500 = 0.4. The tolerance of 2 allows for
        // rounding.
        assertEquals(700, bar.getProgress(), 2);
        assertEquals(0.4f, view.focusPosition, 0.01f);
    }

    @Test
    public void galleryPictureShowsRotatesSavesAndCloses() throws Exception {
        // The shadow camera lists no white balance modes, so it fails to start: the dialog shows.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // Once the error dialog is dismissed, the screen still takes gallery pictures without a
        // working camera.
        error.dismiss();

        activity.findViewById(R.id.open).performClick();
        // The pick is started for a result with request code 7, so the result below is delivered
        // under that code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The 40x20 PNG is registered under a content uri so the activity can open it through its
        // content resolver; receiveResult then hands that uri back as the picker would.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        CameraView view = CameraActivity.cameraView;
        // previewBitmap keeps the picture's own size; the save and close buttons appear and the
        // photo button hides.
        assertEquals(40, view.previewBitmap.getWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save).getVisibility());
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photo).getVisibility());

        activity.findViewById(R.id.rotate).performClick();
        // Rotate turns the picture a quarter, so 40x20 becomes 20x40.
        assertEquals(20, view.previewBitmap.getWidth());
        assertEquals(40, view.previewBitmap.getHeight());

        // Save goes through the picture's own pass: the JPEG has the turned picture's size.
        activity.findViewById(R.id.save).performClick();
        // Like a photo, a save waits for a draw pass, here run by render.
        render(view);
        Bitmap saved = BitmapFactory.decodeFile(CameraActivity.lastSavedFile.getPath());
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());

        activity.findViewById(R.id.close).performClick();
        // Close clears previewBitmap and brings back the camera controls.
        assertNull(view.previewBitmap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo).getVisibility());
        assertEquals(View.GONE, activity.closeButton.getVisibility());
    }
}
