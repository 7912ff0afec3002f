package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lies over the edited media while a focus adjustment is open: a tap reports the tapped point as
 * fractions of the view's size, and the focus radius as a fraction of its width.
 */
public class FocusSelectionView extends View {

    public interface OnSelectedListener {
        void onSelected(float x, float y, float radius);
    }

    private OnSelectedListener listener;

    public FocusSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0 && getHeight() > 0) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            listener.onSelected(event.getX() / getWidth(), event.getY() / getHeight(), radius / getWidth());
        }
        return true;
    }
}
