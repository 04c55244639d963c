// Stand-in for the AppCompat activity under its shrunk name h. Its field f is the back dispatcher:
// f.a() runs the default back handling (the framework's onBackPressed, which finishes the screen)
// even when a subclass overrides onBackPressed.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class h extends AppCompatActivity {
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            h.super.onBackPressed();
        }
    }
}
