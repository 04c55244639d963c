/*
 * Lets the user mirror and rotate the image shared through PhotoEditing_Activity.originalBitmap,
 * then bakes those changes into a new bitmap. onCreate reads that static into originalImage and
 * compareImage and wires the buttons to onClick. The seek bar and compare view get listener
 * objects built with this activity. The flip buttons toggle the view's X/Y rotation, and the
 * rotate button slides in a panel. Next draws the whole frame, crops the drawing to its
 * non-transparent pixels and writes the result back to the same static before finishing. Back
 * finishes without writing, so the shared image stays as it was.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.RotateSeekListener;
import app.listeners.RotateTouchListener;

import photo.music.video.dslrtripple.camera.callerid.R;

public class PhotoRotate_Activity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Holds the starting image only: onClick's Next branch declares a local with the same name, so
     * this field is never replaced by the edited result.
     */
    public Bitmap bitmap;
    public ImageView compareView;
    public ImageView compareImage;
    public LinearLayout footerLayout;
    public LinearLayout hFlipLayout;
    public LinearLayout vFlipLayout;
    public LinearLayout rotateLayout;
    public LinearLayout rotatePanel;
    public SeekBar rotateSeek;
    public ImageView hFlipIcon;
    public ImageView vFlipIcon;
    public ImageView rotateIcon;
    public FrameLayout mainFrame;
    public ImageView originalImage;
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout listPanel;
    public TextView hFlipText;
    public TextView vFlipText;
    public TextView rotateText;
    /**
     * Each flag is true when the next tap should mirror the image and false when the next tap
     * should restore it; every tap flips the flag.
     */
    public boolean hFlipNext = true;
    public boolean vFlipNext = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);

        // Read once at creation; if the static is null here, both image views show nothing.
        bitmap = PhotoEditing_Activity.originalBitmap;

        backButton = findViewById(R.id.rotate_Back);
        backButton.setOnClickListener(this);

        nextButton = findViewById(R.id.rotate_Next);
        nextButton.setOnClickListener(this);

        mainFrame = findViewById(R.id.rotate_fl_Main);
        originalImage = findViewById(R.id.rotate_iv_Original_Image);
        originalImage.setImageBitmap(bitmap);

        listPanel = findViewById(R.id.fl_ListPanel);

        footerLayout = findViewById(R.id.rotate_ll_Footer);
        hFlipLayout = findViewById(R.id.lll_H_Flip);
        hFlipLayout.setOnClickListener(this);

        vFlipLayout = findViewById(R.id.lll_V_Flip);
        vFlipLayout.setOnClickListener(this);

        rotateLayout = findViewById(R.id.lll_Rotate);
        rotateLayout.setOnClickListener(this);

        hFlipIcon = findViewById(R.id.ll_H_Flip);
        vFlipIcon = findViewById(R.id.ll_V_Flip);
        rotateIcon = findViewById(R.id.ll_Rotate);

        hFlipText = findViewById(R.id.tv_H_Flip);
        vFlipText = findViewById(R.id.tv_V_Flip);
        rotateText = findViewById(R.id.tv_Rotate);

        rotatePanel = findViewById(R.id.rotat_ll_pannel);

        rotateSeek = findViewById(R.id.Rotate_seek);
        // The seek and touch listeners receive this activity, whose views are public fields,
        // rather than copies of individual views.
        rotateSeek.setOnSeekBarChangeListener(new RotateSeekListener(this));

        compareImage = findViewById(R.id.rotate_iv_CompareImage);
        // compareImage gets the same source image, but this file never changes its rotation, so it
        // stays unedited while originalImage is transformed.
        compareImage.setImageBitmap(PhotoEditing_Activity.originalBitmap);

        compareView = findViewById(R.id.rotate_iv_Compare);
        compareView.setOnTouchListener(new RotateTouchListener(this));
    }

    public final void resetTextColors() {
        rotateText.setTextColor(getResources().getColor(R.color.colorPrimary));
        vFlipText.setTextColor(getResources().getColor(R.color.colorPrimary));
        hFlipText.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onClick(View view) {
        TranslateAnimation anim;
        // Built on every click but used only by the rotate case: it moves the panel from 200 px
        // below its place to its place.
        anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (view.getId()) {
            case R.id.rotate_Back:
                // Leaving this way never touches PhotoEditing_Activity.originalBitmap, so flips
                // and rotation are dropped.
                rotatePanel.setVisibility(View.GONE);
                finish();
                break;

            case R.id.rotate_Next:
                rotatePanel.setVisibility(View.GONE);
                // Drawing the frame captures originalImage with its current rotationX/rotationY,
                // which bakes the flips into pixels; the frame must already be laid out with
                // nonzero size.
                Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(),
                        mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                mainFrame.draw(canvas);
                // Crop the rendered frame to the bounding box of its non-transparent pixels
                int x1 = bitmap.getWidth();
                // The minimums start at the full size and the maximums at -1, so the first opaque
                // pixel found sets all four bounds.
                int x2 = -1;
                int y1 = bitmap.getHeight();
                int y2 = -1;
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        // Shifting the ARGB int right by 24 and masking keeps only alpha; any
                        // alpha above zero, however faint, widens the box.
                        if (((bitmap.getPixel(x, y) >> 24) & 0xFF) > 0) {
                            if (x < x1) {
                                x1 = x;
                            }
                            if (x > x2) {
                                x2 = x;
                            }
                            if (y < y1) {
                                y1 = y;
                            }
                            if (y > y2) {
                                y2 = y;
                            }
                        }
                    }
                }
                // If no pixel had alpha, x2 is still -1 and below x1, so null is stored instead of
                // an empty crop.
                if (x2 < x1 || y2 < y1) {
                    bitmap = null;
                } else {
                    // The bounds are inclusive, hence the +1: opaque pixels at (1,0) and (2,2) in
                    // a 4x3 drawing give origin (1,0) and size 2x3.
                    bitmap = Bitmap.createBitmap(bitmap, x1, y1, (x2 - x1) + 1, (y2 - y1) + 1);
                }
                // The cropped bitmap, or null, replaces the shared static that onCreate read.
                PhotoEditing_Activity.originalBitmap = bitmap;
                finish();
                break;

            case R.id.lll_H_Flip:
                resetTextColors();
                rotatePanel.setVisibility(View.GONE);
                hFlipText.setTextColor(getResources().getColor(R.color.custom_main));
                if (hFlipNext) {
                    // A 180-degree turn about the vertical axis shows the view mirrored left to
                    // right; 0 restores it.
                    originalImage.setRotationY(180.0f);
                    hFlipNext = false;
                } else {
                    originalImage.setRotationY(0.0f);
                    hFlipNext = true;
                }

                break;

            case R.id.lll_V_Flip:
                resetTextColors();
                rotatePanel.setVisibility(View.GONE);
                vFlipText.setTextColor(getResources().getColor(R.color.custom_main));
                if (vFlipNext) {
                    // Turning about the horizontal axis mirrors the image top to bottom.
                    originalImage.setRotationX(180.0f);
                    vFlipNext = false;
                } else {
                    originalImage.setRotationX(0.0f);
                    vFlipNext = true;
                }

                break;

            case R.id.lll_Rotate:
                resetTextColors();
                rotateText.setTextColor(getResources().getColor(R.color.custom_main));
                // Only this case shows the rotate panel; both flip cases hide it again.
                rotatePanel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                // fillAfter keeps the panel at its end position once the 500 ms slide finishes.
                anim.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(anim);
                break;
        }
    }
}
