/*
 * Tests the photo editor. open() puts a plain green 200x150 bitmap in AppConstants.thumbnailBitmap
 * as its input, builds PhotoEditing_Activity and runs the main looper's queued work. touch() sends
 * synthetic touch events, placeSticker() picks the first sticker, and centre() renders a view and
 * reads its middle pixel. The tests cover Next, which saves a flattened JPEG and starts
 * PhotoShare_Activity. They also cover effects, the text dialog, and how EditOverlay layers are
 * selected, dragged, scaled and deleted through their corners() handles.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.shared.data.AppConstants;
import app.views.EditOverlay;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.dslrtripple.camera.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditingTest {
    /**
     * This green passes the "green > 130 and red < 80" test, never passes the red one, and turns
     * grey below 140 under the black and white effect.
     */
    private static final int GREEN = Color.rgb(40, 160, 60);

    // The editor as the crop screen leaves it: a plain green picture.
    private static PhotoEditing_Activity open() {
        AppConstants.thumbnailBitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        AppConstants.thumbnailBitmap.eraseColor(GREEN);
        PhotoEditing_Activity activity = Robolectric.buildActivity(PhotoEditing_Activity.class).setup().get();
        // Runs work the activity posted to the main thread before the test reads views or
        // positions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are in the receiving view's own space, because the event is dispatched
        // straight to that view.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to the MotionEvent pool once it has been delivered.
        event.recycle();
    }

    // Taps the first sticker of the list: it becomes the selected overlay, in edit mode.
    private static EditOverlay placeSticker(PhotoEditing_Activity activity) {
        activity.findViewById(R.id.iv_Sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View cell = activity.stickerList.getChildAt(0);
        // A real down/up pair at a point 10 px inside the first cell, in the list's own
        // coordinates, lets the list's touch handling choose the cell.
        touch(activity.stickerList, MotionEvent.ACTION_DOWN, cell.getLeft() + 10, cell.getTop() + 10);
        touch(activity.stickerList, MotionEvent.ACTION_UP, cell.getLeft() + 10, cell.getTop() + 10);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.selectedOverlay;
    }

    private static int centre(View view) {
        // The bitmap is the view's size, and draw() renders the view and its children onto it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void nextSavesThePictureWithItsStickerAndOpensShare() throws Exception {
        PhotoEditing_Activity activity = open();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects the share screen to start without any delay.
        shadowOf(cm).setActiveNetworkInfo(null);
        EditOverlay sticker = placeSticker(activity);
        assertEquals(View.GONE, activity.stickerList.getVisibility());

        activity.findViewById(R.id.editing_Next).performClick();

        // Next takes the sticker out of edit mode.
        assertFalse(sticker.inEdit);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShare_Activity.class.getName(), next.getComponent().getClassName());
        // The saved file is in "DSLR Camera" and is named eight digits, an underscore, six digits,
        // then ".jpg".
        assertTrue(AppConstants.savedImagePath.matches(".*/DSLR Camera/\\d{8}_\\d{6}\\.jpg"));
        // The media scanner is told the saved file's own path.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast carries the saved file's uri, so the media scanner is pointed at that
        // exact file.
        assertEquals(Uri.fromFile(new File(AppConstants.savedImagePath)), sent.get(sent.size() - 1).getData());
        byte[] jpeg = Files.readAllBytes(Paths.get(AppConstants.savedImagePath));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The red sticker sits on the green picture.
        int red = 0, green = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int c = saved.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) < 80) red++;
                if (Color.green(c) > 130 && Color.red(c) < 80) green++;
            }
        }
        // More than 1000 red pixels show the sticker was drawn into the file, and more than 10000
        // green pixels show the picture around it survived.
        assertTrue(red > 1000 && green > 10000);
    }

    @Test
    public void effectsTextAndOverlayHandles() {
        PhotoEditing_Activity activity = open();

        // An effect (position 1, black and white) changes the picture; position 0 restores it.
        activity.findViewById(R.id.iv_Effact).performClick();
        // All 19 effect entries are laid out as children.
        assertEquals(19, activity.effectList.getChildCount());
        // performItemClick takes the item view, its position and its id.
        activity.effectList.performItemClick(activity.effectList.getChildAt(1), 1, 1);
        int grey = centre(activity.imageContainer);
        // Red and green within 3 of each other, with green below the original 160, means the
        // picture turned grey.
        assertTrue(Math.abs(Color.red(grey) - Color.green(grey)) < 3 && Color.green(grey) < 140);
        activity.effectList.performItemClick(activity.effectList.getChildAt(0), 0, 0);
        // Position 0 restores the exact original colour, not an approximation of it.
        assertEquals(GREEN, centre(activity.imageContainer));

        // Text: done with nothing typed places nothing; done adds the typed text as the selected
        // overlay. Either way the dialog closes.
        int layers = activity.imageContainer.getChildCount();
        activity.findViewById(R.id.iv_Text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.doneIcon.performClick();
        assertFalse(activity.textDialog.isShowing());
        assertEquals(layers, activity.imageContainer.getChildCount());
        activity.findViewById(R.id.iv_Text).performClick();
        activity.textInput.setText("Hello");
        // autofitText copies the input text as it is typed.
        assertEquals("Hello", activity.autofitText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.doneIcon.performClick();
        assertFalse(activity.textDialog.isShowing());
        EditOverlay text = activity.selectedOverlay;
        // The new text overlay is the last child of imageContainer, so it draws on top.
        assertSame(text, activity.imageContainer.getChildAt(activity.imageContainer.getChildCount() - 1));
        // The text is rendered into a bitmap with nonzero width.
        assertTrue(text.inEdit && text.bitmap.getWidth() > 0);

        // A new sticker takes edit mode from the text; a drag moves it.
        EditOverlay sticker = placeSticker(activity);
        // Only one overlay is in edit mode at a time.
        assertFalse(text.inEdit);
        // From its use here, corners() holds x,y pairs: c[0],c[1] is the delete corner and
        // c[4],c[5] the opposite, scale/rotate corner. Their midpoint is the centre.
        float[] c = sticker.corners();
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
        touch(sticker, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(sticker, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        // A drag of (30, 20) shifts the corner by exactly that amount.
        assertEquals(c[0] + 30, sticker.corners()[0], 0.01f);
        assertEquals(c[1] + 20, sticker.corners()[1], 0.01f);

        // The scale/rotate handle pulled twice as far from the centre doubles the size.
        c = sticker.corners();
        cx = (c[0] + c[4]) / 2;
        cy = (c[1] + c[5]) / 2;
        touch(sticker, MotionEvent.ACTION_DOWN, c[4], c[5]);
        // 2 * corner - centre keeps the direction and doubles the distance. For example, with the
        // centre at x 100 and the corner at 150, the pull ends at 200, so the distance goes from
        // 50 to 100 with no rotation.
        touch(sticker, MotionEvent.ACTION_MOVE, 2 * c[4] - cx, 2 * c[5] - cy);
        touch(sticker, MotionEvent.ACTION_UP, 2 * c[4] - cx, 2 * c[5] - cy);
        // The top edge's x-extent c[2] - c[0] doubles, within half a pixel.
        assertEquals(2 * (c[2] - c[0]), sticker.corners()[2] - sticker.corners()[0], 0.5f);

        // A touch on the text selects it again; its delete handle removes it.
        c = text.corners();
        touch(text, MotionEvent.ACTION_DOWN, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        touch(text, MotionEvent.ACTION_UP, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
        assertTrue(text.inEdit && !sticker.inEdit);
        // Selecting an overlay moves it to the end of layerViews.
        assertSame(text, activity.layerViews.get(activity.layerViews.size() - 1));
        // c was read before the selection, and selecting does not move the text, so c[0],c[1] is
        // still its delete handle.
        touch(text, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(-1, activity.imageContainer.indexOfChild(text));
        assertFalse(activity.layerViews.contains(text));
        // Deleting the text leaves the sticker attached.
        assertNotNull(sticker.getParent());
    }
}
