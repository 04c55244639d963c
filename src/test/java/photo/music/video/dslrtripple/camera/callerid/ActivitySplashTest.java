/*
 * Robolectric tests drive the splash screen's permission flow: what it asks for under request code
 * 102, how onRequestPermissionsResult handles granted, cancelled and denied results, and when it
 * starts Home_Activity after its 5000 ms delay. Each test grants permissions on the shadow
 * application before building the activity, because the splash checks them during setup and
 * requests only those still missing. The helpers nextScreen and after5s read started intents off
 * the shadow activity and move the paused main looper's clock forward.
 */
package photo.music.video.dslrtripple.camera.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    /**
     * The three permissions the splash asks for; the asserted request arrays show them in the
     * order CAMERA, WRITE, READ, minus any already granted.
     */
    static final String CAMERA = "android.permission.CAMERA";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen started, past the permission request screens. */
    static Intent nextScreen(ActivitySplash splash) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // and a screen seen here is not seen again.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Intents with no component, the permission request ones, are skipped; a null result means
        // nothing else was started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /** Waits the splash's 5000 ms and returns the screen it started, or null. */
    static Intent after5s(ActivitySplash splash) {
        // This first call also drains the queued request intents and proves the splash started
        // nothing before its delay, so the screen returned below comes from the timer.
        assertNull(nextScreen(splash));
        // Moves the main looper's clock 5000 ms forward, running the splash's delayed post, then
        // reads the screen it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        return nextScreen(splash);
    }

    @Test
    public void appStartsAndReachesHome() {
        // With all three granted, setup sends no request and only the timer leads on.
        shadowOf(app()).grantPermissions(CAMERA, WRITE, READ);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
        assertFalse(splash.adLoaded);

        Intent next = after5s(splash);
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building Home from the very intent the splash sent checks that it inflates its grid and
        // its camera button.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.recyclerView));
        assertNotNull(home.findViewById(R.id.camera));
    }

    @Test
    public void missingPermissionsAreRequestedAndGrantingLeadsHome() {
        // Only CAMERA is held, so the request lists WRITE then READ.
        shadowOf(app()).grantPermissions(CAMERA);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[] {WRITE, READ}, request.requestedPermissions);

        // A cancelled request (no results) leaves the splash where it is.
        splash.onRequestPermissionsResult(102, new String[0], new int[0]);
        // 6000 ms is past the 5000 ms delay, so a null here shows that the empty result started no
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(nextScreen(splash));

        // 0 is PERMISSION_GRANTED; with both granted the splash starts its timer, and after5s
        // finds Home 5000 ms later.
        splash.onRequestPermissionsResult(102, request.requestedPermissions, new int[] {0, 0});
        assertEquals(Home_Activity.class.getName(), after5s(splash).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsRationaleDialogOrSettingsToast() {
        // Nothing is granted here, so all three permissions are requested.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);

        // Denied for good: only the toast, no dialog, no new request, the splash stays.
        splash.onRequestPermissionsResult(102, asked, new int[] {-1, -1, -1});
        // -1 is PERMISSION_DENIED; no rationale is flagged yet, so the splash takes the denial as
        // final.
        assertEquals("Go to Settings & Enable Permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(splash.isFinishing());

        // Denied with the rationale allowed: the dialog with OK (asks again) and Cancel (closes).
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // The rationale flag on CAMERA alone is enough to take the dialog path.
        splash.onRequestPermissionsResult(102, asked, new int[] {-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // WRITE is granted before OK is pressed, and the new request leaves it out, so OK checks
        // the permissions again at click time instead of reusing the denied list.
        shadowOf(app()).grantPermissions(WRITE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {CAMERA, READ}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertFalse(splash.isFinishing());

        // WRITE is reported granted and the others denied; the CAMERA rationale flag still holds,
        // so a new dialog shows and its Cancel finishes the splash.
        splash.onRequestPermissionsResult(102, asked, new int[] {-1, 0, -1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rationaleOkOpensHomeWhenAllWereGrantedMeanwhile() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        splash.onRequestPermissionsResult(102, asked, new int[] {-1, -1, -1});

        // Granted in Settings while the dialog was up: OK sends no request and Home opens.
        shadowOf(app()).grantPermissions(CAMERA, WRITE, READ);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // after5s also asserts that nothing started on the click itself, so Home comes from the
        // restarted timer.
        assertEquals(Home_Activity.class.getName(), after5s(splash).getComponent().getClassName());
    }
}
