// Stand-in for the swipe-to-reveal list item library (AndroidSwipeLayout, kept here under the
// renamed packages swipe/swipeitem that the app imports; not served under these names): remembers which
// position of a list is open, so that a recycled row shows its own position's state, and keeps
// at most one row open at a time.
package swipeitem;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import swipe.SwipeLayout;

/**
 * Keeps one open position only, so opening a row closes every other shown row;
 * AndroidSwipeLayout's item manager also has a multiple mode that lets several rows stay open at
 * once, which this stub lacks.
 */
public class SwipeStateHelper implements SwipeCallbacks {
    private static final int INVALID_POSITION = -1;

    private final SwipeAware adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private int openPosition = INVALID_POSITION;
    private SwipeGroup.SwipeListener swipeListener;
    private boolean binding;

    public SwipeStateHelper(SwipeAware adapter) {
        this.adapter = adapter;
    }

    public void bind(View view, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout layout = view.findViewById(resId);
        if (layout == null) {
            return;
        }
        PositionMemory memory = (PositionMemory) layout.getTag(resId);
        if (memory == null) {
            memory = new PositionMemory();
            layout.addSwipeListener(memory);
            layout.setTag(resId, memory);
        }
        memory.position = position;
        shownLayouts.add(layout);
        binding = true;
        if (isOpen(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        binding = false;
    }

    @Override
    public void openItem(int position) {
        openPosition = position;
        notifyAdapter();
    }

    @Override
    public void closeItem(int position) {
        if (openPosition == position) {
            openPosition = INVALID_POSITION;
        }
        notifyAdapter();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
            if (shown != layout && shown.getOpenStatus() != SwipeLayout.Status.Close) {
                shown.close(true);
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPosition = INVALID_POSITION;
        for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
            shown.close(true);
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return openPosition == INVALID_POSITION
                ? new ArrayList<Integer>() : new ArrayList<>(Collections.singletonList(openPosition));
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : shownLayouts) {
            if (shown.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(shown);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPosition == position;
    }

    @Override
    public void setSwipeListener(SwipeGroup.SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public SwipeGroup.SwipeListener getSwipeListener() {
        return swipeListener;
    }

    private void notifyAdapter() {
        // Only a BaseAdapter is refreshed here; AndroidSwipeLayout's item manager also refreshes a
        // RecyclerView adapter.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Follows one row: records its position as the open one and closes the other rows. */
    private class PositionMemory implements SwipeGroup.SwipeListener {
        int position = INVALID_POSITION;

        @Override
        public void onOpen(SwipeLayout layout) {
            if (openPosition != position) {
                openPosition = position;
                closeAllExcept(layout);
            }
            if (swipeListener != null && !binding) {
                swipeListener.onOpen(layout);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (openPosition == position) {
                openPosition = INVALID_POSITION;
            }
            if (swipeListener != null && !binding) {
                swipeListener.onClose(layout);
            }
        }
    }
}
