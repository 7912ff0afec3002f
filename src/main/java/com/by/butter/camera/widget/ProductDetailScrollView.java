/*
 * A ScrollView that stops intercepting a gesture once its total horizontal travel exceeds its
 * total vertical travel, leaving sideways swipes to its children. Otherwise ScrollView's own
 * interception decides. The four fields hold per-gesture totals and the last pointer position
 * between events.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ProductDetailScrollView extends ScrollView {

    private float verticalMove;
    private float horizontalMove;
    private float lastX;
    private float lastY;

    public ProductDetailScrollView(Context context) {
        super(context);
    }

    public ProductDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart at every ACTION_DOWN, so each gesture is judged on its own.
                verticalMove = 0;
                horizontalMove = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                boolean isScrollingDown = currentY > lastY;
                // Absolute steps are summed, so back-and-forth moves add up: +10 then -10 in x
                // adds 20.
                horizontalMove += Math.abs(currentX - lastX);
                verticalMove += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                // Returning false leaves this move with the child; a later move can still be
                // intercepted if vertical travel catches up.
                if (horizontalMove > verticalMove) {
                    return false;
                }

                break;

            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
