/*
 * Centred indeterminate spinner in a frame. Placed in a layout, it is shown and hidden directly.
 * attachTo instead adds it over a whole root, where download events drive it; finish then removes
 * it and tells the optional listener whether the download completed or was cancelled.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.by.butter.camera.event.DownloadMissingProductEvent;

/**
 * Spinner shown over a list while its first page loads; attached over a screen, it also covers the
 * screen while missing products download (a tap cancels).
 */
public class LoadingView extends FrameLayout {

    public interface ProgressListener {
        void onCancel();

        void onComplete();
    }

    /**
     * May stay null; finish then only removes the view.
     */
    private ProgressListener progressListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void attachTo(ViewGroup root) {
        // Must be called while the view has no parent, since addView refuses a child that already
        // has one.
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the overlay cancels and reports onCancel.
                finish(false);
            }
        });
    }

    /** A finished download completes, a failed one cancels; other states keep the spinner. */
    public void update(DownloadMissingProductEvent event) {
        switch (event.getStatus()) {
            case DownloadMissingProductEvent.STATUS_FINISH:
                finish(true);
                break;
            case DownloadMissingProductEvent.STATUS_FAIL:
                finish(false);
                break;
            // Other statuses keep the spinner, or bring it back, without touching the listener.
            default:
                show();
                break;
        }
    }

    private void finish(boolean complete) {
        // Removal comes before the callback, so the listener sees the overlay already gone; a view
        // with no parent skips removal but still reports.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (progressListener != null) {
            if (complete) {
                progressListener.onComplete();
            } else {
                progressListener.onCancel();
            }
        }
    }
}
