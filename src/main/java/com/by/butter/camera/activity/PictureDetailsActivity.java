/*
 * Shows a swipeable pager of picture-detail fragments, built from one of three intent shapes: a
 * link URI carrying an "id" query parameter, a single serialized Image with its position, or a
 * list source whose pages come from the application's cached image or search-result lists. If none
 * of these yields an adapter, the screen shows an error toast and closes. loadPictures requests
 * another page of 10 items from the service that matches the list source and passes the response
 * to a callback. On back, the current fragment may handle the key first; otherwise a result with
 * code 1002 is set before the activity closes.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.support.v4.c.an;
import android.support.v4.c.bb;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.LikedService;
import com.by.butter.camera.api.service.SearchImageService;
import com.by.butter.camera.api.service.SquareImageService;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.entity.SearchImageEntity;
import com.by.butter.camera.fragment.PictureDetailFragment;
import com.by.butter.camera.util.PreferenceUtils;
import com.by.butter.camera.util.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import d.ba;
import retrofit2.Call;

public class PictureDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.btn_bar_back)
    private View backButton;
    @ViewInject(R.id.tv_bar_title)
    private TextView titleView;
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;
    PictureAdapter adapter;
    Context context;
    int page;
    PictureSource source = PictureSource.NONE;
    int index = 0;
    private String otherUserUid;//其他用户id
    private String searchStr;
    private PictureDetailFragment.OnPictureActionListener listener
            = new PictureDetailListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_details);
        context = this;
        ViewUtils.inject(this);
        String from = getIntent().getStringExtra("enter_picturedetail_from_where");
        if (getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                // An empty or missing id leaves the adapter null, which the check below turns into
                // an error toast and finish.
                adapter = new PictureAdapter(j(), id, from);
            }
        } else if (getIntent().hasExtra("originp")) {
            Image origp = (Image) getIntent().getSerializableExtra("originp");
            int imgPosition = getIntent().getIntExtra("position", -1);
            // The position defaults to -1 when absent and is passed unchanged into the fragment
            // arguments.
            adapter = new PictureAdapter(j(), origp, imgPosition, from);
        } else if (getIntent().hasExtra("picturedetail_source")) {
            source = (PictureSource) getIntent().getSerializableExtra("picturedetail_source");
            page = getIntent().getIntExtra("picturedetail_page", -1);
            index = getIntent().getIntExtra("picturedetail_index", 0);
            otherUserUid = getIntent().getStringExtra("picturedetail_otheruser_uid");
            searchStr = getIntent().getStringExtra("picturedetail_search_str");

            // With no search string the pager shows the cached image list; any non-empty string
            // switches it to the cached search results instead.
            if (TextUtils.isEmpty(searchStr)) {
                adapter = new PictureAdapter(j(), ButterApplication.getInstance().getImages());
            } else {
                adapter = new PictureAdapter(j(), ButterApplication.getInstance().getSearchImages(), PictureAdapter.MODE_SEARCH);
            }
        }
        // Reached when no intent branch matched, or when a link URI had no usable id.
        if (adapter == null) {
            ToastUtils.show(this, R.string.error_value_empty);
            finish();
            return;
        }
        titleView.setText(R.string.picture_details_title_text);
        backButton.setOnClickListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PicturePageChangeListener(this));
        // index stays 0 unless the list-source branch read it; the single-fragment adapters only
        // ever hold position 0.
        viewPager.setCurrentItem(index);
        // The first-start tip is skipped when entering from the preview screen.
        if (!TextUtils.equals(from,
                "enter_from_preview_ctivity")) {
            if (PreferenceUtils.getBoolean(
                    this, "is_first_start3", true, false)) {
                // The flag is cleared before the delayed post, so the tip appears at most once
                // even if this screen is reopened quickly.
                PreferenceUtils.putBoolean(this, "is_first_start3", false);
                new Handler().postDelayed(new FirstStartTipRunnable(this), 500);
            }
        }
    }

    @Override
    protected void onResume() {
        LogUtils.i("onResume...");
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtils.i("onPause...");
        super.onPause();
    }

    /**
     * Each request asks for 10 items of the current page; the service is chosen by source. NONE
     * has no case, so nothing is requested for it. otherUserUid is used only by the favorite and
     * other-user requests.
     */
    final void loadPictures() {
        String remoteId = otherUserUid;
        switch (source) {
            case FAVORITE_PICTURES:
                enqueueFavoriteRequest(ApiClient.getDefault().a(LikedService.class).getFavoriteImages(
                        remoteId, 10, page));

                break;
            case GET_PROFILE:
                enqueueImageRequest(ApiClient.getDefault().a(LikedService.class).getProfileImages(
                        10, page));
                break;
            case OTHER_USER_PICTURES:
                enqueueImageRequest(ApiClient.getDefault().a(LikedService.class).getUserImages(
                        remoteId, 10, page));
                break;
            case SEARCH_IMAGES:
                enqueueSearchRequest(ApiClient.getDefault().a(SearchImageService.class)
                        .searchImages(searchStr, 10, page));
                break;
            case SQUARE:
                enqueueImageRequest(ApiClient.getDefault().a(SquareImageService.class)
                        .getSquareImages(10, page));
                break;
        }
    }

    /**
     * Favorites arrive as a raw response body, not as a typed list, so they use their own callback
     * type.
     */
    private void enqueueFavoriteRequest(Call<ba> call) {
        call.enqueue(new FavoritePicturesCallback(this, this, true));
    }

    private void enqueueSearchRequest(Call<List<SearchImageEntity>> call) {
        call.enqueue(new SearchPicturesCallback(this, this, true));
    }

    private void enqueueImageRequest(Call<List<Image>> call) {
        call.enqueue(new OtherPicturesCallback(this, this, true));
    }

    @Override
    public void onBackPressed() {
        // adapter.a(index) returns the cached fragment for the current position, or builds and
        // caches one if none exists.
        PictureDetailFragment f = (PictureDetailFragment) adapter.a(index);
        if (f != null) {
            if (!f.handleBackPressed()) {
                setPictureResult(f);
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For NONE the fragment supplies its own result intent, which may be null; in that case no
     * result is set. For list sources the caller gets back index and page so it can resume at the
     * picture the user reached.
     */
    private void setPictureResult(PictureDetailFragment f) {
        Intent data;
        if (source == PictureSource.NONE) {
            data = f.getResultIntent();
        } else {
            //在此返回PictureDetailActivity所浏览到的图片的index，page
            data = new Intent();
            data.putExtra("picturedetail_index", index);
            data.putExtra("picturedetail_page", page);
        }
        if (data != null) {
            setResult(1002, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bar_back:
                onBackPressed();
                break;
        }
    }

    public enum PictureSource {
        NONE, SQUARE, SEARCH_IMAGES, OTHER_USER_PICTURES, GET_PROFILE,FAVORITE_PICTURES
    }

    /**
     * Fragments are cached in a SparseArray keyed by pager position: a(position) builds them
     * lazily, a(container, position, object) evicts them, and b() reports the page count. Each
     * fragment gets the activity's shared action listener.
     */
    class PictureAdapter extends bb {

        public static final int MODE_IMAGES = 0;
        public static final int MODE_SEARCH = 1;
        private List<Image> images;
        private List<SearchImageEntity> searchImages;
        /**
         * Holds only the fragments currently alive; entries are removed when the pager destroys a
         * page.
         */
        private SparseArray<PictureDetailFragment> fragments = new SparseArray<>();
        private int mode = MODE_IMAGES;

        /**
         * Preloads one fragment at position 0 for a single Image; images stays null, so the count
         * falls back to the cache size.
         */
        public PictureAdapter(an fm, Image origp, int position,
                              String pictureDetailFrom) {
            super(fm);
            PictureDetailFragment f = new PictureDetailFragment();
            f.setOnPictureActionListener(listener);
            Bundle arg = new Bundle();
            arg.putInt("position", position);
            arg.putSerializable("originp", origp);
            arg.putString("enter_picturedetail_from_where", pictureDetailFrom);
            f.g(arg);
            fragments.clear();
            fragments.put(0, f);
        }

        /**
         * Same single-fragment setup, but the fragment is identified by image id and must load the
         * image itself.
         */
        public PictureAdapter(an fm, String remoteId, String pictureDetailFrom) {
            super(fm);
            PictureDetailFragment f = new PictureDetailFragment();
            f.setOnPictureActionListener(listener);
            Bundle arg = new Bundle();
            arg.putString("imgid", remoteId);
            arg.putString("enter_picturedetail_from_where", pictureDetailFrom);
            f.g(arg);
            fragments.clear();
            fragments.put(0, f);
        }

        public PictureAdapter(an fm, List<Image> images) {
            super(fm);
            this.images = images;
            this.mode = MODE_IMAGES;
        }

        /**
         * Selects search mode, so pages are built from search entities by id rather than from
         * serialized Images.
         */
        public PictureAdapter(an fm, List<SearchImageEntity> searchImages, int mode) {
            super(fm);
            this.searchImages = searchImages;
            this.mode = MODE_SEARCH;
        }

        /**
         * In images mode the Image is serialized under "originp"; in search mode only its id is
         * passed as a string, e.g. imgid 42 becomes "42". A null list or element leaves the
         * fragment with an empty argument bundle.
         */
        @Override
        public af a(int position) {
            PictureDetailFragment f = fragments.get(position);
            if (f == null) {
                f = new PictureDetailFragment();
                f.setOnPictureActionListener(listener);
                Bundle arg = new Bundle();
                switch (mode) {
                    case MODE_IMAGES:
                        if (images != null) {
                            if(images.get(position) != null) {
                                arg.putSerializable("originp", images.get(position));
                            }
                        }
                        break;
                    case MODE_SEARCH:
                        if(searchImages.get(position) != null) {
                            arg.putString("imgid", "" + searchImages.get(position).imgid);
                        }
                        break;
                }
                f.g(arg);
                fragments.put(position, f);
            }
            return f;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            super.a(container, position, object);
            // Evicting after the superclass call means a later request for this position builds a
            // fresh fragment.
            fragments.remove(position);
        }

        @Override
        public int b() {
            // With no list, as in the single-fragment constructors, the count is the cache size,
            // e.g. 1 right after construction with the fragment at position 0.
            int count = 0;
            switch (mode) {
                case MODE_IMAGES:
                    count = images != null ? images.size() : fragments.size();
                    break;
                case MODE_SEARCH:
                    count = searchImages != null ? searchImages.size() : fragments.size();
                    break;
            }
            return count;
        }
    }
}
