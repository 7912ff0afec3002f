/*
 * Abstract scroll listener that calls onLoadMore when the user scrolls down close to the end of
 * the list. onScrolled compares the last visible position with the item count, while
 * onScrollStateChanged checks the network each time scrolling stops. loading blocks repeat calls
 * until the subclass calls resetLoading, and setEnabled can switch loading off entirely.
 */
package app.scroll;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.by.butter.camera.R;

import app.context.wrap.ToastUtil;
import app.launcher.icon.AndroidUtils;

/**
 * 拉到列表底部自动加载的监听器
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    /**
     * Set true just before onLoadMore and cleared only by resetLoading.
     */
    public boolean loading;

    public volatile boolean enabled = true;
    public static final float PRELOAD_THRESHOLD = 8f;
    /**
     * Starts true. It becomes false when an idle check finds no network, and only a later idle
     * check that finds one sets it back.
     */
    public boolean networkChecked = true;
    public Context context;

    public LoadMoreListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //加载更多需要检查初始状态时的网络情况
            if (networkChecked) {
                // The toast shows once per loss of network; while the flag is false, each idle
                // state rechecks silently.
                if (!AndroidUtils.isNetworkAvailable(context)) {
                    ToastUtil.showTextRes(R.string.network_not_connected);
                    networkChecked = false;
                }
            } else {
                networkChecked = AndroidUtils.isNetworkAvailable(context);
            }
        }
    }

    /**
     * 手动重置加载状态
     */
    public void resetLoading() {
        loading = false;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) are checked.
        if (dy > 0 && !loading) {
            checkLoadMore(recyclerView);
        }
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        int last;
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
            int[] visibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            visibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(visibleItemPositions);
            // The larger of the first two span positions is taken as the last visible item.
            last = Math.max(visibleItemPositions[0], visibleItemPositions[1]);
        } else {
            // With any other layout manager last is -1, so loading triggers only when the item
            // count is below 7.
            last = -1;
        }

        int total = recyclerView.getAdapter().getItemCount();
        if (isNearEnd(last, total) && !loading) {
            // The load runs only while enabled (more to load) and the last network check succeeded.
            if (enabled && networkChecked) {
                loading = true;
                onLoadMore();
            }
        }
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void onLoadMore();

    public boolean isNearEnd(int lastVisibleItem, int itemCount) {
        // Float comparison against the threshold of 8. For 20 items, a last position of 12 gives
        // 20 > 20, which is false, while 13 gives 21 > 20 and triggers a load.
        return lastVisibleItem + PRELOAD_THRESHOLD > itemCount;
    }
}
