/*
 * A LinearLayout that calls one optional listener after each move made through offsetTopAndBottom
 * or setY, so other code can react as the bar shifts. Setting a new listener replaces the previous
 * one, and null stops the calls.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ButterAppBar extends LinearLayout {

    public interface OffsetListener {
        void onOffsetChanged();
    }

    public ButterAppBar(Context context) {
        super(context);
    }

    public ButterAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OffsetListener offsetListener;

    @Override
    public void offsetTopAndBottom(int offset) {
        // The listener runs after super, so it sees the new position.
        super.offsetTopAndBottom(offset);
        if (offsetListener != null) {
            offsetListener.onOffsetChanged();
        }
    }

    @Override
    public void setY(float y) {
        // setY moves the view through translation rather than layout offset, so overriding both
        // methods reports either kind of move.
        super.setY(y);
        if (offsetListener != null) {
            offsetListener.onOffsetChanged();
        }
    }

    public void setOnOffsetListener(OffsetListener listener) {
        this.offsetListener = listener;
    }
}
