package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DismissDialogListener;
import photo.music.video.dslrtripple.camera.callerid.R;

/**
 * Exit screen that Home's back key opens. Exit asks once more in a dialog: Yes leaves the app, No
 * closes the dialog through DismissDialogListener. Home, or the back key, returns to the home
 * screen.
 */
public class Video_Caller_Back_Activity extends AppCompatActivity implements View.OnClickListener {
    public AlertDialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit) {
            exitDialog = new AlertDialog.Builder(this).setMessage("Do you want to exit?").create();
            exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    finishAffinity();
                }
            });
            exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(this, exitDialog));
            exitDialog.show();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Home_Activity.class));
        finish();
    }
}
