/*
 * Describes a feature privilege as a Realm record keyed by id, holding its name, icon URL, usage
 * type and uri as read from JSON by their SerializedName keys. It has no local state to merge, so
 * updateFromRealm only runs the default from Privilege. The companion holds the fixed ids used to
 * look up particular features.
 */
package com.by.butter.camera.entity.privilege

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Feature : RealmObject(), Privilege {
    @PrimaryKey
    @SerializedName("id")
    override var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("usageType")
    override var usageType: String? = null

    @SerializedName("uri")
    override var uri: String? = null

    override fun updateFromRealm(realm: Realm) {
        super<Privilege>.updateFromRealm(realm);
    }

    companion object {
        /**
         * Ids are strings of digits so they compare directly with the String id field.
         */
        const val ID_NO_AD = "36"

        const val ID_INTELLIGENT_TEMPLATE = "35"

        const val ID_RGB_SHIFT = "34"

        /**
         * Feature
         * 编辑器导航头部
         */
        const val ID_EDITOR_NAV_HEADER = "37"

        /**
         * Feature
         * 主题色背景
         */
        const val ID_THEME_COLOR_BACKGROUND = "38"

        /**
         * Feature
         * 没有水印
         */
        const val ID_NO_WATERMARK = "2"

        const val ID_MASK = "1"
    }
}
