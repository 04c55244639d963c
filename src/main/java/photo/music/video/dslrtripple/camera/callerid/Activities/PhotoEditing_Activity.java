/*
 * Runs the photo editing screen. It shows the shared thumbnail, offers rotate, adjust, effect,
 * sticker and text tools from a bottom bar, and on Next renders the image container to a bitmap,
 * crops it to its non-transparent area and writes it as a JPEG into a "DSLR Camera" folder in
 * external storage. Tool taps go through onClick, which calls setInitialzeState to reset the five
 * labels, highlights one label, and then opens a list, a full-screen text dialog or another
 * activity started for a result. Shared state lives in AppConstants static fields and in this
 * class's public fields, which the separate listener classes reach because each is given this
 * activity. initViews must run before setInitialzeState or any click, since both use the views it
 * looks up.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import c.c.b.a.a.e_2;
import c.c.b.a.a.m;

import app.listeners.OpenShareRunnable;
import app.listeners.StickerItemClickListener;
import app.listeners.TextSyncWatcher;
import app.listeners.ShowKeyboardClickListener;
import app.listeners.FontListClickListener;
import app.listeners.EffectsPanelClickListener;
import app.listeners.ShadowToggleListener;
import app.listeners.AlignToggleListener;
import app.listeners.DismissDialogListener2;
import app.listeners.AddTextClickListener;
import app.listeners.EditAdListener;
import app.listeners.FilterItemClickListener;
import app.adapters.EffectAdapter;
import app.adapters.StickerAdapter;
import app.models.EffectItem;
import app.overlay.EditListener;
import app.views.EditOverlay;
import app.shared.data.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.grantland.widget.AutofitTextView;

import photo.music.video.dslrtripple.camera.callerid.R;
import photo.music.video.dslrtripple.camera.callerid.Views.HorizontalListView;

/**
 * Acts as the click listener for the seven icons registered in initViews, so each of those taps
 * lands in onClick's switch on the view id.
 */
