/*
 * Handles touch gestures on a snapshot through one GestureDetector. Both the whole view and the
 * large heart icon feed it, and each touch listener sets fromLargeIcon before passing the event
 * on. Taps on the heart grow it step by step. Once tapping stops, it floats tapCount*5 small
 * hearts and reports a like. A long press bursts LIKE_BURST_LIMIT hearts. Taps elsewhere report
 * the left or right half. The gesture callbacks and the scale animators share the state in
 * tapCount, likePending, canTap, currentScale and animatedScale.
 */
package com.by.butter.camera.snapshot.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.widget.styled.ButterDraweeView;

/**
 * 快拍的点赞手势感应
 * <p>
 * 快速点击大爱心：放大大爱心，停止点击后点亮 点击次数 * 5 个小爱心，点击次数封顶 MAX_TAPS
 * <p>
 * 长按：点亮 LIKE_BURST_LIMIT 个小爱心
 * <p>
 * 点击其他区域：按点击位置在左半边或右半边回调
 */
public class SnapshotLikeView extends FrameLayout implements GestureDetector.OnGestureListener {

    @BindView(R.id.snapshot_like_icon)
    ImageView mLargeLikeIcon;

    @BindView(R.id.snapshot_like_root)
    FrameLayout mRoot;

    @BindView(R.id.heart_container)
    FrameLayout mContainer;

    // 缩放
    private ValueAnimator scaleAnimator;
    /**
     * animatedScale is the scale last applied by an animator, so a replacement animation starts
     * from what is on screen. currentScale is the target the next grow animation heads for.
     */
    private float animatedScale = 1;
    private float currentScale = 1;
    /**
     * Each heart tap adds this step to the target. Starting from 1, five taps give 1.3, 1.6, 1.9,
     * 2.2 and 2.5, after which MAX_SCALE caps it.
     */
    private static final float SCALE_STEP = 0.3f;
    private static final float MAX_SCALE = 2.5f;
    private static final int SCALE_ANIM_DURATION_MS = 200;

    // 爱心漂浮相关
    private static final int TAP_DELAY_MS = 200; // 多次点击精灵的等待时长。
    private static final int MAX_TAPS = 30;// 最多点击次数。
    private static final int START_DELAY_JITTER_MS = 600;// 每个精灵开始漂浮的延迟抖动。
    private static final int DURATION_JITTER = 20;// 每个精灵漂浮用时的抖动
    private static final int FLOAT_DURATION_MS = 3000;// 漂浮用时
    private static final int HEART_WIDTH = 34;// 爱心的宽度
    private static final int HEART_HEIGHT = 30; //爱心的高度
    /**
     * The maximum sideways drift of a floating heart, in dp, on either side.
     */
    private static final int SIDE_JITTER_MAX = 60;
    /**
     * Small hearts start this many dp above the container's bottom edge.
     */
    private static final int BOTTOM_MARGIN = 20;
    /**
     * The number of hearts for a long press, independent of tapCount.
     */
    private static final int LIKE_BURST_LIMIT = 30;

    private int tapCount;

    private TapListener listener;

    /**
     * When true, a heart tap reports onLikeTap immediately, with no scaling, counting or floating
     * hearts.
     */
    private boolean clickOnce;
    /**
     * Set false while the heart shrinks back after a grow, so taps during the shrink are ignored.
     * Every scale animation end, including a cancelled one, sets it true again.
     */
    private boolean canTap = true;
    private Context context;

