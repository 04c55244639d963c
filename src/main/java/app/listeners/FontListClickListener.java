/*
 * On click, hides the keyboard and shows textRecycler as a horizontal list. It fills the list
 * through a FontAdapter with every file in the assets fonts folder. The listing is kept in
 * activity.fontPaths, which the adapter reads, and a FontSelectListener is set as the adapter's
 * listener.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;

import app.adapters.FontAdapter;
import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

public class FontListClickListener implements View.OnClickListener {
    public final PhotoEditing_Activity activity;

    public FontListClickListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditing_Activity.hideKeyboard(activity);
        activity.textRecycler.setVisibility(View.VISIBLE);
        activity.textRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        try {
            // On IOException, fontPaths keeps whatever it held before and the stack trace is only
            // printed.
            activity.fontPaths = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (activity.fontPaths != null) {
            // turn the asset file names into paths relative to the assets folder
            for (int i = 0; i < activity.fontPaths.length; i++) {
                // AssetManager.list returns bare names, so "a.ttf" becomes "fonts/a.ttf", a path
                // the asset manager can open from its root.
                activity.fontPaths[i] = "fonts/" + activity.fontPaths[i];
            }
            FontAdapter fontAdapter = new FontAdapter(activity.fontPaths, activity);
            activity.textRecycler.setAdapter(fontAdapter);
            fontAdapter.listener = new FontSelectListener(activity);
        }
    }
}
