/*
 * Fills CommentListActivity's view fields from a view tree, wires the send button's click to
 * onClickSend and resolves two colors, then unbind clears the fields again. Either constructor
 * does every lookup at once, so the target's layout must already be in place; a second unbind on
 * the same binding throws.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.AtSuggestionView;
import com.by.butter.camera.widget.Avatar;

/**
 * Binds the views, resources and clicks of CommentListActivity that its annotations name.
 */
public class CommentListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
     */
    private CommentListActivity target;
    private View viewBtnCommentSend;

    /**
     * Uses the window's decor view as the tree to search, so each id below may sit anywhere in the
     * activity's window.
     */
    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.mPullListView = Utils.findRequiredViewAsType(source, R.id.comment_pull_refresh_list, "field 'mPullListView'", ListView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.comment_root, "field 'mRoot'", ViewGroup.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'mEditText'", EditText.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", Avatar.class);
        target.mSrLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSrLayout'", SwipeRefreshLayout.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.btn_comment_send, "field 'mSendButton'", TextView.class);
        target.mAtSuggestionView = Utils.findRequiredViewAsType(source, R.id.at_suggestion, "field 'mAtSuggestionView'", AtSuggestionView.class);
        // The send button is fetched again as a plain View so its listener can still be removed in
        // unbind after the field is cleared.
        viewBtnCommentSend = Utils.findRequiredView(source, R.id.btn_comment_send, "method 'onClickSend'");
        // The debouncing listener drops clicks that come in quick succession, so one tap calls
        // onClickSend once.
        viewBtnCommentSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved once from the source view's context and stored on the target as plain color
        // ints.
        target.mEnabledColor = ContextCompat.getColor(context, R.color.textYellow_on_white);
        target.mDisabledColor = ContextCompat.getColor(context, R.color.hint_gray);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPullListView = null;
        target.mRoot = null;
        target.mEditText = null;
        target.mAvatar = null;
        target.mSrLayout = null;
        target.mSendButton = null;
        target.mAtSuggestionView = null;
        // Detaching the listener drops the button's reference to the target.
        viewBtnCommentSend.setOnClickListener(null);
        viewBtnCommentSend = null;
    }
}
