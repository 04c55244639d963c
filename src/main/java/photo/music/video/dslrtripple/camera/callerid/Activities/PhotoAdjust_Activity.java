/*
 * Lets the user adjust hue, saturation, brightness, contrast, glow, lightness, vibrance and
 * per-channel RGB of the bitmap that PhotoEditing_Activity leaves in its static originalBitmap
 * field, and passes the result back through that same field. onCreate sets up nine tabs and eleven
 * seek bars, and attaches AdjustChangeListener to the ten bars other than temperature. Any
 * progress change on those bars runs applyAdjustments, which rebuilds the whole chain from
 * sourceBitmap and shows the result in previewImageView. Tab clicks use resetTabColors and
 * hidePanels so that one slider panel shows at a time. Next writes a capture of mainFrame back to
 * PhotoEditing_Activity; Back writes nothing, and both finish the activity.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdjustAdCallback;
import app.listeners.ColorAdjustSeekListener;
import app.listeners.HideOnTouchListener;
import app.shared.data.AppConstants;

import b.b.k.k;

import c.c.b.a.a.m;

import common.helpers.RgbListHelper;

import photo.music.video.dslrtripple.camera.callerid.R;

/**
 * Keeps every view, seek bar and intermediate bitmap in public fields, so the static
 * applyAdjustments can read and write them through the activity reference it is given.
 */
