/*
 * Binds CoachTextView's arrow and text child views to its fields, searching inside the view
 * itself. unbind nulls both fields and throws if it is called a second time.
 */
package com.by.butter.camera.snapshot.widget;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class CoachTextView_ViewBinding implements Unbinder {
    private CoachTextView target;

    @UiThread
    public CoachTextView_ViewBinding(CoachTextView target) {
        // The custom view is its own search root, because the arrow and text views are its
        // children.
        this(target, target);
    }

    @UiThread
    public CoachTextView_ViewBinding(CoachTextView target, View source) {
        this.target = target;

        target.arrow = Utils.findRequiredView(source, R.id.coach_arrow, "field 'arrow'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.coach_text_view, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        CoachTextView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.arrow = null;
        target.textView = null;
    }
}
