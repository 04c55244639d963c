package app.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import photo.music.video.dslrtripple.camera.callerid.R;

/**
 * The stickers list: one square cell per drawable id. The cell the list last selected is
 * highlighted; that position is kept in a static field, so it outlives this adapter (the editor
 * builds a new one each time it sets up its views) until clearState() forgets it.
 */
public class StickerAdapter extends BaseAdapter {
    public static int selectedPosition = AdapterView.INVALID_POSITION;
    public final Context context;
    public final ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    public static void clearState() {
        selectedPosition = AdapterView.INVALID_POSITION;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView cell = new ImageView(context) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                if (selected) {
                    selectedPosition = position;
                }
            }
        };
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        cell.setPadding(size / 16, size / 16, size / 16, size / 16);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(context.getResources().getColor(R.color.custom_main)));
        cell.setBackground(background);
        cell.setImageResource(stickerIds.get(position));
        cell.setSelected(position == selectedPosition);
        return cell;
    }
}
