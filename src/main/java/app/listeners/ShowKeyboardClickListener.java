/*
 * Click listener that asks the system input method manager to open the soft keyboard for
 * activity.textInput. getSystemService returns Object, hence the cast. The boolean result of
 * showSoftInput is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

public class ShowKeyboardClickListener implements View.OnClickListener {
    public final PhotoEditing_Activity activity;

    public ShowKeyboardClickListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    /**
     * No flag marks the request as explicitly made by the user.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(activity.textInput, 0);
    }
}
