/*
 * Overlay that reports a failed web page load with an error code, a description and a display form
 * of the URL, plus an optional refresh control. Child views are looked up after inflation and any
 * of them may be absent, so every use is null-checked. showError makes the overlay visible, and
 * hide removes it only while autoHide is on.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.web.UrlUtils;

public class WebErrorView extends LinearLayout {

    private TextView codeView;
    private TextView descriptionView;
    private TextView urlView;
    private View refreshView;

    private boolean autoHide = true;

    public WebErrorView(Context context) {
        super(context);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // As a clickable view it consumes touches instead of letting them reach the views beneath
        // it.
        setClickable(true);
        codeView = (TextView) findViewById(R.id.code);
        descriptionView = (TextView) findViewById(R.id.description);
        urlView = (TextView) findViewById(R.id.url);
        refreshView = findViewById(R.id.refresh);

        // The refresh control stays hidden until showError runs.
        if (refreshView != null) {
            refreshView.setVisibility(GONE);
        }
    }

    protected void setRefreshOnClickListener(OnClickListener listener) {
        if (refreshView != null) {
            refreshView.setOnClickListener(listener);
        }
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * The url argument is ignored; with autoHide off, this call leaves the view as it is.
     */
    public void hide(String url) {
        if (getVisibility() != View.GONE) {
            if (autoHide) {
                setVisibility(View.GONE);
            }
        }
    }

    public void showError(int errorCode, String description, String failingUrl) {
        setVisibility(View.VISIBLE);

        if (codeView != null) {
            codeView.setText(getContext().getString(R.string.web_error_code, errorCode));
        }

        if (descriptionView != null) {
            descriptionView.setText(description);
        }

        if (urlView != null) {
            urlView.setText(UrlUtils.toDisplayText(failingUrl));
        }

        if (refreshView != null) {
            refreshView.setVisibility(VISIBLE);
        }
    }

}
