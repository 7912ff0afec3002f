// Stand-in for the swipe-to-reveal list item library (AndroidSwipeLayout, kept here under the
// renamed packages swipe/swipeitem that the app imports; not served under these names): an adapter whose rows
// swipe names the id of the swipe row in each item.
package swipeitem;

public interface SwipeAware {
    int getSwipeLayoutResourceId(int position);
}
