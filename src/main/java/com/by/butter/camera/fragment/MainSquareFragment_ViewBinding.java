/*
 * Binds a MainSquareFragment's views from a source view and routes clicks on three views to its
 * handler methods. The constructor fills the fragment's fields. It also keeps the three clickable
 * views in its own fields so that unbind can remove their listeners. unbind nulls every bound
 * field, detaches each listener and can run only once.
 */
package com.by.butter.camera.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.message.MessageButton;

public class MainSquareFragment_ViewBinding implements Unbinder {
    private MainSquareFragment mTarget;

    /**
     * Held only so unbind can remove the click listeners; the fragment keeps no field for the
     * find-friends or message roots.
     */
    private View mSearchEditView;
    private View mFindFriendsView;
    private View mMessageView;

    @UiThread
    public MainSquareFragment_ViewBinding(final MainSquareFragment mTarget, View source) {
        this.mTarget = mTarget;
        mTarget.mSrLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSrLayout'", SwipeRefreshLayout.class);
        View view;
        // The search bar is found once as a plain View and then cast, so one lookup serves both
        // the mSearchEdit field and its click listener; a missing view or a view of the wrong type
        // throws here.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit' and method 'onClickSearchBar'");
        mTarget.mSearchEdit = butterknife.internal.Utils.castView(view, R.id.search_edit, "field 'mSearchEdit'", LinearLayout.class);
        mSearchEditView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-loop pass, so a fast double tap calls onClickSearchBar once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mTarget.onClickSearchBar();
            }
        });
        mTarget.mSearchTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_title, "field 'mSearchTitle'", TextView.class);
        mTarget.mPicRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.square_picture_pull_refresh_list, "field 'mPicRecyclerView'", RecyclerView.class);
        mTarget.mBtnBarMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_bar_message, "field 'mBtnBarMessage'", MessageButton.class);
        mTarget.mTopBar = butterknife.internal.Utils.findRequiredView(source, R.id.square_top_bar, "field 'mTopBar'");
        // The find-friends and message roots get listeners only; inner views such as
        // mBtnBarMessage are bound separately as fields.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_bar_find_friends_root, "method 'onClickFindFriends'");
        mFindFriendsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mTarget.onClickFindFriends();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_bar_message_root, "method 'onClickMessage'");
        mMessageView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mTarget.onClickMessage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSquareFragment target = mTarget;
        // mTarget is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mSrLayout = null;
        target.mSearchEdit = null;
        target.mSearchTitle = null;
        target.mPicRecyclerView = null;
        target.mBtnBarMessage = null;
        target.mTopBar = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        mSearchEditView.setOnClickListener(null);
        mSearchEditView = null;
        mFindFriendsView.setOnClickListener(null);
        mFindFriendsView = null;
        mMessageView.setOnClickListener(null);
        mMessageView = null;
    }
}
