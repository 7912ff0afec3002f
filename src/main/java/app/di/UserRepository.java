package app.di;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import app.account.AccountManager;
import app.cache.CacheRealmManager;
import app.data.feed.FeedActions;
import app.data.feed.FeedLoadCallback;
import app.network.callback.CompletableCallback;
import app.remote.api.UserApi;

import com.by.butter.camera.entity.FollowingReq;
import com.by.butter.camera.entity.user.User;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

/**
 * 用户相关的数据操作：其他用户的资料（缓存在 cache realm）、关注状态和作品列表。
 */
@UiThread
public class UserRepository {

    public Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    public boolean isLoggedIn() {
        return AccountManager.INSTANCE.isUserValid();
    }

    public boolean isCurrentUser(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(AccountManager.INSTANCE.getUid());
    }

    public Single<User> fetchUser(String userId) {
        return UserApi.INSTANCE.getUser(userId);
    }

    /** The cached user, managed by the cache realm, or null. */
    public User getUser(String userId) {
        return CacheRealmManager.getRealm().where(User.class).equalTo("id", userId).findFirst();
    }

    public void saveUser(final User user) {
        CacheRealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                user.update(realm);
            }
        });
    }

    /** A detached copy of a managed user, or null when it is no longer stored. */
    public User copyUser(User user) {
        if (user == null || !user.isValid()) {
            return null;
        }
        return CacheRealmManager.getRealm().copyFromRealm(user);
    }

    /** Whether the current account follows the user, as the cached user says. */
    public boolean isFollowing(String userId) {
        User user = getUser(userId);
        return user != null && user.isFollowed();
    }

    public void setFollowed(final String userId, final boolean followed) {
        CacheRealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                User user = realm.where(User.class).equalTo("id", userId).findFirst();
                if (user != null) {
                    user.setFollowed(followed);
                }
            }
        });
    }

    /** Follows or unfollows the user on the server; the callback runs on the main thread once it went through. */
    public void updateFollow(String userId, boolean follow, final UserOperations.ActionCallback callback) {
        Completable request = follow
                ? UserApi.INSTANCE.follow(new FollowingReq(userId))
                : UserApi.INSTANCE.unfollow(userId);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /** The user's favourites (the profile's second tab). */
    public void loadImages(boolean reset, String userId, FeedLoadCallback callback) {
        FeedActions.loadFavorite(reset, userId, reset, callback);
    }

    /** The user's artworks; for the current account its own feed, with the private ones when asked. */
    public void loadPrivateImages(boolean reset, String userId, boolean showPrivateImages, FeedLoadCallback callback) {
        if (isCurrentUser(userId)) {
            FeedActions.loadFeedNoTags(reset, false, showPrivateImages, callback);
        } else {
            FeedActions.loadOtherProfile(reset, userId, false, callback);
        }
    }
}
