/*
 * Keeps a strip under the input bar that matches the soft keyboard's height and can show an
 * alternative panel, its first child, in that space. A global layout listener on the window's
 * decor view measures how much of the screen the keyboard covers. It saves the last non-zero
 * height in preferences and shows or collapses the strip as the keyboard opens or closes. No state
 * field is kept: getStatus works it out each time from the visibility of the container and of the
 * child, and togglePanel and hidePanelIfShown change those visibilities.
 */
package com.by.butter.camera.nim.ui.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.by.butter.camera.util.Logger;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import com.by.butter.camera.util.pref.PreferenceUtil;

public class PanelUnderKeyboard extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "InputPanel";

    private static final int STATUS_KEYBOARD = 0;
    private static final int STATUS_PANEL = 1;
    private static final int STATUS_HIDDEN = 2;

    /**
     * The constructor casts the context to Activity, so inflating this view with any other context
     * throws ClassCastException.
     */
    private View mDecorView;
    private View mPanelView;
    /**
     * Starts at -1 so that the first layout callback always counts as a change.
     */
    private int mLastHeight = -1;
    /**
     * Height in pixels, or -1 while unknown; it is read back from preferences at construction and
     * replaced by any new non-zero measurement.
     */
    private int mKeyboardHeight = -1;

    public PanelUnderKeyboard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mDecorView = ((Activity) context).getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        final int savedHeight = PreferenceUtil.getInt(context, "soft_keyboard_height", -1);
        if (savedHeight != -1) {
            Logger.debug(TAG, "Get saved keyboard height " + savedHeight);
            mKeyboardHeight = savedHeight;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The panel must be the first child in the layout; every visibility method below
        // dereferences it.
        mPanelView = getChildAt(0);
    }

    @Override
    public void onGlobalLayout() {
        final Rect rect = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(rect);
        final int usefulHeight;
        // Screen area below the visible frame, i.e. covered by the soft keyboard
        int currentActivityHeight = getResources().getDisplayMetrics().heightPixels - rect.bottom;
        Logger.debug(TAG, "currentActivityHeight is " + currentActivityHeight);
        usefulHeight = currentActivityHeight;
        // Example: a display height of 2000 and a visible bottom of 1200 give 800, read as an open
        // keyboard; a bottom of 2000 gives 0, read as closed. Global layout fires on every layout
        // pass, so only a change in this value is acted on.
        if (mLastHeight != usefulHeight) {
            mLastHeight = usefulHeight;
            // Zero is never saved, so the remembered height can still size the panel while the
            // keyboard is closed.
            if (usefulHeight != 0 && mKeyboardHeight != usefulHeight) {
                mKeyboardHeight = usefulHeight;
                PreferenceUtil.putInt(getContext(), "soft_keyboard_height", mKeyboardHeight);
                Logger.debug(TAG, "Save new keyboard height " + mKeyboardHeight);
            }

            updateVisibility(usefulHeight != 0);
        }
    }

    private void updateVisibility(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
            mPanelView.setVisibility(GONE);
            applyKeyboardHeight();
        } else if (getStatus() != STATUS_PANEL) {
            setVisibility(GONE);
            mPanelView.setVisibility(GONE);
        }
    }

    private int getStatus() {
        int status = -1;
        boolean containerVisible = getVisibility() != GONE;
        boolean panelVisible = mPanelView.getVisibility() != GONE;
        // A GONE container means hidden, whatever the panel's own visibility is, so the -1 start
        // value is always overwritten.
        if (containerVisible) {
            status = panelVisible ? STATUS_PANEL : STATUS_KEYBOARD;
        } else {
            status = STATUS_HIDDEN;
        }

        return status;
    }

    public void togglePanel() {
        int status = getStatus();

        switch (status) {
            case STATUS_KEYBOARD:
                // The container stays visible, so when a later layout reports the keyboard gone,
                // updateVisibility(false) sees STATUS_PANEL and keeps the panel up.
                KeyboardUtil.hideKeyboard(this);
                mPanelView.setVisibility(VISIBLE);
                break;
            case STATUS_PANEL:
                setVisibility(GONE);
                mPanelView.setVisibility(GONE);
                break;
            case STATUS_HIDDEN:
                setVisibility(VISIBLE);
                mPanelView.setVisibility(VISIBLE);
                // No keyboard is open to measure here, so the stored height sizes the container;
                // while it is still -1, the layout height stays as it is.
                applyKeyboardHeight();
                break;
        }
    }

    private void applyKeyboardHeight() {
        if (mKeyboardHeight > 0) {
            // Layout params are null until the view has a parent, and in that case nothing
            // changes.
            if (getHeight() != mKeyboardHeight) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = mKeyboardHeight;
                    requestLayout();
                }
            }
        }
    }

    /**
     * Returns true only when it collapsed a showing panel; with the keyboard up or everything
     * hidden it returns false and changes nothing.
     */
    public boolean hidePanelIfShown() {
        boolean hided = false;
        int status = getStatus();
        if (status == STATUS_PANEL) {
            setVisibility(GONE);
            mPanelView.setVisibility(GONE);
            hided = true;
        }

        return hided;
    }

}
