/*
 * Static holder for the persistence Realm database. It is set up in init the same way as the cache
 * database, but with its own file, schema version 18 and PersistenceMigration. A stored version
 * below 14, or a leftover delete flag, removes the file before the first open, and
 * BuiltinDataMigration seeds a newly created file. init must run before any other method, since
 * they all read the statics it fills.
 */
package app.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.realm.PersistenceMigration;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import timber.log.Timber;


/**
 * 持久化数据库统一管理类
 */
public class PersistenceRealmManager {
    public static final String PERSISTENCE_NAME = "butter.persistence.realm";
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

        realmConfig = new RealmConfiguration.Builder()
                .name(PERSISTENCE_NAME)
                .schemaVersion(18L)
                .modules(new PersistenceMigration.PersistenceModule())
                .migration(new PersistenceMigration())
                .initialData(new BuiltinDataMigration())
                .build();

        deleteFlagHelper = new RealmDeleteFlagHelper(realmConfig);

        // For example, version 13 is deleted at once without calling hasDeleteFlag, while versions
        // 14 to 18 are deleted only when a flag record exists.
        if (deleteFlagHelper.getVersion() < 14 || deleteFlagHelper.hasDeleteFlag()) {
            Timber.d("found delete flag and delete it");
            boolean deleted = false;
            // A failed delete (IllegalStateException while instances are open) is only logged, and
            // init then opens the existing file.
            try {
                deleted = Realm.deleteRealm(realmConfig);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            Timber.d("delete successful = %s", deleted);
        }

        // Kept open in realm; clear opens and closes its own instance instead.
        realm = Realm.getInstance(realmConfig);

        // Created only once; later init calls reuse the thread and the configuration it was first
        // given.
        if (realmThread == null) {
            realmThread = new RealmHandlerThread(realmConfig);
        }

        // Rebuilt on each init, wrapping the current instance and the shared thread.
        executor = new RealmCache(appContext, realm, realmThread);
    }

    public static boolean deleteRealm() {
        // On false, the helper has written a delete flag, so the next init removes the file.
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

    /**
     * Drops the stored object of the class (under id 0) and loads it again, so what is read or
     * observed afterwards is fresh.
     */
    public static <T extends SingleCacheable> void clear(Class<T> clazz) {
        clear(clazz, 0);
    }

    public static <T extends CacheableRealmObject> void clear(Class<T> clazz, int key) {
        // Closed by try-with-resources, which leaves the instance held in realm open.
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

    public static <T extends SingleCacheable> Single<T> loadObservable(Realm realm, Class<T> clazz, @Nullable Scheduler scheduler) {
        // Single-object classes are stored under key 0.
        return executor.loadObservable(realm, clazz, 0, scheduler);
    }

    /**
     * Unlike the cache manager, the keyed variant returns a Single of a subtype of T.
     */
    public static <T extends CacheableRealmObject> Single<? extends T> loadObservable(Realm realm, Class<T> clazz, int key, @Nullable Scheduler scheduler) {
        return executor.loadObservable(realm, clazz, key, scheduler);
    }

    public static <T extends SingleCacheable> RealmResults<T> findAllAsync(Class<T> clazz, RealmConsumer<T> consumer) {
        // Defaults to a sorted, ascending query.
        return findAllAsync(clazz, true, false, consumer);
    }

    public static <T extends SingleCacheable> RealmResults<T> findAllAsync(Class<T> clazz, boolean sort, boolean descending, RealmConsumer<T> consumer) {
        return executor.findAllAsync(clazz, sort, descending, consumer);
    }

    public static <T extends SingleCacheable> T findCached(Class<T> clazz) {
        return executor.findCached(clazz);
    }

}
