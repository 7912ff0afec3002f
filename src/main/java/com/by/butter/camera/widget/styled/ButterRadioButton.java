package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.util.AttributeSet;

import b.a.f.s_2;

import app.font.FontManager;

public class ButterRadioButton extends s_2 {
    private void applyButterTypeface() {
        // Unlike the check box and edit text, no XML textStyle is read here. Every constructor
        // applies the typeface with no style.
        super.setTypeface(FontManager.getTextTypeface());
    }

    public ButterRadioButton(Context context) {
        super(context);
        applyButterTypeface();
    }

    public ButterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyButterTypeface();
    }

    public ButterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyButterTypeface();
    }
}
