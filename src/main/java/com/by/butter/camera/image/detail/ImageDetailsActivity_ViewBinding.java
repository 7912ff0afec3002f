/*
 * Binds an ImageDetailsActivity to its views. It looks up the root view group and the back button,
 * and sends debounced back-button clicks to onBackPressed between instrumentation enter and exit
 * calls. unbind clears these references once, and a second call throws.
 */
package com.by.butter.camera.image.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ImageDetailsActivity_ViewBinding implements Unbinder {
    public ImageDetailsActivity target;
    public View backView;

    @UiThread
    public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageDetailsActivity_ViewBinding(final ImageDetailsActivity target, View source) {
        this.target = target;
        target.root = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'root'", ViewGroup.class);
        View backView = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPressed'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ImageDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;

        // Detaching the listener also drops the click handler's captured reference to the
        // activity.
        backView.setOnClickListener(null);
        this.backView = null;
    }
}
