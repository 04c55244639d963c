/*
 * Lists the asset font paths of fontPaths as white TextViews built in code. Each bind shows the
 * file name without its extension, loads that typeface from the assets and wires a click that
 * passes activity and path to listener. The default onFontSelected calls applyTextStyle with only
 * the second argument filled. listener is read when a row is tapped, so it must be set before
 * then.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import photo.music.video.dslrtripple.camera.callerid.Activities.PhotoEditing_Activity;

/**
 * The font list of the text dialog: each row shows a font's name in that font; a tap hands the
 * font to listener.
 */
public class FontAdapter extends RecyclerView.Adapter {
    public final String[] fontPaths;
    public final PhotoEditing_Activity activity;
    public OnFontSelectedListener listener;

    public interface OnFontSelectedListener {
        /**
         * Applies the font (an asset path such as "fonts/x.ttf") to the dialog's text.
         */
        default void onFontSelected(PhotoEditing_Activity activity, String path) {
            // Only the second argument carries a value; EffectsPanelClickListener fills only the
            // first, with a colour hex.
            PhotoEditing_Activity.applyTextStyle(activity, "", path, "");
        }
    }

    public FontAdapter(String[] fontPaths, PhotoEditing_Activity activity) {
        this.fontPaths = fontPaths;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String path = fontPaths[position];
        TextView row = (TextView) holder.itemView;
        // "fonts/Roboto-Light.ttf" shows as "Roboto-Light".
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A name without a dot is shown whole; with several dots only the last suffix is cut, so
        // "a.b.ttf" shows "a.b".
        row.setText(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // createFromAsset runs on every bind, so each rebind of a row reads the font from the
        // assets again.
        row.setTypeface(Typeface.createFromAsset(activity.getAssets(), path));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFontSelected(activity, path);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(activity);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // 10 dp of padding: at density 2.0 that is 20 px on each side.
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the row is the whole
        // item view, which onBindViewHolder casts back to TextView.
        return new RecyclerView.ViewHolder(row) {
        };
    }
}
