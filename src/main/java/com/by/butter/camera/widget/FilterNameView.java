/*
 * A styled text view that replaces its typeface with FontManager's default number typeface in both
 * constructors.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.by.butter.camera.widget.styled.ButterTextView;

import app.font.FontManager;

public class FilterNameView extends ButterTextView{
    public FilterNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the super constructor, so this typeface replaces any set during that call.
        setTypeface(FontManager.getDefaultNumberTypeface());
    }

    public FilterNameView(Context context, AttributeSet attrs){
        super(context, attrs);
        setTypeface(FontManager.getDefaultNumberTypeface());
    }
}
