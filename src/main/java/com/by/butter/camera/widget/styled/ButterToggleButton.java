package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.util.AttributeSet;

import b.a.f.p0;
import b.i.c.b_2;

import com.by.butter.camera.R;

public class ButterToggleButton extends p0 {
    public ButterToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so it replaces whatever track the superclass set up.
        setTrackDrawable(b_2.c(context, R.drawable.switch_track));
    }
}
