/*
 * Hosts the camera controls: flash, ratio, beauty and facing buttons that forward clicks to an
 * OnClickButtonsListener, plus a shoot button whose raw touch events become photos or recordings.
 * The XML control type picks tap-to-shoot or long-press-to-record. In long-press mode, a delayed
 * runnable starts recording if the same press is still down after 400 ms, and the release stops
 * it. The pressed and pressTime fields tie that runnable to onTouch. lockControls and
 * unlockControls bracket a capture, and a one-time hint and a ring animation give feedback.
 */
package com.by.butter.camera.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.helper.TypedArrayUtils;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.content.PreferenceUtil;

import java.util.HashMap;

/**
 * 相机顶部的菜单栏以及问题反馈底层ui middle 底部拍摄按钮部分
 */

public class CameraControlLayout extends FrameLayout implements View.OnTouchListener {

    private static final String TAG = "CameraControlLayout";

    /**
     * The ring animation fills from 0 to 100 over this many milliseconds.
     */
    private static final int RING_ANIM_DURATION = 1000;

    /**
     * 长按拍摄的阈值
     */
    private static final int LONG_PRESS_THRESHOLD = 400;

    /**
     * 长按预览控制方式
     */
    public static final int TYPE_LONG_PRESS = 1;

    /**
     * 按压预览控制方式
     */
    public static final int TYPE_CLICK = 0;

    @BindView(R.id.shoot)
    ImageView mShootView;

    @BindView(R.id.ratio)
    ImageView mRatioView;

    @BindView(R.id.flash_mode)
    ImageView mFlashModeView;

    @BindView(R.id.beautification)
    ImageView mBeautyView;

    @BindView(R.id.facing)
    ImageView mFacingView;

    @BindView(R.id.camera_hint_layout)
    View mHintLayout;

    @BindView(R.id.ring_progress)
    RingProgressView mRingProgress;

    /**
     * pressed is true from ACTION_DOWN until the matching ACTION_UP or ACTION_CANCEL. The delayed
     * long-press runnable reads it to know the finger is still down.
     */
    private boolean pressed;

    /**
     * Event time of the latest ACTION_DOWN, in ms; it measures hold length on release and
     * identifies which press a pending runnable belongs to.
     */
    private long pressTime;

    /**
     * May be null; each forwarding method checks it before calling.
     */
    private OnClickButtonsListener listener;

    private Context context;

    /**
     * Either TYPE_CLICK or TYPE_LONG_PRESS; any other value makes the touch switches only change
     * the press color.
     */
    private int controlType;


    /**
     * Only these five ratios have icons for setRatioUi to look up.
     */
    private static final HashMap<Ratio, Integer> RATIO_DRAWABLES = new HashMap<>();

    static {
        RATIO_DRAWABLES.put(Ratio.RATIO_1X1, R.drawable.camera_1x1);
        RATIO_DRAWABLES.put(Ratio.RATIO_3X4, R.drawable.camera_3x4);
        RATIO_DRAWABLES.put(Ratio.RATIO_4X3, R.drawable.camera_4x3);
        RATIO_DRAWABLES.put(Ratio.RATIO_9X16, R.drawable.camera_9x16);
        RATIO_DRAWABLES.put(Ratio.RATIO_16X9, R.drawable.camera_16x9);
    }

