/*
 * Shows one campaign entry, whose id comes from the "id" query parameter of the launching Uri: it
 * loads an ActivityEntity through ActivityService and pages that entry's images in two pager tabs.
 * The two tabs are ActivityDetailsListFragment instances with mType 1 and mType 0. The camera
 * button either starts CameraActivity or shows a ChoosePhotoView that writes to a temp file held
 * in pictureFile. The results 1007 (a picked image Uri) and 1008 (the captured file) each become a
 * crop intent carrying activity_id and, when the entity is loaded, its templet. pictureFile
 * survives instance-state saves under "file", so a 1008 result still finds the file after the
 * activity is recreated. The nested fragment handles the same two codes for a tapped list image
 * and also 1001/1002 to patch one image in its list.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import app.feed.adapter.FeedAdapter;
import com.by.butter.camera.adapter.MessagePagerAdapter;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.ActivityService;
import com.by.butter.camera.entity.ActivityEntity;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.fragment.BaseFragment;
import com.by.butter.camera.share.ShareDialog;
import com.by.butter.camera.util.DingPhotoHost;
import com.by.butter.camera.util.EndlessScrollListener;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.ImageScanner;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.util.PreferenceUtils;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.widget.ChoosePhotoView;
import com.by.butter.camera.widget.ProfileScrollView;
import com.by.butter.camera.widget.SimpleDingPhotoView;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.by.butter.camera.widget.feed.FeedItemDecoration;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DingPhotoHost by handing out dingPhotoView and dimView, and as the click listener
 * for the back, camera and share buttons.
 */
public class ActivityDetailsActivity extends BaseActivity implements View.OnClickListener, DingPhotoHost {

    @ViewInject(R.id.btn_bar_back)
    private View backButton;
    @ViewInject(R.id.activity_detail_share_btn)
    private ImageButton shareButton;

