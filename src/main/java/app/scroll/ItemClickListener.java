/*
 * Turns single taps on RecyclerView rows into onItemClick calls with the adapter position. The
 * gesture detector recognises the tap, and onInterceptTouchEvent feeds it each event that lands on
 * a child. The remaining touch callbacks stay empty because a recognised tap is handled entirely
 * during interception.
 */
package app.scroll;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemClickListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;

    public ItemClickListener(Context context) {
        // Only onSingleTapUp returns true, so the detector reports true on the up event that
        // completes a tap, not on down or move events.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    public abstract void onItemClick(int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        final View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            childView.setClickable(true);
        }
        // Down events and scroll moves return false here, so the RecyclerView goes on handling
        // them itself.
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(childView);
            // Skips children with no adapter position.
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(position);
            }
            // The tap is consumed even when the position is NO_POSITION, so RecyclerView keeps the
            // event.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
