/*
 * Launch screen. It starts Mobile Ads initialization, requests an app open ad with
 * SplashAdLoadCallback, and on API 23 and above holds navigation until camera and both storage
 * permissions are granted. Once it may go on, openNextScreen waits 5000 ms and then either shows
 * appOpenAd, whose callback opens Home_Activity, or opens Home_Activity directly, finishing the
 * splash when Home opens. Permission answers come back to onRequestPermissionsResult under code
 * 102, which goes on, shows a toast, or offers a dialog to ask again. The three native methods
 * return strings from native-lib, which the static initializer loads.
 */
package photo.music.video.dslrtripple.camera.callerid;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import b.b.k.k;

import c.c.b.a.a.e_2;
import c.c.b.a.a.l;
import c.c.b.a.a.z.c_2;
import c.c.b.a.b.l.d_2;
import c.c.b.a.e.a.co2;
import c.c.b.a.e.a.fo2;
import c.c.b.a.e.a.gl2;
import c.c.b.a.e.a.hl2;
import c.c.b.a.e.a.ih2;
import c.c.b.a.e.a.lm2;
import c.c.b.a.e.a.ml2;
import c.c.b.a.e.a.nb;
import c.c.b.a.e.a.vk2;
import c.c.b.a.e.a.vl2;
import c.c.b.a.e.a.xg2;
import c.c.b.a.e.a.xk2;
import c.c.b.a.e.a.zg2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.SplashAdLoadCallback;
import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;

