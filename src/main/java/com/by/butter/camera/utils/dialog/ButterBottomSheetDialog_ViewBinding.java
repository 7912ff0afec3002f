/*
 * Connects the dialog's layout views to its fields and sends cancel clicks to onClickCancel, and
 * unbind undoes both. The constructor looks up each required view by id in source and fails with
 * the quoted field description if it is missing or of the wrong type. The cancel view is kept so
 * that its click listener can be removed later.
 */
package com.by.butter.camera.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ButterBottomSheetDialog_ViewBinding implements Unbinder {
    private ButterBottomSheetDialog target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View cancelView;

    @UiThread
    public ButterBottomSheetDialog_ViewBinding(ButterBottomSheetDialog target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitleTextView'", TextView.class);
        target.mTitleLine = Utils.findRequiredView(source, R.id.dialog_title_line, "field 'mTitleLine'");
        target.mActionsContainer = Utils.findRequiredViewAsType(source, R.id.dialog_actions, "field 'mActionsContainer'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'mCancelView' and method 'onClickCancel'");
        target.mCancelView = Utils.castView(view, R.id.dialog_cancel, "field 'mCancelView'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a rapid repeat click, so one tap does not run
        // onClickCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ButterBottomSheetDialog target = this.target;
        // unbind may run only once per binding, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mTitleLine = null;
        target.mActionsContainer = null;
        target.mCancelView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
