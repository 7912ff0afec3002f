/*
 * Shows one type of message as a paged, pull-to-refresh list. newInstance stores the type in the
 * arguments, onCreateView binds the views and reads the type, and onActivityCreated wires the
 * adapter, the divider, the load-more scroll listener and the refresh gesture, then posts a first
 * refresh. Both refresh and scroll-triggered loads go through loadMessages, which picks the
 * request by type, passes the shared lastMessageId cursor and keeps a single request in the
 * disposable field. A null cursor marks the first page, which replaces the list, and the
 * response's next cursor decides whether more pages can load; finishLoading clears the indicators
 * when each request ends.
 */
package com.by.butter.camera.message;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cache.CacheRealmManager;
import app.feed.decoration.DividerDecoration;
import app.butter.fragment.BasePermissionFragment;
import app.butter.fragment.RecyclerHost;
import app.scroll.LoadMoreListener;
import app.camera.message.MessageAdapter;
import app.camera.message.entity.MessageItem;
import app.network.callback.ResponseCallback;
import app.remote.api.NotificationApi;
import app.data.paging.PageContext;
import app.data.paging.PagedResponse;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.UnreadMessageCountEntity;
import com.by.butter.camera.widget.LoadingFooter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

@NBSInstrumented
public class MessageFragment extends BasePermissionFragment implements RecyclerHost {

    /**
     * Bundle key under which newInstance stores the message type and onCreateView reads it back.
     */
    public static final String ARG_MESSAGE_TYPE = "message_type";
    public MessageAdapter adapter;

    public String messageType;
    /**
     * Paging cursor sent with each request: null requests the first page, otherwise it holds the
     * next value from the last response's context.
     */
    public String lastMessageId;
    /**
     * The in-flight request; cancelRequest disposes it before a new one starts or when the
     * fragment detaches.
     */
    public Disposable disposable;
    public LoadMoreListener loadMoreListener;
    public LoadingFooter footer;

