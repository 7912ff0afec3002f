/*
 * Shows a paged list of users for one of five list types: the users who liked an image, the
 * signed-in user's follows or fans, or another user's follows or fans. onCreate reads the type and
 * its key from the intent, and closes the page when a needed key is missing. It then builds the
 * adapter over the shared entities list and wires the pull-to-refresh list to helper listener
 * classes that receive this activity. loadData picks the service call for the type, sending
 * pageSize and offset, and hands the answer to LikedLoadCallback. entities, adapter, footer,
 * offset and loadData are package-private and so reachable from those helpers.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.a.LikedListAdapter;
import com.by.butter.camera.c.ApiClient;
import com.by.butter.camera.c.b.LikedService;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.k.EndlessScrollListener;
import com.by.butter.camera.k.ToastUtils;
import com.by.butter.camera.k.UserManager;
import com.by.butter.camera.widget.LoadingFooter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LikedListActivity extends AnimatedActivity {

    public static final int TYPE_IMG_LIKE = 0; // 某张图片的喜欢列表
    public static final int TYPE_LOVED = 1;    // 用户的关注列表
    public static final int TYPE_FANS = 2;     // 用户的粉丝列表
    public static final int TYPE_OTHER_LOVED = 3;  // 其他用户的关注列表
    public static final int TYPE_OTHER_FANS = 4;   // 其他用户的粉丝列表

    /**
     * One of the TYPE_ constants, read from the "liked_type" extra; it picks the title, the
     * adapter mode and the service call.
     */
    private int likedType;
    private String imgId;

    private int pageSize = 10;
    /**
     * Count shown in the title, read from the "liked_count" extra and 0 when that extra is absent.
     */
    int likedCount;
    private UserEntity otherUser;

    private Context context;

    List<UserEntity> entities;
    LikedListAdapter adapter;
    LoadingFooter footer;
    EndlessScrollListener scrollListener;
    /**
     * Paging position sent with each request together with pageSize; while it is 0 the loading
     * footer stays hidden.
     */
    int offset;

    @ViewInject(R.id.tv_bar_title)
    private TextView titleView;
    @ViewInject(R.id.btn_bar_back)
    private View backButton;
    @ViewInject(R.id.liked_list_pull_refresh_list)
    PullToRefreshListView pullRefreshList;

    private ButterApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_list);
        ViewUtils.inject(this);
        context = getApplicationContext();
        application = ButterApplication.getInstance();

        // A missing extra falls back to TYPE_IMG_LIKE; a value outside 0 to 4 passes the switch
        // below untouched but makes loadData throw IllegalArgumentException.
        likedType = getIntent().getIntExtra("liked_type", TYPE_IMG_LIKE);
        likedCount = getIntent().getIntExtra("liked_count", 0);

        // Only types that need a key are checked; TYPE_LOVED and TYPE_FANS use the signed-in
        // user's id. The early return keeps the rest of onCreate from running on a finishing
        // activity.
        switch (likedType) {
            case TYPE_IMG_LIKE:
                imgId = getIntent().getStringExtra("imgid");
                if (TextUtils.isEmpty(imgId)) {
                    ToastUtils.showToast(context, R.string.error_value_empty);
                    finish();
                    return;
                }
                break;
            case TYPE_OTHER_LOVED:
            case TYPE_OTHER_FANS:
                otherUser = (UserEntity) getIntent().getSerializableExtra("other_user");
                if (otherUser == null) {
                    ToastUtils.showToast(context, R.string.error_value_empty);
                    finish();
                    return;
                }
                break;
        }

        entities = new ArrayList<>();
        // The second flag is true only for TYPE_LOVED, the signed-in user's own follow list.
        adapter = new LikedListAdapter(context, likedType == TYPE_LOVED);
        adapter.setData(entities);
        pullRefreshList.setAdapter(adapter);

        initViews();
        // handler is a field set when the activity is constructed, so it already exists here
        // though declared below; message 1 reaches LikedHandler after 700 ms.
        handler.sendEmptyMessageDelayed(1, 700);
    }

    private void updateTitle() {
        // The image-like title is the default, covering TYPE_IMG_LIKE and any other value.
        int title = R.string.liked_list_title_like_img;
        switch (likedType) {
            case TYPE_LOVED:
            case TYPE_OTHER_LOVED:
                title = R.string.liked_list_title_loved;
                break;
            case TYPE_FANS:
            case TYPE_OTHER_FANS:
                title = R.string.liked_list_title_fans;
                break;
        }
        // likedCount fills the title string's format argument, so a count of 12 yields that
        // resource formatted with 12.
        titleView.setText(getString(title, likedCount));
    }

    private void initViews() {
        updateTitle();
        backButton.setOnClickListener(new BackClickListener(this));
        footer = (LoadingFooter) LayoutInflater.from(this).inflate(R.layout.loading_footer, null, false);
        // The scroll listener gets pageSize, the same value each request sends as its limit.
        scrollListener = new LikedScrollListener(this, this, pageSize);

        pullRefreshList.getRefreshableView().addFooterView(footer);
        pullRefreshList.getRefreshableView().setOnScrollListener(scrollListener);
        pullRefreshList.setOnRefreshListener(new LikedRefreshListener(this));
        pullRefreshList.setOnItemClickListener(new LikedItemClickListener(this));
    }

    final void loadData() {
        Call<List<UserEntity>> call;
        switch (likedType) {
            case TYPE_IMG_LIKE:
                call = ApiClient.getClient().create(LikedService.class)
                        .getLikedByImage(UserManager.getUserId(), imgId, pageSize, offset);
                break;
            case TYPE_OTHER_LOVED:
            case TYPE_LOVED:
                call = ApiClient.getClient().create(LikedService.class)
                        .getLoved((likedType == TYPE_LOVED) ? UserManager.getUserId() : otherUser.getUid(),
                                pageSize, offset);
                break;
            case TYPE_OTHER_FANS:
            case TYPE_FANS:
                call = ApiClient.getClient().create(LikedService.class)
                        .getFans((likedType == TYPE_FANS) ? UserManager.getUserId() : otherUser.getUid(),
                                pageSize, offset);
                break;
            default:
                throw new IllegalArgumentException("unknown type");
        }
        // The request runs asynchronously; the footer is shown right after queueing, and only for
        // pages past the first, where offset is above 0.
        call.enqueue(new LikedLoadCallback(this, this));
        if (offset > 0) {
            footer.show();
        }
    }

    Handler handler = new LikedHandler(this);
}
