package app.cache

import android.content.Context
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * Reads go through mainThreadRealm; loads run on the realm of backgroundRealm's thread and write
 * their results there.
 */
class RealmCache(context: Context, private val mainThreadRealm: Realm, private val backgroundRealm: RealmHandlerThread) {

    companion object {
        /**
         * The cache database's instance that init opened on the main thread.
         */
        @JvmStatic
        fun getMainThreadInstance(): Realm = CacheRealmManager.realm

        /**
         * Runs callback with the cache database's instance on its realm thread.
         */
        @JvmStatic
        fun post(callback: RealmHandlerThread.RealmCallback) = CacheRealmManager.postWithRealm(callback)
    }

    private val appContext: Context = context.applicationContext

    /**
     * Single-instance types are always stored and looked up under id 0.
     */
    fun <T> cacheClass(clazz: Class<T>) where T : SingleCacheable {
        cacheClass(clazz, 0)
    }

    fun <T> cacheClass(clazz: Class<T>, id: Int) where T : CacheableRealmObject {
        // The load is observed on the background thread's own looper, so the write in doOnSuccess
        // uses otherRealm on the thread that owns it.
        backgroundRealm.postWithRealm(appContext) { _, otherRealm ->
            loadObservable(otherRealm, clazz, id, AndroidSchedulers.from(Looper.myLooper())).subscribe({
                //nothing to do, the result is stored in doOnSuccess
            }, {
                //nothing to do
            })
        }
    }

    /**
     * Drops the stored object of [clazz] under [id] from [realm] at once and loads it again in the
     * background, so observers that start now get the fresh object, not the stale one.
     */
    fun <T> clear(realm: Realm, clazz: Class<T>, id: Int) where T : CacheableRealmObject {
        realm.executeTransaction {
            it.where(clazz).equalTo(CacheableRealmObject.ID_FIELD, id).findAll().deleteAllFromRealm()
        }
        cacheClass(clazz, id)
    }

    fun <T> findCached(clazz: Class<T>): T? where T : SingleCacheable = findCached(clazz, 0)

    fun <T> findCached(realm: Realm, clazz: Class<T>): T? where T : SingleCacheable = findById(realm, clazz, 0)

    fun <T> findCached(clazz: Class<T>, id: Int): T? where T : CacheableRealmObject = findById(mainThreadRealm, clazz, id)

    /**
     * Returns null both when nothing matches and when more than one row carries the id.
     */
    fun <T> findById(realm: Realm, clazz: Class<T>, id: Int): T? where T : CacheableRealmObject {
        val results = realm.where(clazz)
            .equalTo(CacheableRealmObject.ID_FIELD, id)
            .findAll()
        // Any count other than exactly one is treated as a miss.
        if (results.size == 1) {
            return results[0]
        }
        return null
    }

    fun <T> findAllAsync(clazz: Class<T>, detached: Boolean, removeAfter: Boolean, callback: RealmConsumer<T>): RealmResults<T> where T : SingleCacheable = findAllAsync(clazz, 0, detached, removeAfter, callback)

    /**
     * The callback fires only once the async query settles on exactly one row; a null callback
     * just leaves the listener attached.
     */
    fun <T> findAllAsync(clazz: Class<T>, id: Int, detached: Boolean, removeAfter: Boolean, callback: RealmConsumer<T>?): RealmResults<T> where T : CacheableRealmObject {
        val results = mainThreadRealm.where(clazz)
            .equalTo(CacheableRealmObject.ID_FIELD, id)
            .findAllAsync()
        results.addChangeListener(object : RealmChangeListener<RealmResults<T>> {

            override fun onChange(t: RealmResults<T>) {
                if (t.size == 1 && callback != null) {
                    val element = t[0]
                    // With detached false, the element is passed through mainThreadRealm.copyFromRealm before
                    // the callback gets it.
                    callback.accept(if (detached) element else mainThreadRealm.copyFromRealm(element))
                    if (removeAfter) {
                        // With removeAfter, the listener detaches after the first delivery;
                        // otherwise it fires on every later change that leaves one match.
                        results.removeChangeListener(this)
                    }
                }
            }
        })
        return results
    }

    /**
     * A throwaway instance of clazz is built only to reach its getObservable; the type therefore
     * needs an accessible no-argument constructor.
     */
    fun <T> loadObservable(realm: Realm, clazz: Class<T>, id: Int, scheduler: Scheduler?): Single<T> where T : CacheableRealmObject {
        val t: T? = try {
            clazz.newInstance()
        } catch (e1: IllegalAccessException) {
            e1.printStackTrace()
            null
        } catch (e1: InstantiationException) {
            e1.printStackTrace()
            null
        }

        if (t == null) {
            // Construction failure becomes an error Single instead of an exception thrown to the
            // caller.
            return Single.error(InstantiationException())
        }
        // getObservable loads an object of clazz, so its result is typed as T for the callers.
        @Suppress("UNCHECKED_CAST")
        var observable = t.getObservable(clazz, realm, id) as Single<T>
        if (scheduler != null) {
            observable = observable.observeOn(scheduler)
        }
        return observable
                .doOnSuccess { cacheable ->
                    cacheable?.persistPropertiesOrFields()
                    if (cacheable != null) {
                        realm.executeTransaction {
                            cacheable.doTransaction(it)
                        }
                    }
                }
                .doOnError { throwable ->
                    throwable.printStackTrace()
                    // On error an open transaction is cleared so the realm is not left inside one.
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                }
    }
}
