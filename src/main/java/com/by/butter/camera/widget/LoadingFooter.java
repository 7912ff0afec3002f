package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.by.butter.camera.R;

/**
 * Last row of a paged list: a spinner with a line of text while the next page loads, or a line
 * saying that the list has ended or that the page failed to load.
 */
public class LoadingFooter extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void showState(boolean loading, int text) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    public void show() {
        showState(true, R.string.loading);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }

    public void startLoading() {
        show();
    }

    public void stopLoading() {
        hide();
    }

    public void endLoading() {
        hide();
    }

    /** The list has no more pages. */
    public void endNothing() {
        showState(false, R.string.nothing);
    }

    /** The next page failed to load. */
    public void endError() {
        showState(false, R.string.load_more_failed);
    }
}
