/*
 * Stores the ordered list of bubbles for one bubble type as a Realm row keyed by type. It also
 * picks the server request that matches that type.
 */
package com.by.butter.camera.entity.bubble

import com.by.butter.camera.api.service.BubbleSource

import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BubbleList() : RealmObject() {
    @PrimaryKey
    var type: String = TYPE_EDIT
        private set

    var bubbles: RealmList<Bubble>? = null

    constructor (bubbleType: String) : this() {
        this.type = bubbleType
    }

    /**
     * Replaces the whole contents with list, so an empty list leaves it empty. It then writes this
     * object inside a transaction.
     */
    fun updateListAndSave(list: List<Bubble>, realm: Realm) {
        // Clear the existing list, or create one when there is none yet
        bubbles?.clear() ?: run { bubbles = RealmList() }
        bubbles!!.addAll(list)
        realm.a(Realm.Transaction {
            it.b(this)
        })
    }

    fun getObservable(): Single<List<Bubble>> {
        // Only "edit" and "snapshot" are known; any other type throws IllegalArgumentException.
        return when (type) {
            BubbleList.TYPE_EDIT -> BubbleSource.instance.getEditBubbles()
            BubbleList.TYPE_SNAPSHOT -> BubbleSource.instance.getSnapshotBubbles()
            else -> throw IllegalArgumentException("unknown id")
        }
    }

    companion object {
        const val FIELD_TYPE = "type"
        const val TYPE_EDIT = "edit"
        const val TYPE_SNAPSHOT = "snapshot"
    }
}
