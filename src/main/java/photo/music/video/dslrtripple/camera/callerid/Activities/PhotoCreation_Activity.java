/*
 * Lists the JPEG photos saved under the DSLR Camera folder of external storage in a single-column
 * grid. Each row shows the image, its name and a human-readable size, with zoom, share and delete
 * actions. onCreate first starts a native-ad load through a builder chain. It then fills the
 * static imagePaths list through collectImages and hands that same list object to CreationAdapter,
 * so the adapter reads exactly what the scan collected. The empty-state layout is shown only when
 * the scan finds no qualifying file, and every row action is delegated to a listener object that
 * receives the adapter and the row position.
 */
package photo.music.video.dslrtripple.camera.callerid.Activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.k;

import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;
import c.c.b.a.a.t;
import c.c.b.a.a.w.c_2;
import c.c.b.a.e.a.dm2;
import c.c.b.a.e.a.hl2;
import c.c.b.a.e.a.l5;
import c.c.b.a.e.a.nb;
import c.c.b.a.e.a.q2;
import c.c.b.a.e.a.rk2;
import c.c.b.a.e.a.rl2;
import c.c.b.a.e.a.tl2;
import c.c.b.a.e.a.vl2;

import app.listeners.CreationAdCallback;
import app.listeners.DeletePhotoListener;
import app.listeners.NativeAdListener;
import app.listeners.ShareFacebookClickListener;
import app.listeners.ShareImageClickListener;
import app.listeners.ShareInstagramClickListener;
import app.listeners.ShareWhatsAppClickListener;
import app.listeners.ZoomImageClickListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import photo.music.video.dslrtripple.camera.callerid.R;

