// Stand-in for the AppCompat library's activity base: a plain framework Activity. Its back
// dispatcher runs the default back handling (the framework's onBackPressed, which finishes the
// screen) even when a subclass overrides onBackPressed.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> AppCompatActivity.super.onBackPressed());

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }
}
