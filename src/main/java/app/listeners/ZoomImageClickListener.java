/*
 * Opens the creation at imagePaths[position] in a full-screen dialog with a transparent background
 * and the DialogAnimation window animation. The image is shown as a square as wide as the screen.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoCreation_Activity;
import photo.music.video.dslrtripple.camera.callerid.R;

public class ZoomImageClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoCreation_Activity.CreationAdapter adapter;

    public ZoomImageClickListener(PhotoCreation_Activity.CreationAdapter creationAdapter, int position) {
        this.adapter = creationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoCreation_Activity activity = adapter.activity;
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed here and the layout is set later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom keeps the existing window attributes, including the animation style set above;
        // only width and height are widened to fill the screen.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        ImageView zoomImage = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Width and height are both the screen width, so a screen 1080 px wide shows a 1080 by
        // 1080 image. The third argument is the LinearLayout weight.
        zoomImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth, 17.0f));
        zoomImage.setImageURI(Uri.parse(PhotoCreation_Activity.imagePaths.get(position)));
        dialog.show();
    }
}
