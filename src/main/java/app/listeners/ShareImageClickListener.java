package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;
import photo.music.video.dslrtripple.camera.callerid.R;

public class ShareImageClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoCreation_Activity.CreationAdapter adapter;

    public ShareImageClickListener(PhotoCreation_Activity.CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoCreation_Activity activity = adapter.activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT,
                activity.getResources().getString(R.string.app_name)
                        + " Create By Photo, Music & Video Caller ID : https://play.google.com/store/apps/details?id="
                        + activity.getPackageName());
        try {
            // The same uri choice is used here: a FileProvider content uri from API 23 and a file
            // uri before that. An out-of-range position or a path outside the provider's
            // configured paths throws inside this try.
            activity.shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? FileProvider.getUriForFile(activity, "photo.music.video.dslrtripple.camera.callerid.provider",
                    new File(PhotoCreation_Activity.imagePaths.get(position)))
                    : Uri.fromFile(new File(PhotoCreation_Activity.imagePaths.get(position)));
        } catch (Exception e) {
            // the previously stored uri is shared instead
        }
        intent.putExtra(Intent.EXTRA_STREAM, activity.shareUri);
        // createChooser wraps the intent so the user picks the target app on every share.
        activity.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
