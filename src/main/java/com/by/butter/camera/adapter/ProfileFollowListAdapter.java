/*
 * Shows a list of users as rows with an avatar, a screen name and a follow button, and lets the
 * viewer open a profile or change follow status from a row. The base adapter's creation and
 * binding hooks delegate to typed helpers, which inflate the row layout and hand the UserEntity at
 * that position to the holder. Each holder keeps the user it last bound. A click reads that user,
 * updates its status and the button on the spot, then asks the outer adapter to send the change to
 * the user service asynchronously. The context given at construction is used for inflation,
 * starting activities and the network check.
 */
package com.by.butter.camera.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.UserApi;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.utils.AccessTokenProvider;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.utils.Logger;
import com.by.butter.camera.utils.NetworkUtils;
import com.by.butter.camera.utils.ToastUtils;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.styled.ButterFollowButton;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ProfileFollowListAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "ProfileFollowListAdapter";
    private Context context;
    /**
     * True when the list belongs to the signed-in user's own profile; it is only read in the
     * unfollow branch of toggleFollow.
     */
    private boolean isOwnProfile;

    public ProfileFollowListAdapter(Context context, boolean isOwnProfile) {
        this.context = context;
        this.isOwnProfile = isOwnProfile;
    }

    public FollowListViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_follow_list, parent, false);
        return new FollowListViewHolder(itemView);
    }

    public void bindViewHolder(FollowListViewHolder holder, int position) {
        // The stored item is cast, so the list must hold only UserEntity objects; any other type
        // throws ClassCastException here.
        holder.bind((UserEntity) items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FollowListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public class FollowListViewHolder extends BaseViewHolder {
        @BindView(R.id.item_portrait)
        Avatar avatar;
        @BindView(R.id.item_screen_name)
        TextView nameTextView;
        @BindView(R.id.item_follow_btn)
        ButterFollowButton followButton;
        private UserEntity user;

        FollowListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both listeners are set once per holder and read the user field at click time, so
            // they act on whichever row the holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile();
                }
            });

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFollow();
                }
            });

        }

        private void bind(UserEntity user) {
            this.user = user;
            avatar.setUser(this.user);
            nameTextView.setText(this.user.getScreenName());
            // Reset to visible first because holders are reused, and a holder that last showed the
            // signed-in user would otherwise keep its hidden button.
            followButton.setVisibility(View.VISIBLE);
            followButton.setFollowable(this.user.getFollowStatus());

            // Hides the button on the signed-in user's own row; INVISIBLE rather than GONE keeps
            // its space in the layout.
            if (AccessTokenProvider.getCurrentUid().equals(this.user.getUid())) {
                followButton.setVisibility(View.INVISIBLE);
            }
        }

        private void openUserProfile() {
            // user is null until the first bind, so a click before that does nothing.
            if (user != null) {
                Intent intent = IntentUtils.getUserProfileIntent(user.getUid());
                context.startActivity(intent);
            }
        }

        private void toggleFollow() {
            if (NetworkUtils.isNetworkConnected(context)) {
                String newStatus;

                // Worked case: a row at "0" sends "1" to the server while its local status becomes
                // "2"; a row at any other value, such as "1" or "2", sends "0".
                if ("0".equals(user.getFollowStatus())) {
                    //follow
                    newStatus = "1";
                    user.setFollowStatus("2");
                    followButton.setFollowable(user.getFollowStatus());
                } else {
                    // unfollow
                    newStatus = "0";
                    // When the list is the viewer's own profile and this row is the viewer, the
                    // user is removed from the adapter's list and the button is redrawn with the
                    // unchanged status; every other row just switches to "0".
                    if (isOwnProfile && AccessTokenProvider.getCurrentUid().equals(user.getUid())) {
                        ProfileFollowListAdapter.this.items.remove(user);
                        followButton.setFollowable(user.getFollowStatus());
                    } else {
                        user.setFollowStatus("0");
                        followButton.setFollowable(user.getFollowStatus());
                    }
                }
                // The row is changed before the request goes out, and the callback below only
                // logs, so nothing here reverts the row based on the server's answer.
                ProfileFollowListAdapter.this.updateFollowStatus(newStatus, user.getUid());

            } else {
                // Offline, neither the row nor the server is touched; only a toast is shown.
                ToastUtils.show(R.string.network_not_connected);
            }
        }
    }

    /**
     * Builds the user service from the shared Retrofit instance and enqueues setFollowStatus with
     * the uid, the new status and the fixed type "user"; the call runs in the background and this
     * method returns at once.
     */
    private void updateFollowStatus(String followStatus, final String uid) {
        ApiClient.getUserRetrofit()
                .create(UserApi.class)
                .setFollowStatus(uid, followStatus, "user")
                .enqueue(new ApiCallback<ResponseBody>(context) {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        try {
                            // Reading the body as a string consumes it; it is read here only for
                            // the debug log.
                            Logger.debug(TAG, "response:" + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
