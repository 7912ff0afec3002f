package com.by.butter.camera.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that subclasses bind by position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Object> items = new ArrayList<>();

    /** null when the position is outside the list. */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Replaces the items; null leaves the list empty. */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Replaces the items as setItems does; subclasses may keep some of the old ones. */
    public void replaceItems(List<?> newItems) {
        setItems(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
