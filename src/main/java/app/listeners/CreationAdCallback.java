/*
 * Subclass of c_2 bound to the creation activity. Its single override, u, has an empty body, so
 * that call does nothing.
 */
package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;

public class CreationAdCallback extends c.c.b.a.a.c_2 {
    public final PhotoCreation_Activity activity;

    public CreationAdCallback(PhotoCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void u(int i) {
    }
}
