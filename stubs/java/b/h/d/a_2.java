// Stand-in for the support library's permission request helpers (shrunk a_2): l requests, m asks
// whether to show the rationale; both hand on to the framework's own calls.
package b.h.d;

import android.app.Activity;

public class a_2 {
    public static void l(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean m(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
