/*
 * A popup root that hides itself when it loses focus or gets a key press. After inflation it
 * becomes focusable and takes focus, so focus moving elsewhere sets it GONE.
 */
package com.by.butter.camera.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 负责在弹出 Popup 时处理失去焦点和按键事件。
 */
public class ArticlePopupRoot extends FrameLayout {

    public ArticlePopupRoot(Context context) {
        super(context);
    }

    public ArticlePopupRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Without taking focus here, the view never has focus to lose, so the listener below never
        // fires.
        requestFocus();

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    setVisibility(GONE);
                }
            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key's down event hides the popup, not only back, and is consumed; only other actions
        // reach super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            setVisibility(GONE);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Runs before the input method sees the key, so a key press with the keyboard open hides
        // this popup first.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            setVisibility(GONE);
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

}
