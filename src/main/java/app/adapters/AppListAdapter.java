/*
 * Binds the home screen's app list to cells inflated from app_item. Each bind sets the name at
 * once and starts a new thread that downloads and decodes the icon from iconUrl, then posts the
 * bitmap back to the cell's ImageView. It also attaches a click that opens a store URL built from
 * packageName. The adapter reads the public items list on every count and bind, so whoever fills
 * that list decides what is shown.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import app.shared.data.AppItem;
import photo.music.video.dslrtripple.camera.callerid.Activities.Home_Activity;
import photo.music.video.dslrtripple.camera.callerid.R;

/**
 * Grid cells of the home screen's app list: each shows the app's icon, fetched from iconUrl off the
 * UI thread, and its name. A tap opens the app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter {
    public final Home_Activity activity;
    /**
     * Starts empty, so the list shows no cells until items is filled.
     */
    public ArrayList<AppItem> items = new ArrayList<>();

    public AppListAdapter(Home_Activity activity) {
        this.activity = activity;
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppHolder.
        final AppHolder appHolder = (AppHolder) holder;
        final AppItem item = items.get(position);
        appHolder.name.setText(item.name);
        // The icon is fetched on a background thread and set on the UI thread; a failed fetch
        // leaves the cell without an icon.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(item.iconUrl).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // post runs the setter on the thread that owns the view, because views may
                    // only be touched there; the network read and decode stay on the background
                    // thread.
                    appHolder.icon.post(new Runnable() {
                        @Override
                        public void run() {
                            appHolder.icon.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
        appHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // packageName is appended to the query string as it stands, without encoding, and
                // the activity starts the result as an ACTION_VIEW intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.packageName)));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is passed
        // only so the layout params are built against it.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }
}