    @BindView(R.id.message_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    public SwipeRefreshLayout mRefreshLayout;

    @BindInt(R.integer.loading_disable_delay_millis)
    public int mLoadingDisableDelay;
    /**
     * Self reference set in onCreateView, so it is non-null by the time onActivityCreated uses it.
     */
    public Fragment fragment;
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Use this factory: loadMessages switches on messageType, and a switch on a null String throws
     * NullPointerException.
     */
    public static Fragment newInstance(String messageType) {
        Fragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE_TYPE, messageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated against the refresh layout for layout params but not attached, since the
        // adapter shows it as its footer.
        footer = (LoadingFooter) LayoutInflater.from(getActivity()).inflate(R.layout.loading_footer, mRefreshLayout, false);

        adapter = new MessageAdapter(fragment.getActivity());
        adapter.setFooterView(footer);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Draws each divider itself and returns true. Example: with child bottom 300, bottom
        // margin 0 and divider height 2, the rectangle spans y 298 to 300 and starts indentWidth
        // to the right of the child's left edge.
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity()) {
            @Override
            public boolean shouldSkip(Canvas canvas, View child, int position) {
                int indent = indentWidth;
                // items of sub type 2 are drawn without the indent
                if (adapter.getSubType(adapter.getItemViewType(position)) == 2) {
                    indent = 0;
                }
                int left = child.getLeft() + indent;
                int right = child.getRight();
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin - dividerHeight;
                int bottom = top + dividerHeight;
                canvas.drawRect(left, top, right, bottom, dividerPaint);
                return true;
            }
        });
        loadMoreListener = new LoadMoreListener(getActivity()) {
            @Override
            public void onLoadMore() {
                Timber.d("start loading more");
                loadMessages();
            }

            @Override
            public boolean isNearEnd(int visibleItemCount, int totalItemCount) {
                // Triggers loading when the visible count is within two of the total: 8 visible of
                // 10 gives 10 >= 10, true, but 8 of 11 gives false.
                return visibleItemCount + 2 >= totalItemCount;
            }
        };
        mRecyclerView.addOnScrollListener(loadMoreListener);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Posting waits until the refresh layout is attached and laid out, so the spinner can show
        // for the first load.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MessageFragment.class.getName(),
                "com.by.butter.camera.message.MessageFragment", container);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message, container, false);

        // Binding must come before anything uses mRecyclerView or mRefreshLayout in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        fragment = this;
        messageType = getArguments().getString(ARG_MESSAGE_TYPE);
        NBSFragmentSession.fragmentOnCreateViewEnd(MessageFragment.class.getName(),
                "com.by.butter.camera.message.MessageFragment");
        return view;
    }

    @Override
    public void onDetach() {
        // Cancels the request so its callbacks do not update views or the adapter after the
        // fragment leaves its activity.
        cancelRequest();

        super.onDetach();
    }

    @Override
    public void refresh() {
        // Resetting the cursor makes the next load fetch the first page and replace the list.
        lastMessageId = null;
        mRefreshLayout.setRefreshing(true);
        loadMessages();
    }

    private void loadMessages() {
        Timber.d("load message data");

        Single<PagedResponse<MessageItem>> observable;

        // "notification" selects unread app notifications; "comment" and every other value select
        // unread comments.
        switch (messageType) {
            case "notification":
                observable = NotificationApi.INSTANCE.getUnreadApp(lastMessageId);
                break;
            case "comment":
            default:
                observable = NotificationApi.INSTANCE.getUnreadComments(lastMessageId);
        }

        // A non-null cursor means this is a load-more, so the footer shows progress instead of the
        // pull-to-refresh spinner.
        if (lastMessageId != null) {
            footer.showLoading();
        }

        // Drops any earlier request so that only one response updates the adapter and the cursor.
        cancelRequest();

        disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        finishLoading();
                    }
                })
                .subscribeWith(new ResponseCallback<PagedResponse<MessageItem>>() {
                    @Override
                    public void onSuccess(PagedResponse<MessageItem> data) {
                        // The first page also clears the cached unread-count entities.
                        if (lastMessageId == null) {
                            CacheRealmManager.clear(UnreadMessageCountEntity.class);
                        }
                        if (data.getData() == null) {
                            return;
                        }
                        List<MessageItem> items = data.getData();
                        // Only the first page empties the adapter; later pages are appended after
                        // the existing items.
                        if (lastMessageId == null){
                            adapter.setItems(null);
                        }
                        adapter.addItems(items);
                        loadMoreListener.setEnabled(!items.isEmpty());

                        // The enabled state set from the item count is always overwritten here: by
                        // whether a next cursor exists, or to false when there is no context.
                        PageContext context = data.getContext();
                        if (context != null) {
                            lastMessageId = data.getContext().getNext();
                            loadMoreListener.setEnabled(lastMessageId != null);
                        } else {
                            loadMoreListener.setEnabled(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent callback's handling runs first, then the stack trace is
                        // printed; the cursor and the list are left as they were.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    private void finishLoading() {
        // Lets the scroll listener fire another load-more once this request has ended.
        loadMoreListener.resetLoading();
        footer.hideLoading();
        // The spinner turns off after mLoadingDisableDelay milliseconds rather than at once.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The spinner is hidden while the page is added, whether or not it is visible.
                if (isAdded()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        }, mLoadingDisableDelay);
    }

    /**
     * The page the user sees: added to its activity and marked visible by its pager or host.
     */
    private boolean isVisiblePage() {
        return isAdded() && getUserVisibleHint();
    }

    private void cancelRequest() {
        // Disposing also triggers the doFinally of the disposed request.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public String getPageName() {
        return "MessagePage";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override places instrumentation begin and end calls around the super call
        // for tracing.
        NBSTraceEngine.startTracingInFragment(MessageFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MessageFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MessageFragment.class.getName(), "com.by.butter.camera.message.MessageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MessageFragment.class.getName(),
                "com.by.butter.camera.message.MessageFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MessageFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MessageFragment.class.getName(),
                "com.by.butter.camera.message.MessageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MessageFragment.class.getName(),
                "com.by.butter.camera.message.MessageFragment");
    }

    /**
     * Retained only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
    }
}
