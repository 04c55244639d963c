package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import photo.music.video.dslrtripple.camera.callerid.ActivitySplash;

/**
 * Shows the privacy policy page at the address that PhotoCallerPrivacy returns, inside the app.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(ActivitySplash.PhotoCallerPrivacy());
    }
}
