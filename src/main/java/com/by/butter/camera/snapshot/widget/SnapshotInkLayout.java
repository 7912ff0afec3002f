/*
 * A control panel for freehand ink drawing over an InkViewBase. It offers color swatches, three
 * brush styles, a finish button and a withdraw button. When a stroke starts on the ink view, the
 * panel fades out, and it fades back in SHOW_DELAY_MS after the stroke ends. show and hide also
 * turn touch input on the ink view on or off and track the visible flag that dismiss reads. Until
 * setInkView is called, brush and color choices only update the icons.
 */
package com.by.butter.camera.snapshot.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.ColorGroup;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.privilege.FilterPrivileges;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.widget.edit.BasePanel;
import com.by.butter.camera.widget.edit.panel.EditPanel;

import java.util.List;

public class SnapshotInkLayout extends EditPanel {

    @BindView(R.id.ink_color_swatches)
    RecyclerView mSwatchesList;

    @BindView(R.id.ink_layout_tool)
    View mToolView;

    @BindView(R.id.brush_selection_layout)
    View mBrushLayout;

    @BindView(R.id.ink_round_brush)
    InkBrushIconView mRoundBrushIcon;

    @BindView(R.id.ink_rect_brush)
    InkBrushIconView mRectBrushIcon;

    @BindView(R.id.ink_glow_brush)
    InkBrushIconView mGlowBrushIcon;

    /**
     * The wait after a stroke ends before the controls fade back in. For example, lifting the
     * finger at t=0 shows them at about t=600ms.
     */
    private static final int SHOW_DELAY_MS = 600;

    private static final String TAG = "SnapshotInkLayout";

    private ValueAnimator alphaAnimator;
    private InkViewBase inkView;
    private BasePanel.SwatchAdapter swatchAdapter;
    private FinishCallback callback;
    private boolean visible;
    /**
     * The default palette is used until applyPrivileges replaces it.
     */
    private List<ColorGroup> palettes = ColorGroup.getDefaultDuplication();

    /**
     * This runnable is posted on the ink view, and the same instance is removed when a new stroke
     * begins. A stroke starting within the delay therefore cancels the pending fade-in.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            animateVisibility(true);
        }
    };

    public SnapshotInkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.snapshot_ink_layout, this, true);
        ButterKnife.bind(this);

        // At runtime the panel starts fully transparent so nothing flashes before the first
        // animation. The layout editor keeps it opaque for preview.
        if (!isInEditMode()) {
            setAlpha(0);
        }
    }

    public void setInkView(InkViewBase inkView) {
        this.inkView = inkView;
        // This replaces any callback previously set on the ink view, so only one panel can follow
        // its strokes.
        this.inkView.setCallback(new InkViewBase.Callback() {
            @Override
            public void onStart() {
                Logger.debug(TAG, "onStartMoving");
                animateVisibility(false);
                SnapshotInkLayout.this.inkView.removeCallbacks(showRunnable);
            }

            @Override
            public void onMove() {

            }

            @Override
            public void onEnd() {
                Logger.debug(TAG, "onStopMoving");
                SnapshotInkLayout.this.inkView.postDelayed(showRunnable, SHOW_DELAY_MS);
            }
        });
    }

    @Override
    protected boolean usesPrivileges() {
        return true;
    }

    @Override
    protected void applyPrivileges(Privileges privileges) {
        // Relies on swatchAdapter, which onFinishInflate creates only outside edit mode.
        palettes = privileges.getPalettes();
        swatchAdapter.setColorGroups(palettes);
    }

    @Override
    public void reset() {
        // do nothing
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Filter privileges are loaded here, before the swatch list is built.
            FilterPrivileges.INSTANCE.load();
            swatchAdapter = new BasePanel.SwatchAdapter();
            swatchAdapter.setShowNone(false);
            mSwatchesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mSwatchesList.setAdapter(swatchAdapter);
            swatchAdapter.setListener(new BasePanel.SwatchSelectListener() {
                @Override
                public void onNoneSelected() {
                    // do nothing
                }

                @Override
                public void onColorSelected(ColorGroup colorGroup) {
                    // A chosen color tints all three brush icons so each preview matches the ink.
                    // The ink view only receives the color once it is attached.
                    setBrushColor(colorGroup.getColorInt());
                    if (inkView != null) {
                        inkView.setColor(colorGroup.getColorInt());
                    }
                }
            });

            // Sets the initial state: the round brush is selected and the panel is hidden with the
            // ink view untouchable. If no ink view is attached yet, only the icons change.
            onClickRoundBrush();
            hide();
        }
    }

    private void animateVisibility(final boolean visible) {
        // A running fade is cancelled before a new one starts. Its end listener still runs on
        // cancel, so a cancelled fade-out hides the children before the new fade-in's start
        // listener shows them again.
        if (alphaAnimator != null && alphaAnimator.isStarted()) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        // Fades always start from fully hidden or fully shown, not from the current alpha.
        // Reversing mid-fade makes the controls jump to the start value.
        float startAlpha = visible ? 0 : 1;
        float endAlpha = visible ? 1 : 0;
        alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the three child groups fade; the panel's own alpha is raised to 1 when a
                // fade-in starts, undoing the constructor's setAlpha(0).
                mSwatchesList.setAlpha((float) animation.getAnimatedValue());
                mToolView.setAlpha((float) animation.getAnimatedValue());
                mBrushLayout.setAlpha((float) animation.getAnimatedValue());
            }
        });
        alphaAnimator.addListener(new AnimatorListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Children become GONE only after a fade-out ends, so they stay drawn during the
                // fade and take no touches afterward.
                if (!visible) {
                    mSwatchesList.setVisibility(GONE);
                    mToolView.setVisibility(GONE);
                    mBrushLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (visible) {
                    mSwatchesList.setVisibility(VISIBLE);
                    mToolView.setVisibility(VISIBLE);
                    mBrushLayout.setVisibility(VISIBLE);
                    setAlpha(1);
                }
            }
        });

        // The duration comes from an integer resource shared with other animations.
        alphaAnimator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
        alphaAnimator.start();
    }

    public void show() {
        animateVisibility(true);
        if (inkView != null) {
            inkView.setTouchable(true);
        }
        this.visible = true;
    }

    /**
     * Returns true only when the panel was showing and is now hidden, so callers can tell whether
     * the request was consumed.
     */
    public boolean dismiss() {
        if (!visible) {
            return false;
        } else {
            hide();
            return true;
        }
    }

