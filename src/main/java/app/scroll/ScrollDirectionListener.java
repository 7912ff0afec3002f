/*
 * Keeps the load-more behaviour and, on every scroll callback, also posts a local FlagEvent that
 * tells whether the list moved up.
 */
package app.scroll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusUtils;
import app.event.model.FlagEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 检测当前滑动的方向
 */
public abstract class ScrollDirectionListener extends LoadMoreListener {

    public ScrollDirectionListener(@NotNull Context context) {
        super(context);
    }


    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero counts as up.
        boolean isUp = dy <= 0;
        EventBusUtils.postLocal(new FlagEvent(isUp));
    }
}
