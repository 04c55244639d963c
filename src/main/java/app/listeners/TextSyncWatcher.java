/*
 * Mirrors the text input into activity.autofitText by copying the whole current text on every
 * edit. The before and after callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

public class TextSyncWatcher implements TextWatcher {
    public final PhotoEditing_Activity activity;

    public TextSyncWatcher(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // toString copies the full text, not only the changed range from start to start plus
        // count.
        activity.autofitText.setText(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
