/*
 * Shows the image saved at AppConstants.savedImagePath and shares it through an ACTION_SEND
 * intent. Each share button either targets one app package or opens a chooser. onCreate loads the
 * image, wires the buttons to onClick and configures the objects held in interstitialAd and
 * bannerAd. It sizes bannerAd to the screen width in dp. A back press closes
 * Home_Activity.instance, then checks connectivity. When online it shows adLayout and posts
 * GoHomeRunnable after 1.5 s; when offline it starts a fresh Home_Activity at once.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import c.c.b.a.a.e_2;
import c.c.b.a.a.f;
import c.c.b.a.a.h;
import c.c.b.a.a.m;
import c.c.b.a.e.a.fo2;

import app.listeners.ShareCallback;
import app.listeners.ShareAdCallback;
import app.listeners.BackClickListener;
import app.listeners.GoHomeRunnable;
import app.shared.data.AppConstants;

import java.io.File;

import photo.music.video.dslrtripple.camera.callerid.R;

@SuppressLint("NewApi")
public class PhotoShare_Activity extends Activity
        implements View.OnClickListener
{
    public ImageView finalImage;
    public ImageView shareButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView backButton;
    /**
     * Set on each click before the intent is sent; if building the URI throws, it keeps its
     * previous value, which is null before the first successful click.
     */
    public Uri imageUri;

    public c.c.b.a.a.h bannerAd;

    public FrameLayout adContainer;
    public LinearLayout adLayout;

    @Override
    public void onBackPressed ()
    {
        // Both branches below finish this screen. The existing home screen is also closed so
        // that only one is left.
        if (Home_Activity.instance != null)
        {
            Home_Activity.instance.finish ();
        }
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService (CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo ();

        // Online means an active network exists and reports connected, not merely connecting,
        // because of the last check.
        boolean isOnline = (info != null
                && info.isConnectedOrConnecting ()
                && cm.getActiveNetworkInfo ().isAvailable ()
                && cm.getActiveNetworkInfo ().isConnected ());

        if (isOnline)
        {
            // adLayout is only found at the end of onCreate, so this relies on onCreate having run
            // fully.
            adLayout.setVisibility (View.VISIBLE);
            // The 1500 ms delay leaves adLayout visible before GoHomeRunnable runs with this
            // activity.
            new Handler ().postDelayed (new GoHomeRunnable (this), 1500);
        }
        else
        {
            // Offline path: a new home screen replaces the one finished above, and this screen
            // closes.
            startActivity (new Intent (PhotoShare_Activity.this, Home_Activity.class));
            finish ();
        }
    }

    public m interstitialAd;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        try
        {
            // Any exception while building the views or buttons is swallowed here, so the rest of
            // the setup below still runs.
            setContentView (R.layout.share_image_activity);
            finalImage = findViewById (R.id.share_final_image);

            // decodeFile returns null for a missing or undecodable file, which leaves the image
            // view empty.
            Bitmap bitmap = BitmapFactory.decodeFile (AppConstants.savedImagePath);
            finalImage.setImageBitmap (bitmap);

            backButton = (ImageView) findViewById (R.id.Imgback);
            backButton.setOnClickListener (new BackClickListener (this));

            whatsappButton = findViewById (R.id.share_btn_whats);
            whatsappButton.setOnClickListener (this);

            facebookButton = findViewById (R.id.share_btn_face);
            facebookButton.setOnClickListener (this);

            instagramButton = findViewById (R.id.share_btn_insta);
            instagramButton.setOnClickListener (this);

            shareButton = findViewById (R.id.share_btn_share);
            shareButton.setOnClickListener (this);
        }
        catch (Exception ex)
        {
        }

        fo2.f ().c (this, null, new ShareCallback (this));

        interstitialAd = new m (this);
        interstitialAd.d (getString (R.string.Intrestial));
        interstitialAd.c (new ShareAdCallback (this));
        interstitialAd.b (new e_2.a_2 ().a ());

        adContainer = findViewById (R.id.ad_view_container);
        // bannerAd is placed in adContainer first; its size and request are applied further down.
        bannerAd = new h (this);
        bannerAd.setAdUnitId (getString (R.string.Banner));
        adContainer.addView (bannerAd);

        e_2.a_2 builder = new e_2.a_2 ();
        builder.a.d.add("YOUR_TEST_DEVICE_ID");
        e_2 adRequestBanner = builder.a ();

        Display display = getWindowManager ().getDefaultDisplay ();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics (outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The screen width is converted from pixels to dp: 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (widthPixels / density);

        f adSize = f.a (this, adWidth);
        bannerAd.setAdSize (adSize);
        bannerAd.a (adRequestBanner);

        adLayout = findViewById (R.id.showingAd);
    }

    //Declaring an Intent to share the image
    @Override
    public void onClick (View v)
    {
        // A fresh intent is built per click, so a package set by an earlier click never carries
        // over.
        Intent share = new Intent (Intent.ACTION_SEND);
        share.setType ("image/*");

        // The text joins the app name with a store-page address ending in this app's package name.
        share.putExtra (Intent.EXTRA_TEXT, getResources ().getString (R.string.app_name) + " Created By Photo, Music & Video Caller ID : https://play.google.com/store/apps/details?id=" + getPackageName ());

        try
        {
            // API 23 and up share a content URI from FileProvider; older versions send a plain
            // file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // The authority string must match the FileProvider declared for this app, or
                // getUriForFile throws and imageUri keeps its old value.
                imageUri = FileProvider.getUriForFile (this, "photo.music.video.dslrtripple.camera.callerid.provider", new File (AppConstants.savedImagePath));
            }
            else
            {
                imageUri = Uri.fromFile (new File (AppConstants.savedImagePath));
            }
        }
        catch (Exception ex)
        {

        }

        // The stream is attached before the switch so that every branch sends the same image.
        share.putExtra (Intent.EXTRA_STREAM, imageUri);

        switch (v.getId ())
        {
            case R.id.share_btn_face:
            {
                try
                {
                    // setPackage limits delivery to one app; if no activity in it accepts the
                    // intent, startActivity throws and a toast is shown instead.
                    share.setPackage ("com.facebook.katana");
                    startActivity (share);
                }
                catch (Exception e)
                {
                    Toast.makeText (PhotoShare_Activity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show ();
                }
            }
            break;

            case R.id.share_btn_insta:
            {
                try
                {
                    share.setPackage ("com.instagram.android");
                    startActivity (share);
                }
                catch (Exception e)
                {
                    Toast.makeText (PhotoShare_Activity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show ();
                }
            }
            break;

            case R.id.share_btn_share:
                // The chooser lets any matching app take the intent, so no package is set and no
                // catch is used.
                startActivity (Intent.createChooser (share, "Share Image using"));
                break;

            case R.id.share_btn_whats:
            {
                try
                {
                    share.setPackage ("com.whatsapp");
                    startActivity (share);
                }
                catch (Exception e)
                {
                    Toast.makeText (PhotoShare_Activity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show ();
                }
            }
            break;
        }
    }
}
