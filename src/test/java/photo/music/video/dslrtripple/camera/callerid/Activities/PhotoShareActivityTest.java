/*
 * Tests the share screen. open() writes a green 60x40 JPEG into "DSLR Camera", points
 * AppConstants.savedImagePath at it, clears Home_Activity.instance and builds PhotoShare_Activity.
 * The tests check the picture shown and the WhatsApp send intent, whose content uri the app's
 * provider resolves to the file. They also check the chooser, the toasts for missing apps, and
 * going back to Home_Activity, which waits 1500 ms when online and happens at once when offline.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.shared.data.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.dslrtripple.camera.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    // The editor's saved picture: a green 60x40 JPEG under "DSLR Camera".
    private PhotoShare_Activity open() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DSLR Camera");
        dir.mkdirs();
        File file = new File(dir, "DSLR_1.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        AppConstants.savedImagePath = file.getAbsolutePath();
        // The static instance is cleared so that each build starts without a Home_Activity set by
        // an earlier test.
        Home_Activity.instance = null;
        return Robolectric.buildActivity(PhotoShare_Activity.class).setup().get();
    }

    @Test
    public void showsThePictureAndSharesItsContentUri() throws Exception {
        PhotoShare_Activity activity = open();
        Bitmap shown = ((BitmapDrawable) activity.finalImage.getDrawable()).getBitmap();
        // A width of 60 means the file is shown at its full decoded size.
        assertEquals(60, shown.getWidth());
        // The thresholds allow for the colour error that JPEG adds.
        assertTrue(Color.green(shown.getPixel(30, 20)) > 200 && Color.red(shown.getPixel(30, 20)) < 60);

        activity.findViewById(R.id.share_btn_whats).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The shared text begins with the app's name.
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));
        Uri uri = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("photo.music.video.dslrtripple.camera.callerid.provider", uri.getAuthority());
        // The authority names the app's provider, and the path is "/root" plus the file's absolute
        // path.
        assertEquals("/root" + AppConstants.savedImagePath, uri.getPath());
        // The app's provider serves the saved JPEG's own bytes through that link.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Byte-for-byte equality proves the uri serves the saved file itself.
            assertArrayEquals(Files.readAllBytes(new File(AppConstants.savedImagePath).toPath()), in.readAllBytes());
        }

        activity.findViewById(R.id.share_btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the plain send intent, which carries the same content uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingAppsToastAndBackGoesHome() throws Exception {
        PhotoShare_Activity activity = open();
        // With checkActivities(true), an intent no installed app can handle throws, which leads to
        // the missing-app toasts. It is switched off again before the back button is tested.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.share_btn_insta).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.share_btn_face).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);

        // Online the back button shows the ad layout and goes home 1500 ms later.
        activity.findViewById(R.id.Imgback).performClick();
        // The ad layout is shown during the 1500 ms delay.
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Home_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Offline the back key goes home at once.
        PhotoShare_Activity offline = open();
        shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The back key follows the same offline path as the back button.
        offline.onBackPressed();
        assertEquals(Home_Activity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
