/*
 * Builds the (owned, unowned) filter pair for the manager list. Owned filters are read locally by
 * sortIndex, copied out of Realm, then repository-sorted; unowned are the incoming list, sorted
 * the same way.
 */
package com.by.butter.camera.privilege

import com.by.butter.camera.entity.privilege.Filter

import app.manager.PrivilegeRepository
import app.cache.PersistenceRealmManager

import io.reactivex.functions.Function
import io.realm.kotlin.where

object LoadSortedFilters : Function<List<Filter>, Pair<List<Filter>, List<Filter>>> {

    override fun apply(filterInPrivilege: List<Filter>): Pair<List<Filter>, List<Filter>> {
        // Copies are made before use closes the Realm, so they stay readable afterward.
        val ownedFilters = PersistenceRealmManager.openRealm().use {
            PrivilegeRepository.sortedFilters(it.where<Filter>()
                    .sort("sortIndex")
                    .findAll()
                    .map { f -> it.copyFromRealm(f) })
        }
        val unownedFilters = PrivilegeRepository.sortedFilters(filterInPrivilege)
        return ownedFilters to unownedFilters
    }

}
