/*
 * Adapter for a list of user search results. Each row shows the user's avatar, name, image and fan
 * counts, a follow button and up to three image thumbnails. The base adapter's create and bind
 * hooks delegate to createViewHolder and bindViewHolder, and the holder's bind fills the views and
 * attaches profile, image and follow click listeners. A follow click changes the follow status on
 * the item's UserEntity in place, refreshes the button or removes the row, and sends a follow
 * request through the user API. The constructor's context is used for inflation, resources,
 * starting activities and API callbacks.
 */
package com.by.butter.camera.search;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.BaseListAdapter;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import app.remote.api.UserApi;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.search.model.SearchImageItem;
import com.by.butter.camera.search.model.SearchUserItem;
import com.by.butter.camera.utils.AccessTokenProvider;
import com.by.butter.camera.utils.DisplayUtils;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SearchUserListAdapter extends BaseListAdapter {

    private static final String TAG = "SearchUserListAdapter";

    /**
     * Also read by the inner holder and its listeners, which is why those classes are non-static.
     */
    private Context context;

    public SearchUserListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected UserResultViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // while leaving attachment to the RecyclerView.
        View v = inflater.inflate(R.layout.item_search_user_list, parent, false);
        return new UserResultViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((UserResultViewHolder) holder, position);
    }

    protected void bindViewHolder(UserResultViewHolder holder, int i) {
        // Every item in this adapter must be a SearchUserItem, or this cast throws.
        SearchUserItem data = (SearchUserItem) getItem(i);
        holder.bind(data);
    }

    /**
     * Inner (non-static) so its listeners can reach the adapter's context and removeItem.
     */
    public class UserResultViewHolder extends BaseListAdapter.BaseViewHolder {

        @BindView(R.id.iv_item_square_user_portrait)
        Avatar portrait;
        @BindView(R.id.ll_pics)
        LinearLayout picsLayout;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.iv_item_square_user_pic1)
        ButterDraweeView mImageView1;
        @BindView(R.id.iv_item_square_user_pic2)
        ButterDraweeView mImageView2;
        @BindView(R.id.iv_item_square_user_pic3)
        ButterDraweeView mImageView3;
        @BindView(R.id.tv_item_square_user_name)
        TextView userName;
        @BindView(R.id.tv_item_square_user_works)
        TextView userWorks;
        @BindView(R.id.btn_item_square_user_follow)
        ButterFollowButton userFollow;

        public UserResultViewHolder(View view) {
            super(view);
            // Fills the @BindView fields, which therefore must not be private.
            ButterKnife.bind(this, view);
        }

        /**
         * Every view state is set in both branches, and each thumbnail is made visible before it
         * may be hidden, because a recycled holder still carries the previous row's state.
         */
        public void bind(SearchUserItem item) {
            final UserEntity user = item.user;
            portrait.setUser(user);
            portrait.setOnClickListener(new ProfileClickListener(user.getUid()));

            //图片
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            List<SearchImageItem> pics = item.images;
            if (pics != null && pics.size() > 0) {
                mLine.setVisibility(View.GONE);
                picsLayout.setVisibility(View.VISIBLE);

                // The row height is a third of the screen width plus 2 dp on each side; for
                // example, a 1080 px screen where dpToPx returns 6 gives (1080 + 12) / 3 = 364 px.
                int lineWidth = screenWidth + DisplayUtils.dpToPx(context, 2.0F) * 2;
                int picWidth = lineWidth / 3;

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picsLayout.getLayoutParams();
                layoutParams.height = picWidth;
                picsLayout.setLayoutParams(layoutParams);

                List<ButterDraweeView> list = new ArrayList<>();
                list.add(mImageView1);
                list.add(mImageView2);
                list.add(mImageView3);

                // Always visits three slots. With two images the third slot becomes INVISIBLE,
                // which keeps its space in the row. Images after the third are ignored.
                for (int i = 0; i < 3; i++) {
                    ButterDraweeView imageView = list.get(i);
                    imageView.setVisibility(View.VISIBLE);
                    if (i < pics.size()) {
                        imageView.setImageURI(pics.get(i).image.getX316());
                        list.get(i).setOnClickListener(new ImageClickListener(pics.get(i).id));
                    } else {
                        list.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mLine.setVisibility(View.VISIBLE);
                picsLayout.setVisibility(View.GONE);
            }

            userName.setText(user.getScreenName());
            userName.setOnClickListener(new ProfileClickListener(user.getUid()));

            // The user_info string is formatted with the image count first and the fan count
            // second.
            userWorks.setText(context.getString(R.string.user_info, user.getImageCount(), user.getFans()));
            userFollow.setFollowable(user.getFollowStatus());
            // The listener holds the whole item so it can remove the row later.
            userFollow.setOnClickListener(new FollowClickListener(item));
        }

        /**
         * Sends the given status for userId; on success the response body is read once and only
         * logged.
         */
        private void requestFollow(final String followStatus, final String userId) {
            ApiClient.getRetrofit().create(UserApi.class).follow(userId, followStatus, null)
                    .enqueue(new ApiCallback<ResponseBody>(context) {
                        @Override
                        public void onSuccess(Response<ResponseBody> responseBodyResponse) {
                            try {
                                Logger.debug(TAG, "response:" + responseBodyResponse.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        private class ProfileClickListener implements View.OnClickListener {

            /**
             * Captured at bind time, so the listener keeps pointing at the user the holder was
             * bound to.
             */
            private String uid;

            public ProfileClickListener(String uid) {
                this.uid = uid;
            }

            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.createProfileIntent(uid);
                context.startActivity(intent);
            }
        }

        private class ImageClickListener implements View.OnClickListener {

            private String imageId;

            public ImageClickListener(int imageId) {
                // The int id is turned into a string because the image intent takes a string.
                this.imageId = String.valueOf(imageId);
            }

            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.createImageIntent(imageId);
                context.startActivity(intent);
            }
        }

        private class FollowClickListener implements View.OnClickListener {

            private String uid;
            private SearchUserItem item;
            private UserEntity user;

            /**
             * Keeps the item for row removal, its UserEntity for in-place status changes, and the
             * uid as read when the row was bound.
             */
            public FollowClickListener(SearchUserItem item) {
                this.item = item;
                this.user = item.user;
                this.uid = user.getUid();
            }

            @Override
            public void onClick(View v) {
                // Assumes this listener is attached only to a ButterFollowButton.
                ButterFollowButton followButton = (ButterFollowButton) v;
                if (NetworkUtils.isConnected(context)) {
                    String followStatus;
                    // Status "0" sends "1" and shows status "2" locally. For example, a user shown
                    // with "0" is sent "1" and the button is redrawn from "2". Any other status
                    // sends "0".
                    if ("0".equals(user.getFollowStatus())) {
                        followStatus = "1";
                        user.setFollowStatus("2");
                        followButton.setFollowable(user.getFollowStatus());
                    } else {
                        followStatus = "0";
                        // When unfollowing, the button is reset to "0" if the uid is non-empty and
                        // is not the signed-in user; otherwise the row is removed from the
                        // adapter.
                        if (!TextUtils.isEmpty(uid) && !AccessTokenProvider.getUserId().equals(user.getUid())) {
                            user.setFollowStatus("0");
                            followButton.setFollowable(user.getFollowStatus());
                        } else {
                            SearchUserListAdapter.this.removeItem(item);
                        }
                    }
                    // uid was read from user.getUid() when the listener was built, so both
                    // branches target the same user unless that id has changed since.
                    if (AccessTokenProvider.getUserId().equals(user.getUid()) && !TextUtils.isEmpty(uid)) {
                        requestFollow(followStatus, uid);
                    } else {
                        requestFollow(followStatus, user.getUid());
                    }
                } else {
                    // Without a connection, "1" is sent and neither the local status nor the
                    // button is changed.
                    requestFollow("1", user.getUid());
                }
            }
        }
    }
}
