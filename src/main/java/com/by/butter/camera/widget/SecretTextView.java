/*
 * Reveals its text character by character with a fade. Each character gets its own color span and
 * a random offset, and an animator drives a shared value that, added to each offset, sets that
 * character's alpha. Any setText rebuilds the spans and offsets from the new text. applyFrame then
 * writes the colors and hands the spannable back through setText, guarded by a flag so that this
 * call does not rebuild again. The animation runs forward and then in reverse, and when it ends an
 * optional background view fades out and leaves the layout.
 */
package com.by.butter.camera.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.widget.styled.ButterTextView;

/**
 * 调用{@link #startAnimation()}来开始动画
 */
public class SecretTextView extends ButterTextView {

    private Context context;
    private ColorSpan[] charSpans;
    /**
     * Holds one offset per character in the range [-1, 0); a character starts to show once the
     * animated value exceeds the negation of its offset.
     */
    private double[] offsets;
    private SpannableString spannable;
    private String originalText;

    private int highlightStart;
    private int highlightEnd;
    private int highlightColor;

    /**
     * True while applyFrame assigns the spannable, so the overridden setText skips rebuilding and
     * the offsets survive the frame.
     */
    private boolean updating;
    /**
     * Decides which frame a rebuild applies: fully shown while true, fully hidden otherwise.
     */
    private boolean animating = false;

    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private Animator.AnimatorListener endListener;
    private int duration;

    private View backgroundView;

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Reads the same tint attributes as PartialTintTextView, so the highlighted range is
        // declared the same way in XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PartialTintTextView);
        highlightStart = a.getInt(R.styleable.PartialTintTextView_tintStart, 0);
        highlightEnd = a.getInt(R.styleable.PartialTintTextView_tintEnd, 0);
        highlightColor = a.getColor(R.styleable.PartialTintTextView_tintColor,
                ContextCompat.getColor(this.context, R.color.yellow));
        a.recycle();

        duration = getResources().getInteger(R.integer.default_anim_duration_secret);
        setupAnimator();
    }

    private void setupAnimator() {
        animating = false;

        updateListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                applyFrame(value);
            }
        };
        endListener = new AnimatorListeners.AnimatorEndListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (backgroundView != null) {
                    // Fades the background view to transparent over the default duration, then
                    // sets it to GONE so it no longer takes part in layout.
                    backgroundView.animate().alpha(0).setDuration(getResources()
                            .getInteger(R.integer.default_anim_duration))
                            .setListener(new AnimatorListeners.AnimatorEndListener() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    backgroundView.setVisibility(GONE);
                                }
                            });
                }
            }
        };
        // The animated value runs from 0 to 2. At 0 every alpha is 0; at 2 every offset plus the
        // value is at least 1, so all characters are opaque. With one reversed repeat, the value
        // climbs to 2 and then falls back to 0, and the end listener fires only after both passes.
        animator = ValueAnimator.ofFloat(0, 2);
        animator.addUpdateListener(updateListener);
        animator.addListener(endListener);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(duration);
    }

    public void startAnimation() {
        animating = true;
        animator.start();
    }

    public int getDuration() {
        return duration;
    }

    private void applyFrame(double fraction) {
        updating = true;
        int color = getCurrentTextColor();
        // Walks every character. The color switches to the highlight at highlightStart and back to
        // the text color at highlightEnd, so characters from start up to end-1 are highlighted
        // when start is less than end.
        for (int i = 0; i < originalText.length(); i++) {
            if (highlightStart < highlightEnd) {
                if (i == highlightStart) {
                    color = highlightColor;
                }
                if (i == highlightEnd) {
                    color = getCurrentTextColor();
                }
            }
            // Only the RGB channels come from the chosen color; the alpha is replaced. With offset
            // -0.4 and fraction 0.7, the sum is 0.3, which gives alpha 76.
            charSpans[i].setColor(Color
                    .argb(toAlpha(offsets[i] + fraction), Color
                            .red(color), Color.green(color), Color.blue(color)));

        }
        // This call re-enters the overridden setText; the updating flag keeps it from rebuilding.
        setText(spannable);
        updating = false;
    }

    private void randomizeOffsets(int length) {
        offsets = new double[length];
        for (int i = 0; i < offsets.length; i++) {
            // Math.random is in [0, 1), so each offset lands in [-1, 0).
            offsets[i] = Math.random() - 1;
        }
    }

    private void rebuildSpans() {
        // Skipped while applyFrame is writing its own spannable back.
        if (!updating) {
            originalText = getText().toString();
            spannable = new SpannableString(originalText);
            charSpans = new ColorSpan[originalText.length()];
            for (int i = 0; i < originalText.length(); i++) {
                ColorSpan span = new ColorSpan();
                spannable.setSpan(span, i, i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSpans[i] = span;
            }
            randomizeOffsets(originalText.length());
            // New text is shown at the end state that matches whether an animation has been
            // started.
            applyFrame(animating ? 2 : 0);
        }
    }

    public void setText(String text) {
        super.setText(text);
        rebuildSpans();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        rebuildSpans();
    }

    private int toAlpha(double value) {
        // Clamps to [0, 1] before scaling, so negative sums give 0 and sums above 1 give 255.
        return (int) (255 * Math.min(Math.max(value, 0), 1));
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // Keeps the field and the animator's duration in step.
        animator.setDuration(duration);
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }
}