public class PhotoCreation_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public CreationAdapter adapter;
    public ImageView backButton;
    public LinearLayout noImageLayout;
    public RelativeLayout frameLayout;
    public CardView nativeAdCard;
    public LinearLayout nativeAdContainer;
    public Uri shareUri;

    /**
     * Static, so one list is shared by every instance of the activity and outlives each of them;
     * it is cleared in onCreate before the rescan.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        k.i.o0(this, this.getResources().getString(R.string.app_id));
        Context context = this.getApplicationContext();
        String adUnitId = this.getString(R.string.Native_ID);
        k.i.m(context, "context cannot be null");
        // Build the native ad loader
        hl2 clientFactory = vl2.j.b;
        nb adapterCreator = new nb();
        // loaderBuilder is configured by the three try blocks below, and s3() then builds it into
        // the loader.
        tl2<dm2> loaderTask = new rl2(clientFactory, context, adUnitId, adapterCreator);
        dm2 loaderBuilder = loaderTask.b(context, false);

        NativeAdListener nativeAdListener = new NativeAdListener(this);
        // Each configuration step catches RemoteException on its own and only logs it, so a
        // failure in one step does not stop the other steps or the rest of onCreate.
        try {
            loaderBuilder.j2(new l5(nativeAdListener));
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.L1("Failed to add google native ad listener", e);
        }

        // Native ad video options: not muted at start
        t.a_2 videoOptionsBuilder = new t.a_2();
        videoOptionsBuilder.a = false;
        t videoOptions = new t(videoOptionsBuilder, null);
        c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.e = videoOptions;
        c_2 options = optionsBuilder.a();

        try {
            loaderBuilder.B3(new q2(options));
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.L1("Failed to specify native ad options", e);
        }

        CreationAdCallback adListener = new CreationAdCallback(this);
        try {
            loaderBuilder.g2(new rk2(adListener));
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.L1("Failed to set AdListener.", e);
        }

        // Stays null when building fails, which skips the request below; the gallery setup that
        // follows runs either way.
        d_2 adLoader = null;
        try {
            adLoader = new d_2(context, loaderBuilder.s3());
        } catch (RemoteException e) {
            c.c.b.a.b.l.d_2.H1("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            adLoader.a(new e_2.a_2().a());
        }

        frameLayout = (RelativeLayout) findViewById(R.id.framelayout);
        nativeAdCard = (CardView) findViewById(R.id.cv_native_ad);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        backButton = (ImageView) findViewById(R.id.Imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoCreation_Activity.this.finish();
            }
        });
        noImageLayout = (LinearLayout) findViewById(R.id.noimage);
        // Must run before collectImages, because the scan only appends; without it a reopened
        // screen would list every photo twice.
        imagePaths.clear();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The folder path is plain concatenation onto the external storage root. A missing or
        // unreadable folder is handled inside collectImages and leaves the list empty.
        collectImages(new File(path + "/DSLR Camera/"));
        if (imagePaths.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
        } else {
            noImageLayout.setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CreationAdapter(this, imagePaths);
        recyclerView.setAdapter(adapter);
    }

    // Collects the .jpg files larger than 1 KB, newest name first
    public final void collectImages(File folder) {
        // listFiles returns null, not an empty array, when the path is not a readable directory;
        // that case skips the loop, prints Empty Folder and leaves the list untouched.
        File[] files = folder.listFiles();
        if (files != null) {
            // Walks the array from the last index down to 0; the visiting order does not affect
            // the result because the list is sorted afterwards.
            for (int i = files.length; --i >= 0; ) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1024 bytes or less are only logged and skipped, and nothing is deleted
                // here. The .jpg test is a case-sensitive substring match on the whole path, so
                // .jpeg or .JPG files are not added.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg")) {
                    imagePaths.add(path);
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending string order, not date order: IMG_2.jpg
            // comes before IMG_10.jpg because '2' is greater than '1' at the first character where
            // they differ.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
            return;
        }
        System.out.println("Empty Folder");
    }

    /**
     * Binds one row for each path in its list, which is the activity's static imagePaths passed by
     * reference.
     */
    public class CreationAdapter extends RecyclerView.Adapter {
        public Context context;
        public PhotoCreation_Activity activity = PhotoCreation_Activity.this;
        public ArrayList<String> imagePaths;
        public DecimalFormat formatter = new DecimalFormat("#.##");
        /**
         * Thresholds for getFileSize in binary units: 1,048,576 bytes and 1024 bytes.
         */
        public long megaByte = 1024 * 1024;
        public long kiloByte = 1024;

        public class CreationViewHolder extends RecyclerView.ViewHolder {
            public ImageView creationImage, shareButton, instagramButton, facebookButton, deleteButton, whatsappButton;
            public TextView sizeText, titleText;

            public CreationViewHolder(View itemView) {
                super(itemView);
                creationImage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
                shareButton = itemView.findViewById(R.id.imgShare);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                whatsappButton = itemView.findViewById(R.id.imgWhats);
                facebookButton = itemView.findViewById(R.id.imgFb);
                instagramButton = itemView.findViewById(R.id.imgInsta);
                sizeText = itemView.findViewById(R.id.img_size);
                titleText = itemView.findViewById(R.id.txtTitle);
            }
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        public CreationAdapter(Context context, ArrayList<String> imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind creates fresh listeners that carry the current position, which replaces
            // whatever a recycled holder kept from an earlier row.
            CreationViewHolder creationHolder = (CreationViewHolder) holder;
            // Uri.parse on a bare file path gives a URI with no scheme, and ImageView.setImageURI
            // then loads it as a file path.
            creationHolder.creationImage.setImageURI(Uri.parse(this.imagePaths.get(position)));

            creationHolder.creationImage.setOnClickListener(new ZoomImageClickListener(this, position));
            creationHolder.shareButton.setOnClickListener(new ShareImageClickListener(this, position));
            creationHolder.whatsappButton.setOnClickListener(new ShareWhatsAppClickListener(this, position));
            creationHolder.facebookButton.setOnClickListener(new ShareFacebookClickListener(this, position));
            creationHolder.instagramButton.setOnClickListener(new ShareInstagramClickListener(this, position));
            creationHolder.deleteButton.setOnClickListener(new DeletePhotoListener(this, position));

            creationHolder.titleText.setText("Name" + "  :  " + new File(imagePaths.get(position)).getName());
            // The size is read from disk again on every bind, and getFileSize throws if the path
            // is no longer a regular file.
            creationHolder.sizeText.setText("Size" + "  :  " + getFileSize(new File(imagePaths.get(position))));
        }

        /**
         * Picks the largest unit that the length strictly exceeds and formats to at most two
         * decimals: 1,572,864 bytes gives 1.5 MB, 2048 gives 2 KB, and exactly 1024 stays 1024 B.
         */
        private String getFileSize(File file) {
            if (!file.isFile()) {
                throw new IllegalArgumentException("Expected a file");
            }
            double length = file.length();
            if (length > megaByte) {
                return formatter.format(length / megaByte) + " MB";
            } else if (length > kiloByte) {
                return formatter.format(length / kiloByte) + " KB";
            } else {
                return formatter.format(length) + " B";
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches each row itself.
            return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false));
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's back handling first, then finishes the activity explicitly.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }
}
