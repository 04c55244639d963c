// Stand-in for the RecyclerView library: a plain list/grid that builds every item of its adapter as a
// direct child (child i is item i, no recycling) and lays them out in rows of the layout manager's
// span count (a horizontal linear manager puts them all in one row).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public Adapter adapter;
    public LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        requestLayout();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.owner = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.owner = this;
        }
        rebuild();
    }

    /** Creates and binds a view for each item again. */
    public void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public int columns() {
        return layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? Math.max(1, getChildCount()) : layoutManager.spanCount;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int columns = columns();
        // A grid or vertical list shares its width between the columns; a row sizes each item itself.
        boolean sharedWidth = layoutManager.orientation != LinearLayoutManager.HORIZONTAL && MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED;
        int cellSpec = sharedWidth ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) / columns, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if ((i + 1) % columns == 0 || i == getChildCount() - 1) {
                width = Math.max(width, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int x = 0;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if ((i + 1) % columns == 0) {
                x = 0;
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    /** The adapter: getItemCount counts the items, onBindViewHolder binds one, onCreateViewHolder creates one. */
    public abstract static class Adapter {
        public RecyclerView owner;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** Tells the list that shows this adapter that its data changed. */
        public final void notifyDataSetChanged() {
            if (owner != null) {
                owner.rebuild();
            }
        }
    }

    /** Holds one item's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
