/*
 * Realm models that can save themselves by inserting or updating through copyToRealmOrUpdate, and
 * supply their own loading Single.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmModel

interface CacheableRealmObject: RealmModel, ObservableProvider {

    companion object {
        const val ID_FIELD = "id"
    }

    fun doTransaction(realm: Realm) {
        realm.copyToRealmOrUpdate(this)
    }

    fun persistPropertiesOrFields() {}

}
