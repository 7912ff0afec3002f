/*
 * Wires the activity's title-bar back view so that a click calls the activity's onBackPressed,
 * with instrumentation enter and exit calls around it; unbind removes that listener and drops the
 * references.
 */
package com.by.butter.camera.image.list;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ImagesListActivity_ViewBinding implements Unbinder {
    public ImagesListActivity target;

    public View viewTitleBarBack;

    @UiThread
    public ImagesListActivity_ViewBinding(ImagesListActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagesListActivity_ViewBinding(final ImagesListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the bound method
        // in that error.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPressed'");
        viewTitleBarBack = view;
        // A debouncing listener ignores repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ImagesListActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener stops the view from holding the activity through the anonymous
        // class.
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
    }
}
