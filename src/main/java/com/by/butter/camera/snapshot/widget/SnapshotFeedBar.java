/*
 * Horizontal strip of feed items at the bottom of the capture screen, ending in a footer that
 * opens SnapshotCameraActivity. Paging is cursor based: reload clears the cursor and asks
 * FeedLoader for the first page, each loaded page stores its nextCursor, and the endless scroll
 * listener hands that cursor back to the loader for the next request. Load results come back
 * through this view's FeedContract.FeedListener methods.
 */
package com.by.butter.camera.snapshot.widget;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.bn;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import app.feed.adapter.FeedAdapter;
import com.by.butter.camera.snapshot.SnapshotCameraActivity;
import com.by.butter.camera.snapshot.feed.FeedContract;
import app.data.feed.FeedLoader;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.scroll.EndlessScrollListener;

/**
 * 拍摄界面底栏Feed流。
 */
public class SnapshotFeedBar extends FrameLayout implements FeedContract.FeedListener {

    private static final String TAG = "SnapshotFeedBar";

    @BindView(R.id.snapshot_recycler_view)
    RecyclerView mRecyclerView;
    
    private SnapshotFeedItemView footerView;
    private FeedAdapter feedAdapter;
    private FeedLoader feedLoader;
    /**
     * Null means the first page; replaced by each loaded page's nextCursor.
     */
    private String cursor;
    private Context context;

    private EndlessScrollListener loadMoreListener;



    public SnapshotFeedBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.snapshot_bar, this, true);
        ButterKnife.bind(this);
        setUp();
    }

    private void setUp() {
        loadMoreListener = new EndlessScrollListener(context) {
            @Override
            public void onLoadMore() {
                Logger.log(TAG, "load more");
                // The loader keeps its own cursor, so it is updated before every request.
                feedLoader.setCursor(cursor);
                loadNextPage();
            }
        };
        mRecyclerView.a(loadMoreListener);
        feedAdapter = new FeedAdapter(context);
        footerView = new SnapshotFeedFooterView(context, null);
        footerView.getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        // The footer is appended after the feed items, so it ends the strip.
        feedAdapter.addFooterView(footerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(feedAdapter);
        ((bn) mRecyclerView.getItemAnimator()).a(false);
        // Built while cursor is still null.
        feedLoader = new FeedLoader(cursor);
    }

    private void openCamera() {
        Intent intent = new Intent(context, SnapshotCameraActivity.class);
        context.startActivity(intent);
    }

    public void reload() {
        // Clearing the cursor restarts paging from the first page.
        cursor = null;
        feedLoader.setCursor(cursor);
        loadNextPage();
    }

    private void loadNextPage() {
        // Passes this view as the listener, so results arrive in onPageLoaded or onError.
        feedLoader.load(this);
    }

    @Override
    public void onPageLoaded(FeedContract.FeedPage page) {
        // Only the cursor is kept here, ready for the next load-more.
        cursor = page.nextCursor;
    }

    @Override
    public void onError(String message) {
        
    }
}
