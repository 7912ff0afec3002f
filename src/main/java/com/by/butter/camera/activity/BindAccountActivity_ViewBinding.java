/*
 * Binds the mAccounts container of BindAccountActivity from a root view and clears it on unbind,
 * which may run only once.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity target;

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // The decor view is the root, so the whole layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
        this.target = target;

        // Throws if the ID is missing or the view is not a ViewGroup.
        target.mAccounts = Utils.findRequiredViewAsType(source, R.id.accounts, "field 'mAccounts'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind throw.
        this.target = null;

        target.mAccounts = null;
    }
}
