/*
 * A text view that applies the app's default typeface, 0.03em letter spacing and a default 1.3
 * line spacing multiplier, reading textStyle and line spacing from XML when given, and that can
 * draw an overlay through a ViewDrawer after its text.
 */
package com.by.butter.camera.widget.styled;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.FontManager;
import app.ui.overlay.ViewDrawer;

public class ButterTextView extends AppCompatTextView {

    public ViewDrawer decorator;

    private void setButterTypeface(AttributeSet attrs) {
        // In the layout editor preview nothing is applied, neither typeface nor spacing.
        if (isInEditMode()) {
            return;
        }
        // These defaults hold when attributes are absent: with lineSpacingExtra="4dp" on a
        // density-2 screen, add becomes 8 pixels and multi stays 1.3, so each line is 1.3 times
        // the font height plus 8.
        float multi = 1.3f;
        int add = 0;
        if (attrs == null) {
            setTypeface(FontManager.getDefaultTypeface());
        } else {
            int[] attributes = {
                    android.R.attr.textStyle,
                    android.R.attr.lineSpacingExtra, // add
                    android.R.attr.lineSpacingMultiplier // multi
            };
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attributes);
            int style = typedArray.getInt(0, Typeface.NORMAL);
            add = typedArray.getDimensionPixelSize(1, 0);
            multi = typedArray.getFloat(2, 1.3f);
            typedArray.recycle();
            setTypeface(FontManager.getDefaultTypeface(), style);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(0.03f);
        }
        setLineSpacing(add, multi);
    }

    public ButterTextView(Context context) {
        super(context);
        setButterTypeface(null);
    }

    public ButterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButterTypeface(attrs);
    }

    public ButterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButterTypeface(attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after the text, so it appears on top of it.
        if (decorator != null) {
            decorator.drawOverlay(this, canvas);
        }
    }

    public void setDecorator(ViewDrawer decorator) {
        this.decorator = decorator;
    }
}
