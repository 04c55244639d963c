// Stand-in for the AppCompat alert controller: only its parameter holder, which the dialog builder
// b.b.k.g.a_2 fills and turns into a dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /** Dialog parameters: h message, i and j positive text and listener, k and l negative ones. */
    public static class b_2 {
        public final Context a;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
