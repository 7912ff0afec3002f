/*
 * Shows the images returned by LikedService.getLikedImages in a three-column grid with
 * pull-to-refresh, a page at a time. A delayed message to ReloadHandler follows creation.
 * ScrollPager is installed as the scroll listener with the device page size. Each request's result
 * goes to FeedsCallback. feeds and feedAdapter are shared by these parts, and an ImageUnlikedEvent
 * removes the matching image from both.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.a.GridSpanLookup;
import com.by.butter.camera.a.ImageGridAdapter;
import com.by.butter.camera.c.ApiClient;
import com.by.butter.camera.c.b.LikedService;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.event.ImageUnlikedEvent;
import com.by.butter.camera.k.DeviceUtils;
import com.by.butter.camera.k.EndlessScrollListener2;
import app.feed.decoration.GridSpacingDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LikedFeedsActivity extends AnimatedActivity implements View.OnClickListener {

	@ViewInject(R.id.btn_bar_back)
	private View backButton;

	@ViewInject(R.id.tv_bar_title)
	TextView titleView;

	@ViewInject(R.id.liked_pull_refresh_grid)
	PullToRefreshRecyclerView refreshView;

	private RecyclerView recyclerView;

	Context context;

	private GridSpanLookup spanLookup;
	List<Image> feeds;
	ImageGridAdapter feedAdapter;
	int feedCount;
	/**
	 * The 15 default is replaced in setupViews by the size DeviceUtils returns for this device.
	 */
	private int pageSize = 15;
	EndlessScrollListener2 scrollListener;
	/**
	 * Offset 0 means the first page; loadFeeds shows the loading-more footer only when the offset
	 * is above 0.
	 */
	int offset = 0;

	Handler reloadHandler = new ReloadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liked_my_pics_grid);
		ViewUtils.inject(this);
		c.a.a.c_2.a().a(this);
		context = this;
		setupViews();
		// The first reload request reaches ReloadHandler as message 1 after 700 ms.
		reloadHandler.sendEmptyMessageDelayed(1, 700);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		c.a.a.c_2.a().d(this);
	}

	private void setupViews() {

		pageSize = DeviceUtils.getPageSize(this);

		// 设置每页加载数量
		scrollListener = new ScrollPager(this, this, pageSize);

		recyclerView = refreshView.getRefreshableView();
		recyclerView.setOnScrollListener(scrollListener);

		feeds = new ArrayList<Image>();
		feedAdapter = new ImageGridAdapter(this, null, null);
		// The adapter gets the feeds list itself, and the same list is later passed with the
		// adapter to DeviceUtils.removeImage.
		feedAdapter.setImages(feeds);
		feedAdapter.setGridMode(ImageGridAdapter.GridMode.TRIPLE);
		recyclerView.setAdapter(feedAdapter);

		GridLayoutManager layoutManager =
				new GridLayoutManager(this, ImageGridAdapter.GridMode.TRIPLE.getSpanCount());
		spanLookup = new GridSpanLookup();

		layoutManager.a(spanLookup);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.a(new GridSpacingDecoration(this));
		spanLookup.setAdapter(feedAdapter);

		// Only pulling from the top triggers RefreshListener.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshView.setOnRefreshListener(new RefreshListener(this));
		recyclerView.a(new FeedItemDecoration(this, this));

		titleView.setText(getString(R.string.liked_pics_title, ""));
		backButton.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_bar_back:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	// 后台加载
	final void loadFeeds() {
		// Requests pageSize images starting at offset, e.g. pageSize 15 and offset 30 asks for
		// images 31 to 45.
		ApiClient.getInstance().create(LikedService.class).getLikedImages(pageSize, offset).a(new FeedsCallback(this,
				this));

		if (offset > 0) {
			feedAdapter.showLoadingMore();
		}
	}

	public void onEventMainThread(ImageUnlikedEvent event) {
		// Removes the image with the event's id from feeds and updates feedAdapter to match.
		DeviceUtils.removeImage(feeds, feedAdapter, event.id);
	}
}
