/*
 * RecyclerView adapter base that puts an optional header view before a list of items and an
 * optional footer view after it, and translates between adapter positions and indexes into items.
 * getItemViewType picks the kind from position alone. onCreateViewHolder wraps the header or
 * footer view in a plain holder or asks the subclass for an item holder, and onBindViewHolder
 * binds only rows that map to a data index, through bindItem and onBindItem. setItems, addItems
 * and removeItem each end in a full notifyDataSetChanged.
 */
package app.feed.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T, U extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // view types keep the kind in the upper bits and a sub type in the lowest nibble
    public static final int TYPE_HEADER = 0x0;
    /**
     * A subclass may return TYPE_ITEM | subtype, for example 0x1003; isItemType masks that to
     * 0x1000 and still treats it as an item, while isItem, which compares exactly, does not.
     */
    public static final int TYPE_ITEM = 0x1000;
    public static final int TYPE_FOOTER = 0x2000;
    public static final int TYPE_MASK = 0xf000;
    public static final int SUBTYPE_MASK = 0xf;

    /**
     * A single view each; onCreateViewHolder wraps this same instance whenever a header or footer
     * holder is created.
     */
    public View headerView;
    public View footerView;
    public List<T> items = new ArrayList<>();

    /**
     * Left empty because RecyclerView calls the payload overload below, which this class
     * overrides.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Header, footer and unmapped rows give -1 and are skipped; the unchecked cast relies on
        // createItemViewHolder having made the holders for item types.
        int dataPosition = getDataPosition(holder);
        if (dataPosition == -1) {
            return;
        }
        @SuppressWarnings("unchecked")
        U itemViewHolder = (U) holder;
        bindItem(itemViewHolder, dataPosition, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders are only made when their view is set; any type that is neither
        // these nor an item type gives null.
        if (viewType == TYPE_HEADER && headerView != null) {
            return new HeaderFooterViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER && footerView != null) {
            return new HeaderFooterViewHolder(footerView);
        }

        if (isItemType(viewType)) {
            return createItemViewHolder(parent, viewType);
        }
        return null;
    }

    public abstract U createItemViewHolder(ViewGroup parent, int viewType);

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        return toDataPosition(holder.getAdapterPosition());
    }

    /**
     * With a header, data index 0 maps to adapter position 1, and without one to 0; an empty list
     * gives -1 for any index.
     */
    public int toAdapterPosition(int dataPosition) {
        if (items.size() == 0) {
            return -1;
        }
        return dataPosition + (headerView != null ? 1 : 0);
    }

    @Nullable
    public T getItemAt(int position){
        if (position < 0){
            return null;
        }
        if (position >= items.size()){
            return null;
        }
        return items.get(position);
    }

    /**
     * Example with a header and 3 items: position 0 is the header and gives -1, position 2 gives 2
     * - 1 = 1, and position 4 is the footer and gives -1. An empty list gives -1 for every
     * position.
     */
    public int toDataPosition(int position) {
        if (items.size() == 0) {
            return -1;
        }
        int viewType = getItemViewType(position);
        if (isItemType(viewType)) {
            int subtract = position - (headerView != null ? 1 : 0);
            if (subtract >= 0 && subtract < items.size()) {
                return subtract;
            }
        }
        return -1;
    }

    public boolean isFooter(int position) {
        int itemViewType = getItemViewType(position);
        return itemViewType == TYPE_FOOTER;
    }

    public boolean isHeader(int position) {
        int itemViewType = getItemViewType(position);
        return itemViewType == TYPE_HEADER;
    }

    public boolean isItem(int position) {
        int itemViewType = getItemViewType(position);
        return itemViewType == TYPE_ITEM;
    }

    public boolean isItemType(int viewType) {
        return getType(viewType) == TYPE_ITEM;
    }

    @Nullable
    public List<T> getItems() {
        return items;
    }

    /**
     * Items plus one for each of header and footer that is set; with 2 items and both set, the
     * count is 4.
     */
    @Override
    public int getItemCount() {
        int count = items.size();
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return count;
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * A null list is ignored; the elements are appended after the current items.
     */
    public void addItems(List<? extends T> list) {
        if (list == null) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * With a header, a footer and 2 items, position 0 is header, 1 and 2 are items, and 3 is the
     * footer because 3 - 1 - 2 == 0.
     */
    @Override
    public int getItemViewType(int position) {
        int effectivePosition = position;
        if (headerView != null) {
            if (effectivePosition == 0) {
                return TYPE_HEADER;
            }
            effectivePosition--;
        }
        if (effectivePosition < items.size()) {
            return TYPE_ITEM;
        }

        if (effectivePosition - items.size() == 0) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Ignores payloads by default; subclasses override this to use them, or onBindItem to bind
     * fully.
     */
    public void bindItem(U holder, int position, List<Object> payloads) {
        onBindItem(holder, position);
    }

    public void onBindItem(U holder, int position) {
    }

    public int indexOf(T item) {
        if (items == null) {
            return -1;
        }
        return items.indexOf(item);
    }

    /**
     * Keeps the lowest nibble, so 0x1003 gives 3.
     */
    public int getSubType(int type) {
        return type & SUBTYPE_MASK;
    }

    public int getType(int viewType) {
        return viewType & TYPE_MASK;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to data are not seen; null
     * just clears.
     */
    public void setItems(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element and notifies only when something was removed; null is
     * ignored.
     */
    public void removeItem(T item) {
        if (item == null) {
            return;
        }
        boolean remove = items.remove(item);
        if (remove) {
            notifyDataSetChanged();
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
