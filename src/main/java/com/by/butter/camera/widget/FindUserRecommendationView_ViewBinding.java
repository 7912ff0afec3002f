/*
 * Wires the three tappable entries of FindUserRecommendationView to its click handlers, and
 * removes that wiring again on request. The constructor finds each entry by id in the source view
 * and keeps it in a field. It then attaches a debounced listener that calls the matching method on
 * the target. unbind detaches those listeners and drops every reference; it must follow
 * construction and may run only once.
 */
package com.by.butter.camera.widget;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class FindUserRecommendationView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is what makes a second unbind
     * throw.
     */
    private FindUserRecommendationView target;

    /**
     * These view fields exist only so unbind can find the listeners it attached and detach them.
     */
    private View weiboLayout;
    private View contactLayout;
    private View officialLayout;

    @UiThread
    public FindUserRecommendationView_ViewBinding(FindUserRecommendationView view) {
        // The target view serves as its own lookup root.
        this(view, view);
    }

    @UiThread
    public FindUserRecommendationView_ViewBinding(final FindUserRecommendationView target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing and names the handler method in the
        // message, so a layout without this id fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.sina_friends, "method 'onClickWeibo'");
        weiboLayout = view;
        // The debouncing listener collapses rapid repeated taps into one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWeibo();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_friends, "method 'onClickContact'");
        contactLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.official_account, "method 'onClickOfficial'");
        officialLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOfficial();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        weiboLayout.setOnClickListener(null);
        weiboLayout = null;
        contactLayout.setOnClickListener(null);
        contactLayout = null;
        officialLayout.setOnClickListener(null);
        officialLayout = null;
    }
}