public class PhotoAdjust_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Final output of the most recent applyAdjustments run; the same object is shown in
     * previewImageView.
     */
    public Bitmap adjustedBitmap;
    public LinearLayout adLoadingPanel;
    public FrameLayout listPanel;
    public LinearLayout brightnessPanel;
    public LinearLayout contrastPanel;
    public ColorMatrix contrastMatrix;
    public LinearLayout glowPanel;
    public Bitmap hueBitmap;
    public LinearLayout huePanel;
    public ColorMatrix saturationMatrix;
    public ImageView backButton;
    public LinearLayout brightnessTab;
    public LinearLayout contrastTab;
    public LinearLayout lightnessPanel;
    public LinearLayout saturationTab;
    public LinearLayout saturationPanel;
    public LinearLayout glowTab;
    public SeekBar saturationSeekBar;
    public FrameLayout mainFrame;
    /**
     * Input to the first pipeline stage. It is the same reference as originalBitmap and is never
     * replaced, so every slider change starts again from the unedited image rather than stacking
     * onto the previous result.
     */
    public Bitmap sourceBitmap;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public HorizontalScrollView footerScroll;
    public LinearLayout hueTab;
    /**
     * Output of the saturation, hue and vibrance stage, copied from a temporary bitmap. The
     * brightness and contrast stage reads it.
     */
    public Bitmap saturationBitmap;
    public LinearLayout lightnessTab;
    public LinearLayout rgbTab;
    public SeekBar hueSeekBar;
    public SeekBar lightnessSeekBar;
    public LinearLayout rgbPanel;
    public ImageView nextButton;
    public SeekBar redSeekBar;
    public SeekBar blueSeekBar;
    public SeekBar greenSeekBar;
    /**
     * Last progress values read from the red, green and blue bars, each 0..512; applyAdjustments
     * overwrites them on every run.
     */
    public int redValue;
    public int greenValue;
    public int blueValue;
    public LinearLayout vibrancePanel;
    public LinearLayout vibranceTab;
    public SeekBar vibranceSeekBar;
    public ImageView hueIcon;
    public ImageView saturationIcon;
    public ImageView brightnessIcon;
    public ImageView contrastIcon;
    public ImageView temperatureIcon;
    public ImageView glowIcon;
    public ImageView lightnessIcon;
    public ImageView vibranceIcon;
    public ImageView rgbIcon;
    public TextView hueLabel;
    public TextView saturationLabel;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public TextView temperatureLabel;
    public TextView glowLabel;
    public TextView lightnessLabel;
    public TextView vibranceLabel;
    public TextView rgbLabel;
    public ImageView previewImageView;
    public ImageView compareOriginalView;
    public ImageView compareImageView;
    public ColorMatrix pendingMatrix;
    public int pendingValue;
    public SeekBar temperatureSeekBar;
    /**
     * Bitmap taken from PhotoEditing_Activity.originalBitmap when the activity is created.
     */
    public Bitmap originalBitmap;
    public LinearLayout temperaturePanel;
    public LinearLayout temperatureTab;
    /**
     * Output of the glow stage. The RGB lighting stage and the lightness stage read it.
     */
    public Bitmap intermediateBitmap;
    public m interstitialAd;
    public SeekBar glowSeekBar;
    /**
     * 4×5 colour matrix in row-major order, starting as identity. applyAdjustments writes the
     * lightness offset into slots 4, 9 and 14 on every run before it builds the last ColorMatrix
     * from this array, so no stale offset survives from an earlier run.
     */
    public float[] identityMatrixValues = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * Recomputes the whole pipeline on every progress change, whether it comes from the user or
     * from code.
     */
    public class AdjustChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Runs on the UI thread for each progress step and allocates about nine full-size
            // bitmaps per call, so dragging a bar reprocesses the whole image each tick.
            applyAdjustments(PhotoAdjust_Activity.this);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_adjust);
        // Reads the static field that PhotoEditing_Activity fills before it starts this screen;
        // the Next branch of onClick later overwrites the same field.
        originalBitmap = PhotoEditing_Activity.originalBitmap;
        sourceBitmap = originalBitmap;
        backButton = (ImageView) findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);
        mainFrame = (FrameLayout) findViewById(R.id.adjust_fl_Main);
        previewImageView = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        previewImageView.setImageBitmap(originalBitmap);
        compareOriginalView = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        compareOriginalView.setImageBitmap(PhotoEditing_Activity.originalBitmap);
        compareImageView = (ImageView) findViewById(R.id.adjust_iv_Compare);
        compareImageView.setOnTouchListener(new HideOnTouchListener(this));
        listPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        footerScroll = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);
        hueTab = (LinearLayout) findViewById(R.id.lll_Hue);
        hueTab.setOnClickListener(this);
        saturationTab = (LinearLayout) findViewById(R.id.lll_Sat);
        saturationTab.setOnClickListener(this);
        brightnessTab = (LinearLayout) findViewById(R.id.lll_Br);
        brightnessTab.setOnClickListener(this);
        contrastTab = (LinearLayout) findViewById(R.id.lll_Cont);
        contrastTab.setOnClickListener(this);
        temperatureTab = (LinearLayout) findViewById(R.id.lll_Temp);
        temperatureTab.setOnClickListener(this);
        glowTab = (LinearLayout) findViewById(R.id.lll_Glow);
        glowTab.setOnClickListener(this);
        lightnessTab = (LinearLayout) findViewById(R.id.lll_Lightness);
        lightnessTab.setOnClickListener(this);
        vibranceTab = (LinearLayout) findViewById(R.id.lll_Vibrance);
        vibranceTab.setOnClickListener(this);
        rgbTab = (LinearLayout) findViewById(R.id.lll_RGB);
        rgbTab.setOnClickListener(this);
        hueIcon = (ImageView) findViewById(R.id.ll_Hue);
        saturationIcon = (ImageView) findViewById(R.id.ll_Sat);
        brightnessIcon = (ImageView) findViewById(R.id.ll_Br);
        contrastIcon = (ImageView) findViewById(R.id.ll_Cont);
        temperatureIcon = (ImageView) findViewById(R.id.ll_Temp);
        glowIcon = (ImageView) findViewById(R.id.ll_Glow);
        lightnessIcon = (ImageView) findViewById(R.id.ll_Lightness);
        vibranceIcon = (ImageView) findViewById(R.id.ll_Vibrance);
        rgbIcon = (ImageView) findViewById(R.id.ll_RGB);
        rgbLabel = (TextView) findViewById(R.id.tv_RGB);
        hueLabel = (TextView) findViewById(R.id.tv_Hue);
        saturationLabel = (TextView) findViewById(R.id.tv_Sat);
        brightnessLabel = (TextView) findViewById(R.id.tv_Br);
        contrastLabel = (TextView) findViewById(R.id.tv_Cont);
        temperatureLabel = (TextView) findViewById(R.id.tv_Temp);
        glowLabel = (TextView) findViewById(R.id.tv_Glow);
        lightnessLabel = (TextView) findViewById(R.id.tv_Lightness);
        vibranceLabel = (TextView) findViewById(R.id.tv_Vibrance);
        huePanel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        hueSeekBar = (SeekBar) findViewById(R.id.huebar);
        // Hue progress 0..450 centred at 225; applyAdjustments subtracts 225, giving -225..+225
        // degrees before addHueRotation clamps the value to ±180.
        hueSeekBar.setMax(450);
        hueSeekBar.setProgress(225);
        // Each listener is attached after its bar's initial setProgress, so the setup calls do not
        // run applyAdjustments while later bars are still null.
        hueSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        saturationPanel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        saturationSeekBar = (SeekBar) findViewById(R.id.satbar);
        saturationSeekBar.setMax(475);
        // Default 237 becomes (237+18)/256 ≈ 0.996 saturation in applyAdjustments; the range runs
        // from 18/256 ≈ 0.07 at 0 to 493/256 ≈ 1.93 at 475.
        saturationSeekBar.setProgress(237);
        saturationSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        brightnessPanel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightbar);
        brightnessSeekBar.setMax(130);
        // Centre 65 gives a zero brightness offset; the ends give -65 and +65 on the 0..255
        // channel scale.
        brightnessSeekBar.setProgress(65);
        brightnessSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        contrastPanel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contrastSeekBar = (SeekBar) findViewById(R.id.contbar);
        contrastSeekBar.setMax(100);
        // Contrast progress 0..100 becomes a channel scale of 1.0..2.0, so the default 0 leaves
        // the pixels unscaled.
        contrastSeekBar.setProgress(0);
        contrastSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        // Color temperature steps, from cool blue through white to warm orange
        RgbListHelper.addRgb(161, 183, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(166, 187, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(171, 191, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(176, 195, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(181, 199, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(186, 203, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(191, 207, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(196, 210, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(201, 214, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(206, 217, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(211, 221, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(216, 224, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(221, 228, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(227, 232, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(236, 238, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(241, 241, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(247, 245, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(254, 250, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 255, 255, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 248, 248, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 244, 242, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 243, 234, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 240, 228, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 235, 220, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 232, 213, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 231, 204, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 223, 194, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 219, 186, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 215, 177, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 209, 163, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 204, 153, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 199, 143, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 193, 132, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 187, 120, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 177, 101, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 169, 87, AppConstants.temperatureColors);
        RgbListHelper.addRgb(255, 161, 72, AppConstants.temperatureColors);
        temperaturePanel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        temperatureSeekBar = (SeekBar) findViewById(R.id.tempbar);
        temperatureSeekBar.setMax(100);
        temperatureSeekBar.setProgress(50);
        // The temperature bar alone uses ColorAdjustSeekListener instead of AdjustChangeListener,
        // so its changes do not go through applyAdjustments.
        temperatureSeekBar.setOnSeekBarChangeListener(new ColorAdjustSeekListener(this));
        glowPanel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowSeekBar = (SeekBar) findViewById(R.id.glowbar);
        // Glow progress 0..50 is added to 250 in applyAdjustments, giving a channel multiplier of
        // 250/255 ≈ 0.980 up to 300/255 ≈ 1.176.
        glowSeekBar.setMax(50);
        glowSeekBar.setProgress(0);
        glowSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        lightnessPanel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightnessSeekBar = (SeekBar) findViewById(R.id.lightbar);
        lightnessSeekBar.setMax(400);
        lightnessSeekBar.setProgress(200);
        lightnessSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        vibrancePanel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        vibranceSeekBar = (SeekBar) findViewById(R.id.Vibrancebar);
        vibranceSeekBar.setMax(10);
        // Default 1 makes addSaturation produce an identity matrix, so vibrance has no effect
        // until the bar moves.
        vibranceSeekBar.setProgress(1);
        vibranceSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        rgbPanel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);
        redSeekBar = (SeekBar) findViewById(R.id.redbar);
        blueSeekBar = (SeekBar) findViewById(R.id.bluebar);
        greenSeekBar = (SeekBar) findViewById(R.id.greenbar);
        // Red, green and blue run 0..512 and start at 255, the value that leaves the lighting
        // multiplier neutral.
        redSeekBar.setMax(512);
        redSeekBar.setProgress(255);
        redSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        blueSeekBar.setMax(512);
        blueSeekBar.setProgress(255);
        blueSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        greenSeekBar.setMax(512);
        greenSeekBar.setProgress(255);
        greenSeekBar.setOnSeekBarChangeListener(new AdjustChangeListener());
        // Puts all nine tab labels in the unselected colour, because no panel is highlighted at
        // start.
        resetTabColors();
        k.i.o0(this, getResources().getString(R.string.app_id));
        // The interstitialAd object is created and configured once here; the Back and Next
        // branches of onClick later only call a() and f() on it.
        this.interstitialAd = new m(this);
        this.interstitialAd.d(getString(R.string.Intrestial));
        this.interstitialAd.c(new AdjustAdCallback(this));
        this.interstitialAd.b(new c.c.b.a.a.e_2.a_2().a());
        adLoadingPanel = (LinearLayout) findViewById(R.id.showingAd);
    }

    // Runs the image through every adjustment stage in turn and shows the result
    public static void applyAdjustments(PhotoAdjust_Activity adjustActivity) {

        Bitmap tempBitmap;
        try {
            // Moves hue progress so that 225 maps to 0°; for example progress 315 gives +90°.
            int hueAngle = adjustActivity.hueSeekBar.getProgress() - 225;
            int vibrance = adjustActivity.vibranceSeekBar.getProgress();
            adjustActivity.saturationMatrix = new ColorMatrix();
            // setSaturation replaces the new matrix outright, so it has to come first; the hue and
            // vibrance steps then postConcat onto it, and the pixels go through saturation, then
            // hue, then vibrance.
            adjustActivity.saturationMatrix.setSaturation(((float) (adjustActivity.saturationSeekBar.getProgress() + 18)) / 256.0f);
            adjustActivity.addHueRotation(adjustActivity.saturationMatrix, (float) hueAngle);
            adjustActivity.addSaturation(adjustActivity.saturationMatrix, (float) vibrance);
            // The combined matrix is drawn into tempBitmap, then copied through an identity
            // ColorMatrix into saturationBitmap, the field that the next stage reads.
            tempBitmap = Bitmap.createBitmap(adjustActivity.sourceBitmap.getWidth(), adjustActivity.sourceBitmap.getHeight(), adjustActivity.sourceBitmap.getConfig());
            Canvas canvas1 = new Canvas(tempBitmap);
            Paint paint1 = new Paint();
            paint1.setColorFilter(new ColorMatrixColorFilter(adjustActivity.saturationMatrix));
            canvas1.drawBitmap(adjustActivity.sourceBitmap, 0.0f, 0.0f, paint1);
            adjustActivity.saturationBitmap = Bitmap.createBitmap(adjustActivity.sourceBitmap.getWidth(), adjustActivity.sourceBitmap.getHeight(), adjustActivity.sourceBitmap.getConfig());
            Canvas canvas2 = new Canvas(adjustActivity.saturationBitmap);
            ColorMatrix cm2 = new ColorMatrix();
            Paint paint2 = new Paint();
            paint2.setColorFilter(new ColorMatrixColorFilter(cm2));
            canvas2.drawBitmap(tempBitmap, 0.0f, 0.0f, paint2);
        } catch (Exception e) {
        }
        // Brightness progress minus 65 gives the offset added to R, G and B, for example progress
        // 100 gives +35.
        float brightness = (float) (adjustActivity.brightnessSeekBar.getProgress() - 65);
        // Contrast progress 50 gives scale 1.5. The scale multiplies each channel around zero,
        // before the brightness offset is added.
        float scale = (((float) adjustActivity.contrastSeekBar.getProgress()) / 100.0f) + 1.0f;
        // Copies both raw progress values into shared AppConstants fields on every run.
        AppConstants.brightnessProgress = adjustActivity.brightnessSeekBar.getProgress();
        AppConstants.contrastProgress = adjustActivity.contrastSeekBar.getProgress();
        // Diagonal scale plus the translation column: out = in·scale + brightness for R, G and B,
        // with alpha kept.
        adjustActivity.contrastMatrix = new ColorMatrix(new float[]{scale, 0.0f, 0.0f, 0.0f, brightness, 0.0f, scale, 0.0f, 0.0f, brightness, 0.0f, 0.0f, scale, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Bitmap tempBitmap2 = Bitmap.createBitmap(adjustActivity.saturationBitmap.getWidth(), adjustActivity.saturationBitmap.getHeight(), adjustActivity.saturationBitmap.getConfig());
        Canvas canvas = new Canvas(tempBitmap2);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(adjustActivity.contrastMatrix));
        canvas.drawBitmap(adjustActivity.saturationBitmap, 0.0f, 0.0f, paint);
        // hueBitmap receives an identity copy of the brightness and contrast result, not a hue
        // result, and the glow stage reads from it.
        adjustActivity.hueBitmap = Bitmap.createBitmap(adjustActivity.saturationBitmap.getWidth(), adjustActivity.saturationBitmap.getHeight(), adjustActivity.saturationBitmap.getConfig());
        Canvas canvas3 = new Canvas(adjustActivity.hueBitmap);
        ColorMatrix cm = new ColorMatrix();
        Paint paint3 = new Paint();
        paint3.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas3.drawBitmap(tempBitmap2, 0.0f, 0.0f, paint3);
        // Default progress 0 gives intensity 250, so the glow stage darkens each channel to about
        // 98 % even when the bar is untouched.
        int intensity = adjustActivity.glowSeekBar.getProgress() + 250;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Scales R, G and B by intensity/255 without any offset, and leaves alpha at 1.
        colorMatrix.set(new float[]{((float) intensity) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) intensity) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) intensity) / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Bitmap glowBitmap = Bitmap.createBitmap(adjustActivity.hueBitmap.getWidth(), adjustActivity.hueBitmap.getHeight(), adjustActivity.hueBitmap.getConfig());
        Canvas glowCanvas = new Canvas(glowBitmap);
        Paint glowPaint = new Paint();
        glowPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        glowCanvas.drawBitmap(adjustActivity.hueBitmap, 0.0f, 0.0f, glowPaint);
        // Identity copy of the glow output into the intermediateBitmap field, which the RGB and
        // lightness stages use for both size and source.
        adjustActivity.intermediateBitmap = Bitmap.createBitmap(adjustActivity.hueBitmap.getWidth(), adjustActivity.hueBitmap.getHeight(), adjustActivity.hueBitmap.getConfig());
        Canvas intermediateCanvas = new Canvas(adjustActivity.intermediateBitmap);
        ColorMatrix matrix = new ColorMatrix();
        Paint intermediatePaint = new Paint();
        intermediatePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        intermediateCanvas.drawBitmap(glowBitmap, 0.0f, 0.0f, intermediatePaint);
        // Lightness progress 0..400 maps to −200..+200, with the default 200 giving 0. The result
        // goes into the red, green and blue offset slots of identityMatrixValues, which the last
        // stage draws through.
        float lightness = (float) ((adjustActivity.lightnessSeekBar.getProgress() + 100) - 300);
        adjustActivity.identityMatrixValues[4] = lightness;
        adjustActivity.identityMatrixValues[9] = lightness;
        adjustActivity.identityMatrixValues[14] = lightness;
        // Progress is read up to 512, but the packing below uses at most 255 per channel.
        adjustActivity.redValue = adjustActivity.redSeekBar.getProgress();
        adjustActivity.greenValue = adjustActivity.greenSeekBar.getProgress();
        adjustActivity.blueValue = adjustActivity.blueSeekBar.getProgress();
        // Packs the RGB slider values into an opaque color multiplier
        int rgbMultiplier = (Math.min(adjustActivity.blueValue, 255) + ((Math.min(adjustActivity.greenValue, 255) * 256) + (Math.min(adjustActivity.redValue, 255) * 65536))) - 16777216;
        // The RGB stage draws intermediateBitmap through a LightingColorFilter. For example red
        // 128 with green and blue at 255 packs to 0xFF80FFFF, which halves red (128/255) and
        // leaves the other channels unchanged.
        Bitmap tempBitmap3 = Bitmap.createBitmap(adjustActivity.intermediateBitmap.getWidth(), adjustActivity.intermediateBitmap.getHeight(), adjustActivity.intermediateBitmap.getConfig());
        Canvas canvas2 = new Canvas(tempBitmap3);
        Paint paint4 = new Paint();
        // With red, green and blue at their default 255, the packed value is 0xFFFFFF − 0x1000000
        // = −1, which is 0xFFFFFFFF, so every channel is multiplied by 255/255. The add colour of
        // 1 still raises blue by one step. Progress above 255 enters as 255, so no bar reaches
        // another channel or the alpha byte.
        paint4.setColorFilter(new LightingColorFilter(rgbMultiplier, 1));
        canvas2.drawBitmap(adjustActivity.intermediateBitmap, 0.0f, 0.0f, paint4);
        Bitmap bitmap = Bitmap.createBitmap(adjustActivity.intermediateBitmap.getWidth(), adjustActivity.intermediateBitmap.getHeight(), adjustActivity.intermediateBitmap.getConfig());
        canvas = new Canvas(bitmap);
        // The last stage applies the identity matrix plus the lightness offsets to the RGB-stage
        // output.
        ColorMatrix cm1 = new ColorMatrix(adjustActivity.identityMatrixValues);
        Paint paint1 = new Paint();
        paint1.setColorFilter(new ColorMatrixColorFilter(cm1));
        canvas.drawBitmap(tempBitmap3, 0.0f, 0.0f, paint1);
        // The new bitmap replaces the previous result; the earlier one is no longer referenced
        // from this activity.
        adjustActivity.adjustedBitmap = bitmap;
        adjustActivity.previewImageView.setImageBitmap(adjustActivity.adjustedBitmap);
    }

    // Adds a hue rotation (in degrees, clamped to +/-180) to the given matrix
    public void addHueRotation(ColorMatrix cm, float f) {
        // Clamps first, so progress 0..45 all give -180° and 405..450 all give +180°, and both
        // ends rotate the same way.
        float HueVal = Math.min(180.0f, Math.max(-180.0f, f));
        // Converts degrees to radians with a float π; 90° becomes about 1.5708.
        HueVal = (HueVal / 180.0f) * 3.1415927f;
        // A zero angle leaves cm untouched, so the default hue position adds no matrix work.
        if (HueVal != 0.0f) {
            float cosVal = (float) Math.cos((double) HueVal);
            float sinVal = (float) Math.sin((double) HueVal);
            float greenBase = (cosVal * -0.715f) + 0.715f;
            float blueBase = (-0.072f * cosVal) + 0.072f;
            float redBase = (-0.213f * cosVal) + 0.213f;
            // Hue rotation that uses luminance weights 0.213, 0.715 and 0.072; at 0° it reduces to
            // identity. At 90° (cos 0, sin 1) the first row is [0, 0, 1], so output red takes the
            // input blue.
            ColorMatrix tempMatrix = new ColorMatrix(new float[]{(0.213f + (cosVal * 0.787f)) - (sinVal * 0.213f), (-0.715f * sinVal) + greenBase, (sinVal * 0.928f) + blueBase, 0.0f, 0.0f, (0.143f * sinVal) + redBase, (0.14f * sinVal) + ((0.28500003f * cosVal) + 0.715f), (-0.283f * sinVal) + blueBase, 0.0f, 0.0f, (-0.787f * sinVal) + redBase, (0.715f * sinVal) + greenBase, (sinVal * 0.072f) + ((cosVal * 0.928f) + 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            // postConcat applies this rotation after whatever cm already does, which here is the
            // saturation set in applyAdjustments.
            cm.postConcat(tempMatrix);
        }
    }

    @Override
    public void onClick(View v) {
        // Slides the list panel up 200 px into place; only tab clicks reach the code after the
        // switch that starts it.
        TranslateAnimation slideUp = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (v.getId()) {
            case R.id.adjust_Back:
                // Only when a connection is reported does Back show the loading panel and wait
                // 1500 ms before it finishes; offline it finishes at once.
                if (isNetworkAvailable()) {
                    adLoadingPanel.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // f() runs only when a() returns true; the loading panel is hidden and
                            // the activity finishes either way.
                            if (interstitialAd.a()) {
                                interstitialAd.f();
                            }
                            adLoadingPanel.setVisibility(View.GONE);
                            finish();
                        }
                    }, 1500);
                    return;
                }
                finish();
                return;
            case R.id.adjust_Next:
                // Captures mainFrame as drawn on screen, at its view size rather than the source
                // bitmap's size. The frame must already be laid out, because createBitmap rejects
                // a width or height of 0.
                Bitmap mainBitmap = Bitmap.createBitmap(this.mainFrame.getWidth(), this.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mainCanvas = new Canvas(mainBitmap);
                this.mainFrame.draw(mainCanvas);
                // Stores the capture where PhotoEditing_Activity reads its working bitmap; Back
                // skips this step, so leaving by Back discards the adjustments.
                PhotoEditing_Activity.originalBitmap = mainBitmap;
                if (isNetworkAvailable()) {
                    adLoadingPanel.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (interstitialAd.a()) {
                                interstitialAd.f();
                            }
                            adLoadingPanel.setVisibility(View.GONE);
                            finish();
                        }
                    }, 1500);
                    return;
                }
                finish();
                return;
            // Each tab case follows the same order: clear all label colours, highlight its own
            // label, hide every panel and show one.
            case R.id.lll_Br:
                resetTabColors();
                brightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.brightnessPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Cont:
                resetTabColors();
                this.contrastLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.contrastPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Glow:
                resetTabColors();
                this.glowLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.glowPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Hue:
                resetTabColors();
                this.hueLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.huePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Lightness:
                resetTabColors();
                this.lightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.lightnessPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_RGB:
                resetTabColors();
                this.rgbLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.rgbPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Sat:
                resetTabColors();
                this.saturationLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.saturationPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Temp:
                resetTabColors();
                this.temperatureLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.temperaturePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.lll_Vibrance:
                resetTabColors();
                this.vibranceLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                this.vibrancePanel.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        // setFillAfter keeps the panel at its end position after the 500 ms slide instead of
        // jumping back.
        slideUp.setDuration(500);
        slideUp.setFillAfter(true);
        this.listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
        this.listPanel.startAnimation(slideUp);
    }

    /**
     * Used for vibrance with f = bar progress 0..10. It computes k = -f/100 and t = 1-f. Each row
     * gets a shared term (0.2999, 0.587 or 0.114)·k·t, with f added on its own diagonal.
     */
    public void addSaturation(ColorMatrix cm, float f) {
        // For the default f = 1, t is 0, so every shared term vanishes and the matrix is identity.
        // For f = 2, k = -0.02, t = -1 and k·t = 0.02, which makes the diagonal about 2 and the
        // extra terms small.
        float k = 1.0f - ((f / 100.0f) + 1.0f);
        float t = 1.0f - f;
        ColorMatrix tempMatrix = new ColorMatrix(new float[]{(((0.2999f * k) * t) + f), (0.2999f * k) * t, (0.2999f * k) * t, 0.0f, 0.0f, (0.587f * k) * t, (((0.587f * k) * t) + f), (0.587f * k) * t, 0.0f, 0.0f, (t * k) * 0.114f, (t * k) * 0.114f, (((t * k) * 0.114f) + f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // postConcat applies vibrance after the saturation and hue already combined in cm.
        cm.postConcat(tempMatrix);
    }

    /**
     * Hides all nine slider panels; onClick calls it before it shows the panel for the tapped tab.
     */
    public final void hidePanels() {
        this.huePanel.setVisibility(View.GONE);
        this.saturationPanel.setVisibility(View.GONE);
        this.brightnessPanel.setVisibility(View.GONE);
        this.contrastPanel.setVisibility(View.GONE);
        this.temperaturePanel.setVisibility(View.GONE);
        this.glowPanel.setVisibility(View.GONE);
        this.lightnessPanel.setVisibility(View.GONE);
        this.vibrancePanel.setVisibility(View.GONE);
        this.rgbPanel.setVisibility(View.GONE);
    }

    /**
     * Sets all nine tab labels to colorPrimary; onClick then recolours only the tapped one to
     * custom_main.
     */
    public final void resetTabColors() {
        this.hueLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.rgbLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.saturationLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.brightnessLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.contrastLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.temperatureLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.glowLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.lightnessLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.vibranceLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Decides whether Back and Next wait 1500 ms with the loading panel shown before they finish.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Returns false when getActiveNetworkInfo returns null. Otherwise the active network must
        // report connected-or-connecting, available and connected, and getActiveNetworkInfo is
        // queried again for the last two checks.
        return network != null && network.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }
}
