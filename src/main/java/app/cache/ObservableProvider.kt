/*
 * Supplies a Single that loads one cacheable object. The Realm-aware form falls back to the
 * id-only form.
 */
package app.cache

import io.reactivex.Single
import io.realm.Realm

interface ObservableProvider {

    fun getObservable(clazz: Class<out CacheableRealmObject>, realm: Realm, id: Int): Single<out CacheableRealmObject> = getObservable(id)
    fun getObservable(id: Int): Single<out CacheableRealmObject>

}
