/*
 * Dialog button listener that closes the AlertDialog it was constructed with.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import photo.music.video.dslrtripple.camera.callerid.Activities.Video_Caller_Back_Activity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final Video_Caller_Back_Activity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(Video_Caller_Back_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The stored dialog is dismissed, not the dialogInterface argument. This closes the right
        // window only when the listener is attached to that same dialog.
        dialog.dismiss();
    }
}
