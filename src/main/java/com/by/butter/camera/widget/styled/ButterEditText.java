/*
 * An edit text in the app's default typeface, honoring android:textStyle from XML, that lets one
 * outside listener take over key events before the input method sees them and another observe
 * every selection change. Each hook holds a single listener set through its setter: a new one
 * replaces the old, and null turns the hook off.
 */
package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.font.FontManager;

public class ButterEditText extends AppCompatEditText {
    public interface OnKeyPreImeListener {
        boolean onEditTextKeyPreIme(int keyCode, KeyEvent event);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(ButterEditText editText, int selStart, int selEnd);
    }

    private void setButterTypeface(AttributeSet attrs) {
        if (attrs == null) {
            setTypeface(FontManager.getDefaultTypeface());
        } else {
            int[] attributes = {
                    android.R.attr.textStyle
            };
            TypedArray ta = getContext().obtainStyledAttributes(attrs, attributes);
            int style = ta.getInt(0, Typeface.NORMAL);
            setTypeface(FontManager.getDefaultTypeface(), style);
            ta.recycle();
        }
    }

    public ButterEditText(Context context) {
        super(context);
        setButterTypeface(null);
    }

    public OnKeyPreImeListener keyPreImeListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyPreImeListener != null) {
            return keyPreImeListener.onEditTextKeyPreIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public OnSelectionChangedListener selectionChangedListener;

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener keyPreImeListener) {
        this.keyPreImeListener = keyPreImeListener;
    }

    public void setOnSelectionChanged(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public ButterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButterTypeface(attrs);
    }

    public ButterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButterTypeface(attrs);
    }
}
