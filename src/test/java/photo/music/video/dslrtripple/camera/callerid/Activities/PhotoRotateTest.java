/*
 * Tests the rotate and flip screen. open() puts a 60x100 picture with colour-coded quarters into
 * the static PhotoEditing_Activity.originalBitmap and builds PhotoRotate_Activity. The rotate test
 * sets the seek bar, presses Next and reads the turned picture back from that same static field
 * after the activity finishes. The flip tests draw mainFrame through render() and check which
 * colour lands in each quarter.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.dslrtripple.camera.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoRotateTest {

    // A 60x100 picture: its top half red on the left and blue on the right, its bottom half green.
    private static PhotoRotate_Activity open() {
        Bitmap picture = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 60; x++) {
                // The top half is red on the left and blue on the right, and the bottom half is
                // green. Sampling at quarter points therefore shows any turn or mirror.
                picture.setPixel(x, y, y >= 50 ? Color.GREEN : x < 30 ? Color.RED : Color.BLUE);
            }
        }
        PhotoEditing_Activity.originalBitmap = picture;
        PhotoRotate_Activity activity = Robolectric.buildActivity(PhotoRotate_Activity.class).setup().get();
        // Lets posted work run, so views are laid out before the test reads their sizes.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The frame as drawn, trimmed to the picture's bounds.
    private static Bitmap render(PhotoRotate_Activity activity) {
        View frame = activity.mainFrame;
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        View image = activity.originalImage;
        // The picture is fitted inside originalImage with its aspect ratio kept. For example, a
        // 300x300 view gives min(5, 3) = 3, so the picture is 180x300.
        float scale = Math.min(image.getWidth() / 60f, image.getHeight() / 100f);
        int w = Math.round(60 * scale), h = Math.round(100 * scale);
        // Assumes the picture is centred in the frame and cuts out only that rectangle, leaving
        // the margins behind.
        return Bitmap.createBitmap(bitmap, (frame.getWidth() - w) / 2, (frame.getHeight() - h) / 2, w, h);
    }

    // The colour at a fraction of the width and height.
    private static int at(Bitmap bitmap, float fx, float fy) {
        // Fractions are used instead of pixels, so the same points work at any drawn size; (0.25,
        // 0.25) falls inside the top-left quarter.
        return bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
    }

    @Test
    public void nextHandsBackTheTurnedPicture() {
        PhotoRotate_Activity activity = open();
        activity.findViewById(R.id.lll_Rotate).performClick();
        assertEquals(View.VISIBLE, activity.rotatePanel.getVisibility());

        // A progress of 90 is the test's quarter turn clockwise.
        activity.rotateSeek.setProgress(90);
        activity.findViewById(R.id.rotate_Next).performClick();

        assertTrue(activity.isFinishing());
        // A quarter turn clockwise: wider than tall, the top half now on the right.
        Bitmap turned = PhotoEditing_Activity.originalBitmap;
        // 60x100 turned a quarter becomes wider than it is tall.
        assertTrue(turned.getWidth() > turned.getHeight());
        // Turning clockwise moves the green bottom half to the left, the red top-left to the
        // top-right, and the blue top-right to the bottom-right.
        assertEquals(Color.GREEN, at(turned, 0.25f, 0.5f));
        assertEquals(Color.RED, at(turned, 0.75f, 0.25f));
        assertEquals(Color.BLUE, at(turned, 0.75f, 0.75f));
    }

    @Test
    public void flipsMirrorAndASecondTapFlipsBack() {
        PhotoRotate_Activity activity = open();
        Bitmap shown = render(activity);
        assertEquals(Color.RED, at(shown, 0.25f, 0.25f));

        activity.findViewById(R.id.lll_H_Flip).performClick();
        shown = render(activity);
        // A horizontal flip swaps left and right, so blue is now top-left.
        assertEquals(Color.BLUE, at(shown, 0.25f, 0.25f));
        assertEquals(Color.RED, at(shown, 0.75f, 0.25f));
        activity.findViewById(R.id.lll_H_Flip).performClick();
        // A second tap brings back the original layout.
        assertEquals(Color.RED, at(render(activity), 0.25f, 0.25f));

        activity.findViewById(R.id.lll_V_Flip).performClick();
        shown = render(activity);
        // A vertical flip swaps top and bottom, so green is at the top-left and red moves to the
        // bottom-left.
        assertEquals(Color.GREEN, at(shown, 0.25f, 0.25f));
        assertEquals(Color.RED, at(shown, 0.25f, 0.75f));
        activity.findViewById(R.id.lll_V_Flip).performClick();
        assertEquals(Color.RED, at(render(activity), 0.25f, 0.25f));
    }
}
