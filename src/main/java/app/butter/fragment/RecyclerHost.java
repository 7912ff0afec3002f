/*
 * Contract for screens that expose a RecyclerView and can scroll to the top or reload.
 */
package app.butter.fragment;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public interface RecyclerHost {

    @Nullable
    RecyclerView getRecyclerView();

    void scrollToTop();

    void refresh();

}
