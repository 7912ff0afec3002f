/*
 * The default refreshes each RealmList element through its own updateFromRealm(realm), in order;
 * an empty list does nothing.
 */
package com.by.butter.camera.entity.privilege

import io.realm.Realm
import io.realm.RealmList

interface PrivilegeUpdater<T : Privilege> {

    fun updateFromRealm(realm: Realm, privileges: RealmList<T>) {
        privileges.forEach {
            it.updateFromRealm(realm)
        }
    }
}
