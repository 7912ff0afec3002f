/*
 * Shows a public feed in a two-column waterfall list, with entry points to login and registration.
 * onCreate binds the views, publishes shortcuts, wires the buttons and binds FeedAdapter to the
 * default request context for the public key. It then starts the first refresh. Pull-to-refresh
 * and scrolling near the end both call loadPreviews. The loading flag keeps only one
 * loadPublicFeed call running at a time, and its callback resets the flag, the footer, the scroll
 * listener and the refresh spinner.
 */
package com.by.butter.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.debug.NetworkDiagnosticActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.activity.BaseActivity;
import app.data.feed.FeedActions;
import app.data.feed.FeedKeys;
import app.data.feed.FeedLoadCallback;
import app.data.feed.FeedRequestContext;
import app.feed.adapter.FeedAdapter;
import app.util.RecyclerViewExtKt;
import app.config.AppIntents;
import app.config.ShortcutHelper;
import app.scroll.DebouncedClickListener;
import app.scroll.LoadMoreListener;
import app.router.RouterKt;

@NBSInstrumented
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sr_layout)
    public SwipeRefreshLayout mSrLayout;
    @BindView(R.id.preview_pull_refresh_list)
    public RecyclerView mPtrRecyclerView;
    @BindView(R.id.login_layout)
    public LinearLayout mLoginLayout;
    @BindView(R.id.register_layout)
    public LinearLayout mRegisterLayout;
    @BindView(R.id.logo)
    public View mLogo;

    /**
     * Reads its items through the bound FeedRequestContext rather than being handed them directly.
     */
    public FeedAdapter adapter;
    /**
     * True while a loadPublicFeed call is pending; set in loadPreviews and cleared only in its
     * callback while isAlive() holds.
     */
    public boolean loading;
    /**
     * Kept as a field so the load callback can enable or disable it by hasMore and reset its
     * loading state.
     */
    public LoadMoreListener scrollListener;
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PreviewActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.preview_list);
        ButterKnife.bind(this);

        /*
        设置入口
         */
        ShortcutHelper.INSTANCE.publishShortcuts(this);

        /*
         按钮初始化
         */
        mLoginLayout.setOnClickListener(this);
        mRegisterLayout.setOnClickListener(this);
        // The logo opens NetworkDiagnosticActivity; DebouncedClickListener, built with 3 and 1000,
        // decides when the inner listener fires.
        mLogo.setOnClickListener(new DebouncedClickListener(3, 1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RouterKt.route(PreviewActivity.this, new Intent(PreviewActivity.this, NetworkDiagnosticActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        }));

        /*
        下拉列表初始化
         */
        scrollListener = new LoadMoreListener(this) {
            @Override
            public void onLoadMore() {
                loadPreviews(false);
            }
        };
        mPtrRecyclerView.addOnScrollListener(scrollListener);
        adapter = new FeedAdapter(this);
        adapter.setSpanType(FeedAdapter.SpanType.DOUBLE);
        mPtrRecyclerView.setAdapter(adapter);
        RecyclerViewExtKt.setWaterfall(mPtrRecyclerView);

        // The adapter is bound to the shared default context for the public feed key instead of
        // being given items here.
        FeedRequestContext requestContext = FeedRequestContext.getOrCreateDefault(FeedKeys.getPublicKey());
        adapter.bindFeedList(requestContext);

        mSrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPreviews(true);
            }
        });
        // Posted so it runs once the layout is attached; it shows the spinner and starts the first
        // load as a refresh, so no footer is added.
        mSrLayout.post(new Runnable() {
            @Override
            public void run() {
                mSrLayout.setRefreshing(true);
                loadPreviews(true);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A call made while another load is pending returns at once, e.g. a pull-to-refresh during a
     * load-more is dropped. Only load-more (refresh false) shows the footer, because the spinner
     * covers refreshes.
     */
    private void loadPreviews(final boolean refresh) {

        if (loading) {
            return;
        }
        loading = true;
        if (!refresh) {
            adapter.showLoadingFooter();
        }

        FeedActions.loadPublicFeed(refresh, true, new FeedLoadCallback() {
            @Override
            public void onLoaded(boolean hasMore, FeedRequestContext requestContext) {
                // The isAlive check avoids touching views after the activity is gone. hasMore
                // decides whether further load-more is allowed, and the footer and spinner are
                // cleared for both kinds of load.
                if (isAlive()) {
                    loading = false;
                    scrollListener.setEnabled(hasMore);
                    adapter.hideLoadingFooter();
                    scrollListener.resetLoading();
                    mSrLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Dispatches by view id: the login layout opens LoginActivity, and the register layout opens
     * the intent from AppIntents.registerIntent; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.login_layout) {
            RouterKt.route(this, new Intent(this, LoginActivity.class));
        } else if (viewId == R.id.register_layout) {
            Intent intent = AppIntents.registerIntent(this);
            RouterKt.route(this, intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PreviewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PreviewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PreviewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PreviewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PreviewActivity.class.getName());
        super.onStop();
    }
}
