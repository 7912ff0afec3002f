/*
 * Overlay holding the snapshot template bubble panel, a dimming background and a close button,
 * shown and hidden by a fade plus vertical slide. animateBubbles records whether the overlay is
 * shown and the slide offset, which later hides through hide(), a template pick or the close
 * button reuse. Picking a template hides the overlay before telling the BubbleListener, and the
 * close button hides it before calling onClose.
 */
package com.by.butter.camera.snapshot.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.widget.template.TemplateLayout;

/**
 * 拍摄页面气泡切换面板。
 */
public class SnapshotBubbleLayout extends FrameLayout {

    @BindView(R.id.snapshot_bubble_panel)
    SnapshotBubblePanel mBubblePanel;
    @BindView(R.id.bubble_background_view)
    View mBubbleBackgroundView;
    @BindView(R.id.snapshot_bubbles_layout)
    View mBubbleRootLayout;
    @BindView(R.id.snapshot_close_bubbles)
    View mCloseView;

    private BubbleListener listener;
    /**
     * Offset from the last animateBubbles call; hides started from inside this class slide back to
     * it.
     */
    private int translationOffset;
    /**
     * True from a show call until the next hide.
     */
    private boolean shown;

    public SnapshotBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.snapshot_bubble_list, this, true);
        ButterKnife.bind(this);

        // Invisible until the first show; hiding never sets alpha back, relying on the fade and
        // slide instead.
        setAlpha(0.0f);
        mBubblePanel.setCallback(new SnapshotBubblePanel.TemplateCallback() {
            @Override
            public void onTemplateSelected(Template template) {
                animateBubbles(false, translationOffset);
                if (listener != null) {
                    listener.onTemplateSelected(template);
                }
            }
        });
    }

    public void setCallback(BubbleListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether a hide was started, false when already hidden.
     */
    public boolean hide() {
        if (shown) {
            animateBubbles(false, translationOffset);
            return true;
        } else {
            return false;
        }

    }

    /**
     * 显示／隐藏气泡布局。
     *
     * @param show      是否显示气泡布局。
     * @param translate 原布局的偏移量。
     */
    public void animateBubbles(final boolean show, int translate) {
        if (show) {
            setAlpha(1.0f);
        }
        this.shown = show;
        translationOffset = translate;
        // Both are made visible for hides too so the exit animation can be seen; only the
        // background goes GONE, after its fade ends, while the root stays visible at the offset.
        mBubbleRootLayout.setVisibility(VISIBLE);
        mBubbleBackgroundView.setVisibility(VISIBLE);
        mBubbleBackgroundView.animate().alpha(show ? 1.0f : 0.0f).
                setDuration(getResources().getInteger(R.integer.default_anim_duration)).
                setListener(new AnimatorListeners.AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!show) {
                            mBubbleBackgroundView.setVisibility(GONE);
                        }
                    }
                }).start();
        // Showing slides the root to its laid-out position; hiding moves it by translate.
        mBubbleRootLayout.animate().translationY(show ? 0 : translate).
                setDuration(getResources().getInteger(R.integer.default_anim_duration)).
                setInterpolator(new DecelerateInterpolator()).start();
    }

    public void loadTemplates(TemplateLayout layout) {
        // The second argument is passed as null.
        mBubblePanel.attachTemplateLayout(layout, null);
    }

    /** The publisher calls this as it finishes: the bubble panel ends its list listener. */
    public void release() {
        mBubblePanel.release();
    }

    public interface BubbleListener {
        void onTemplateSelected(Template template);

        void onClose();
    }

    @OnClick(R.id.snapshot_close_bubbles)
    void onClickCloseBubbles() {
        animateBubbles(false, translationOffset);
        if (listener != null) {
            listener.onClose();
        }
    }
}
