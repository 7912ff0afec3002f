/*
 * Holds the editor's configuration, fetched through AppApi and cached in Realm. doTransaction
 * prepares the new copy before storing it. It keeps the read state of tips already stored and
 * appends a publish tip. It also gives each promotion button a fixed id and deletes every stored
 * EditorTip. Only then does SingleCacheable's default transaction save the object.
 */
package com.by.butter.camera.entity.config.app

import io.reactivex.Single
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import app.remote.api.AppApi
import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Suppress("unused")
open class EditorConfig : RealmObject(), SingleCacheable, Config {

    override fun getObservable(timeout: Int): Single<out CacheableRealmObject> {
        return AppApi.INSTANCE.getConfig(name).map { return@map it as CacheableRealmObject }
    }

    override fun doTransaction(realm: Realm) {
        // Matches each incoming tip to a stored one by id and anchorId and carries over read =
        // true. This must run before the delete below removes the stored tips.
        tips?.forEach {
            val tip = realm.where(EditorTip::class.java)
                    .equalTo("id", it.id)
                    .equalTo("anchorId", it.anchorId)
                    .findFirst()
            if (tip != null && tip.read) it.markRead()
        }
        // copyFromRealm detaches the stored publish tip, so it and its read flag survive the
        // delete below.
        var editTip = realm.where(EditorTip::class.java)
                .equalTo("anchorId", "editPublish")
                .findFirst()?.let {
                    realm.copyFromRealm(it)
                }
        // With no stored publish tip, a fresh one is built whose content is a one-element JSON
        // array holding the localized text.
        if (editTip == null) {
            editTip = EditorTip().apply {
                id = "tip-edit-publish-0"
                anchorId = "editPublish"
                contentString = "[{\"content\" : \"${ButterApplication.getInstance().getString(R.string.edit_publish_tip)}\"}]"
            }
        }
        // When tips is null, the publish tip is not added anywhere.
        tips?.add(editTip)
        // Fixed ids 0 to 4, one per promotion slot, so each slot has its own distinct id.
        filterPromotion?.apply {
            id = 0
        }
        fontPromotion?.apply {
            id = 1
        }
        shapePromotion?.apply {
            id = 2
        }
        brushPromotion?.apply {
            id = 3
        }
        templateRecommendation?.apply {
            id = 4
        }
        // Removes all EditorTip rows, including those queried above; the needed state was already
        // copied out.
        realm.delete(EditorTip::class.java) // delete old EditorTip data
        // Runs last, so the stored object has the updated tips and ids.
        super<SingleCacheable>.doTransaction(realm)
    }

    /**
     * Kept out of Gson; defaults to 0.
     */
    @Exclude
    @PrimaryKey
    var id = 0
    override var name = "editor"

    // tips
    @SerializedName("tips")
    var tips: RealmList<EditorTip>? = null

    // promotions
    @SerializedName("filterPromotion")
    var filterPromotion: PromotionButton? = null

    @SerializedName("fontPromotion")
    var fontPromotion: PromotionButton? = null

    @SerializedName("packetPromotion")
    var shapePromotion: PromotionButton? = null

    @SerializedName("brushPromotion")
    var brushPromotion: PromotionButton? = null

    /**
     * When the field is null, the getter returns a new PromotionButton with id 4 without storing
     * it in the field.
     */
    @SerializedName("templateRecommendation")
    var templateRecommendation: PromotionButton? = null
        get() = field ?: PromotionButton().apply { id = 4 }

    // intelligentTemplate
    @SerializedName("intelligentTemplate")
    var intelligentTemplate: IntelligentTemplate? = null
}
