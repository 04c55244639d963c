/*
 * Implements z.c_2 for the share activity with an empty a method, so any status passed to it is
 * dropped.
 */
package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoShare_Activity;

public class ShareCallback implements c.c.b.a.a.z.c_2 {
    public final PhotoShare_Activity activity;

    public ShareCallback(PhotoShare_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.a.a.z.b_2 status) {
    }
}