    @ViewInject(R.id.activity_tab_selection_tv)
    private TextView selectionTab;
    @ViewInject(R.id.activity_tab_new_tv)
    private TextView newTab;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.indicator)
    UnderlinePageIndicator indicator;
    @ViewInject(R.id.menu_camera)
    ChoosePhotoView choosePhotoView;
    @ViewInject(R.id.dim_view)
    View dimView;
    @ViewInject(R.id.tv_bar_title)
    TextView titleView;
    @ViewInject(R.id.web_view_container)
    WebViewContainer webContainer;
    @ViewInject(R.id.scroll)
    ProfileScrollView scrollView;
    @ViewInject(R.id.simple_ding)
    private SimpleDingPhotoView dingPhotoView;
    @ViewInject(R.id.root_layout)
    RelativeLayout rootLayout;

    Context context;
    String activityId;
    /**
     * May be null; share() returns early and the camera and result paths leave out the templet
     * extra while it is.
     */
    ActivityEntity activity;
    /**
     * Temp capture target made in onClick; stored in outState under "file" and read back in both
     * onCreate and onRestoreInstanceState so the 1008 result can use it.
     */
    private File pictureFile;
    /**
     * Index 0 holds the mType 1 fragment and index 1 the mType 0 one, which sets the pager's page
     * order.
     */
    List<androidx.fragment.app.Fragment> fragments;
    private String shareUrl;

    /**
     * One pager page: reads its entry id and list type from the Bundle keys mActivityId and mType,
     * then pages that entry's images with the id of the last shown image as the cursor.
     */
    public static class ActivityDetailsListFragment extends BaseFragment {
        @ViewInject(R.id.activity_pull_refresh_list)
        PullToRefreshRecyclerView refreshList;

        List<Image> images;

        private RecyclerView recyclerView;
        //0:最新   1:精选
        private int mType;
        FeedAdapter adapter;
        File pictureFile;
        /**
         * Index into images of the item a photo result should be tied to; -1 means none. The 1007
         * and 1008 branches use it only when it is inside images and reset it to -1 afterwards, so
         * one tap tags one result.
         */
        int pendingImagePosition = -1;
        private String activityId;
        androidx.fragment.app.Fragment fragment;
        /**
         * Sent both as the request size in c() and to DetailsScrollListener.
         */
        private int pageSize = 10;
        /**
         * Read by c(): 0 means the first page with an empty cursor, and any value above 0 also
         * shows the loading footer.
         */
        int pageIndex = -1;
        EndlessScrollListener scrollListener;
        /**
         * d() posts message 1 to it 700 ms after the list is wired.
         */
        Handler handler = new RefreshHandler(this);

        /**
         * Inflates the list layout and injects its views. The keys mType and mActivityId must
         * match the ones setupViews() puts in each Bundle it passes to g().
         */
        @Override
        public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LogUtils.i(" onCreateView...");
            View view = inflater.inflate(R.layout.fragment_activity_details_list, container, false);
            ViewUtils.inject(this, view);
            fragment = this;
            mType = n().getInt("mType");
            activityId = n().getString("mActivityId");
            return view;
        }


        @Override
        public String getPageName() {
            return "ActivityDetailsPage";
        }

        @Override
        public void d(Bundle savedInstanceState) {
            super.d(savedInstanceState);
            recyclerView = refreshList.getRefreshableView();
            refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            refreshList.setOnRefreshListener(new ListRefreshListener(this));
            refreshList.setScrollingWhileRefreshingEnabled(true);
            scrollListener = new DetailsScrollListener(this, r(), pageSize);
            recyclerView.setOnScrollListener(scrollListener);
            recyclerView.setLayoutManager(new GridLayoutManager(r(), 1));
            recyclerView.a(new FeedItemDecoration(r()));
            images = new ArrayList<>();
            adapter = new FeedAdapter(r(), null, this);
            //处理顶的点击回调
            adapter.setFeedListener(new FeedActionListener(this));
            adapter.setImages(images);
            recyclerView.setAdapter(adapter);
            handler.sendEmptyMessageDelayed(1, 700);
        }

        public RecyclerView b() {
            return refreshList.getRefreshableView();
        }

        /**
         * Acts only when the given id is this fragment's and mType is 0. For example, a call with
         * this fragment's own id on the mType 1 page does nothing; the same call on the mType 0
         * page calls adapter.f() and b(0) on its recycler view.
         */
        public void c(String targetActivityId) {
            if (activityId.equals(targetActivityId) && mType == 0) {
                adapter.f();
                refreshList.getRefreshableView().b(0);
            }
        }

        /**
         * Builds the cursor, asks ActivityService for pageSize images of this entry and type after
         * it, and leaves the reply to ImageListCallback. The cursor is "" when pageIndex is 0;
         * otherwise it is the id of the last image held.
         */
        final void c() {
            String lastImageId = "";
            if (pageIndex == 0) {
                lastImageId = "";
            } else {
                lastImageId = images.get(images.size() - 1).id;
            }
            ApiClient.getInstance().create(ActivityService.class).getActivityImages(activityId, mType, pageSize, lastImageId)
                    .subscribe(new ImageListCallback(this, this));
            if (pageIndex > 0) adapter.showLoadingFooter();
        }


        /**
         * Patches or forwards results for this page's list. 1001 and 1002 update one image by its
         * "position" extra. 1007 and 1008 build a crop intent as the activity does, but attach the
         * tapped list image instead of the entry's templet.
         */
        @Override
        public void a(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                case 1001: {
                    if (data != null) {
                        // -1 means the extra is missing; the next check also drops positions
                        // outside images.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1 && images != null && position < images.size()) {
                            int latestCommentCount = data.getIntExtra("comment_count", 0);
                            // comment is held as a String, so the count is turned into text before
                            // comparing. With count 5 and a stored "4", the item becomes "5" and
                            // the adapter is touched; with "5" already stored, nothing changes.
                            if (!images.get(position).comment.equals(latestCommentCount + "")) {
                                images.get(position).comment = latestCommentCount + "";
                                adapter.f();
                            }
                        }
                    }
                }
                break;
                case 1002:
                    if (null != data) {
                        int position = data.getIntExtra("position", -1);
                        if (position != -1 && images != null && position < images.size()) {
                            Image oldImage = images.get(position);
                            Image image = (Image) data.getSerializableExtra("originp");
                            // True as soon as any of comment, is_like, like_count or ding_count
                            // differs, and false only when all four are equal. Changes in other
                            // fields alone do not replace the item.
                            boolean needFresh = !oldImage.comment.equals(image.comment) ? true : !oldImage.is_like.equals(image.is_like) ? true : !oldImage.like_count.equals(image.like_count) ? true : !oldImage.ding_count.equals(image.ding_count) ? true : false;
                            if (needFresh) {
                                // Remove then add at the same index swaps in the returned Image
                                // without changing the order of the other items.
                                images.remove(position);
                                images.add(position, image);
                                adapter.f();
                            }
                        }
                    }
                    break;
                case 1007: {
                    // A cancelled pick leaves pendingImagePosition as it was.
                    if (resultCode == Activity.RESULT_OK) {
                        // Get the Image from data
                        if (data != null && data.getData() != null) {
                            Uri selectedImage = data.getData();
                            //裁切操作
                            Intent intent = IntentUtils.createCropIntent(r(), selectedImage);
                            intent.putExtra("activity_id", activityId);
                            if (pendingImagePosition > -1 && pendingImagePosition < images.size()) {
                                Image currentImage = images.get(pendingImagePosition);
                                // Sets isDing on the list item itself before it is attached under
                                // "originp".
                                currentImage.isDing = true;
                                intent.putExtra("originp", currentImage);
                                pendingImagePosition = -1;
                            }
                            a(intent);
                        }
                    }
                }
                break;
                case 1008: {
                    // Does nothing unless the capture file exists. The path is stored under
                    // "origion_image_path" before the crop intent is built.
                    if (pictureFile != null && pictureFile.exists()) {
                        new ImageScanner(r().getApplicationContext(), pictureFile);
                        PreferenceUtils.putString(r(), "origion_image_path", pictureFile.getAbsolutePath());
                        LogUtils.i("pictureFile path==" + pictureFile.getAbsolutePath());
                        //裁切操作
                        Intent intent = IntentUtils.createCropIntent(r(), pictureFile);
                        intent.putExtra("activity_id", activityId);
                        if (pendingImagePosition > -1 && pendingImagePosition < images.size()) {
                            Image currentImage = images.get(pendingImagePosition);
                            currentImage.isDing = true;
                            intent.putExtra("originp", currentImage);
                            pendingImagePosition = -1;
                        }
                        a(intent);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);
        ViewUtils.inject(this);

        // Reads the capture file back before any result arrives, so a 1008 after recreation still
        // has its target.
        if (savedInstanceState != null)
            pictureFile = (File) savedInstanceState.getSerializable("file");

        context = this;

        Uri data = getIntent().getData();
        // A missing Uri or id shows a toast and returns before setupViews(), so no views are wired
        // and nothing is loaded.
        if (data ==null|| data.getQueryParameter("id") == null) {
            ToastUtils.show(context, R.string.error_value_empty);
            finish();
            return;
        }else {
            activityId = data.getQueryParameter("id");
        }
        // Built once from activityId; share() passes it to ShareDialog unchanged.
        shareUrl = "http://api.photo-app.example/api/share/activity.html?id=" + activityId;
        setupViews();
        loadActivity();
        // Posted to the scroll view so InitialScrollRunnable runs from that view's message queue
        // rather than inside onCreate.
        scrollView.post(new InitialScrollRunnable(this));
    }

    private void setupViews() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));

        // The share button is hidden when ShareDialog reports it cannot be used; its listener is
        // still set.
        if (!ShareDialog.isAvailable(this)) {
            shareButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        choosePhotoView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectionTab.setOnClickListener(new SelectionTabClickListener(this));
        newTab.setOnClickListener(new NewTabClickListener(this));

        // fragment1 gets mType 1 and fragment2 gets mType 0. A new Bundle is made for the second
        // fragment, so the two never hold the same Bundle object.
        fragments = new ArrayList<>(2);
        ActivityDetailsListFragment fragment1 = new ActivityDetailsListFragment();
        ActivityDetailsListFragment fragment2 = new ActivityDetailsListFragment();
        Bundle args = new Bundle();
        args.putString("mActivityId", activityId);
        args.putInt("mType", 1);
        fragment1.g(args);
        args = new Bundle();
        args.putString("mActivityId", activityId);
        args.putInt("mType", 0);
        fragment2.g(args);
        fragments.add(fragment1);
        fragments.add(fragment2);

        MessagePagerAdapter adapter = new MessagePagerAdapter(j(), fragments);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new TabPageChangeListener(this));
        setPageSelectListener(new PageSelectListener(this));
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view and releases handlers before calling super.
        webContainer.destroyWebView();
        releaseHandlers();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the capture file path across recreation.
        outState.putSerializable("file", pictureFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        pictureFile = (File) savedInstanceState.getSerializable("file");

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_detail_share_btn:
                share();
                break;
            case R.id.menu_camera:
                // The "use_builtin_camera" preference, false by default, picks between
                // CameraActivity and the photo chooser.
                if (PreferenceUtils.getBoolean(this, "use_builtin_camera", false)) {
                    final Intent intent = new Intent(this, CameraActivity.class);
                    if (null != activity) {
                        intent.putExtra("originp", activity.getTemplet());
                    }
                    intent.putExtra("activity_id", activityId);
                    startActivity(intent);
                } else {
                    pictureFile = FileUtils.createMediaFile();
                    // With no media file the chooser is not shown and the click only logs.
                    if (pictureFile == null) {
                        LogUtils.e("Error creating media file, check storage permissions");
                        return;
                    }
                    choosePhotoView.setActionListener(new CameraActionListener(this));
                    choosePhotoView.setLocalTempImageFile(pictureFile);
                    if (null != activity) {
                        choosePhotoView.setOriginEntity(activity.getTemplet());
                    }
                    choosePhotoView.setActivityId(activityId);
                    choosePhotoView.show();
                    // The dim view gets its touch listener only once the chooser is shown.
                    dimView.setOnTouchListener(new DimTouchListener(this));
                }
                break;
            case R.id.btn_bar_back:
                finish();
                break;
        }
    }

    private void loadActivity() {
        final ActivityService service = ApiClient.getInstance().create(ActivityService.class);
        service.getActivityDetail(activityId, 1, 0)
                .subscribe(new ActivityLoadCallback(this, this));
    }

    /**
     * Does nothing until the entity is set; otherwise shares shareUrl with the entity's origin
     * picture and title.
     */
    private void share() {
        if (null == activity) {
            return;
        }
        new ShareDialog(ActivityDetailsActivity.this, shareUrl, activity.getPicurl().origin, activity.getActivity_title(), null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(" onActivityResult...requestCode==" + requestCode);

        // These branches serve picks and captures started from this activity and attach the
        // entity's templet when both it and the templet are non-null.
        switch (requestCode) {
            case 1007: {
                if (resultCode == Activity.RESULT_OK) {
                    // Get the Image from data
                    if (data != null && data.getData() != null) {
                        Uri selectedImage = data.getData();
                        //裁切操作
                        Intent intent = IntentUtils.createCropIntent(context, selectedImage);
                        intent.putExtra("activity_id", activityId);
                        if (null != activity && null != activity.getTemplet()) {
                            intent.putExtra("originp", activity.getTemplet());
                        }
                        startActivity(intent);
                    }
                }
            }
            break;
            case 1008: {
                if (pictureFile != null && pictureFile.exists()) {
                    new ImageScanner(context.getApplicationContext(), pictureFile);
                    PreferenceUtils.putString(context, "origion_image_path", pictureFile.getAbsolutePath());
                    //裁切操作
                    Intent intent = IntentUtils.createCropIntent(context, pictureFile);
                    intent.putExtra("activity_id", activityId);
                    if (null != activity && null != activity.getTemplet()) {
                        intent.putExtra("originp", activity.getTemplet());
                    }
                    startActivity(intent);
                }
            }
            break;
        }
        // super runs for every request code, after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public SimpleDingPhotoView getDingPhotoView() {
        return dingPhotoView;
    }

    @Override
    public View getDimView() {
        return dimView;
    }

    /**
     * One back press closes only the topmost layer: first the ding view, then the expanded
     * chooser, and only then the activity.
     */
    @Override
    public void onBackPressed() {
        if (dingPhotoView.isShowing()) {
            dingPhotoView.dismiss();
        } else if (choosePhotoView.isExpanded()) {
            choosePhotoView.hide();
        } else {
            super.onBackPressed();
        }
    }


}
