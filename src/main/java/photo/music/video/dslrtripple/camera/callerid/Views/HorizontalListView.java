/*
 * Adapter view that lays every adapter item out in one row and scrolls it sideways by shifting all
 * children left by scrollOffset. setAdapter and the data observer both rebuild the children.
 * Measuring gives each child its natural width, and layout sums those widths into maxOffset, which
 * bounds the scroll. The gesture callbacks only change scrollOffset or the selection and then ask
 * for a layout, so child positions are worked out in onLayout alone.
 */
package photo.music.video.dslrtripple.camera.callerid.Views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.shared.data.HorizontalTouchListener;

/**
 * A one-row list: every item of the adapter is a child, side by side from the left. A horizontal
 * drag scrolls the row and a tap on a child calls the item click listener with its position. The
 * touches reach gestureDetector through HorizontalTouchListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    // How far the row is scrolled to the left, in pixels, and how far it can go.
    public int scrollOffset, maxOffset;
    public int selectedPosition = INVALID_POSITION;
    public final GestureDetector gestureDetector;

    /**
     * Any change or invalidation of the adapter's data drops every child and builds them all
     * again.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector reporting the scroll and tap that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, so a drag to the left adds to
                // the offset. The sum is clamped to 0..maxOffset: for example, offset 50, max 60
                // and distance 20 give 60.
                scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are in adapter order, so the index of the hit child is also its adapter
                // position.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        setSelection(i);
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new HorizontalTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // Stops a replaced adapter from rebuilding this row.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts scrolled fully to the left.
        scrollOffset = 0;
        rebuild();
    }

    /**
     * Builds a child for each item again.
     */
    public void rebuild() {
        // The InLayout variants add and remove children without asking for a layout each time; a
        // single request follows the loop.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView means every child is built fresh.
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // Null while nothing is selected, or when the position is past the last child.
        return selectedPosition >= 0 && selectedPosition < getChildCount() ? getChildAt(selectedPosition) : null;
    }

    /**
     * Marks the child at the position as selected and the others as not.
     */
    @Override
    public void setSelection(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // An unspecified width lets each child take its natural width however wide the row is;
            // the overflow is what scrolling covers.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        // An exact height is kept. Otherwise the height is the tallest child plus vertical
        // padding, capped by an at-most limit.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(childHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int rowWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            rowWidth += getChildAt(i).getMeasuredWidth();
        }
        // For example, three children of 120 px with no padding in a 300 px view make a row of 360
        // and a maxOffset of 60. A row narrower than the view gives 0, so it cannot scroll.
        maxOffset = Math.max(0, rowWidth - (right - left));
        // Keeps the offset in range when the row shrinks or the view widens.
        scrollOffset = Math.min(scrollOffset, maxOffset);
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
