/*
 * A Realm transaction that writes new sortIndex values onto stored BrushGroups, using a map from
 * id to index.
 */
package com.by.butter.camera.privilege

import io.realm.Realm
import com.by.butter.camera.entity.privilege.BrushGroup

class SortIndexUpdater(private val order: Map<String, Int>) : Realm.Transaction {

    override fun execute(realm: Realm) {

        // 写入本地排序结果
        realm.where(BrushGroup::class.java).findAll().forEach {
            val updateValue = order[it.id]
            // Groups whose id is not in the map keep their current sortIndex.
            if (updateValue != null) {
                it.sortIndex = updateValue
            }
        }

    }

}
