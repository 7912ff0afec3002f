// Stand-in for the swipe-to-reveal list item library (AndroidSwipeLayout, kept here under the
// renamed packages swipe/swipeitem that the app imports; not served under these names): what an adapter of
// swipe rows answers about its open rows.
package swipeitem;

import java.util.List;

import swipe.SwipeLayout;

public interface SwipeCallbacks {
    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(SwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    void setSwipeListener(SwipeGroup.SwipeListener listener);

    SwipeGroup.SwipeListener getSwipeListener();
}
