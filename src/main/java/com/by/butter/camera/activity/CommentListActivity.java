/*
 * Shows, pages, adds and deletes the comments of one feed image. The image comes either from an
 * intent extra or from a fetch keyed by the query parameters of the intent URI, and in the second
 * case it is first written into the Realm cache. Once the image is known, bindFeedImage sets up
 * the list and loads the newest page. Each pull-to-refresh loads the next, older page and puts it
 * at the top of the list. commentCount follows local adds and removals, is saved through the
 * injected repository in onPause, and any change sets the RESULT_OK that finish returns.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Comment;
import com.by.butter.camera.entity.CommentReq;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.AtSuggestionView;
import com.by.butter.camera.widget.Avatar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.feed.adapter.CommentAdapter;
import app.activity.BaseActivity;
import app.cache.CacheRealmManager;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.FeedImageRepository;
import app.data.feed.FeedImageHelper;
import app.network.callback.CompletableCallback;
import app.network.callback.ResponseCallback;
import app.remote.api.CommentApi;
import app.remote.api.ImageApi;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;
import app.launcher.icon.AndroidUtils;
import app.account.AccountManager;
import app.context.wrap.ToastUtil;
import com.by.butter.camera.util.ViewUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 图片评论列表
 *
 */
@NBSInstrumented
public class CommentListActivity extends BaseActivity {

    public static final String TAG = "CommentListActivity";

    @BindView(R.id.comment_pull_refresh_list)
    public ListView mPullListView;
    @BindView(R.id.comment_root)
    public ViewGroup mRoot;
    @BindView(R.id.comment_edit_text)
    public EditText mEditText;
    @BindView(R.id.avatar)
    public Avatar mAvatar;
    @BindView(R.id.sr_layout)
    public SwipeRefreshLayout mSrLayout;
    @BindView(R.id.btn_comment_send)
    public TextView mSendButton;
    @BindView(R.id.at_suggestion)
    public AtSuggestionView mAtSuggestionView;

    @BindColor(R.color.textYellow_on_white)
    public int mEnabledColor;
    @BindColor(R.color.hint_gray)
    public int mDisabledColor;
    @Inject
    public FeedImageRepository commentService;

