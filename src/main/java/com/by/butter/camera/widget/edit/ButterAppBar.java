/*
 * A LinearLayout that notifies a listener whenever its vertical position changes, through either
 * setY or offsetTopAndBottom. The listener receives no value, so it must read the bar's position
 * itself.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ButterAppBar extends LinearLayout {

    private static final String TAG = "ButterAppBar";

    public ButterAppBar(Context context) {
        super(context);
    }

    public ButterAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnOffsetListener offsetListener;

    public void setOnOffsetListener(OnOffsetListener listener) {
        this.offsetListener = listener;
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        // The listener is called after super, so it sees the new position; setting a null listener
        // stops the notices.
        if (offsetListener != null) {
            offsetListener.onOffsetChanged();
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        if (offsetListener != null) {
            offsetListener.onOffsetChanged();
        }
    }

    public interface OnOffsetListener {
        void onOffsetChanged();
    }

}
