/*
 * A SwitchCompat whose track uses the app's switch_track drawable, set when the view is inflated
 * from XML.
 */
package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.by.butter.camera.R;

public class ButterToggleButton extends SwitchCompat {
    public ButterToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.switch_track));
    }
}
