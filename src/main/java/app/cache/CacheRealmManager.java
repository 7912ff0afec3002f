/*
 * Static holder for the cache Realm database; init must run first, because the other methods read
 * the configuration, helper, instance, thread or RealmCache it sets up. During init, a stored
 * schema version below 35, or a delete flag left by an earlier failed delete, removes the file
 * before the first open. Reads, async queries and cache refreshes go to the RealmCache, and
 * postWithRealm hands work to the dedicated Realm thread.
 */
package app.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.realm.CacheMigration;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import timber.log.Timber;


public class CacheRealmManager {
    public static final String DATABASE_NAME = "butter.realm";
    public static Context appContext;

    public static Realm realm;
    public static RealmHandlerThread realmThread;
    public static RealmCache executor;
    public static RealmConfiguration realmConfig;
    public static RealmDeleteFlagHelper deleteFlagHelper;

    public static void init(Context context) {
        Timber.d("init");
        appContext = context.getApplicationContext();
        Realm.init(context);

        // Schema version 41 is current. CacheMigration is applied to older files, and
        // RealmInitialDataTransaction fills a newly created file.
        realmConfig = new RealmConfiguration.Builder()
                .name(DATABASE_NAME)
                .schemaVersion(41L)
                .modules(new CacheMigration.CacheModule())
                .migration(new CacheMigration())
                .initialData(new RealmInitialDataTransaction(context))
                .build();

        // Built before the first Realm.getInstance, so the version it records is the one on disk
        // before any migration.
        deleteFlagHelper = new RealmDeleteFlagHelper(realmConfig);

        // The || short-circuits. A file at version 34, for example, is deleted without calling
        // hasDeleteFlag, while for versions 35 to 41 hasDeleteFlag decides.
        if (deleteFlagHelper.getVersion() < 35 || deleteFlagHelper.hasDeleteFlag()) {
            Timber.d("found delete flag and delete it");
            boolean deleted = false;
            // Realm.deleteRealm throws IllegalStateException while instances are still open. The
            // error is only logged, and init continues with the existing file.
            try {
                deleted = Realm.deleteRealm(realmConfig);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            Timber.d("delete successful = %s", deleted);
        }

        // The instance opened here is kept in realm and is used by loadObservableOnMainThread.
        realm = Realm.getInstance(realmConfig);

        // The background thread is created only once. A second init reuses it, along with the
        // configuration it was first given.
        if (realmThread == null) {
            realmThread = new RealmHandlerThread(realmConfig);
        }

        // The executor is rebuilt on every init around the current instance and the shared thread.
        executor = new RealmCache(appContext, realm, realmThread);
    }

    public static boolean deleteRealm() {
        // Returns false when the file could not be deleted right away. A delete flag is then
        // written, so the next init removes the file.
        return deleteFlagHelper.deleteRealm(appContext);
    }


    public static RealmConfiguration getConfig() {
        return realmConfig;
    }

    /**
     * 获取缓存数据库的容量，直接读取 Realm 占用的空间
     */
    public static long getFileSize() {
        return deleteFlagHelper.getFileSize(appContext);
    }

    /**
     * The calling thread's instance, counted once more: callers close it when done (use,
     * executeTransactionVoid), which leaves the instance init opened on the main thread open.
     */
    public static Realm getRealm() {
        return Realm.getInstance(realmConfig);
    }

    public static <T extends SingleCacheable> void cacheClass(Class<T> clazz) {
        executor.cacheClass(clazz);
    }

    public static <T extends CacheableRealmObject> void cacheClass(Class<T> clazz, final int key) {
        executor.cacheClass(clazz, key);
    }

    /**
     * Drops the stored object of the class (under id 0) and loads it again, so what is read or
     * observed afterwards is fresh.
     */
    public static <T extends SingleCacheable> void clear(Class<T> clazz) {
        clear(clazz, 0);
    }

    public static <T extends CacheableRealmObject> void clear(Class<T> clazz, int key) {
        // A separate instance, closed by try-with-resources, so the instance held in realm is not
        // closed here.
        try (Realm localRealm = getRealm()) {
            executor.clear(localRealm, clazz, key);
        }
    }

    // 在 Realm 线程上以该线程的 Realm 实例执行回调
    public static void postWithRealm(@NonNull RealmHandlerThread.RealmCallback callback) {
        realmThread.postWithRealm(appContext, callback);
    }

    public static Realm openRealm() {
        return Realm.getInstance(realmConfig);
    }

    /**
     * Single-object classes are stored under key 0.
     */
    public static <T extends SingleCacheable> Single<T> loadObservable(Realm realm, Class<T> clazz, @Nullable Scheduler scheduler) {
        return executor.loadObservable(realm, clazz, 0, scheduler);
    }

    public static <T extends CacheableRealmObject> Single<T> loadObservable(Realm realm, Class<T> clazz, int key, @Nullable Scheduler scheduler) {
        return executor.loadObservable(realm, clazz, key, scheduler);
    }

    public static <T extends CacheableRealmObject> Single<T> loadObservableOnMainThread(Class<T> clazz, int key) {
        // Uses the instance opened in init, with results observed on the Android main thread.
        return executor.loadObservable(realm, clazz, key, AndroidSchedulers.mainThread());
    }

    public static <T extends SingleCacheable> RealmResults<T> findAllAsync(Class<T> clazz, RealmConsumer<T> consumer) {
        // Defaults to a sorted, ascending query.
        return findAllAsync(clazz, true, false, consumer);
    }

    public static <T extends SingleCacheable> RealmResults<T> findAllAsync(Class<T> clazz, boolean sort, boolean descending, RealmConsumer<T> consumer) {
        return executor.findAllAsync(clazz, sort, descending, consumer);
    }

    public static <T extends CacheableRealmObject> RealmResults<T> findAllAsync(Class<T> clazz, final int key, boolean sort, boolean descending, RealmConsumer<T> consumer) {
        return executor.findAllAsync(clazz, key, sort, descending, consumer);
    }

    public static <T extends SingleCacheable> T findCached(Realm realm, Class<T> clazz) {
        return executor.findCached(realm, clazz);
    }

    public static <T extends CacheableRealmObject> T findCached(Class<T> clazz, int key) {
        return executor.findCached(clazz, key);
    }

    public static <T extends SingleCacheable> T findCached(Class<T> clazz) {
        return executor.findCached(clazz);
    }

}
