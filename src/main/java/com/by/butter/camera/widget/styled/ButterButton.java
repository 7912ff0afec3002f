/*
 * A button that uses the app's default typeface from FontManager and, on Android 5.0 and later,
 * has its state list animator removed. Each constructor sets the typeface, but only the
 * constructors that take attributes remove the animator.
 */
package com.by.butter.camera.widget.styled;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.font.FontManager;

public class ButterButton extends AppCompatButton {
    private void applyButterTypeface() {
        super.setTypeface(FontManager.getDefaultTypeface());
    }

    public ButterButton(Context context) {
        super(context);
        applyButterTypeface();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void disableStateListAnimator() {
        // Passing null drops the pressed-state elevation animation that material buttons otherwise
        // play; the callers' SDK_INT checks keep this from running below API 21.
        setStateListAnimator(null);
    }

    public ButterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyButterTypeface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            disableStateListAnimator();
        }
    }

    public ButterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyButterTypeface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            disableStateListAnimator();
        }
    }
}
