/*
 * Binds a UserSquareFragment's RecyclerView and SwipeRefreshLayout by id from a source view and
 * clears both on unbind; a missing view or one of the wrong type throws in the constructor.
 */
package com.by.butter.camera.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.by.butter.camera.R;

public class UserSquareFragment_ViewBinding implements Unbinder {
    private UserSquareFragment mTarget;

    @UiThread
    public UserSquareFragment_ViewBinding(UserSquareFragment mTarget, View source) {
        this.mTarget = mTarget;
        mTarget.list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.square_picture_list, "field 'list'", RecyclerView.class);
        mTarget.srLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'srLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSquareFragment target = mTarget;
        // Unbinding twice throws, because mTarget is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.list = null;
        target.srLayout = null;
    }
}
