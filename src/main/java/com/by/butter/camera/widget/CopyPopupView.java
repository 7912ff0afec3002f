/*
 * Draws a hairline white divider down the horizontal centre before the children, so the children
 * paint over it; batchMode is checked on every draw.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.by.butter.camera.R;

/**
 * 复制弹出框：非批量模式下在中间绘制竖线，批量模式下隐藏翻转按钮。
 */
public class CopyPopupView extends LinearLayout {

    private boolean batchMode;

    public CopyPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!batchMode) {
            Paint paint = new Paint();
            paint.setColor(0xffffffff);
            canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), paint);
        }
        super.dispatchDraw(canvas);
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        // Turning batch mode off leaves the flip view hidden, and the lookup needs the tv_flip
        // child to be inflated already.
        if (this.batchMode) {
            View flip = findViewById(R.id.tv_flip);
            flip.setVisibility(View.GONE);
        }
    }
}
