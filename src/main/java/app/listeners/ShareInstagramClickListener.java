/*
 * Sends one saved creation directly to the app whose package is set with setPackage. It builds an
 * ACTION_SEND intent of image type with a text line from the app name and package. It attaches a
 * stream uri for the file at imagePaths[position]. Any exception in the outer block shows the
 * Toast, including the one from startActivity when that package has no matching activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;
import photo.music.video.dslrtripple.camera.callerid.R;

public class ShareInstagramClickListener implements View.OnClickListener {

    public final int position;
    public final PhotoCreation_Activity.CreationAdapter adapter;

    public ShareInstagramClickListener(PhotoCreation_Activity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoCreation_Activity activity = adapter.activity;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT,
                    activity.getResources().getString(R.string.app_name)
                            + " Create By Photo, Music & Video Caller ID : https://play.google.com/store/apps/details?id="
                            + activity.getPackageName());
            try {
                // On API 23 and later, FileProvider produces a content uri whose authority must
                // match a declared provider, and the file must lie under its configured paths.
                // Older versions use a file uri.
                activity.shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? FileProvider.getUriForFile(activity, "photo.music.video.dslrtripple.camera.callerid.provider",
                        new File(PhotoCreation_Activity.imagePaths.get(position)))
                        : Uri.fromFile(new File(PhotoCreation_Activity.imagePaths.get(position)));
            } catch (Exception e) {
                // the previously stored uri is shared instead
            }
            intent.putExtra(Intent.EXTRA_STREAM, activity.shareUri);
            intent.setPackage("com.instagram.android");
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
