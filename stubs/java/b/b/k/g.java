// Stand-in for the AppCompat alert dialog (shrunk name g) and its builder g.a_2: a framework
// AlertDialog built from the builder's AlertController.b_2 parameters.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g extends AlertDialog {
    public g(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            this.a = new AlertController.b_2(context);
        }

        /** Builds the dialog from the parameters; a button shows only when its text is set. */
        public g a() {
            g dialog = new g(a.a);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            }
            return dialog;
        }
    }
}