    public CameraControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation must come before binding, since ButterKnife finds the children inside this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.camera_control_layout, this, true);
        ButterKnife.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CameraControlLayout);
        // Reads the styleable's first attribute by index, defaulting to tap-to-shoot.
        controlType = array.getInt(0, TYPE_CLICK);
        array.recycle();
        Logger.debug(TAG, "control type:" + controlType);

        // The shoot button uses a touch listener rather than a click listener because it needs
        // separate down and up timing.
        mShootView.setOnTouchListener(this);
    }

    public void setOnClickButtonsListener(OnClickButtonsListener listener) {
        this.listener = listener;
    }

    public void animateHint(final boolean show) {
        // The hint runs only while the first-record preference is still true, and hideHint sets it
        // to false, so the hint appears once.
        if (PreferenceUtil.getBoolean(getContext(), "is_first_record_video", true, false)) {
            final int animDuration = getResources().getInteger(R.integer.default_anim_duration);
            final int toastDuration = getResources().getInteger(R.integer.default_anim_duration_toast_short);
            mHintLayout.setVisibility(VISIBLE);
            // Showing fades in with no delay; on its end the method calls itself with false, which
            // waits the short toast duration, fades out, then calls hideHint.
            mHintLayout.animate().alpha(show ? 1.0f : 0.0f).setDuration(animDuration).setStartDelay(show ? 0 : toastDuration).setInterpolator(new LinearInterpolator()).setListener(
                    new AnimatorListeners.AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (!show) {
                                hideHint();
                            } else {
                                animateHint(false);
                            }
                        }
                    }).start();
        }
    }

    public void startRingAnimation(final AnimatorListeners.AnimatorEndListener listener) {
        // Posting onto the ring view runs the animation on the UI thread after the current work
        // finishes.
        mRingProgress.post(new Runnable() {
            @Override
            public void run() {
                mRingProgress.setVisibility(VISIBLE);
                ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        mRingProgress.setProgress((int) valueAnimator.getAnimatedValue(), false);
                    }
                });
                // The caller's listener learns when the one-second fill ends.
                animator.addListener(listener);
                animator.setDuration(RING_ANIM_DURATION);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        });
    }

    public void hideHint() {
        mHintLayout.setVisibility(GONE);
        PreferenceUtil.putBoolean(getContext(), "is_first_record_video", false);
    }

    public void setFlashUi(String flash) {
        // Only off, on and torch change the icon; other modes, such as auto, leave the previous
        // icon in place.
        switch (flash) {
            case Camera.Parameters.FLASH_MODE_OFF:
                mFlashModeView.setImageResource(R.drawable.camera_noflash);
                break;
            case Camera.Parameters.FLASH_MODE_ON:
            case Camera.Parameters.FLASH_MODE_TORCH:
                mFlashModeView.setImageResource(R.drawable.camera_flash);
                break;
            default:
                break;
        }
    }

    public void setRatioUi(Ratio ratio) {
        mRatioView.setImageResource(RATIO_DRAWABLES.get(ratio));
    }

    @OnClick(R.id.flash_mode)
    void onClickFlashMode() {
        if (listener != null) {
            listener.onFlashClick();
        }
    }

    @OnClick(R.id.ratio)
    void onClickRatio() {
        if (listener != null) {
            listener.onRatioClick();
        }
    }

    @OnClick(R.id.beautification)
    void onClickBeautification() {
        if (listener != null) {
            listener.onBeautyClick();
        }
    }

    @OnClick(R.id.facing)
    void onClickFacing() {
        if (listener != null) {
            listener.onFacingClick();
        }
    }

    public void setFacingIcon(boolean front) {
        mFacingView.setImageResource(front ? R.drawable.camera_frontcam : R.drawable.camera_backcam);
    }

    public void setBeautyIcon(boolean beauty) {
        mBeautyView.setImageResource(beauty ? R.drawable.edit_filter_makeup_h : R.drawable.edit_filter_makeup);
    }

    /**
     * Locks the side controls but keeps the shoot touch listener, so the release can still stop
     * the recording.
     */
    private void startRecording() {
        animateShootButton(true);
        lockControls(true);
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    /**
     * Does not unlock the controls; the caller has to call unlockControls afterwards.
     */
    private void stopRecording() {
        animateShootButton(false);
        if (listener != null) {
            listener.onRecordStop();
        }
    }

    private void takePhoto() {
        if (listener != null) {
            listener.onTakePhoto();
        }
    }

    private void animateShootButton(boolean start) {
        final int size = getResources().getDimensionPixelSize(R.dimen.camera_shoot_large_size);
        // The ring scales so its outer edge, shoot size plus two strokes, reaches the large size.
        // Example: large 120, shoot 80, stroke 4 gives 120/88 ≈ 1.36.
        final float scaleFactor = size * 1.0f / (getResources().getDimensionPixelSize(R.dimen.camera_shoot_size) +
                getResources().getDimensionPixelSize(R.dimen.progress_ring_stroke_width) * 2);
        // The shoot image scales from its size minus padding to the large size; a false start
        // scales both views back to 1.
        final float targetShootScaleFactor = size * 1.0f / (getResources().getDimensionPixelSize(R.dimen.camera_shoot_size) -
                getResources().getDimensionPixelSize(R.dimen.camera_shoot_padding));
        mRingProgress.animate()
                .scaleX(start ? scaleFactor : 1.0f)
                .scaleY(start ? scaleFactor : 1.0f)
                .setDuration(getResources().getInteger(R.integer.default_anim_duration)).start();
        mShootView.animate()
                .scaleX(start ? targetShootScaleFactor : 1.0f)
                .scaleY(start ? targetShootScaleFactor : 1.0f)
                .setDuration(getResources().getInteger(R.integer.default_anim_duration)).start();
    }

    public void lockControls(boolean isRecording) {
        // 录制中仍需接收抬起事件来停止录制
        if (!isRecording) {
            mShootView.setOnTouchListener(null);
        }
        mRatioView.setClickable(false);
        mFlashModeView.setClickable(false);
        mFacingView.setClickable(false);
    }

    public void unlockControls() {
        mShootView.setOnTouchListener(this);
        mRatioView.setClickable(true);
        mFlashModeView.setClickable(true);
        mFacingView.setClickable(true);
    }

    public void setPressedColor(boolean isPress) {
        // While pressed, the ring and the shoot button both turn dark yellow; on release the ring
        // returns to yellow and the filter is cleared.
        if (isPress) {
            int color = ContextCompat.getColor(context, R.color.darkyellow);
            mRingProgress.setColor(color);
            mShootView.setColorFilter(color);
        } else {
            mRingProgress.setColor(ContextCompat.getColor(context, R.color.yellow));
            mShootView.clearColorFilter();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes the event so later events of the gesture keep arriving here.
        boolean result = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                pressTime = event.getEventTime();
                setPressedColor(true);
                result = true;

                switch (controlType) {
                    case TYPE_CLICK:
                        break;
                    case TYPE_LONG_PRESS: // 长按录制
                        // Recording starts only if this same press is still down after
                        // LONG_PRESS_THRESHOLD ms. A release before then clears pressed, and a
                        // later press has another pressTime, so the runnable does nothing.
                        final long downTime = pressTime;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pressed && pressTime == downTime) {
                                    // The press color is reverted before recording, since onTouch
                                    // will not see another down for this press.
                                    setPressedColor(false);
                                    startRecording();
                                }
                            }
                        }, LONG_PRESS_THRESHOLD);
                        break;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // UP and CANCEL share this path, but only an UP inside the button counts as a tap.
                long curr = event.getEventTime();
                setPressedColor(false);
                // The pressed guard makes an UP or CANCEL with no matching DOWN do nothing and
                // return false.
                if (pressed) {
                    switch (controlType) {
                        case TYPE_CLICK: // 点击拍照
                            // A release outside the button, or a cancelled press, takes no photo.
                            if (action == MotionEvent.ACTION_UP && TypedArrayUtils.isTouchInside(event, v)) {
                                takePhoto();
                            }
                            break;
                        case TYPE_LONG_PRESS:
                            // Example: down at 1000 and up at 1300 gives 300 < 400, so a photo is
                            // taken; an up at 1500 means recording started, so it is stopped.
                            long time = curr - pressTime;
                            if (time < LONG_PRESS_THRESHOLD) { // 长按时间太短，不录制 + 拍照
                                if (action == MotionEvent.ACTION_UP && TypedArrayUtils.isTouchInside(event, v)) {
                                    takePhoto();
                                }
                            } else {
                                stopRecording();
                            }
                            break;
                    }
                    result = true;
                    // Clearing pressed turns any still-pending long-press runnable into a no-op.
                    pressed = false;
                }
                break;
            default:
                // Moves and other actions are consumed so the gesture stays with this listener
                // until release.
                result = true;
                break;
        }
        return result;
    }

    /**
     * Callbacks for the four side buttons, a tap on the shoot button, and the start and stop of a
     * long-press recording.
     */
    public interface OnClickButtonsListener {

        void onFlashClick();

        void onRatioClick();

        void onBeautyClick();

        void onFacingClick();

        void onTakePhoto();

        void onRecordStart();

        void onRecordStop();

    }
}
