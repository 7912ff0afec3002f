/*
 * Binds the article editor's layout views to fields on the activity and routes taps on seven of
 * them to its handler methods, then reverses all of that in unbind. The constructor looks up each
 * view under a source root, and Utils throws at once if a view is missing or has the wrong type.
 * Every click goes through a DebouncingOnClickListener. The private View fields keep each clicked
 * view so unbind can detach its listener, including four views that have no activity field. unbind
 * may run only once per instance.
 */
package com.by.butter.camera.article;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.web.WebViewContainer;

public class ArticleEditorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private ArticleEditorActivity target;

    /**
     * Each of these View fields holds a view that got a click listener, kept only so unbind can
     * remove that listener later.
     */
    private View publishView;

    private View addListView;

    private View fontClassView;

    private View alignView;

    private View addHrView;

    private View addImageView;

    private View dismissImeView;

    @UiThread
    public ArticleEditorActivity_ViewBinding(ArticleEditorActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleEditorActivity_ViewBinding(final ArticleEditorActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.container is not under source or is not a WebViewContainer; the quoted
        // text only names the field in that error.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", WebViewContainer.class);
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'publish'");
        target.mPublish = view;
        publishView = view;
        // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
        // being handled, so a quick double tap calls publish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publish(v);
            }
        });
        target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
        target.mToolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.article_change_font_class, "field 'mFontClass' and method 'onChangeFont'");
        target.mFontClass = view;
        fontClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeFont(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_change_alignment, "field 'mAlign' and method 'onChangeAlignment'");
        // The found view is cast to ImageView for the field, while the uncast View is kept in
        // alignView for unbinding.
        target.mAlign = Utils.castView(view, R.id.article_change_alignment, "field 'mAlign'", ImageView.class);
        alignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeAlignment(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // This view is bound only for its click, so the activity gets no field for it, only the
        // onAddList callback.
        view = Utils.findRequiredView(source, R.id.article_add_list, "method 'onAddList'");
        addListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddList(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_add_hr, "method 'onAddHorizontalLine'");
        addHrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddHorizontalLine(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_add_image, "method 'onAddImage'");
        addImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_dismiss_ime, "method 'onDismissKeyboard'");
        dismissImeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDismissKeyboard(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleEditorActivity target = this.target;
        // A second unbind fails loudly here instead of nulling fields on an activity that may have
        // been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, this binding counts as unbound.
        this.target = null;

        target.mContainer = null;
        target.mPublish = null;
        target.mClose = null;
        target.mToolBar = null;
        target.mRoot = null;
        target.mFontClass = null;
        target.mAlign = null;
        target.mTitle = null;

        // Removing each listener stops the view from keeping the anonymous listener, and through
        // it the activity, reachable.
        publishView.setOnClickListener(null);
        publishView = null;
        fontClassView.setOnClickListener(null);
        fontClassView = null;
        alignView.setOnClickListener(null);
        alignView = null;
        addListView.setOnClickListener(null);
        addListView = null;
        addHrView.setOnClickListener(null);
        addHrView = null;
        addImageView.setOnClickListener(null);
        addImageView = null;
        dismissImeView.setOnClickListener(null);
        dismissImeView = null;
    }
}