public class PhotoEditing_Activity extends AppCompatActivity
        implements View.OnClickListener {
    public EffectAdapter effectAdapter;
    public StickerAdapter stickerAdapter;
    public HorizontalListView effectList, stickerList;
    public LinearLayout bottomLayout;
    public ArrayList<EffectItem> effectItems;
    public RelativeLayout imageContainer;
    public TextView rotateLabel, stickerLabel, textLabel, effectLabel, adjustLabel;
    public ImageView rotateIcon, stickerIcon, textIcon, effectIcon, adjustIcon, nextIcon,
            backIcon, originalImage, compareImage, compareIcon;
    /**
     * May be null; both editListener and the Next branch check for null before clearing its edit
     * flag.
     */
    public EditOverlay selectedOverlay;
    public Bitmap cachedBitmap;
    public LinearLayout adContainer;

    /**
     * Twenty colour strings in the #rrggbb form that Color.parseColor accepts.
     */
    public String[] colorHexes = new String[]{"#ffffff", "#000000", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa",
            "#c3e2cc", "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200", "#8b00cc", "#cc008b",
            "#a3cc00"};

    /**
     * Static, so these outlive any one instance and are shared with every other class that reads
     * them; onCreate sets originalBitmap from AppConstants.thumbnailBitmap.
     */
    public static Bitmap sourceBitmap, originalBitmap;
    public static Canvas editCanvas;
    public m interstitialAd;

    public ArrayList<View> layerViews = new ArrayList<View>();
    /**
     * Resource ids backing stickerAdapter; initViews clears and refills this list on each call.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<Integer>();

    public Integer stickerResId;


    /**
     * Looks up the views of activity_editing, registers listeners and builds new effect and
     * sticker adapters, so each call replaces the previous adapters and effectItems list.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {

        nextIcon = findViewById(R.id.editing_Next);
        nextIcon.setOnClickListener(this);
        backIcon = findViewById(R.id.editing_Back);
        backIcon.setOnClickListener(this);
        imageContainer = findViewById(R.id.fl_Image_Container);
        originalImage = findViewById(R.id.iv_Original_Image);
        // Reads the static originalBitmap at call time, so the first initViews call in onCreate
        // can show a bitmap left over from an earlier instance before the field is reassigned.
        originalImage.setImageBitmap(originalBitmap);
        compareImage = findViewById(R.id.iv_CompareImage);
        compareImage.setImageBitmap(AppConstants.thumbnailBitmap);

        // Shows the compare image only while the compare icon is pressed
        compareIcon = findViewById(R.id.iv_Compare);
        compareIcon.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_DOWN is what keeps the following ACTION_UP coming to
                // this listener; other actions return false and leave visibility unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        compareImage.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_UP:
                        compareImage.setVisibility(View.GONE);
                        return true;
                    default:
                }
                return false;
            }
        });


        adjustLabel = findViewById(R.id.tt_Adjust);
        rotateLabel = findViewById(R.id.tt_rotate);
        effectLabel = findViewById(R.id.tt_Effact);
        textLabel = findViewById(R.id.tt_Text);
        stickerLabel = findViewById(R.id.tt_Sticker);


        stickerIcon = findViewById(R.id.iv_Sticker);
        stickerIcon.setOnClickListener(this);
        textIcon = findViewById(R.id.iv_Text);
        textIcon.setOnClickListener(this);

        effectIcon = findViewById(R.id.iv_Effact);
        effectIcon.setOnClickListener(this);
        adjustIcon = findViewById(R.id.iv_Adjust);
        adjustIcon.setOnClickListener(this);
        rotateIcon = findViewById(R.id.iv_Rotate);
        rotateIcon.setOnClickListener(this);


        // This highlight lasts only until setInitialzeState, which onCreate calls after initViews
        // and which resets every label to colorPrimary.
        rotateLabel.setTextColor(getResources().getColor(R.color.custom_main));
        effectList = findViewById(R.id.hori_effect);
        // Nineteen entries, all using the same drawable; the adapter gets this fresh list.
        effectItems = new ArrayList<EffectItem>();
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));
        effectItems.add(new EffectItem(R.drawable.image_1));


        effectItems.add(new EffectItem(R.drawable.image_1));

        effectAdapter = new EffectAdapter(PhotoEditing_Activity.this, effectItems);
        effectList.setAdapter(effectAdapter);

        // The filter listener receives the whole activity, which is how it can reach the public
        // fields here.
        effectList.setOnItemClickListener(new FilterItemClickListener(this));



        stickerList = findViewById(R.id.hori_sticker);
        // Clearing first keeps the list at twenty ids even though onCreate can call initViews
        // twice.
        stickerIds.clear();
        stickerIds.add(R.drawable.sticker_00001);
        stickerIds.add(R.drawable.sticker_00002);
        stickerIds.add(R.drawable.sticker_00003);
        stickerIds.add(R.drawable.sticker_00004);
        stickerIds.add(R.drawable.sticker_00005);
        stickerIds.add(R.drawable.sticker_00006);
        stickerIds.add(R.drawable.sticker_00007);
        stickerIds.add(R.drawable.sticker_00008);
        stickerIds.add(R.drawable.sticker_00009);
        stickerIds.add(R.drawable.sticker_00010);
        stickerIds.add(R.drawable.sticker_00011);
        stickerIds.add(R.drawable.sticker_00012);
        stickerIds.add(R.drawable.sticker_00013);
        stickerIds.add(R.drawable.sticker_00014);
        stickerIds.add(R.drawable.sticker_00015);
        stickerIds.add(R.drawable.sticker_00016);
        stickerIds.add(R.drawable.sticker_00017);
        stickerIds.add(R.drawable.sticker_00018);
        stickerIds.add(R.drawable.sticker_00019);
        stickerIds.add(R.drawable.sticker_00020);


        // Looks up the same view id again, so stickerList is unchanged.
        stickerList = findViewById(R.id.hori_sticker);

        stickerAdapter = new StickerAdapter(PhotoEditing_Activity.this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));

    }




    @Override
    public void onBackPressed() {

        // The base implementation is not called, so the back key never finishes this activity; it
        // only clears sticker adapter state when artTitle matches, and the editing_Back icon is
        // the path that closes the screen.
        if (AppConstants.artTitle == "DSLRCamera") {
            StickerAdapter.clearState();

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Used only by the adjust and rotate branches, which start activities for a result.
        Intent i = null;
        switch (id) {
            case R.id.editing_Back:
                finish();
                break;
            case R.id.editing_Next:
                // The overlay's edit flag is cleared before the container is drawn, so the
                // captured bitmap reflects the non-edit state.
                if (selectedOverlay != null) {
                    selectedOverlay.setInEdit(false);
                }

                View view = imageContainer;
                Bitmap bitmap = null;

                // The bitmap matches the container's current size; a zero width or height makes
                // createBitmap throw here, before the try block below.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas bitmapHolder = new Canvas(bitmap);
                view.draw(bitmapHolder);
                // This is null when every pixel of the container is transparent. Then, or when the
                // write below fails, a toast says so and the editor stays open.
                AppConstants.frameBitmap = cropToContent(bitmap);
                Log.v("TAG", "saveImageInCache is called");
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                File myDir = new File(root + "/DSLR Camera");
                myDir.mkdirs();
                // Names are unique only to the second, so two saves within the same second give
                // the same name, and the second write truncates and replaces the first file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = timeStamp + ".jpg";
                File outFile = new File(myDir, imageFileName);
                outFile.renameTo(outFile);
                String myuri = "file://" + root + "/DSLR Camera/" + imageFileName;
                // The absolute path is kept in AppConstants so other screens can read the saved
                // file; myuri is only logged.
                AppConstants.savedImagePath = root + "/DSLR Camera/" + imageFileName;
                Log.d("cache uri=", myuri);
                FileOutputStream imageOut;
                try {
                    imageOut = new FileOutputStream(outFile);
                    AppConstants.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
                    imageOut.flush();
                    imageOut.close();
                    // Asks the media scanner to index the new file so it can appear in gallery
                    // apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Photo could not be saved", Toast.LENGTH_LONG).show();
                    // Leaving the switch here skips navigation and the onEditFinished call, so the
                    // user stays in the editor.
                    break;
                }



                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Treated as online only when an active network exists and reports connecting,
                // available and connected; a null network yields false without further calls.
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

                if (isConnected) {
                    adContainer.setVisibility(View.VISIBLE);
                    // Shows adContainer and defers opening the share step by 1500 ms through
                    // OpenShareRunnable; offline, the share activity opens at once and this one
                    // finishes.
                    new Handler().postDelayed(new OpenShareRunnable(this), 1500);

                }else {
                    startActivity(new Intent(getApplicationContext(), PhotoShare_Activity.class));
                    PhotoEditing_Activity.this.finish();
                }
                // Runs on both paths, after navigation has been requested.
                editListener.onEditFinished();

                break;


            case R.id.iv_Adjust:
                setInitialzeState();
                showBottomBar();
                editListener.onEditFinished();
                adjustLabel.setTextColor(getResources().getColor(R.color.custom_main));
                i = new Intent(PhotoEditing_Activity.this, PhotoAdjust_Activity.class);
                // Request code 2 is handled by onActivityResult, which redraws originalBitmap on
                // return.
                startActivityForResult(i, 2);

                break;

            case R.id.iv_Effact:

                setInitialzeState();
                showBottomBar();
                editListener.onEditFinished();
                effectLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // showBottomBar hid both lists just before, so only the effect list ends up
                // visible.
                effectList.setVisibility(View.VISIBLE);


                break;
            case R.id.iv_Rotate:
                setInitialzeState();
                editListener.onEditFinished();
                rotateLabel.setTextColor(getResources().getColor(R.color.custom_main));
                i = new Intent(PhotoEditing_Activity.this, PhotoRotate_Activity.class);
                // Request code 1 comes back to onActivityResult, which redraws originalBitmap.
                startActivityForResult(i, 1);

                break;
            case R.id.iv_Sticker:
                setInitialzeState();
                editListener.onEditFinished();
                stickerLabel.setTextColor(getResources().getColor(R.color.custom_main));
                editListener.onEditFinished();
                showBottomBar();
                stickerList.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_Text:
                setInitialzeState();
                textLabel.setTextColor(getResources().getColor(R.color.custom_main));
                editListener.onEditFinished();
                showBottomBar();
                // A new dialog is built on every tap, and the text-dialog fields below are
                // overwritten each time.
                textDialog = new Dialog(PhotoEditing_Activity.this);
                textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                textDialog.setContentView(R.layout.text_dialog);

                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                textInput = (EditText) textDialog.findViewById(R.id.edtext);
                autofitText = (AutofitTextView) textDialog.findViewById(R.id.afltext);

                Typeface face = Typeface.createFromAsset(getAssets(),
                        "fonts/Roboto-Light.ttf");
                textInput.setTypeface(face);

                // Keeps the EditText and the preview in step through a watcher that holds this
                // activity.
                textInput.addTextChangedListener(new TextSyncWatcher(this));

                textRecycler = (RecyclerView) textDialog.findViewById(R.id.rvtext);

                changeTextIcon = (ImageView) textDialog.findViewById(R.id.ivchangetext);
                changeTextIcon.setOnClickListener(new ShowKeyboardClickListener(this));


                changeFontIcon = (ImageView) textDialog.findViewById(R.id.ivchangefont);
                changeFontIcon.setOnClickListener(new FontListClickListener(this));

                changeColorIcon = (ImageView) textDialog.findViewById(R.id.ivchangecolor);
                changeColorIcon.setOnClickListener(new EffectsPanelClickListener(this));


                circleIcon = (ImageView) textDialog.findViewById(R.id.ivcircle);
                // Initial tag values for the shadow and align toggles, whose listeners receive
                // this activity and can read these views through its public fields.
                circleIcon.setTag(0);
                circleIcon.setOnClickListener(new ShadowToggleListener(this));

                alignIcon = (ImageView) textDialog.findViewById(R.id.ivalign);
                alignIcon.setTag(1);
                alignIcon.setOnClickListener(new AlignToggleListener(this));

                closeIcon = (ImageView) textDialog.findViewById(R.id.close);
                closeIcon.setOnClickListener(new DismissDialogListener2(this));


                doneIcon = (ImageView) textDialog.findViewById(R.id.done);

                // Enables the view's drawing cache, which lets its rendered text be read back
                // through getDrawingCache.
                autofitText.setDrawingCacheEnabled(true);

                doneIcon.setOnClickListener(new AddTextClickListener(this));
                // The window attributes are set after show, copying the current ones so only width
                // and height change.
                textDialog.show();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = textDialog.getWindow();
                lp.copyFrom(window.getAttributes());

                // FILL_PARENT has the same value as MATCH_PARENT, so the dialog covers the whole
                // window.
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                window.setAttributes(lp);

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        // When artTitle is not that value, initViews runs here and again below, and the second
        // call rebuilds both adapters.
        if (AppConstants.artTitle != "DSLRCamera") {

            initViews();
        }

        // Assigned before the second initViews so originalImage shows the current thumbnail.
        originalBitmap = AppConstants.thumbnailBitmap;
        initViews();

        k.i.o0(this, getResources().getString(R.string.app_id));
        interstitialAd = new m(this);
        interstitialAd.d(getString(R.string.Intrestial));
        interstitialAd.c(new EditAdListener(this));
        interstitialAd.b(new e_2.a_2().a());

        // Looked up after initViews; the Next branch needs it to be non-null when online.
        adContainer = findViewById(R.id.showingAd);
        // Needs the labels found by initViews, or getting their colour would fail on null.
        setInitialzeState();


    }


    /**
     * Resets the five tool labels to colorPrimary; callers then highlight one label with
     * custom_main, so the call order matters.
     */
    public final void setInitialzeState() {

        adjustLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        effectLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        rotateLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        stickerLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        textLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

    }


    /**
     * Shows the bottom bar with the bottom_top animation and hides both lists; callers that want a
     * list make it visible after this call.
     */
    public final void showBottomBar() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        effectList.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
        bottomLayout.setAnimation(a);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 10 redisplay whatever originalBitmap holds on return, without checking
        // resultCode or data; code 111 passes RESULT_OK up and closes; other codes do nothing.
        switch (requestCode) {
            case 1:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 2:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 3:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 4:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 5:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 6:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 7:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 8:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 9:
                originalImage.setImageBitmap(originalBitmap);
                break;
            case 10:
                originalImage.setImageBitmap(originalBitmap);
                break;


            case 111:
                // Reports success to whichever activity started this one, then finishes.
                setResult(Activity.RESULT_OK);
                finish();

        }


    }

    /**
     * Crops the bitmap to the bounds of its non-transparent pixels, or returns null if it has none.
     **/
    public Bitmap cropToContent(Bitmap bitmap) {
        // Starting left and top at the size and right and bottom at -1 means the first visible
        // pixel sets all four; with no visible pixel right stays below left and the method returns
        // null, and a zero-width bitmap also returns null.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int x = 0; x < bitmap.getHeight(); x++) {
            for (int y = 0; y < bitmap.getWidth(); y++) {
                // The outer variable x walks rows and y walks columns, since getPixel takes the
                // column first; shifting by 24 and masking keeps only the alpha byte.
                if (((bitmap.getPixel(y, x) >> 24) & 0xFF) > 0) {
                    if (y < left) left = y;
                    if (y > right) right = y;
                    if (x < top) top = x;
                    if (x > bottom) bottom = x;
                }
            }
        }

        // For example, on a 4 by 3 bitmap with visible pixels at column 1 row 0 and column 2 row
        // 2, the bounds are left 1, right 2, top 0 and bottom 2, giving a 2 by 3 crop starting at
        // (1, 0).
        if (right >= left && bottom >= top)
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return null;
    }

    /**
     * Created when the instance is constructed, so it exists before onCreate; it reads
     * selectedOverlay at call time and does nothing while that field is null.
     */
    public EditListener editListener = new EditListener() {

        @Override
        public void onEditFinished() {

            EditOverlay overlay = PhotoEditing_Activity.this.selectedOverlay;
            if (overlay != null) {
                overlay.setInEdit(false);
            }

        }
    };

    public AutofitTextView autofitText;
    public EditText textInput;
    public RecyclerView textRecycler;
    public ImageView changeFontIcon, changeColorIcon, changeTextIcon,
            circleIcon, alignIcon, closeIcon, doneIcon;
    public Dialog textDialog;
    /**
     * Starts null.
     */
    public String[] fontPaths = null;

    /**
     * Uses the currently focused view's window token; with no focused view nothing happens.
     */
    public static void hideKeyboard(PhotoEditing_Activity activity) {
        View view = activity.getCurrentFocus();

        if (view != null) {

            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each argument applies only when it is not the empty string, so callers pass an empty string
     * to leave that property unchanged; a null argument throws on equals. It relies on autofitText
     * and textInput, which are set only after the text dialog has been opened.
     */
    public static void applyTextStyle(PhotoEditing_Activity activity, String color, String font, String tag) {

        if (!tag.equals("")) {
            // The tag text goes to both the preview and the input field, so the two stay in step.
            activity.autofitText.setText(tag);
            activity.textInput.setText(tag);
        }
        if (!color.equals("")) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading # sign.
            activity.autofitText.setTextColor(Color.parseColor(color));
        }
        if (!font.equals("")) {
            // The font argument is an asset path, loaded anew on each call.
            Typeface face = Typeface.createFromAsset(activity.getAssets(),
                    font);
            activity.autofitText.setTypeface(face);
        }

    }


}