public class ActivitySplash extends AppCompatActivity implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Read only when the 5000 ms delay ends: true shows appOpenAd, false opens Home directly.
     */
    public boolean adLoaded;
    public c.c.b.a.a.u.a_2.a_3 adCallback;
    /**
     * Time in milliseconds that onCreate compares with the current time to apply the 4-hour age
     * limit.
     */
    public long adLoadTime = 0L;
    /**
     * Cast to ih2 when shown, so any value stored here must be of that type.
     */
    public c.c.b.a.a.u.a_2 appOpenAd = null;
    /**
     * Created during construction on the main thread, so its runnables run on the UI thread;
     * onDestroy clears all its pending work.
     */
    public Handler handler = new Handler();

    /**
     * These ActivityLifecycleCallbacks methods all have empty bodies.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // The initialization result is only logged; the ad request below does not wait for it.
        fo2.f().c(this, null, new c_2() {
            @Override
            public void a(c.c.b.a.a.z.b_2 initializationStatus) {
                Log.e("Mobile Ads :", "Mobile Ads initialize complete!");
            }
        });
        // Load a new app open ad unless a loaded one is younger than 4 hours
        if (!(this.appOpenAd != null && new Date().getTime() - this.adLoadTime < 14400000)) {
            adCallback = new SplashAdLoadCallback(this);
            String AppOpen_ID = getResources().getString(R.string.AppOpen_ID);
            e_2 adRequest = new e_2.a_2().a();
            c.c.b.a.a.u.a_2.a_3 loadCallback = this.adCallback;
            k.i.m(this, "Context cannot be null.");
            k.i.m(AppOpen_ID, "adUnitId cannot be null.");
            k.i.m(adRequest, "AdRequest cannot be null.");
            co2 requestParcel = adRequest.a;
            nb adapterCreator = new nb();
            // All four calls share one try: a RemoteException from any of them is logged, and the
            // calls after it are skipped.
            try {
                xk2 adSize = xk2.d();
                hl2 clientFactory = vl2.j.b;
                lm2 adManager = (lm2) new ml2(clientFactory, this, adSize, AppOpen_ID, adapterCreator).b(this, false);
                adManager.B6(new gl2(1));
                adManager.V3(new xg2(loadCallback));
                adManager.V4(vk2.a(this, requestParcel));
            } catch (RemoteException e) {
                d_2.P1("#007 Could not call remote method.", e);
            }
        }
        // Below API 23, permissions are granted at install, so the screen goes on without asking.
        // From 23 on, a missing permission makes onCreate return, and onRequestPermissionsResult
        // decides when to call openNextScreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                openNextScreen();
                return;
            } else {
                return;
            }
        }
        openNextScreen();
    }

    /**
     * Strings returned from native-lib; Home_Activity POSTs to the value of PhotoCallerTopPopular.
     */
    public static native String PhotoCallerNewReleased();

    public static native String PhotoCallerPrivacy();

    public static native String PhotoCallerTopPopular();

    static {
        // Runs once when the class is first initialized, before any native method here can be
        // called.
        System.loadLibrary("native-lib");
    }

    /**
     * Waits 5000 ms before leaving, giving the app open ad time to load. Posted on the creating
     * thread's looper, so the runnable runs on the UI thread; onDestroy cancels it.
     */
    public final void openNextScreen() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adLoaded) {
                    // a(), and b() when the ad fails to show, leave the splash; c() does nothing.
                    l callback = new l() {
                        @Override
                        public void a() {
                            startActivity(new Intent(ActivitySplash.this, Home_Activity.class));
                            finish();
                        }

                        @Override
                        public void b(c.c.b.a.a.a_2 adError) {
                            a();
                        }

                        @Override
                        public void c() {
                        }
                    };
                    try {
                        ((ih2) appOpenAd).a.f6(new c.c.b.a.c.b_2<>(ActivitySplash.this), new zg2(callback));
                    } catch (RemoteException e) {
                        d_2.P1("#007 Could not call remote method.", e);
                    }
                    // Returns so that Home is started only by the show callback and not a second
                    // time below.
                    return;
                }
                startActivity(new Intent(ActivitySplash.this, Home_Activity.class));
                finish();
            }
        }, 5000);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending 5000 ms runnable so Home is not opened after the splash is already
        // gone, for example after back is pressed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true only when CAMERA, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are all
     * granted. Otherwise it requests only the missing ones and returns false.
     */
    public boolean checkPermissions() {
        boolean cameraGranted = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        boolean writeGranted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean readGranted = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        List<String> permissionsNeeded = new ArrayList<>();
        if (!cameraGranted) {
            permissionsNeeded.add("android.permission.CAMERA");
        }
        if (!writeGranted) {
            permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!readGranted) {
            permissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (permissionsNeeded.isEmpty()) {
            return true;
        }
        // Code 102 sends the answer to onRequestPermissionsResult. Example: with camera held and
        // both storage permissions missing, the request is [WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE].
        ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 102);
        return false;
    }

    /**
     * All three permissions default to granted, so ones left out of request 102 because they were
     * already granted still pass. Only results returned for this request override them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms = new HashMap<>();
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
        // An empty grantResults, as when the request is interrupted, does nothing and leaves the
        // splash waiting.
        if (requestCode == 102 && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // Unboxing cannot hit null because every key was filled above. Example: only READ was
            // requested and granted, so WRITE and CAMERA keep their granted defaults and
            // navigation goes on.
            if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                Toast.makeText(this, "Go to Settings & Enable Permissions", Toast.LENGTH_LONG).show();
            } else {
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Any other button is ignored.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                System.gc();
                                finish();
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Any new request it sends reports back to this method with code
                                // 102. If all are granted by then, it sends nothing and Home opens.
                                if (checkPermissions()) {
                                    openNextScreen();
                                }
                                return;
                            default:
                                return;
                        }
                    }
                };
                // The message and both buttons are set directly on the builder's AlertParams. Both
                // buttons share onClickListener, which tells them apart by which.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertController.AlertParams params = builder.P;
                params.mMessage = "Storage Permission required for this app";
                params.mPositiveButtonText = "OK";
                params.mPositiveButtonListener = onClickListener;
                params.mNegativeButtonText = "Cancel";
                params.mNegativeButtonListener = onClickListener;
                builder.create().show();
            }
        }
    }
}