    public SnapshotLikeView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.snapshot_like_layout, this, true);
        ButterKnife.bind(this);
        final GestureDetector detector = new GestureDetector(context, this);
        // Always returns true so the view receives the rest of each gesture. The detector's own
        // return value is ignored.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fromLargeIcon = false;
                detector.onTouchEvent(event);
                return true;
            }
        });

        // Touches on the icon are consumed by this listener, so the outer listener never sees them
        // and fromLargeIcon stays true for the whole gesture.
        mLargeLikeIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fromLargeIcon = true;
                detector.onTouchEvent(event);
                return true;
            }
        });

    }

    public void setHeartVisible(boolean visible) {
        mLargeLikeIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setClickOnce(boolean clickOnce) {
        this.clickOnce = clickOnce;
    }

    public void setLiked(boolean liked) {
        if (liked) {
            mLargeLikeIcon.setImageResource(R.drawable.vector_story_like_yellow);
        } else {
            mLargeLikeIcon.setImageResource(R.drawable.vector_story_like_white);
        }
    }

    /**
     * Set by onSingleTapUp and cleared by each heart onDown. A delayed burst fires only if a tap
     * has been released and no newer heart touch has begun by the time it runs.
     */
    private boolean likePending;
    private boolean fromLargeIcon;

    public void setCallback(TapListener callback) {
        this.listener = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each heart touch counts one tap, grows the icon and schedules a check TAP_DELAY_MS
        // later. Touches elsewhere only return true.
        if (canTap) {
            if (!clickOnce && fromLargeIcon) {
                // 点击大的爱心
                likePending = false;
                tapCount++;
                bumpScale(-1);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (likePending) {
                            // The tap count is capped, so 40 quick taps produce the same 30*5 =
                            // 150 hearts as 30 taps.
                            if (tapCount >= MAX_TAPS) {
                                tapCount = MAX_TAPS;
                            }
                            // For example, three quick taps leave tapCount at 3, which spawns 15
                            // hearts. The count then restarts from zero for the next burst.
                            spawnHearts(tapCount * 5);
                            tapCount = 0;
                            likePending = false;
                            if (listener != null) {
                                listener.onLikeTap();
                            }
                        }
                    }
                }, TAP_DELAY_MS);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (fromLargeIcon) {
            // Heart taps during the shrink-back are swallowed without reporting anything.
            if (!canTap) {
                return true;
            }
            // 点击大爱心
            if (clickOnce) {
                if (listener != null) {
                    listener.onLikeTap();
                }
                return true;
            }
            // Marks the tap as released so the check posted by onDown can fire the burst.
            likePending = true;
        } else {
            // 点击其他区域
            if (e.getX() <= getWidth() / 2) {
                if (listener != null) {
                    listener.onLeftTap();
                }
            } else {
                if (listener != null) {
                    listener.onRightTap();
                }
            }
            return false;
        }
        return false;
    }


    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press jumps straight to MAX_SCALE instead of stepping, and it also runs the usual
        // shrink-back afterward.
        if (canTap) {
            spawnHearts(LIKE_BURST_LIMIT);
            bumpScale(MAX_SCALE);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 放大大爱心
     */
    private void bumpScale(float scale) {
        // -1 means "step up by SCALE_STEP". Any other value sets the target directly.
        if (scale != -1) {
            currentScale = scale;
        } else {
            currentScale += SCALE_STEP;
            if (currentScale > MAX_SCALE) {
                currentScale = MAX_SCALE;
            }
        }
        // With the pivot at the bottom center, the heart grows upward from its base.
        mLargeLikeIcon.setPivotX(mLargeLikeIcon.getWidth() / 2);
        mLargeLikeIcon.setPivotY(mLargeLikeIcon.getHeight());

        // Cancelling marks the old animator as cancelled, so it skips its callback and does not
        // chain a shrink. Its end listener still re-enables taps and sets the liked icon.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }


        // The peak is captured because the end listener resets currentScale to 1 before this
        // callback runs. The shrink must start from the size actually reached.
        final float startScale = currentScale;
        animateScale(animatedScale, currentScale, new AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                canTap = false;
                animateScale(startScale, 1, null);
            }
        });
    }

    /**
     * Every scale animation, grow or shrink, ends with the heart shown as liked and tapping
     * re-enabled.
     */
    private void animateScale(final float startScale, final float endScale, final AnimationEndCallback callback) {
        scaleAnimator = ValueAnimator.ofFloat(startScale, endScale);
        scaleAnimator.setDuration(SCALE_ANIM_DURATION_MS);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedScale = (Float) animation.getAnimatedValue();
                mLargeLikeIcon.setScaleX(animatedScale);
                mLargeLikeIcon.setScaleY(animatedScale);
            }
        });
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.addListener(new AnimatorListeners.AnimatorEndListener() {
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                setLiked(true);
                canTap = true;
                // Only an animation that ran to completion resets both scales to 1 and runs the
                // chained callback.
                if (!cancelled) {
                    currentScale = 1;
                    animatedScale = 1;
                    if (callback != null) {
                        callback.onAnimationEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }
        });
        scaleAnimator.start();
    }

    private interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * 显示 count 个爱心动画
     */
    private void spawnHearts(final int count) {
        for (int i = 0; i < count; i++) {
            spawnHeart();
        }
    }

    private Uri heartUri(int id) {
        return new Uri.Builder().scheme("res").path(String.valueOf(id)).build();
    }

    private void spawnHeart() {
        final ButterDraweeView heart = new ButterDraweeView(context);
        // Math.random() * 2 lies in [0, 2), so values above 1 pick heart2 and give a roughly even
        // split between the two images.
        double random = Math.random() * 2;
        heart.setImageURI(heartUri(random > 1 ? R.drawable.heart2 : R.drawable.heart1));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ArgbColors.dpToPx(context, HEART_WIDTH), ArgbColors.dpToPx(context, HEART_HEIGHT));
        lp.setMargins(0, 0, 0, ArgbColors.dpToPx(context, BOTTOM_MARGIN));
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        heart.setLayoutParams(lp);

        mContainer.addView(heart);

        // A random sign times a random magnitude below SIDE_JITTER_MAX dp converted to pixels
        // gives a drift anywhere between minus and plus that width.
        final int offset = (Math.random() * 2 > 1 ? 1 : -1) * (int) (Math.random() * ArgbColors.dpToPx(context, SIDE_JITTER_MAX));

        // Posted so the animation starts after the heart is attached. It rises by this view's full
        // height, ending above its start near the top.
        heart.post(new Runnable() {
            @Override
            public void run() {
                floatAway(heart, offset, -getHeight());
            }
        });


    }

    private void floatAway(final View view, int x, int y) {
        // Each heart fades to transparent while drifting, over 3000 to 3020 ms after a random 0 to
        // 600 ms delay. It is removed when done so the container does not keep finished hearts.
        view.animate().alpha(0).translationX(x).translationY(y)
                .setDuration((int) (FLOAT_DURATION_MS + Math.random() * DURATION_JITTER))
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay((int) (Math.random() * START_DELAY_JITTER_MS))
                .setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mContainer.removeView(view);
                    }
                }).start();
    }

    /**
     * onLikeTap fires once per completed tap burst, or once per heart tap when clickOnce is set.
     * onLeftTap and onRightTap fire for taps outside the heart.
     */
    public interface TapListener {

        void onLikeTap();

        void onLeftTap();

        void onRightTap();
    }
}
