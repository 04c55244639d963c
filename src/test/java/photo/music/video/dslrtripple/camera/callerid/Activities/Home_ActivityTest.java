/*
 * Robolectric tests of the home screen against a stub AppListServer. They cover the apps grid
 * filled from it, the empty grid when the fetch fails or there is no network, and the buttons with
 * the screens they start, down to the exit dialog. Each test gets its own server, whose address
 * reaches the app through the applist.server system property and is removed afterwards. Started
 * activities are read from the shadow and built by hand, since Robolectric records them rather
 * than launching them.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.shared.data.AppConstants;
import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;
import photo.music.video.dslrtripple.camera.callerid.R;
import stubserver.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class Home_ActivityTest {
    AppListServer server;

    @Before
    public void startServer() throws Exception {
        // Granted on the test application up front, so permission checks in the screens under test
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.SYSTEM_ALERT_WINDOW");
        server = new AppListServer(0);
        // The app finds the server through this property, and the privacy check expects the policy
        // page under the same address.
        System.setProperty("applist.server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test does not see a stopped server's address.
        System.clearProperty("applist.server");
    }

    /** Runs the main looper until the condition holds, while the background fetch goes on. */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, 25 ms apart (about 5 s), and returns quietly when time runs
        // out, leaving the caller's assertions to fail. Idling the main looper runs whatever the
        // background fetch posted back.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gridShowsTheServersAppsButThisOne() throws Exception {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        idleUntil(() -> home.recyclerView.getChildCount() > 0);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            names.add(((TextView) home.recyclerView.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        // Compared as a set because the grid order is shuffled; the size check below catches
        // duplicates that the set would hide.
        assertEquals(new HashSet<>(Arrays.asList("Photo Frames", "Collage Maker", "Sketch Effect", "Beauty Selfie")), new HashSet<>(names));
        assertEquals(4, names.size());
        ImageView icon = home.recyclerView.getChildAt(0).findViewById(R.id.app_icon);
        // Icons arrive after the names, so the test waits for them separately.
        idleUntil(() -> icon.getDrawable() != null);
        assertTrue(icon.getDrawable() != null);

        home.recyclerView.getChildAt(0).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        // The first cell maps to the first entry of shuffledApps, and clicking it opens the store
        // page for that package.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.shuffledApps.get(0).packageName, store.getDataString());
    }

    @Test
    public void failedFetchOrNoNetworkLeavesTheGridEmpty() throws Exception {
        // Stopped before the screen is built, so the screen's fetch cannot connect.
        server.stop();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // A fixed wait, since there is no condition to poll for when nothing should appear.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.recyclerView.getChildCount());
        assertTrue(home.apps.isEmpty());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The second screen has no active network, so isNetworkAvailable must report false.
        shadowOf(cm).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertFalse(home.isNetworkAvailable());
        // Offline, my creations opens at once.
        home.findViewById(R.id.my_creation).performClick();
        assertEquals(PhotoCreation_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();

        home.findViewById(R.id.Imgrate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.ic_policy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        // The policy button's intent is given to a new PrivacyPolicyActivity to check which page
        // it loads.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals(server.address() + "/privacy", shadowOf((WebView) privacy.webView).getLastLoadedUrl());

        // Set to another value first, so the assertion proves that the camera button writes the
        // title.
        AppConstants.artTitle = "DSLRArt";
        home.findViewById(R.id.camera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("DSLRCamera", AppConstants.artTitle);

        // Online, my creations shows the ad overlay and opens 1500 ms later.
        home.findViewById(R.id.my_creation).performClick();
        assertEquals(View.VISIBLE, home.showingAd.getVisibility());
        // Nothing is started until the delay has passed.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals(PhotoCreation_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.showingAd.getVisibility());

        // Back opens the exit screen; its Home returns, its Exit asks: No closes the dialog, Yes leaves.
        home.onBackPressed();
        // Back finishes the home screen and starts the exit screen.
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        Video_Caller_Back_Activity back = Robolectric.buildActivity(Video_Caller_Back_Activity.class, exit).setup().get();
        back.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // No only closes the dialog; the exit screen stays open.
        assertFalse(back.isFinishing());
        back.findViewById(R.id.btn_home).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());

        // A fresh exit screen, since the first one finished when Home was pressed.
        back = Robolectric.buildActivity(Video_Caller_Back_Activity.class, exit).setup().get();
        back.findViewById(R.id.btn_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes ends the app through finishAffinity, which finishes this screen too.
        assertTrue(back.isFinishing());
    }
}
