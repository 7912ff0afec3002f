/*
 * A TextView badge that applies FontUtil's default typeface in every constructor. setMessageCount
 * shows the count, or "99+" from 100 up. It sets the background drawable level to 0 for no
 * messages and 1 otherwise, so the two states look different only if the background drawable
 * reacts to its level.
 */
package com.by.butter.camera.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.by.butter.camera.util.FontUtil;

public class MessageButton extends TextView {

    public MessageButton(Context context) {
        super(context);
        applyFont();
    }

    public MessageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MessageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MessageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont();
    }

    public void setMessageCount(int count) {
        String text = "";
        int level = 1;
        // Zero or negative clears the text and uses level 0. For example, 5 shows "5" and 150
        // shows "99+".
        if (count <= 0) {
            level = 0;
        } else {
            text = count > 0 && count < 100 ? String.valueOf(count) : "99+";
        }
        setText(text);
        // A background drawable must be set, since getBackground is used without a null check.
        getBackground().setLevel(level);
    }

    private void applyFont() {
        setTypeface(FontUtil.getDefaultTypeface());
    }
}
