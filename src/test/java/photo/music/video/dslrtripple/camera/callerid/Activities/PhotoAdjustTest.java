/*
 * Robolectric tests of the adjust screen. Each test builds the screen over a plain 100×80 picture
 * placed in the static PhotoEditing_Activity.originalBitmap, moves one seek bar and reads the
 * result. Hue, lightness and RGB changes are read from adjustedBitmap, temperature from mainFrame
 * as drawn, and Next is checked through the new bitmap it stores back in originalBitmap.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.dslrtripple.camera.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdjustTest {

    // The adjust screen on a plain picture of the colour, offline.
    private static PhotoAdjust_Activity open(int colour) {
        // The screen reads this static picture when it is created, so it must be set before
        // building; a 100×80 size puts the centre at 50, 40.
        PhotoEditing_Activity.originalBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        PhotoEditing_Activity.originalBitmap.eraseColor(colour);
        PhotoAdjust_Activity activity = Robolectric.buildActivity(PhotoAdjust_Activity.class).setup().get();
        // Reports no active network, then runs the main thread's pending work before the test
        // acts.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The centre pixel of the view as it is drawn.
    private static int centre(View view) {
        // Drawing the view includes any colour filter set on it, which reading adjustedBitmap
        // would miss.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void nextHandsBackTheBrightenedPicture() {
        PhotoAdjust_Activity activity = open(Color.rgb(100, 100, 100));
        Bitmap before = PhotoEditing_Activity.originalBitmap;
        activity.findViewById(R.id.lll_Br).performClick();
        assertEquals(View.VISIBLE, activity.brightnessPanel.getVisibility());
        assertEquals(View.GONE, activity.huePanel.getVisibility());

        activity.brightnessSeekBar.setProgress(130);
        activity.findViewById(R.id.adjust_Next).performClick();

        assertTrue(activity.isFinishing());
        Bitmap after = PhotoEditing_Activity.originalBitmap;
        // Next stores a new bitmap rather than changing the old one.
        assertNotSame(before, after);
        int c = after.getPixel(after.getWidth() / 2, after.getHeight() / 2);
        // Starting from grey 100, red and green must pass 150 at progress 130.
        assertTrue(Integer.toHexString(c), Color.red(c) > 150 && Color.green(c) > 150);
    }

    @Test
    public void hueTurnsRedGreenAndTemperatureTintsCoolAndWarm() {
        // +120 degrees of hue: red becomes green.
        PhotoAdjust_Activity activity = open(Color.RED);
        // The test takes progress 225 as no shift, so 345 is a turn of 120 degrees.
        activity.hueSeekBar.setProgress(225 + 120);
        int c = activity.adjustedBitmap.getPixel(50, 40);
        // Thresholds rather than exact values leave room for rounding in the conversion.
        assertTrue(Integer.toHexString(c), Color.green(c) > 90 && Color.red(c) < 20 && Color.blue(c) < 20);

        // The temperature bar's cool end tints a white picture blue, its warm end orange.
        activity = open(Color.WHITE);
        activity.temperatureSeekBar.setProgress(0);
        c = centre(activity.mainFrame);
        // Cool: blue stays full and green beats red by more than 10.
        assertTrue(Integer.toHexString(c), Color.blue(c) == 255 && Color.green(c) > Color.red(c) + 10);
        activity.temperatureSeekBar.setProgress(100);
        c = centre(activity.mainFrame);
        // Warm: red stays full and green beats blue by more than 50.
        assertTrue(Integer.toHexString(c), Color.red(c) == 255 && Color.green(c) > Color.blue(c) + 50);
    }

    @Test
    public void lightnessShiftsGreyAndRgbBarsKeepToTheirOwnChannel() {
        PhotoAdjust_Activity activity = open(Color.rgb(118, 118, 119));
        // The test takes 200 as unchanged, 300 as lighter and 100 as darker; plain is read last,
        // after the bar has moved back.
        activity.lightnessSeekBar.setProgress(300);
        int lighter = activity.adjustedBitmap.getPixel(50, 40);
        activity.lightnessSeekBar.setProgress(100);
        int darker = activity.adjustedBitmap.getPixel(50, 40);
        activity.lightnessSeekBar.setProgress(200);
        int plain = activity.adjustedBitmap.getPixel(50, 40);
        assertTrue(Integer.toHexString(lighter), Color.red(lighter) > Color.red(plain) + 50);
        assertTrue(Integer.toHexString(darker), Color.red(darker) < Color.red(plain) - 50);

        // Green past its default 255 reaches neither red nor blue.
        activity.greenSeekBar.setProgress(400);
        // Compares the whole pixel, so a change in any channel fails.
        assertEquals(Integer.toHexString(plain), plain, activity.adjustedBitmap.getPixel(50, 40));
    }
}
