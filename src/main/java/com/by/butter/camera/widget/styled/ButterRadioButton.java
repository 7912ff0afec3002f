/*
 * A radio button that sets the app's default typeface in every constructor through the
 * one-argument setTypeface, so an android:textStyle from XML is not reapplied.
 */
package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.font.FontManager;

public class ButterRadioButton extends AppCompatRadioButton {
    private void applyButterTypeface() {
        super.setTypeface(FontManager.getDefaultTypeface());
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
