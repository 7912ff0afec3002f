package app.base.core.common.ui;

import android.content.Context;
import android.widget.OverScroller;

/**
 * The scroller behind the profile screen's pull and fling: an OverScroller whose animation
 * ProfileView advances once a frame.
 */
public class PullScroller extends OverScroller {

    public PullScroller(Context context) {
        super(context);
    }

    /**
     * Advances the animation to the current time; true while it still runs (getCurrY is then the new
     * position).
     */
    public boolean isRunning() {
        return computeScrollOffset();
    }

    public void abort() {
        abortAnimation();
    }
}
