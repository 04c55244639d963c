/*
 * Tests the crop screen. open() writes a JPEG whose left half is red and right half is blue, sets
 * the static inputs the screen reads (AppConstants.artTitle and CameraActivity.lastSavedFile), and
 * then builds PhotoCrop_Activity. Clicking the frame buttons and reading cropView's cropped bitmap
 * checks each frame ratio on the picture as scaled to the default 320x470 px display. Done stores
 * the crop in PhotoCrop_Activity.croppedImage and a display-fitted copy in
 * AppConstants.thumbnailBitmap, then starts PhotoEditing_Activity. That start waits 1500 ms when
 * online and happens at once when offline.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.shared.data.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;
import photo.music.video.dslrtripple.camera.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropActivityTest {

    // The camera's flow on a saved JPEG of w x h, red in its left half and blue in its right half.
    private PhotoCrop_Activity open(int w, int h) throws Exception {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // i % w is the pixel's column. For w = 400, columns 0 to 199 are red and 200 to 399
            // are blue.
            pixels[i] = i % w < w / 2 ? Color.RED : Color.BLUE;
        }
        // Every call writes to the same cache file, overwriting the previous one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100, JPEG shifts colours near the red/blue edge, so isRed and isBlue
            // test ranges instead of exact colours.
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        AppConstants.artTitle = "DSLRCamera";
        // These are static fields, so they must be set before buildActivity(), whose setup() runs
        // onCreate.
        CameraActivity.lastSavedFile = file;
        return Robolectric.buildActivity(PhotoCrop_Activity.class).setup().get();
    }

    /**
     * Returns the crop for the frame that is current after the click.
     */
    private static Bitmap click(PhotoCrop_Activity activity, int id) {
        activity.findViewById(id).performClick();
        return activity.cropView.getCroppedBitmap();
    }

    private static void assertSize(int w, int h, Bitmap bitmap) {
        // Comparing "WxH" strings makes a failure show both dimensions at once.
        assertEquals(w + "x" + h, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static boolean isRed(int c) {
        // An alpha of 255 excludes the transparent corners of a circle crop; the colour thresholds
        // allow for JPEG error.
        return Color.alpha(c) == 255 && Color.red(c) > 200 && Color.blue(c) < 60;
    }

    private static boolean isBlue(int c) {
        return Color.alpha(c) == 255 && Color.blue(c) > 200 && Color.red(c) < 60;
    }

    @Test
    public void doneOnASquareFrameCropsThePhotoAndOpensTheEditor() throws Exception {
        // 400x300 is wider than the 320 px display: shown at 320x240.
        PhotoCrop_Activity activity = open(400, 300);
        click(activity, R.id.button1_1);
        activity.findViewById(R.id.buttonDone).performClick();

        Bitmap crop = PhotoCrop_Activity.croppedImage;
        // 400x300 is shown at 320x240. A square frame is limited by the 240 px height and centred,
        // so it starts (320 - 240) / 2 = 40 px in.
        assertSize(240, 240, crop);
        // The centred square starts 40 px in and holds the photo's own pixels.
        for (int[] p : new int[][]{{0, 0}, {100, 120}, {239, 239}}) {
            // The pixels match exactly at an offset of 40, so the crop copies the shown picture's
            // pixels without rescaling.
            assertEquals(activity.originalBitmap.getPixel(40 + p[0], p[1]), crop.getPixel(p[0], p[1]));
        }
        // Crop x 20 is picture x 60 (red, left of 160); crop x 220 is picture x 260 (blue).
        assertTrue(isRed(crop.getPixel(20, 120)) && isBlue(crop.getPixel(220, 120)));

        // Online: the ad area shows and the editor opens 1500 ms later.
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // idleFor() moves the main looper's clock forward 1500 ms and runs the delayed work that
        // is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(PhotoEditing_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void modesSetTheFrameRotationTurnsThePictureAndCloseFinishes() throws Exception {
        PhotoCrop_Activity activity = open(400, 300);
        // On 320x240: 3:4 is limited by height, 240 * 3 / 4 = 180; 4:3 fills 320x240; 9:16 gives
        // 240 * 9 / 16 = 135; 16:9 is limited by width, 320 * 9 / 16 = 180.
        assertSize(180, 240, click(activity, R.id.button3_4));
        assertSize(320, 240, click(activity, R.id.button4_3));
        assertSize(135, 240, click(activity, R.id.button9_16));
        assertSize(320, 180, click(activity, R.id.button16_9));
        assertSize(320, 229, click(activity, R.id.buttonCustom));
        assertSize(320, 240, click(activity, R.id.buttonFitImage));

        Bitmap circle = click(activity, R.id.buttonCircle);
        assertSize(240, 240, circle);
        // The circle crop leaves its corners fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(0, Color.alpha(circle.getPixel(239, 239)));
        // Crop x 60 and 180 are picture x 100 (red) and 220 (blue).
        assertTrue(isRed(circle.getPixel(60, 120)) && isBlue(circle.getPixel(180, 120)));
        Bitmap square = click(activity, R.id.buttonShowCircleButCropAsSquare);
        assertSize(240, 240, square);
        // Cropped as a square, the corners stay opaque and keep the photo's colours.
        assertTrue(isRed(square.getPixel(0, 0)) && isBlue(square.getPixel(239, 239)));

        // Turned right the red left half is on top; turned left twice it is at the bottom.
        click(activity, R.id.buttonFree);
        Bitmap right = click(activity, R.id.buttonRotateRight);
        assertSize(240, 320, right);
        // A clockwise turn moves the left (red) half to the top.
        assertTrue(isRed(right.getPixel(120, 40)) && isBlue(right.getPixel(120, 280)));
        click(activity, R.id.buttonRotateLeft);
        // Right, left, left is one net left turn, so red ends up at the bottom.
        Bitmap left = click(activity, R.id.buttonRotateLeft);
        assertSize(240, 320, left);
        assertTrue(isBlue(left.getPixel(120, 40)) && isRed(left.getPixel(120, 280)));

        click(activity, R.id.buttonclose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoAndCropAreScaledToTheDisplay() throws Exception {
        // A narrow photo is fitted to the 470 px display height.
        assertSize(235, 470, open(300, 600).originalBitmap);
        // A photo wider than the display is fitted to its width.
        PhotoCrop_Activity activity = open(600, 1200);
        // 600 is wider than 320, so the photo is scaled to a width of 320, which gives 1200 * 320
        // / 600 = 640 tall, more than the display height.
        assertSize(320, 640, activity.originalBitmap);

        // Offline the editor opens at once. A portrait crop is limited by the height first.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.buttonDone).performClick();
        assertSize(320, 640, PhotoCrop_Activity.croppedImage);
        // The 320x640 crop is taller than 470, so the thumbnail is 470 tall and 320 * 470 / 640 =
        // 235 wide.
        assertSize(235, 470, AppConstants.thumbnailBitmap);
        assertEquals(PhotoEditing_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Turned, the 640x320 landscape crop is limited by the width.
        click(activity, R.id.buttonRotateRight);
        activity.findViewById(R.id.buttonDone).performClick();
        // The 640x320 crop is limited by the 320 width, so 320 * 320 / 640 = 160 tall.
        assertSize(320, 160, AppConstants.thumbnailBitmap);
        assertEquals(PhotoEditing_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
