package app.cache

import io.realm.Realm
import io.realm.RealmModel

/**
 * The stored object of type T whose "id" field is id, or null.
 */
inline fun <reified T : RealmModel> Realm.findById(id: String?): T? =
        where(T::class.java).equalTo("id", id).findFirst()
