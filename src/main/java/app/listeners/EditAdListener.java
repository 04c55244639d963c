package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Interstitial listener of the editing screen: loads the next ad once one is closed; u and E are
 * left empty.
 */
public class EditAdListener extends c.c.b.a.a.c_2 {
    public final PhotoEditing_Activity activity;

    public EditAdListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void u(int i) {
    }

    @Override
    public void n() {
        activity.interstitialAd.b(new c.c.b.a.a.e_2.a_2().a());
    }

    @Override
    public void E() {
    }
}
