/*
 * A bottom panel with a seek bar, a label showing its current value and a confirm button, which
 * slides in and out vertically. The constructor inflates the layout into this view.
 * onFinishInflate then binds the three child views and wires them so that each progress change
 * updates the label and reaches the listener, and a confirm tap calls onConfirm. show and hide
 * animate translationY and switch visibility, returning whether they started an animation.
 */
package com.by.butter.camera.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.util.animation.AnimatorListeners;

public class HintedSeekBar extends FrameLayout {

    /**
     * ButterKnife.bind fills these in onFinishInflate, and they are null before that runs.
     */
    @BindView(R.id.progress) TextView mProgress;
    @BindView(R.id.sharpenness) SeekBar mSeekBar;
    @BindView(R.id.confirm) View mConfirm;

    private int animationDuration;

    public interface HintedSeekBarListener {
        void onConfirm();

        void onProgressChanged(int progress);
    }

    private HintedSeekBarListener listener;

    public void setListener(HintedSeekBarListener listener) {
        this.listener = listener;
    }

    public HintedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hinted_seek_bar, this, true);
        // One duration from resources is shared by show and hide.
        animationDuration = context.getResources().getInteger(R.integer.default_anim_duration);
    }

    /**
     * Returns false if already visible. Otherwise it places the view one seek-bar height below its
     * resting position and slides it to 0, making it visible only when the slide starts so it
     * never flashes at rest first.
     */
    public boolean show() {
        boolean isVisible = getVisibility() == View.VISIBLE;
        if (isVisible) {
            return false;
        } else {
            int shiftY = (int) getResources().getDimension(R.dimen.edit_activity_seek_bar_height);
            setTranslationY(shiftY);

            animate() // slide up animation
                    .translationY(0)
                    .setListener(
                            new AnimatorListeners.AnimatorStartListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    setVisibility(VISIBLE);
                                    // animate() returns the same animator every time, so the
                                    // listener is cleared to keep it from firing on later show or
                                    // hide animations.
                                    animate().setListener(null);
                                }
                            }
                    )
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(animationDuration)
                    .start();
            return true;
        }
    }

    /**
     * Returns false only when GONE, so an INVISIBLE panel still animates. It slides down by its
     * own height and becomes GONE when the slide ends.
     */
    public boolean hide() {
        boolean isGone = getVisibility() == View.GONE;
        if (!isGone) {
            animate()
                    .translationY(getHeight())
                    .setListener(
                            new AnimatorListeners.AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    animate().setListener(null);
                                    setVisibility(GONE);
                                }
                            }
                    )
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(animationDuration)
                    .start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * SeekBar calls its change listener when the value changes, so a programmatic change also
     * updates the label and notifies the listener.
     */
    @SuppressWarnings("unused")
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        mSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    // fromUser is not checked, so user drags and setProgress calls are handled
                    // alike.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        mProgress.setText(String.valueOf(progress));
                        if (listener != null) {
                            listener.onProgressChanged(progress);
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // not used
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // not used
                    }
                });

        mConfirm.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
    }
}
