// Stand-in for the swipe-to-reveal list item library (AndroidSwipeLayout, kept here under the
// renamed packages swipe/swipeitem that the app imports; not served under these names): holds the listener
// type of a swipe row.
package swipeitem;

import swipe.SwipeLayout;

public final class SwipeGroup {
    private SwipeGroup() {
    }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
