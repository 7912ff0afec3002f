// Stand-in for the swipe-to-reveal list item library (AndroidSwipeLayout, kept here under the
// renamed packages swipe/swipeitem that the app imports; not served under these names): a row whose
// last child (the surface) slides left to reveal the child below it (the actions, laid out at the
// row's end). open and close slide it, smoothly or at once, and tell the row's listeners.
package swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import swipeitem.SwipeGroup;

public class SwipeLayout extends FrameLayout {
    public enum Status {
        Middle, Open, Close
    }

    private final List<SwipeGroup.SwipeListener> listeners = new ArrayList<>();
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeGroup.SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open(boolean smooth) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        slide(surface, -bottom.getWidth(), smooth);
        status = Status.Open;
        for (SwipeGroup.SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onOpen(this);
        }
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        slide(surface, 0, smooth);
        status = Status.Close;
        for (SwipeGroup.SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onClose(this);
        }
    }

    private static void slide(View surface, float x, boolean smooth) {
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(x);
        } else {
            surface.setTranslationX(x);
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }
}
