/*
 * Implements FontAdapter's OnFontSelectedListener without declaring any methods of its own. It
 * only keeps a reference to the editing activity.
 */
package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

import app.adapters.FontAdapter;

public class FontSelectListener implements FontAdapter.OnFontSelectedListener {
    public final PhotoEditing_Activity activity;

    public FontSelectListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

}
