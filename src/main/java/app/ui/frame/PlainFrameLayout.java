package app.ui.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlainFrameLayout extends FrameLayout {
    public PlainFrameLayout(Context context) {
        super(context);
    }

    public PlainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the width spec for the height too makes the height follow the width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the width spec is used for both dimensions, keeping the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
