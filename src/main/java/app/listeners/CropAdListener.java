package app.listeners;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCrop_Activity;

/**
 * Subclass of c_2 for the crop screen; u and E are left empty.
 */
public class CropAdListener extends c.c.b.a.a.c_2 {
    public final PhotoCrop_Activity activity;

    public CropAdListener(PhotoCrop_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void u(int i) {
    }

    /**
     * Each call passes a freshly built e_2.a_2().a() object to interstitialAd.b.
     */
    @Override
    public void n() {
        activity.interstitialAd.b(new c.c.b.a.a.e_2.a_2().a());
    }

    @Override
    public void E() {
    }
}