    private void hide() {
        animateVisibility(false);
        if (inkView != null) {
            inkView.setTouchable(false);
        }
        this.visible = false;
    }

    private void setBrushColor(int color) {
        mRoundBrushIcon.setColor(color);
        mRectBrushIcon.setColor(color);
        mGlowBrushIcon.setColor(color);
    }

    @OnClick(R.id.ink_finish)
    void onClickFinish() {
        // The callback runs first, then finishEdit, then dismiss, which hides the panel and makes
        // the ink view untouchable.
        if (callback != null) {
            callback.onFinish();
        }

        finishEdit();
        dismiss();
    }

    @OnClick(R.id.ink_withdraw)
    void onClickWithdraw() {
        if (inkView != null) {
            // The withdraw button delegates to the ink view's redo.
            inkView.redo();
        }
    }

    @OnClick(R.id.ink_round_brush)
    void onClickRoundBrush() {
        if (inkView != null) {
            // Styles are passed as indices: 0 for round, 1 for rect and 2 for glow. Each brush
            // handler selects exactly one of the three icons.
            inkView.setInkStyle(0);
        }
        mRoundBrushIcon.setSelected(true);
        mRectBrushIcon.setSelected(false);
        mGlowBrushIcon.setSelected(false);
    }

    @OnClick(R.id.ink_rect_brush)
    void onClickRectBrush() {
        if (inkView != null) {
            inkView.setInkStyle(1);
        }
        mRoundBrushIcon.setSelected(false);
        mRectBrushIcon.setSelected(true);
        mGlowBrushIcon.setSelected(false);
    }

    @OnClick(R.id.ink_glow_brush)
    void onClickGlowBrush() {
        if (inkView != null) {
            inkView.setInkStyle(2);
        }
        mRoundBrushIcon.setSelected(false);
        mRectBrushIcon.setSelected(false);
        mGlowBrushIcon.setSelected(true);
    }

    public void setCallback(FinishCallback callback) {
        this.callback = callback;
    }

    public interface FinishCallback {
        void onFinish();
    }
}
