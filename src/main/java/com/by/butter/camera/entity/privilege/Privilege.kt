/*
 * Shared Realm model contract for purchasable items: implementers supply id and usageType, uri and
 * ownership default to null, and the access flags compare usageType with the companion's
 * constants.
 */
package com.by.butter.camera.entity.privilege

import io.realm.Realm
import io.realm.RealmModel

/**
 * Interface of general privilege.
 */
interface Privilege : RealmModel {

    val id: String?

    val uri: String?
        get() = null

    val usageType: String?

    val ownership: String?
        get() = null

    /**
     * Only "unlimited" is accessible; null, "view", "trial" and "unknown" all give false.
     */
    val isAccessible: Boolean
        get() = usageType == USAGE_TYPE_UNLIMITED

    val isPromotion: Boolean
        get() = usageType == USAGE_TYPE_VIEW

    val isTrial: Boolean
        get() = usageType == USAGE_TYPE_TRIAL

    fun updateFromRealm(realm: Realm) {}

    companion object {
        const val FIELD_ID = "id"
        const val FILED_USAGE_TYPE = "usageType"

        const val OWNERSHIP_BUILTIN = "builtin"
        const val OWNERSHIP_FREE = "free"
        const val OWNERSHIP_MEMBERSHIP = "membership"

        const val USAGE_TYPE_VIEW = "view"
        const val USAGE_TYPE_UNKNOWN = "unknown"
        const val USAGE_TYPE_UNLIMITED = "unlimited"
        const val USAGE_TYPE_TRIAL = "trial"
    }
}
