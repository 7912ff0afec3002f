/*
 * Connects a SeekView to its title text, item container, and cancel and confirm buttons, routing
 * their clicks to cancel() and confirm() on the view. unbind clears the view's fields and both
 * listeners, and throws if called a second time.
 */
package com.by.butter.camera.widget.edit;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class SeekView_ViewBinding implements Unbinder {
    private SeekView target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public SeekView_ViewBinding(SeekView target) {
        this(target, target);
    }

    @UiThread
    public SeekView_ViewBinding(final SeekView target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws when the id is missing from source, so the layout must
        // contain all four ids.
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.adjust_title, "field 'descriptionView'", TextView.class);
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.adjust_items_container, "field 'itemsContainer'", ViewGroup.class);
        // The cancel button is kept both in the view's cancelButton field and here for unbinding;
        // the confirm button is held only here.
        view = Utils.findRequiredView(source, R.id.adjust_cancel, "field 'cancelButton' and method 'cancel'");
        target.cancelButton = view;
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.adjust_confirm, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        SeekView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail fast.
        this.target = null;

        target.descriptionView = null;
        target.itemsContainer = null;
        target.cancelButton = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
