package com.by.butter.camera.entity

import io.realm.Realm

/**
 * A model that stores itself into a realm and answers the stored copy.
 */
interface RealmCopyModel<T> {
    fun copyToRealm(realm: Realm): T
}
