@file:JvmName("PrivilegeKt")

package com.by.butter.camera.entity.privilege

import com.by.butter.camera.entity.privilege.Privilege.Companion.FIELD_ID
import com.by.butter.camera.entity.privilege.Privilege.Companion.USAGE_TYPE_UNLIMITED
import com.by.butter.camera.entity.privilege.Privilege.Companion.USAGE_TYPE_VIEW
import io.realm.Realm
import io.realm.RealmQuery

/**
 * Finding a [Privilege] specified by it's [id].
 *
 * @throws IllegalArgumentException if [T] is [Font] or one of its supertypes.
 */
inline fun <reified T : Privilege> Realm.findPrivilegeById(id: String?): T? {
    // Font and its supertypes are rejected, so this lookup can only serve other privilege types.
    require(!T::class.java.isAssignableFrom(Font::class.java)) { "Please use Realm.findById() function here." }
    return where(T::class.java).equalTo(FIELD_ID, id).findFirst()
}

/**
 * A null privilege, a null usage type and any value besides view or unlimited all give true, so
 * trial and unknown count as unknown here.
 */
fun Privilege?.isNullOrUnknown(): Boolean = this?.usageType?.let {
    it != USAGE_TYPE_VIEW && it != USAGE_TYPE_UNLIMITED
} ?: true

/**
 * Launch a query for purchasable Realm Object's on the fly.
 */
inline fun <reified T : Privilege> Realm.queryPrivilege(id: String?): RealmQuery<T> =
        where(T::class.java).equalTo(FIELD_ID, id)
