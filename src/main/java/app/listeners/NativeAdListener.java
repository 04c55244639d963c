package app.listeners;

import android.view.View;

import c.c.b.a.a.y.j;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;

/**
 * Told by the creations screen's ad loader when a native ad has loaded. A screen that is already
 * gone only releases the ad; otherwise the ad card shows and the ad's video callbacks go to
 * CreationCallbackAdapter.
 */
public class NativeAdListener implements j.a_2 {
    public final PhotoCreation_Activity activity;

    public NativeAdListener(PhotoCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j ad) {
        if (activity.isDestroyed()) {
            ad.b();
            return;
        }
        activity.nativeAdCard.setVisibility(View.VISIBLE);
        ad.a.a(new CreationCallbackAdapter(activity));
    }
}
