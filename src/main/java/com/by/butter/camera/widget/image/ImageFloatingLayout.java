/*
 * Frame layer that owns a hidden, centered like mark and a GestureDetector. Touches that reach
 * onTouchEvent feed the detector, which forwards single taps, double taps and long presses to the
 * one GestureListener set on it. playDoubleClickAnimation runs the mark through a scale-up phase
 * and a fade phase, then hides it again and tells the caller. The poster view and the layout size
 * are set from outside; the first is only stored and the second only applied.
 */
package com.by.butter.camera.widget.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;

/**
 * Layer over a feed image that turns taps on the image into single-tap, double-tap and long-press
 * callbacks, and plays the like animation over the image.
 */
public class ImageFloatingLayout extends FrameLayout {

    /**
     * Length in milliseconds of each of the two animation phases, so a full like animation takes
     * 600 ms.
     */
    private static final long LIKE_ANIMATION_DURATION = 300;

    public interface GestureListener {
        void onSingleTap();

        void onDoubleTap();

        void onLongPress();
    }

    /**
     * Told when the like animation has finished.
     */
    public abstract static class AnimationEndListener {
        public abstract void onLikeAnimationEnd();
    }

    private final GestureDetector gestureDetector;
    private final ImageView likeView;
    private GestureListener gestureListener;
    @Nullable
    private View posterView;

    public ImageFloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mark is made in code and added at construction time, hidden until an animation shows
        // it.
        likeView = new ImageView(context);
        likeView.setImageResource(R.drawable.double_tap_like);
        likeView.setVisibility(GONE);
        addView(likeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Without a listener the gesture is still consumed, because onDown already claimed
                // it.
                if (gestureListener != null) {
                    gestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Fires while the finger is still down, and the detector then reports no single
                // tap for the same touch.
                if (gestureListener != null) {
                    gestureListener.onLongPress();
                }
            }
        });
    }

    public void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * The image this layer lies over; null when no image is bound.
     */
    public void setPosterView(@Nullable View posterView) {
        this.posterView = posterView;
    }

    @Nullable
    public View getPosterView() {
        return posterView;
    }

    /**
     * Sizes the layer to the image it covers.
     */
    public void setLayoutSize(int width, int height) {
        // Reuses the current params when they exist, so fields specific to the parent keep their
        // values. Otherwise a plain ViewGroup.LayoutParams is made.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        // Setting the params again, even the same object, requests a new layout so the new size
        // takes effect.
        setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled layer lets touches through to the views below.
        return isEnabled() && gestureDetector.onTouchEvent(event);
    }

    /**
     * Pops the like mark up in the middle of the image and fades it out; the listener, when given,
     * is told at the end.
     */
    public void playDoubleClickAnimation(@Nullable final AnimationEndListener listener) {
        // Cancelling first lets a new double tap restart the mark from scale 0 instead of stacking
        // on a running animation. A fade cut short this way skips its end action, so the earlier
        // caller's listener is not told.
        likeView.animate().cancel();
        likeView.setVisibility(VISIBLE);
        likeView.setAlpha(1f);
        likeView.setScaleX(0f);
        likeView.setScaleY(0f);
        // Phase one grows the mark from nothing to full size over 300 ms. The overshoot
        // interpolator briefly passes full size before settling.
        likeView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(LIKE_ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animator keeps its listener for later animations, so the listener is
                        // cleared before the fade. Otherwise the fade's end would call this method
                        // again and start fade after fade.
                        likeView.animate().setListener(null);
                        likeView.animate()
                                .alpha(0f)
                                .setDuration(LIKE_ANIMATION_DURATION)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hiding the mark after the fade returns it to GONE, the
                                        // state it had before the first call.
                                        likeView.setVisibility(GONE);
                                        if (listener != null) {
                                            listener.onLikeAnimationEnd();
                                        }
                                    }
                                })
                                .start();
                    }
                })
                .start();
    }
}
