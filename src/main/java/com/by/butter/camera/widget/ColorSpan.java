package com.by.butter.camera.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Text colour span whose colour can be changed after it is set, so an animation can recolour
 * characters frame by frame.
 */
public class ColorSpan extends CharacterStyle implements UpdateAppearance {

    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(color);
    }
}
