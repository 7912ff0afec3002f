/*
 * Callback that exposes a view and receives a flag plus a horizontal translation.
 */
package app.feed;

import android.view.View;

public interface ConcernedViewListener {

    View getConcernedView();

    void updateProgress(boolean concerned, float translationX);
}
