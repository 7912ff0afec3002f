/*
 * ButterKnife binding for the shared message row fields. Avatar, content and time are required,
 * while the failed and loading views may be missing. When the failed view exists, taps on it go
 * through a debouncing listener to onCLickRetry. The view is kept so that unbind can detach that
 * listener along with clearing every field.
 */
package com.by.butter.camera.nim.ui.messagelist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;

public class MessageViewHolder_ViewBinding implements Unbinder {
    private MessageViewHolder target;

    /**
     * Held only so that unbind can remove the click listener it was given.
     */
    private View mRetryView;

    @UiThread
    public MessageViewHolder_ViewBinding(final MessageViewHolder target, View source) {
        this.target = target;

        View view;
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", Avatar.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ViewGroup.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        // A plain lookup, not a required one, so a missing failed view leaves mRetry null and no
        // click is wired.
        view = source.findViewById(R.id.failed);
        target.mRetry = view;
        if (view != null) {
            mRetryView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCLickRetry();
                }
            });
        }
        // Optional like the failed view; it may be null.
        target.mLoading = source.findViewById(R.id.loading);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageViewHolder target = this.target;
        // A second unbind throws, which also stops subclass bindings from clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAvatar = null;
        target.mContent = null;
        target.mTime = null;
        target.mRetry = null;
        target.mLoading = null;

        // Detaching the listener stops the view from keeping a reference to the holder after
        // unbind.
        if (mRetryView != null) {
            mRetryView.setOnClickListener(null);
            mRetryView = null;
        }
    }
}
