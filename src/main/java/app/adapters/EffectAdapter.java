/*
 * Supplies a list view with one ImageView per EffectItem. It reuses a passed-in ImageView when it
 * gets one and otherwise creates a new one, then sizes it to 64 dp square and sets its drawableId.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import app.models.EffectItem;

/**
 * The effects list: one square cell per EffectItem, showing its drawable.
 */
public class EffectAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<EffectItem> items;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell may still hold another item's image, so every setting below is applied
        // again.
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Converts 64 dp to pixels: at density 3.0 this gives 192 px, and the padding below is
        // then 192 / 16 = 12 px per side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        cell.setPadding(size / 16, size / 16, size / 16, size / 16);
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setImageResource(items.get(position).drawableId);
        return cell;
    }
}
