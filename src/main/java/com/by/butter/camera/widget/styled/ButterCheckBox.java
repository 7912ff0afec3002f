/*
 * A check box drawn in the app's default typeface that keeps the bold or italic style set by
 * android:textStyle in XML; instances created in code get the plain typeface.
 */
package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.font.FontManager;

public class ButterCheckBox extends AppCompatCheckBox {
    private void setButterTypeface(AttributeSet attrs) {
        if (attrs == null) {
            super.setTypeface(FontManager.getDefaultTypeface());
        } else {
            // Only textStyle is requested, so it sits at index 0 of the typed array and falls back
            // to NORMAL when absent; for example, textStyle="bold" yields 1 and a bold default
            // face.
            int[] attributes = {
                    android.R.attr.textStyle
            };
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attributes);
            int style = typedArray.getInt(0, Typeface.NORMAL);
            typedArray.recycle();

            setTypeface(FontManager.getDefaultTypeface(), style);
        }
    }

    public ButterCheckBox(Context context) {
        super(context);
        setButterTypeface(null);
    }

    public ButterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButterTypeface(attrs);
    }

    public ButterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButterTypeface(attrs);
    }
}
