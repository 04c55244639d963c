/*
 * Home screen. onCreate sets up the ad loader and interstitialAd, asks for any of five permissions
 * not yet held, and wires the rate and policy buttons; when online, it also starts PopularLoader.
 * On a background thread, PopularLoader runs fetchApps, which POSTs this package's name to the URL
 * from ActivitySplash.PhotoCallerTopPopular and appends the parsed entries to apps. It then
 * shuffles them into shuffledApps and posts message 0 to uiHandler, which shows them in a
 * three-column grid on the UI thread. OnClick opens the camera or the creations screen, a picked
 * image is passed on to the crop screen, and back opens a separate screen.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;
import c.c.b.a.a.m;
import c.c.b.a.a.t;
import c.c.b.a.a.w.c_2;
import c.c.b.a.e.a.dm2;
import c.c.b.a.e.a.hl2;
import c.c.b.a.e.a.l5;
import c.c.b.a.e.a.nb;
import c.c.b.a.e.a.q2;
import c.c.b.a.e.a.rk2;
import c.c.b.a.e.a.rl2;
import c.c.b.a.e.a.vl2;

import app.adapters.AppListAdapter;
import app.listeners.HomeAdCallback;
import app.listeners.HomeInterstitialCallback;
import app.listeners.HomeNativeAdListener;
import app.shared.data.AppConstants;
import app.shared.data.AppItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.music.video.dslrtripple.camera.callerid.ActivitySplash;
import photo.music.video.dslrtripple.camera.callerid.CameraIntent.CameraActivity;
import photo.music.video.dslrtripple.camera.callerid.R;

public class Home_Activity extends AppCompatActivity {
    /**
     * Filled by fetchApps, in server order. fetchApps only appends; onCreate clears the list only
     * when both this list and shuffledApps are non-empty.
     */
    public ArrayList<AppItem> apps = new ArrayList<>();

    /**
     * Null until the first non-empty list arrives. uiHandler then creates a new adapter each time
     * it receives message 0.
     */
    public AppListAdapter adapter;
    public FrameLayout frameLayout;

    /**
     * Holds the most recently created Home_Activity until that one is destroyed.
     */
    public static Home_Activity instance;

    public String myPackageName;
    /**
     * Given its ad unit string, a HomeAdCallback and a first request in onCreate. OnClick calls
     * f() on it only when a() returns true.
     */
    public m interstitialAd;

    /**
     * Overlay that is visible during the 1500 ms delay in OnClick and hidden again by the delayed
     * runnable.
     */
    public LinearLayout showingAd;
    public ImageView policyButton;

    public RecyclerView recyclerView;

    /**
     * Raw body of the last POST. It keeps its earlier value when the request or body read throws.
     */
    public String responseBody;


    /**
     * Holds the entries of apps in random order, and is what the grid shows. doInBackground
     * replaces it with a new list on each run.
     */
    public ArrayList<AppItem> shuffledApps = new ArrayList<>();


    /**
     * Must be set before PopularLoader runs; onCreate assigns it just before starting the loader.
     */
    public String topPopularUrl;


    /**
     * shuffleOrder.get(k) is the index in apps of shuffledApps.get(k).
     */
    public ArrayList<Integer> shuffleOrder;


    public ImageView rateButton;


    /**
     * Created in a field initializer while the activity is built on the main thread, so it is
     * bound to the main looper and handleMessage may touch views. Only what 0 with a non-empty
     * shuffledApps builds the grid; message 99 and an empty list leave the screen unchanged.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0 && shuffledApps.size() > 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(Home_Activity.this, 3));
                adapter = new AppListAdapter(Home_Activity.this);
                recyclerView.setAdapter(adapter);
                // The adapter gets the same list object that shuffledApps refers to, then is told
                // to redraw.
                adapter.items = shuffledApps;
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Static, so it outlives this activity; onActivityResult sets it on each successful pick.
     */
    public static Uri pendingImageUri;


    /**
     * Runs the fetch and the shuffle off the UI thread. The result reaches the UI through
     * uiHandler; onPostExecute only calls super.
     */
    public class PopularLoader extends AsyncTask<Void, Void, Void> {
        public PopularLoader() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                fetchApps(Home_Activity.this);
                if (apps.size() > 0) {
                    // Random order of the fetched apps, each index used once
                    Random random = new Random();
                    // New lists on every run, so an earlier shuffle is not mixed in.
                    shuffledApps = new ArrayList<>(apps.size());
                    shuffleOrder = new ArrayList<>(apps.size());
                    int i = 0;
                    // Rejection sampling: draws repeat until an unused index comes up, so the loop
                    // ends only once every index is taken. Example with 3 apps: draws 2, 2, 0, 1
                    // give the order [2, 0, 1], with the second 2 rejected.
                    while (i < apps.size()) {
                        int nextInt = random.nextInt(apps.size());
                        if (!shuffleOrder.contains(nextInt)) {
                            shuffleOrder.add(nextInt);
                            shuffledApps.add(apps.get(nextInt));
                            i++;
                        }
                    }
                }
                // Sent even when apps is empty; the handler then does nothing.
                uiHandler.sendMessage(uiHandler.obtainMessage(0));
            } catch (Exception e) {
                // Any exception that escapes fetchApps is reported to the UI as message 99.
                uiHandler.sendMessage(uiHandler.obtainMessage(99));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sends a form POST with the single field packagename to topPopularUrl. It then reads a JSON
     * object whose data array holds objects with AppName, PkgName and AppIcon. A missing key or
     * malformed JSON throws JSONException, which ends parsing; entries added before that point
     * stay in apps.
     */
    public static void fetchApps(Home_Activity activity) {
        ArrayList<BasicNameValuePair> params;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(activity.topPopularUrl);
        try {
            params = new ArrayList<>(3);
            params.add(new BasicNameValuePair("packagename", activity.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            try {
                // If execute or the body read throws, responseBody keeps its earlier value and
                // parsing goes on with that value.
                activity.responseBody = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            } catch (Exception e) {
            }
            Log.i("Response : ", activity.responseBody);
            // A body that is not a JSON object with a data array throws here, before any entry is
            // added.
            JSONArray jsonArray = new JSONObject(activity.responseBody).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appName = jsonObject.getString("AppName");
                String pkgName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");
                activity.myPackageName = activity.getApplicationContext().getPackageName();
                activity.myPackageName = activity.myPackageName.trim();
                // Skip this app itself
                if (!pkgName.equals(activity.myPackageName)) {
                    AppItem appItem = new AppItem();
                    appItem.name = appName;
                    appItem.packageName = pkgName;
                    appItem.iconUrl = appIcon;
                    // Added on the background thread. The UI reads these entries only through
                    // shuffledApps, after uiHandler receives message 0.
                    activity.apps.add(appItem);
                }
            }
        } catch (JSONException | IOException e) {
        } finally {
            // Runs on every path, including after a JSON failure, so the client's connections are
            // released.
            httpClient.getConnectionManager().shutdown();
        }
    }


    @Override
    public void onDestroy() {
        // Clears the field only if it still points here, so a newer Home_Activity created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Handles clicks for the camera and my_creation views; other view ids do nothing.
     */
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.camera) {
            // Set before CameraActivity is started, on shared static state.
            AppConstants.artTitle = "DSLRCamera";
            startActivity(new Intent(this, CameraActivity.class));
        } else if (id == R.id.my_creation) {
            // Online: show the overlay, wait 1500 ms on the main looper, open the creations
            // screen, call f() on interstitialAd if its a() returns true, then hide the overlay.
            // Offline: open the screen at once.
            if (isNetworkAvailable()) {
                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(Home_Activity.this, PhotoCreation_Activity.class));
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                        }
                        showingAd.setVisibility(View.GONE);
                    }
                }, 1500);
                return;
            }
            startActivity(new Intent(this, PhotoCreation_Activity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // Set right after the layout, so Home_Activity.instance points to the newest activity.
        instance = this;

        k.i.o0(this, getResources().getString(R.string.app_id));
        String Native_ID = getString(R.string.Native_ID);
        k.i.m(this, "context cannot be null");
        hl2 clientFactory = vl2.j.b;
        nb adapterCreator = new nb();

        // Each builder call sits in its own try, so a RemoteException is logged and the rest of
        // the setup still runs.
        dm2 adLoaderBuilder = (dm2) new rl2(clientFactory, this, Native_ID, adapterCreator).b(this, false);
        try {
            adLoaderBuilder.j2(new l5(new HomeNativeAdListener(this)));
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.L1("Failed to add google native ad listener", e);
        }
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = false;
        t videoOptions = new t(videoOptionsBuilder, null);
        c_2.a_2 nativeOptionsBuilder = new c_2.a_2();
        nativeOptionsBuilder.e = videoOptions;
        c_2 nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.B3(new q2(nativeAdOptions));
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.L1("Failed to specify native ad options", e);
        }
        try {
            adLoaderBuilder.g2(new rk2(new HomeInterstitialCallback(this)));
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.L1("Failed to set AdListener.", e);
        }
        // Stays null if building fails, and in that case no request is sent.
        d_2 adLoader = null;
        try {
            adLoader = new d_2(this, adLoaderBuilder.s3());
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.H1("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            adLoader.a(new e_2.a_2().a());
        }

        interstitialAd = new m(this);
        interstitialAd.d(getString(R.string.Intrestial));
        interstitialAd.c(new HomeAdCallback(this));
        interstitialAd.b(new e_2.a_2().a());

        this.showingAd = (LinearLayout) findViewById(R.id.showingAd);

        // Must be looked up here, before message 0 can arrive, because uiHandler sets its layout
        // manager and adapter.
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.policyButton = (ImageView) findViewById(R.id.ic_policy);

        List<String> list = new ArrayList<>();
        // Collects only the permissions among these five that are not yet granted, and requests
        // nothing when all are held. onRequestPermissionsResult matches the answer by request code
        // 1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.CAMERA");
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.ACCESS_NETWORK_STATE");
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.SYSTEM_ALERT_WINDOW") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.SYSTEM_ALERT_WINDOW");
        }
        if (!list.isEmpty()) {
            ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 1);
        }
        this.rateButton = (ImageView) findViewById(R.id.Imgrate);
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing for this app's own package through ACTION_VIEW.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        this.policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home_Activity.this, PrivacyPolicyActivity.class));
            }
        });
        // Read from the native library. Calling this static method initializes ActivitySplash,
        // which loads native-lib, even if the splash screen never ran.
        this.topPopularUrl = ActivitySplash.PhotoCallerTopPopular();
        // Offline, nothing is fetched and the grid stays empty.
        if (isNetworkAvailable()) {
            if (!(this.apps.size() == 0 || this.shuffledApps.size() == 0)) {
                this.apps.clear();
                this.shuffledApps.clear();
            }
            // execute runs doInBackground on AsyncTask's background executor; onCreate returns
            // without waiting for it.
            new PopularLoader().execute(new Void[0]);
        }
    }

    /**
     * Every check must pass. A null active network returns false before any method is called on
     * it.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results or ones without data are ignored. The URI is kept in a static field and
        // passed to the crop screen as the string extra image_Uri.
        if (requestCode == 111 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            pendingImageUri = intent.getData();
            Intent cropIntent = new Intent(this, PhotoCrop_Activity.class);
            cropIntent.putExtra("image_Uri", pendingImageUri.toString());
            startActivity(cropIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen: it opens Video_Caller_Back_Activity and
        // finishes this one.
        startActivity(new Intent(this, Video_Caller_Back_Activity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            for (int i2 = 0; i2 < grantResults.length; i2++) {
                String permission = permissions[i2];
                if ("android.permission.READ_PHONE_STATE".equals(permission)) {
                    int result = grantResults[i2];
                }
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                    int result = grantResults[i2];
                }
                if ("android.permission.CAMERA".equals(permission)) {
                    int result = grantResults[i2];
                }
                if ("android.permission.ACCESS_NETWORK_STATE".equals(permission)) {
                    int result = grantResults[i2];
                }
                if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                    int result = grantResults[i2];
                }
            }
        }
    }
}
