/*
 * Looks up the web container by R.id.web in the source view and stores it on the fragment; unbind
 * clears that field and the stored target.
 */
package com.by.butter.camera.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.web.WebViewContainer;

public class MainProductFragment_ViewBinding implements Unbinder {
    private MainProductFragment mTarget;

    @UiThread
    public MainProductFragment_ViewBinding(MainProductFragment target, View source) {
        mTarget = target;
        target.mWebViewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebViewContainer'", WebViewContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainProductFragment target = mTarget;
        // mTarget is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mWebViewContainer = null;
    }
}
