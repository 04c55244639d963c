/*
 * Subclass of s.a_2 for the home activity. Its single override, a, has an empty body.
 */
package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;

public class HomeCallbackAdapter extends c.c.b.a.a.s.a_2 {
    public final Home_Activity activity;

    public HomeCallbackAdapter(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