    public FeedImage feedImage;
    public CommentAdapter commentAdapter;
    /**
     * Paging cursor: null means the next load is the first page, and after each response it holds
     * the server's "next" value.
     */
    public String nextCursor;
    /**
     * Set once a response's context has no next cursor; after that, refreshes only stop the
     * spinner.
     */
    public boolean isLastPage;
    /**
     * Starts from the image's own count and then moves by one per local add or remove, so it can
     * differ from the number of loaded comments.
     */
    public int commentCount = 0;
    /**
     * Becomes RESULT_OK after any change to the list, and finish hands it to the caller.
     */
    public int resultCode = RESULT_CANCELED;
    /**
     * Holds the fetches that onDestroy disposes; the add and delete requests are not kept here and
     * rely on isAlive checks instead.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public List<Comment> comments;
    public User currentUser;
    public NBSTraceUnit _nbs_trace;

    private void bindFeedImage() {
        // With no image there is nothing to show, so the user sees an error toast and the activity
        // closes.
        if (feedImage == null) {
            showLoadError();
            return;
        }
        setupCommentList();
        loadComments();
    }

    private void setupCommentList() {
        // 设置当前用户头像
        currentUser = AccountManager.INSTANCE.getUser();
        mAvatar.setImageWithUid(currentUser.getAvatar().getLowUrl(), currentUser.getId());

        commentCount = feedImage.getCommentCount();
        updateTitle();

        comments = new ArrayList<>();
        // The adapter receives the image author as well as the comments.
        commentAdapter = new CommentAdapter(CommentListActivity.this, feedImage.getAuthor());

        commentAdapter.setListener(new CommentAdapter.CommentActionListener() {
            @Override
            public void onDeleteComment(Comment comment) {
                showDeleteDialog(comment);
            }

            @Override
            public void onReplyTo(String nick) {
                // Replying adds "@nick " to whatever is already typed and then puts the cursor at
                // the end, so the user keeps typing after the mention.
                mEditText.append("@" + nick + " ");
                ViewUtil.showKeyboard(mEditText);
                mEditText.setSelection(mEditText.getText().length());
            }

            @Override
            public void onReportComment(Comment comment) {
                // Reporting only takes the comment out of the local list and count; no request is
                // sent from here.
                removeComment(comment);
            }
        });

        mAtSuggestionView.setListenedEditText(mEditText);

        //
        // 评论列表刷新
        //
        loadAtSuggestionUsers();
        commentAdapter.setItems(comments);
        mPullListView.setAdapter(commentAdapter);
        mPullListView.setStackFromBottom(true);
        // Touching the list hides the keyboard, and returning false lets the list still scroll on
        // the same touch.
        mPullListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtil.hideKeyboard(mEditText);
                return false;
            }
        });
        // A pull loads the next page through the current cursor, so it fetches older comments and
        // does not reload the newest ones.
        mSrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments();
            }
        });

        //
        // 键盘交互。默认打开键盘，除非明确指定不打开。
        //
        if (getIntent().getBooleanExtra("is_open_keyboard", true)) {
            ViewUtil.showKeyboard(mEditText);
            mEditText.setSelection(0);
        }

    }

    private void loadAtSuggestionUsers() {
        // A null argument asks for the default suggestion list; the users fill the @ suggestion
        // view that watches the comment field.
        final Disposable disposable = UserApi.INSTANCE.getAtSuggestion(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<PagedResponse<User>>() {
                    @Override
                    public void onSuccess(PagedResponse<User> response) {
                        mAtSuggestionView.setUsers(response.getData());
                    }
                });
        disposables.add(disposable);
    }

    private void loadComments() {
        // Once the last page has arrived, a pull only stops the spinner.
        if (isLastPage) {
            mSrLayout.setRefreshing(false);
            return;
        }

        final Disposable disposable = ImageApi.INSTANCE.getComments(feedImage.getManagedId(), nextCursor, feedImage.getContextId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mSrLayout.setRefreshing(false);
                    }
                })
                .subscribeWith(new ResponseCallback<PagedResponse<Comment>>() {
                    @Override
                    public void onSuccess(PagedResponse<Comment> response) {
                        List<Comment> list = response.getData();
                        // Only a first-page load clears the list, so comments already shown are
                        // replaced instead of doubled.
                        if (nextCursor == null) {
                            comments.clear();
                        }
                        // Pages are put in front of the existing items because the list stacks
                        // from the bottom and older pages belong on top.
                        comments.addAll(0, list);
                        commentAdapter.notifyDataSetChanged();
                        // 以1为控制listview滚动到哪个item
                        int selectLocation = list.size() - 1;
                        if (comments.size() > list.size()) {
                            selectLocation += 1;
                        }
                        mPullListView.setSelection(selectLocation);
                        // With no context in the response, the cursor and the last-page flag keep
                        // their values.
                        if (response.getContext() != null) {
                            nextCursor = response.getContext().getNext();
                            isLastPage = nextCursor == null;
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void refreshCommentList() {
        commentAdapter.notifyDataSetChanged();
        // The list jumps to the last position, where an added comment sits.
        mPullListView.setSelection(comments.size() - 1);
        // The title count is moved by one on each add or remove, and never drops below the number
        // of comments already loaded.
        commentCount = Math.max(commentCount, comments.size());
        updateTitle();
        // Any add or remove marks the result as changed for the caller.
        resultCode = RESULT_OK;
    }

    private void showLoadError() {
        ToastUtil.showTextRes(R.string.error_value_empty);
        finish();
    }

    private void updateTitle() {
        setTitle(getString(R.string.comment_title, commentCount));
    }

    @Override
    public void finish() {
        // The result is set here so that every exit, including the one in showLoadError, returns
        // the current code.
        setResult(resultCode);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When the @ suggestion view is showing, back only hides it; it takes a second back to
        // leave.
        if (mAtSuggestionView.getVisibility() == View.VISIBLE) {
            mAtSuggestionView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_comment_send)
    public void onClickSend() {
        // 获取用户输入的评论字符串，其中含有@，不需要进行替换处理
        final String content = mEditText.getText().toString();
        // Empty text sends nothing; text made only of spaces is not empty and is sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!AndroidUtils.isNetworkAvailable(this)) {
            ToastUtil.showTextRes(R.string.network_not_connected);
            return;
        }
        sendComment(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(CommentListActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        // Injection fills commentService, which onPause needs, so it must happen during onCreate.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build()
                .injectCommentList(this);
        // An extra image takes priority over a URI; with neither one, feedImage stays null and
        // nothing loads.
        if (getIntent().hasExtra("origin_image")) {
            // 携带origin_image extra
            feedImage = FeedImageHelper.INSTANCE.getImageExtra(getIntent(), "origin_image");
            bindFeedImage();
        } else if (getIntent().getData() != null) {
            // 携带Uri
            final String destId = getIntent().getData().getQueryParameter("id");
            final String sourceId = getIntent().getData().getQueryParameter("source_id");
            final Disposable disposable = ImageApi.INSTANCE.getImage(destId, sourceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResponseCallback<FeedImage>() {
                        @Override
                        public void onSuccess(FeedImage image) {
                            // The fetched image is written into the cache inside a transaction,
                            // and the object returned by update is what the activity keeps from
                            // then on.
                            final Realm realm = CacheRealmManager.getRealm();
                            realm.beginTransaction();
                            feedImage = image.update(realm);
                            realm.commitTransaction();
                            bindFeedImage();
                        }
                    });
            disposables.add(disposable);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The repository is called only when the local count differs from the image's stored
        // count.
        if (feedImage != null && feedImage.getCommentCount() != commentCount) {
            commentService.setCommentCount(feedImage.getManagedId(), commentCount);
        }
        super.onPause();
    }

    private void sendComment(@NonNull String content) {
        if (feedImage == null) {
            return;
        }
        ImageApi.INSTANCE.addComment(feedImage.getManagedId(), new CommentReq(content), feedImage.getContextId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        setSendEnabled(false);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        setSendEnabled(true);
                    }
                })
                .subscribe(new ResponseCallback<Comment>() {
                    @Override
                    public void onSuccess(Comment comment) {
                        // This request is not disposed on destroy, so a late answer is ignored
                        // once the activity is no longer alive.
                        if (!isAlive()) {
                            return;
                        }
                        addComment(comment);
                        // The field is cleared only after the server accepts the comment, so a
                        // failed send keeps the text.
                        mEditText.setText("");
                    }
                });
    }

    private void removeComment(@NonNull Comment comment) {
        // The count drops only when the comment was really in the list, so removing the same
        // comment twice lowers it once.
        if (comments.remove(comment)) {
            commentCount--;
        }
        refreshCommentList();
    }

    private void deleteComment(@NonNull final Comment comment) {
        // The comment leaves the local list only after the server confirms the delete.
        CommentApi.INSTANCE.deleteComment(comment.getId(), feedImage.getContextId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        if (!isAlive()) {
                            return;
                        }
                        removeComment(comment);
                    }
                });
    }

    private void showDeleteDialog(final Comment comment) {
        // The sheet has a single confirm action, and any action click starts the delete.
        new ButterBottomSheetDialog.Builder(this)
                .addAction(getString(R.string.dialog_confirm), true)
                .setTitle(getString(R.string.dialog_choose_confirm_delete))
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int position) {
                        deleteComment(comment);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), TAG);
    }

    private void addComment(@NonNull Comment comment) {
        // New comments go at the end, which is the bottom of the list and the position
        // refreshCommentList scrolls to.
        comments.add(comment);
        commentCount++;
        refreshCommentList();
    }

    private void setSendEnabled(boolean enabled) {
        mSendButton.setEnabled(enabled);
        // The enabled state and the text colour change together, so the button looks the way it
        // behaves.
        if (enabled) {
            mSendButton.setTextColor(mEnabledColor);
        } else {
            mSendButton.setTextColor(mDisabledColor);
        }
    }

    /**
     * This and the remaining overrides only add tracing-agent calls around the superclass calls;
     * each begin/end pair brackets super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CommentListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CommentListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CommentListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                CommentListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                CommentListActivity.class.getName());
        super.onStop();
    }
}
