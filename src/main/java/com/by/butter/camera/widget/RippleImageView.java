package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image button whose touch feedback is a borderless ripple; the ripple colour can be changed to
 * suit a light or a dark background.
 */
public class RippleImageView extends AppCompatImageView {

    private static final int DEFAULT_RIPPLE_COLOR = 0x33000000;

    private final RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(DEFAULT_RIPPLE_COLOR), null, null);

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(ripple);
        setClickable(true);
    }

    public void setRippleColor(int color) {
        ripple.setColor(ColorStateList.valueOf(color));
    }
}
