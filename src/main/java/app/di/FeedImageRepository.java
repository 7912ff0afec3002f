/*
 * Groups the image operations used by the injected feed presenter, feed views and comment list.
 * Local changes go to the Realm cache through FeedImageHelper or Realm transactions. Server
 * changes go through ImageApi, MiscApi and UserApi, and change listeners forward Realm updates to
 * UserOperations callbacks. Network writes are fire-and-forget: they subscribe on the io scheduler
 * with a CompletableCallback and return nothing. Most methods return quietly on a null image or an
 * empty id.
 */
package app.di;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.cache.CacheRealmManager;
import app.data.feed.FeedImageHelper;
import app.network.callback.CompletableCallback;
import app.remote.api.ImageApi;
import app.remote.api.MiscApi;
import app.remote.api.UserApi;

import com.by.butter.camera.entity.feed.FeedImage;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.reactivex.Single;

/**
 * 图片相关的数据操作。
 */
@UiThread
public class FeedImageRepository {

    public Context context;

    public FeedImageRepository(Context context) {
        this.context = context;
    }

    /**
     * 删除图片。
     *
     * @param image 需要删除的图片
     */
    public void removeImage(FeedImage image) {
        if (image == null) {
            return;
        }
        FeedImageHelper.INSTANCE.deleteImage(image);
    }

    /**
     * 更新图片到本地（不上传网络）。
     *
     * @param image 更新后的图片
     */
    public String updateImage(FeedImage image) {
        if (image == null) {
            return null;
        }

        // Opens its own Realm on the cache config and reads the managed id before commit and
        // close, because a managed object cannot be used after its Realm closes.
        Realm realm = Realm.getInstance(CacheRealmManager.getConfig());

        realm.beginTransaction();
        String managedId = image.update(realm).getManagedId();
        realm.commitTransaction();

        realm.close();
        return managedId;
    }

    /**
     * liked picks the endpoint; for example, false sends deleteLike(managedId, from). The outcome
     * reaches only the CompletableCallback.
     */
    public void updateLike(String managedId, boolean liked, String from) {
        (liked
                ? ImageApi.INSTANCE.addLike(managedId, from)
                : ImageApi.INSTANCE.deleteLike(managedId, from)).subscribeOn(Schedulers.io()).subscribe(new CompletableCallback());
    }

    /**
     * Public images need only the id, while private ones also pass from. The Single is returned
     * unsubscribed, so the caller subscribes and picks the scheduler.
     */
    public Single<FeedImage> fetchImage(@NonNull String managedId, boolean isPublic, String from) {
        Single<FeedImage> observable;

        if (isPublic) {
            observable = MiscApi.INSTANCE.getPublicImage(managedId);
        } else {
            observable = ImageApi.INSTANCE.getImage(managedId, from);
        }

        return observable;
    }

    /**
     * The returned listener is an opaque token: pass it with the same image to
     * removeChangeListener to stop the callbacks. A null return means nothing was registered.
     */
    public Object addChangeListener(FeedImage image, final UserOperations.Callback<FeedImage> callback) {
        if (image == null || callback == null) {
            return null;
        }
        RealmChangeListener<FeedImage> listener = new RealmChangeListener<FeedImage>() {
            @Override
            public void onChange(FeedImage image) {
                callback.onResult(image);
            }
        };
        image.addChangeListener(listener);
        return listener;
    }

    public void removeChangeListener(FeedImage image, Object listener) {
        // Tokens that are not RealmChangeListener instances, including the null returned by
        // addChangeListener, are ignored before the cast.
        if (image == null || listener == null || !(listener instanceof RealmChangeListener)) {
            return;
        }

        image.removeChangeListener((RealmChangeListener<FeedImage>) listener);
    }

    public void setAuthorFollowed(String managedId, boolean followed) {
        if (TextUtils.isEmpty(managedId)) {
            return;
        }
        FeedImageHelper.INSTANCE.setAuthorFollowed(managedId, followed);
    }

    /**
     * Reads the shared cache Realm and returns null when no image has this id. The result stays
     * bound to that Realm.
     */
    public FeedImage getImage(String managedId) {
        return CacheRealmManager.getRealm().where(FeedImage.class).equalTo("managedId", managedId).findFirst();
    }

    /**
     * Works like updateLike but uses the favorite endpoints, and a null or empty id sends nothing.
     */
    public void updateFavorite(String managedId, boolean favorite, String from) {
        if (TextUtils.isEmpty(managedId)) {
            return;
        }
        (favorite
                ? ImageApi.INSTANCE.addFavorite(managedId, from)
                : ImageApi.INSTANCE.deleteFavorite(managedId, from)).subscribeOn(Schedulers.io()).subscribe(new CompletableCallback());
    }

    /**
     * Changes only the cached flag; the server side is handled by updateFavorite.
     */
    public void setFavorited(String managedId, boolean favorited) {
        if (TextUtils.isEmpty(managedId)) {
            return;
        }

        FeedImageHelper.INSTANCE.setFavorited(managedId, favorited);
    }

    public void dislike(String user, String from, String imageId, String remark) {
        UserApi.INSTANCE.dislike(user, from, imageId, remark).subscribeOn(Schedulers.io()).subscribe(new CompletableCallback());
    }


    /**
     * The callback runs after the async transaction commits, even when no image matched, since the
     * transaction then just returns. An empty id returns at once, and the callback never runs.
     */
    public void setLikedAsync(final String managedId, final boolean liked, final UserOperations.ActionCallback callback) {
        if (TextUtils.isEmpty(managedId)) {
            return;
        }

        CacheRealmManager.getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FeedImage image = realm.where(FeedImage.class).equalTo("managedId", managedId).findFirst();
                if (image == null) {
                    return;
                }

                FeedImageHelper.INSTANCE.setLiked(image.getManagedId(), liked);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Follows the same flow as setLikedAsync: a missing image still reports success, and an empty
     * id reports nothing.
     */
    public void toggleVisibilityAsync(final String managedId, final UserOperations.ActionCallback callback) {
        if (TextUtils.isEmpty(managedId)) {
            return;
        }
        CacheRealmManager.getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FeedImage image = realm.where(FeedImage.class).equalTo("managedId", managedId).findFirst();
                if (image == null) {
                    return;
                }
                FeedImageHelper.INSTANCE.toggleVisibility(image.getManagedId());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void setCommentCount(String managedId, int n) {
        FeedImageHelper.INSTANCE.setCommentCount(managedId, n);
    }
}
