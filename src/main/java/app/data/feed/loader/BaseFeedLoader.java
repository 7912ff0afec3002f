/*
 * Fetches one feed page on an executor per source id and writes it into Realm before reporting to
 * the callback on the main thread. load runs the subclass's fetchFeeds, then runs applyLoadResult
 * on the calling thread's looper. applyLoadResult opens a transaction, merges the response context
 * into the managed context and calls updateFeedsAndSchemas. That method stores the feeds, appends
 * new item schemas and ends with the onFeedsLoaded hook inside the same transaction.
 */
package app.data.feed.loader;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.ExecutorPool;
import app.data.feed.FeedItem;
import app.data.feed.FeedLoadCallback;
import app.data.feed.FeedLoader;
import app.data.feed.FeedRequestContext;
import app.manager.PrivilegeRepository;
import app.network.callback.ResponseCallback;
import app.data.paging.PagedResponse;

import androidx.core.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmList;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedLoader implements FeedLoader {

    /**
     * 请求对应页面的Feed并提交瀑布流预处理
     *
     * @param context  处理信息流的上下文，决定获取哪个页面的信息流和对应的预处理
     * @param realm    ExecutorPool执行任务的线程中注入的realm实例
     * @param callback 完成的回调
     */
    @Override
    public void load(FeedRequestContext context, Realm realm, final boolean prior,
                     final FeedLoadCallback callback) {
        // The source id is the key for the ExecutorPool executor, which is released once the
        // response arrives, and for the managed context read back after the write.
        final String key = context.getSourceId();
        fetchFeeds(context)
                .subscribeOn(Schedulers.from(ExecutorPool.acquireExecutor(key)))
                .observeOn(AndroidSchedulers.from(Looper.myLooper()))
                .map(new Function<PagedResponse<Feed>, Pair<Boolean, FeedRequestContext>>() {
                    @Override
                    public Pair<Boolean, FeedRequestContext> apply(
                            @NonNull PagedResponse<Feed> response) {
                        try {
                            ExecutorPool.releaseExecutor(key);

                            boolean result = applyLoadResult(response, context, realm);
                            // The context is read back after the commit and detached with
                            // copyFromRealm so it can be passed on to the main-thread observer.
                            FeedRequestContext newContext =
                                    FeedRequestContext.findOrCreate(realm, key);
                            FeedRequestContext copyContext = realm.copyFromRealm(newContext);
                            return new Pair<Boolean, FeedRequestContext>(result, copyContext);
                        } finally {
                            // If applyLoadResult threw after beginTransaction, the transaction is
                            // still open here; cancelling it rolls back the partial write.
                            if (realm.isInTransaction()) {
                                Timber.e("realm is not be closed");
                                realm.cancelTransaction();
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<Pair<Boolean, FeedRequestContext>>() {
            @Override
            public void onSuccess(Pair<Boolean, FeedRequestContext> response) {
                if (callback != null) {
                    callback.onLoaded(response.first, response.second);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e(e);
                if (callback != null) {
                    // A failure still reaches the callback, with true and a null context.
                    callback.onLoaded(true, null);
                }
            }
        });
    }

    /**
     * 「对应页面」的网络请求
     *
     * @param snapshot 上下文
     * @return 对应页面的Feed流
     */
    public abstract Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot);


    /**
     * 将已经加载的Feed的数据注入realm，并将所有的Feed应用瀑布流预处理
     *
     * @param realm        ExecutorPool执行任务的线程中注入的realm实例
     * @param managedCtx   realm中托管的上下文
     * @param feedsLoaded  网络返回的feed列表
     */
    public void updateFeedsAndSchemas(
                            @NonNull Realm realm,
                            @NonNull FeedRequestContext managedCtx,
                            @NonNull List<Feed> feedsLoaded) {
        PrivilegeRepository.ensureRealmOpen();
        List<Feed> updatedFeeds = new ArrayList<>();
        RealmList<FeedItem> appendedImages = new RealmList<>();
        // Each non-null feed is updated and passed to onFeedsLoaded even when its schema is a
        // duplicate; only the schema appends are deduplicated. With A already in the context and
        // input [A, B, A], all three feeds are updated but only B's schema is appended.
        for (int i = 0; i < feedsLoaded.size(); ++i) {
            @SuppressWarnings("ConstantConditions")
            Feed feed = feedsLoaded.get(i);
            if (feed != null) {
                updatedFeeds.add(feed.update(realm));
                FeedItem newFeedSchema = feed.createSchema(managedCtx.getSourceId());
                FeedItem queryResult = managedCtx.getFeedImages().where()
                        .equalTo("managedId", Integer.valueOf(newFeedSchema.getManagedId()))
                        .findFirst();
                //已存在或本次已添加的schema不再重复添加
                if (queryResult == null && !appendedImages.contains(newFeedSchema)) {
                    appendedImages.add(newFeedSchema);
                }
            }
        }
        managedCtx.appendImages(appendedImages);
        onFeedsLoaded(realm, updatedFeeds);
    }

    /**
     * 提供特定的Feed加载逻辑的子类需要覆写此方法
     *
     * realm实例：realm.beginTransaction与realm.commitTransaction区间内
     *
     * @param realm       ExecutorPool执行任务的线程中注入的realm实例
     * @param updatedFeeds 网络返回的Feed列表，此列表已经与Realm关联
     */
    public void onFeedsLoaded(Realm realm, List<Feed> updatedFeeds) {

    }

    public boolean applyLoadResult(PagedResponse<Feed> response, FeedRequestContext context,
                                      Realm realm) {
        // A null response writes nothing and returns true, the same value a page with more data
        // returns.
        if (response == null) {
            Timber.e("doLoad: load error");
            return true;
        }
        List<Feed> feedsLoaded = response.getData();

        //更新当前数据库
        realm.beginTransaction();
        @SuppressWarnings("ConstantConditions")
        FeedRequestContext managedContext = FeedRequestContext.findOrCreate(realm, context.getSourceId());
        // applyUserInfo changes the caller's context object itself, and copyFrom then carries
        // those values into the managed copy.
        context.applyUserInfo(response.getContext());
        managedContext.copyFrom(realm, context);
        updateFeedsAndSchemas(realm, managedContext, feedsLoaded);
        realm.commitTransaction();

        //没有后续数据
        if (TextUtils.isEmpty(context.getFeedType())) {
            Timber.d("doLoad: end of query");
            return false;
        }
        return true;
    }

}
