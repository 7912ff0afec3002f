/*
 * A reactive mapping function that turns the fetched privilege list into a pair of lists. The
 * first list holds every locally persisted BrushGroup, ordered by sortIndex. The second is a copy
 * of the fetched list.
 */
package com.by.butter.camera.privilege

import app.cache.PersistenceRealmManager
import com.by.butter.camera.entity.privilege.BrushGroup
import io.reactivex.functions.Function

object BrushPrivilegeCombiner :
    Function<List<BrushGroup>, Pair<List<BrushGroup>, List<BrushGroup>>> {

    override fun apply(brushesInPrivilege: List<BrushGroup>): Pair<List<BrushGroup>, List<BrushGroup>> {
        // The Realm is opened just for this call and closed by use. Each result is copied out so
        // the list stays valid after closing.
        val brushesInPersistence = PersistenceRealmManager.openRealm().use {
            val result = it.where(BrushGroup::class.java).sort("sortIndex").findAll()
            val list = ArrayList<BrushGroup>(result.size)
            result.forEach { brush ->
                list.add(it.copyFromRealm(brush))
            }
            list.toList()
        }
        // Order matters to callers: persisted groups come first and fetched groups second.
        return brushesInPersistence to brushesInPrivilege.toList()
    }

}
