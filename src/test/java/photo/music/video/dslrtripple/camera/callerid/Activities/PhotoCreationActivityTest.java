/*
 * Robolectric tests for the screen that lists the pictures saved in the "DSLR Camera" folder on
 * external storage. Each test first creates files of exact byte lengths with jpeg() and then
 * builds PhotoCreation_Activity. It then checks the activity's recyclerView rows: which files are
 * listed, in what order, their name and size labels, and what each row's buttons do. The tests
 * share state only through that folder, so the @Before method empties it before every test.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.dslrtripple.camera.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoCreationActivityTest {

    @Before
    public void emptyFolder() {
        // listFiles() returns null when the folder does not exist yet, and the loop's null check
        // covers that case. Only files directly in the folder are deleted.
        File[] files = new File(Environment.getExternalStorageDirectory(), "DSLR Camera").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    // A small JPEG padded with trailing bytes to the given length.
    private static File jpeg(String name, int length) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DSLR Camera");
        dir.mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressing an 8x8 bitmap gives real, decodable JPEG bytes, so the screen can load a
        // thumbnail from the file; the padding below then sets the file size.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
            // Zero bytes pad the file to exactly length bytes. length must be at least the JPEG's
            // own size, or the array size is negative and the call throws.
            out.write(new byte[length - bytes.size()]);
        }
        return file;
    }

    /**
     * Reads the label text of one view inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheJpegsOverOneKilobyteNewestNameFirst() throws Exception {
        // The two DSLR files are 1536 and 3072 bytes. tiny.jpg is exactly 1024 bytes and note.png
        // is not a .jpg, and the row count below expects both to be left out.
        jpeg("DSLR_1.jpg", 1536);
        jpeg("DSLR_2.jpg", 3072);
        jpeg("tiny.jpg", 1024);
        jpeg("note.png", 4096);
        PhotoCreation_Activity activity = Robolectric.buildActivity(PhotoCreation_Activity.class).setup().get();

        assertEquals(2, activity.recyclerView.getChildCount());
        View first = activity.recyclerView.getChildAt(0);
        // DSLR_2 comes before DSLR_1, so the rows run by name in descending order. 3072 / 1024 = 3
        // shows as "3 KB" with no decimals, while 1536 / 1024 = 1.5 shows as "1.5 KB".
        assertEquals("Name  :  DSLR_2.jpg", text(first, R.id.txtTitle));
        assertEquals("Size  :  3 KB", text(first, R.id.img_size));
        assertNotNull(((ImageView) first.findViewById(R.id.iv_creationimage)).getDrawable());
        assertEquals("Name  :  DSLR_1.jpg", text(activity.recyclerView.getChildAt(1), R.id.txtTitle));
        assertEquals("Size  :  1.5 KB", text(activity.recyclerView.getChildAt(1), R.id.img_size));
        // The "no image" placeholder stays hidden while any row exists.
        assertEquals(View.GONE, activity.noImageLayout.getVisibility());
    }

    @Test
    public void rowsZoomShareAndDeleteUntilThePlaceholderShows() throws Exception {
        // 2621440 = 2.5 * 1024 * 1024, so it shows as "2.5 MB". 1025 bytes is just over the 1 KB
        // limit and still shows as "1 KB".
        File big = jpeg("DSLR_1.jpg", 2621440);
        File small = jpeg("DSLR_0.jpg", 1025);
        PhotoCreation_Activity activity = Robolectric.buildActivity(PhotoCreation_Activity.class).setup().get();
        // Row 0 is DSLR_1, the large file, because of the descending name order.
        View row = activity.recyclerView.getChildAt(0);
        assertEquals("Size  :  2.5 MB", text(row, R.id.img_size));
        assertEquals("Size  :  1 KB", text(activity.recyclerView.getChildAt(1), R.id.img_size));

        // A tap on the picture zooms it in a dialog.
        row.findViewById(R.id.iv_creationimage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_creationzoom)).getDrawable());

        // WhatsApp gets the picture's content uri; with no such app, a toast.
        row.findViewById(R.id.imgWhats).performClick();
        // getNextStartedActivity() removes the intent from Robolectric's queue, so each later call
        // sees only newer starts.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        Uri link = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content uri's path is "/root" followed by the file's absolute path.
        assertEquals("/root" + big.getAbsolutePath(), link.getPath());
        // Reading through the content resolver returns the whole file, so the link resolves to the
        // picture itself.
        assertEquals(big.length(), activity.getContentResolver().openInputStream(link).readAllBytes().length);
        // With checkActivities(true), starting an intent that no installed app can handle throws.
        // That sends the Instagram button into its missing-app branch, which shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.findViewById(R.id.imgInsta).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());

        // Delete removes the file and its row; with none left the placeholder shows.
        row.findViewById(R.id.imgDelete).performClick();
        // Delete removes the file from disk, not just the row.
        assertFalse(big.exists());
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("Name  :  DSLR_0.jpg", text(activity.recyclerView.getChildAt(0), R.id.txtTitle));
        assertEquals(View.GONE, activity.noImageLayout.getVisibility());
        activity.recyclerView.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        assertFalse(small.exists());
        assertEquals(0, activity.recyclerView.getChildCount());
        // Once the last row is deleted, the placeholder becomes visible.
        assertEquals(View.VISIBLE, activity.noImageLayout.getVisibility());

        // The back key closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
