/*
 * On click, hides the keyboard, shows textRecycler and gives it a horizontal LinearLayoutManager
 * with a new inline adapter over colorHexes. Each swatch is a plain View at least 40 dp square
 * whose background is the colour inset by 4 dp, which leaves a gap between neighbours. Tapping a
 * swatch passes its hex string as the first argument of applyTextStyle, with the other two left
 * empty. Every click builds a fresh layout manager and adapter.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * Shows the colours of colorHexes as a horizontal row of swatches in textRecycler; a tap on one
 * colours the text.
 */
public class EffectsPanelClickListener implements View.OnClickListener {
    public final PhotoEditing_Activity activity;

    public EffectsPanelClickListener(PhotoEditing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not cover the swatches.
        PhotoEditing_Activity.hideKeyboard(activity);
        activity.textRecycler.setVisibility(View.VISIBLE);
        activity.textRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.textRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return activity.colorHexes.length;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final String hex = activity.colorHexes[position];
                int gap = (int) (4 * activity.getResources().getDisplayMetrics().density);
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise, so every entry of colorHexes must take one
                // of those forms; at density 2.0 the inset is 8 px on each side.
                holder.itemView.setBackground(new InsetDrawable(new ColorDrawable(Color.parseColor(hex)), gap));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoEditing_Activity.applyTextStyle(activity, hex, "", "");
                    }
                });
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View swatch = new View(activity);
                // A minimum size is set because a bare View has no content to measure by; at
                // density 2.0 the swatch is at least 80 px square.
                int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
                swatch.setMinimumWidth(size);
                swatch.setMinimumHeight(size);
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(swatch) {
                };
            }
        });
    }
}
