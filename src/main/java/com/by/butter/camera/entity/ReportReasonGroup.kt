/*
 * Realm-cached list of report reasons for one kind of target, keyed by an integer id. idTypeMap
 * turns that id into the type string the report API expects. getObservable fetches the reasons for
 * that type and wraps them in a new group with the same id, which CacheableRealmObject callers can
 * cache.
 */
package com.by.butter.camera.entity

import app.cache.CacheableRealmObject
import app.remote.api.ReportApi
import io.reactivex.Single
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ReportReasonGroup() : RealmObject(), CacheableRealmObject {

    @PrimaryKey
    var id: Int = 0

    var reasons: RealmList<ReportReason> = RealmList()

    /**
     * Used only by getObservable; the public no-argument constructor stays because Realm needs it
     * to create objects.
     */
    private constructor(id: Int, list: List<ReportReason>) : this() {
        this.id = id
        reasons.addAll(list)
    }

    override fun getObservable(id: Int): Single<out CacheableRealmObject> {
        // Unknown ids throw before any request is made; for example, 7 maps to "user", while 8
        // throws IllegalArgumentException.
        val reasonType = idTypeMap[id] ?: throw IllegalArgumentException("argument id is not valid")
        val observable = ReportApi.INSTANCE.getReportReasons(reasonType)
                .map {
                    ReportReasonGroup(id, it)
                }
        return observable
    }

    companion object {
        /**
         * Pairs each ReportRequest ID_ constant (0 to 7) with its TYPE_ string, so all eight
         * target kinds can be fetched.
         */
        val idTypeMap = mapOf(
                Pair(ReportRequest.ID_IMAGE, ReportRequest.TYPE_IMAGE),
                Pair(ReportRequest.ID_LIVEPHOTO, ReportRequest.TYPE_LIVEPHOTO),
                Pair(ReportRequest.ID_VIDEO, ReportRequest.TYPE_VIDEO),
                Pair(ReportRequest.ID_ARTICLE, ReportRequest.TYPE_ARTICLE),
                Pair(ReportRequest.ID_SNAPSHOT, ReportRequest.TYPE_SNAPSHOT),
                Pair(ReportRequest.ID_COMMENT, ReportRequest.TYPE_COMMENT),
                Pair(ReportRequest.ID_IM, ReportRequest.TYPE_IM),
                Pair(ReportRequest.ID_USER, ReportRequest.TYPE_USER)
        )
    }
}
