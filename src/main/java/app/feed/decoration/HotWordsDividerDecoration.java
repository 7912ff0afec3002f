/*
 * Item decoration that gives every hot-words item the same gap above it and to its right, read
 * once from a dimension resource.
 */
package app.feed.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ContextExtKt;

import com.by.butter.camera.R;

import org.jetbrains.annotations.NotNull;

public final class HotWordsDividerDecoration extends RecyclerView.ItemDecoration {
    public final int dividerSize;

    public HotWordsDividerDecoration(@NotNull Context context) {
        super();
        this.dividerSize = ContextExtKt.getDimensionPixelSize(context, R.dimen.hot_words_list_divider);
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect,
                               @NotNull View view,
                               @NotNull RecyclerView parent,
                               @NotNull RecyclerView.State state) {
        // Left and bottom offsets are left unset, so spacing appears only on the top and right
        // sides of each item.
        outRect.top = outRect.right = dividerSize;
    }
}
