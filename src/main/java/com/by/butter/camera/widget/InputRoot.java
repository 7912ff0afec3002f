/*
 * Detects the soft keyboard from layout size. On each measure pass it compares the window's
 * visible frame with the root view's height and reports the result to an optional listener. A
 * shown state is reported on every pass that sees the keyboard. A hidden state is reported only
 * after some earlier pass has seen the keyboard shown.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout with the ability to signal Ime open and close event;
 */
public class InputRoot extends RelativeLayout {

    public void setImeStatusListener(ImeStatusListener imeStatusListener) {
        this.imeStatusListener = imeStatusListener;
    }

    private ImeStatusListener imeStatusListener;

    private boolean keyboardShown;

    private Rect visibleFrame = new Rect();

    public InputRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        getWindowVisibleDisplayFrame(visibleFrame);

        // A zero bottom means no visible frame is available yet, so the check is skipped for this
        // pass.
        if (visibleFrame.bottom != 0) {
            View root = getRootView();
            final int totalHeight = root.getHeight();
            int visibleHeight = visibleFrame.bottom - visibleFrame.top;

            // The keyboard counts as open when more than a quarter of the root height is hidden.
            // For a 1920 px root and a 1100 px visible frame, 820 px is hidden, which is above
            // 480, so the keyboard counts as open.
            boolean keyboardVisible = totalHeight - visibleHeight > totalHeight / 4;

            if (keyboardVisible) {//键盘打开
                if (imeStatusListener != null) {
                    imeStatusListener.onImeStatusChanged(true);
                }
                keyboardShown = true;
            } else if (imeStatusListener != null && keyboardShown) {//键盘关闭
                imeStatusListener.onImeStatusChanged(false);
            }
        }
    }

    /**
     * Notified when the soft keyboard is shown or hidden.
     */
    public interface ImeStatusListener {
        void onImeStatusChanged(boolean shown);
    }
}
