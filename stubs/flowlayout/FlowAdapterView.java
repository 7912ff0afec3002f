// Stand-in for the flow-layout adapter view library that the app's hot-word lists use (its name
// is obfuscated in the tree and no registry serves it): a view group that takes its children from
// a FlowAdapter and reports clicks on them by position. Subclasses place the children
// (onLayout); this measures them and lays the rows out for its own height.
package flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Builds its children from the FlowAdapter on each setAdapter or notifyDataSetChanged, giving each
 * old child back to getView as the convert view for the same position, and routes each child's
 * click and long click to the listeners with the position as both position and id. onMeasure wraps
 * the children into rows no wider than the given width, with dividerWidth between items and
 * dividerHeight between rows, and sums the row heights; subclasses place the children in onLayout.
 */
public abstract class FlowAdapterView extends ViewGroup {
    /** As the library's listener has it; this view is no AdapterView, so parent is null. */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    private FlowAdapter adapter;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private int dividerWidth;
    private int dividerHeight;

    public FlowAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        populate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, child, position, position);
                    }
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener != null
                            && itemLongClickListener.onItemLongClick(null, child, position, position);
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rowWidth = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            int needed = rowWidth == 0 ? child.getMeasuredWidth() : rowWidth + dividerWidth + child.getMeasuredWidth();
            if (rowWidth > 0 && width > 0 && needed > width) {
                height += rowHeight + dividerHeight;
                rowWidth = child.getMeasuredWidth();
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
