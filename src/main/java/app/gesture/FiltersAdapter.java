/*
 * A list adapter of filters built on a header and footer base adapter. Each row is inflated from
 * item_filter and bound with its filter, whether its position equals selectedIndex, and the dark
 * mode flag. Setting selectedIndex or darkMode triggers no rebind, so rows already shown change
 * only when they are bound again.
 */
package app.gesture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.gallery.FiltersViewHolder;

import app.feed.adapter.HeaderFooterAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FiltersAdapter extends HeaderFooterAdapter<Filter,FiltersViewHolder> implements DarkModeAware {

    public int selectedIndex;
    public boolean darkMode;

    /**
     * A null holder is skipped; otherwise the row is marked selected only when position equals
     * selectedIndex.
     */
    @Override
    public void onBindItem(@Nullable FiltersViewHolder holder, int position) {
        if (holder != null) {
            holder.bind(getItemAt(position), (position == selectedIndex), getDarkMode());
        }
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
    @Override
    public boolean getDarkMode() {
        return this.darkMode;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    @NotNull
    @Override
    public FiltersViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FiltersViewHolder(view);
    }

}
