/*
 * Holds a membership privilege that is parsed from JSON and stored in Realm under its id, with a
 * check for the legacy level.
 */
package com.by.butter.camera.entity.privilege

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Membership : RealmObject(), Privilege {
    companion object {
        /**
         * 旧版会员等级
         */
        const val LEGACY_MEMBERSHIP_ID = "1"
    }

    @PrimaryKey @SerializedName("id")
    override var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("usageType")
    override var usageType: String? = null

    /**
     * This is true only when the id equals "1".
     */
    val legacyMembership get() = id == LEGACY_MEMBERSHIP_ID
}
