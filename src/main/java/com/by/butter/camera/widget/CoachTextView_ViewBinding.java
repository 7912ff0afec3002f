/*
 * A ButterKnife binder that fills a CoachTextView's arrow and text view from required ids and sets
 * both back to null on unbind. A second unbind throws.
 */
package com.by.butter.camera.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class CoachTextView_ViewBinding implements Unbinder {
    public CoachTextView target;

    @UiThread
    public CoachTextView_ViewBinding(CoachTextView target) {
        this(target, target);
    }

    @UiThread
    public CoachTextView_ViewBinding(CoachTextView target, View source) {
        this.target = target;

        // The arrow field is a plain View, so no type check is needed beyond the required-id
        // lookup, which throws if the id is missing.
        target.arrow = Utils.findRequiredView(source, R.id.coach_arrow, "field 'arrow'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.coach_text_view, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        CoachTextView target = this.target;
        // The target is cleared just below, so a second unbind ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.arrow = null;
        target.textView = null;
    }
}
