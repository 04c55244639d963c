/*
 * Subclass of s.a_2 bound to the creation activity. Its single override, a, has an empty body.
 */
package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;

public class CreationCallbackAdapter extends c.c.b.a.a.s.a_2 {
    public final PhotoCreation_Activity activity;

    public CreationCallbackAdapter(PhotoCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
