/*
 * Base ListView adapter holding a context, an inflater built from it, and a list supplied by
 * callers; subclasses provide getView, and item ids are simply positions.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SimpleListAdapter<V> extends BaseAdapter {
    public Context context;

    public LayoutInflater inflater;

    public List<V> items;

    public SimpleListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself and does not notify, so refreshing the view is left to the
     * caller.
     */
    public void setItems(List<V> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public V getItem(int position) {
        return items.get(position);
    }

    /**
     * Edits the list passed to setItems directly, so it must be set and modifiable.
     */
    public void removeItem(V item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void addItem(V item, int position) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
