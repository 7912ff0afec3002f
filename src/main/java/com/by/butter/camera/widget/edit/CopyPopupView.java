/*
 * Linear layout for the copy popup; turning batch mode on hides the flip option, and turning it
 * off does not show it again.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.by.butter.camera.R;

public class CopyPopupView extends LinearLayout {

    private boolean batchMode;

    public CopyPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        if (this.batchMode) {
            findViewById(R.id.tv_flip).setVisibility(GONE);
        }
    }
}
