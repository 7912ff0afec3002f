/*
 * Gives a Single for a class in one of two ways. If an earlier load of that class succeeded, it
 * serves the class's stored Realm object. Otherwise, or when nothing is stored, it calls the
 * wrapped request.
 */
package app.cache

import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class CachedObservableSource(private val request: () -> Single<out CacheableRealmObject>) : ObservableProvider {

    companion object {
        /**
         * Shared by every instance. A class is added here only after a load succeeds, and this
         * file never removes it.
         */
        val requestCacheSet = mutableSetOf<Class<out CacheableRealmObject>>()
    }

    override fun getObservable(clazz: Class<out CacheableRealmObject>, realm: Realm, id: Int): Single<out CacheableRealmObject> {
        val result = if (requestCacheSet.contains(clazz)) {
            // Takes the first stored object of the class and ignores id. copyFromRealm returns an
            // unmanaged copy.
            val cached = realm.where(clazz).findFirst() as CacheableRealmObject?
            if (cached != null) {
                Timber.tag("onetime").d("true used cache!")
                Single.just(realm.copyFromRealm(cached))
            } else {
                Timber.tag("onetime").d("true but no cache!!!")
                request.invoke()
            }
        } else {
            Timber.tag("onetime").d("false request directly!")
            request.invoke()
        }.doOnSuccess {
            // Runs on every success, cache hits included, so the class stays marked.
            requestCacheSet.add(clazz)
        }
        return result
    }

    override fun getObservable(id: Int): Single<out CacheableRealmObject> {
        throw NotImplementedError()
    }
}
