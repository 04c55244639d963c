/*
 * Runs the app from launch to its home grid instead of checking a single result. The count
 * variable numbers the snapshots in the order the screens were reached, and the same counter names
 * the final Home file. Screens are followed through their started intents, each built with
 * Robolectric from the intent it received, while the main looper is advanced by hand. The run ends
 * with the server stopped.
 */
package photo.music.video.dslrtripple.camera.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;
import stubserver.AppListServer;

/**
 * The README's start: does the host's part and no more. It starts the stand-in app-list server,
 * points the setting at it, grants the permissions, launches ActivitySplash, follows each started
 * screen to Home, prints what the home grid shows and writes a PNG of each screen it reached to
 * target/screens. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port is given as 0, and the property receives whatever address() reports.
        AppListServer server = new AppListServer(0);
        // The property is set before any activity is built, so every read during the walk sees
        // this server.
        System.setProperty("applist.server", server.address());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Activity screen = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        int count = 1;
        // With all permissions granted, the next started intent is taken to be the next screen; if
        // a screen starts nothing within 5000 ms, next is null and the walk ends with a
        // NullPointerException.
        while (!(screen instanceof Home_Activity)) {
            snapshot(screen, count++);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The class name is turned into a class, and asSubclass checks that it is an Activity;
            // passing the intent keeps its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Home_Activity home = (Home_Activity) screen;
        // The loop polls up to 100 times at 50 ms, about 5 s, until the grid has items and each
        // has an icon; sleeping gives work on other threads real time, and idle runs whatever was
        // posted to the main looper.
        for (int i = 0; i < 100 && (home.recyclerView.getChildCount() == 0 || !iconsShown(home)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the polling ran out, whatever the grid holds at that point is printed and shot
        // anyway.
        System.out.println("Home grid (" + home.recyclerView.getChildCount() + " apps):");
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            System.out.println("  " + ((TextView) home.recyclerView.getChildAt(i).findViewById(R.id.app_name)).getText());
        }
        snapshot(home, count);
        server.stop();
    }

    /**
     * An empty grid counts as shown here, so the wait loop also checks the child count.
     */
    static boolean iconsShown(Home_Activity home) {
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            if (((android.widget.ImageView) home.recyclerView.getChildAt(i).findViewById(R.id.app_icon)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    static void snapshot(Activity screen, int count) throws Exception {
        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out, which setup does.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the count prefix keeps the files in order
        // and apart when one screen class is reached twice.
        File file = new File("target/screens/" + count + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen.getClass().getSimpleName() + " written to " + file);
    }
}
