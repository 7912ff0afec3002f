/*
 * Manages the user's speech-bubble privileges on screen. Bubbles fetched from PrivilegeRepository
 * are paired with the locally stored Realm copies. The pair is delivered on the main thread to
 * setItems as (owned, all). The base class then sorts items using the isOwned, isUnowned and
 * containsItem predicates and draws them through the bind methods. Deleting asks for confirmation
 * first, and reordering writes sortIndex back to Realm.
 */
package com.by.butter.camera.privilege

import app.cache.PersistenceRealmManager
import app.download.schema.BubblePrivilegeSchema
import app.download.schema.DownloadTask
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import app.cache.findById
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.UUID

class BubbleManagerActivity : BaseManagerActivity<BubblePrivilege>() {

    // Pairs the locally stored bubbles, ordered by sortIndex, with the bubbles granted by privileges.
    object SortedPrivilegesMapper : Function<List<BubblePrivilege>, Pair<List<BubblePrivilege>, List<BubblePrivilege>>> {
        /**
         * The Realm is closed by use once the query ends, so copyFromRealm detaches each result to
         * keep it readable afterwards; the local list is the pair's first element.
         */
        override fun apply(bubblesInPrivileges: List<BubblePrivilege>): Pair<List<BubblePrivilege>, List<BubblePrivilege>> {
            return PersistenceRealmManager.openRealm().use { realm ->
                realm.where(BubblePrivilege::class.java)
                        .sort("sortIndex").findAll()
                        .map { realm.copyFromRealm(it) }
                        .toList()
            } to bubblesInPrivileges.toList()
        }

    }

    override fun bindHeader(holder: ProductViewHolder, privilege: BubblePrivilege) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        holder.thumbnail?.setImageUriWithOptions(privilege.iconUrl)
    }

    /**
     * Every bubble reports itself as not removable.
     */
    override fun isRemovable(privilege: BubblePrivilege) =
            false

    override fun loadData() {
        PrivilegeRepository.fetchBubbles()
                .map(SortedPrivilegesMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseCallback<Pair<List<BubblePrivilege>, List<BubblePrivilege>>>() {
                    override fun onSuccess(result: Pair<List<BubblePrivilege>, List<BubblePrivilege>>) {
                        // owned is the local Realm list and all is the fetched list.
                        val (owned, all) = result
                        this@BubbleManagerActivity.setItems(owned, all)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the base callback handles the error, both lists are passed as
                        // null.
                        this@BubbleManagerActivity.setItems(null, null)
                    }
                })
    }

    override fun isUnowned(privileges: List<BubblePrivilege>, privilege: BubblePrivilege) =
            !privilege.downloaded && privileges.existById(privilege.id)

    override fun bindOwned(holder: ProductViewHolder, privilege: BubblePrivilege) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        holder.thumbnail?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun isOwned(privileges: List<BubblePrivilege>, privilege: BubblePrivilege) =
            privilege.downloaded &&
                    !privilege.downloadUrl.isNullOrBlank() &&
                    !privileges.existById(privilege.id)

    override fun bindUnowned(holder: ProductViewHolder, privilege: BubblePrivilege) {
        holder.nameView.text = privilege.name
        // Unavailable bubbles show a fixed message in place of their remark.
        holder.descView.setText(R.string.privilege_unavailable)
        holder.thumbnail?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindPrivilege(holder: ProductViewHolder, privilege: BubblePrivilege) {

    }

    override fun onDeleteItem(privilege: BubblePrivilege, downloadable: Boolean) {
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.common_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                    override fun onActionClick(index: Int) {
                        // The inverse of downloadable is passed to delete, and the item moves by
                        // id only once the delete callback runs.
                        privilege.delete(!downloadable) {
                            moveToOwned(privilege.id)
                        }
                    }
                })
                .build()
                ?.show(supportFragmentManager, TAG)
    }

    override fun buildDownloadTask(privileges: List<BubblePrivilege>): DownloadTask {
        // distinct() drops equal duplicates first, and a null id throws here; the random UUID
        // gives each task its own id.
        val descriptions = privileges.distinct().map { BubblePrivilegeSchema(it.id!!) }
        return DownloadTask(UUID.randomUUID().toString(),
                descriptions)
    }

    override fun findPrivilegeById(id: String): BubblePrivilege? {
        // Returns null when no stored row has this id, otherwise a detached copy.
        return PersistenceRealmManager.getRealm().let { realm ->
            realm.findById<BubblePrivilege>(id)?.let(realm::copyFromRealm)
        }
    }

    override fun containsItem(privileges: List<BubblePrivilege>, privilege: BubblePrivilege) =
            privilege.downloaded && privileges.existById(privilege.id)

    override fun saveOrder(order: Map<String, Int>) {
        PersistenceRealmManager.getRealm().executeTransaction { realm ->
            for (privilege in realm.where(BubblePrivilege::class.java).findAll()) {
                // Bubbles missing from the map keep their old sortIndex: with order {a=0, b=1} and
                // stored a, b, c, only a and b change, and all writes commit in one transaction.
                order[privilege.id]?.let { index -> privilege.sortIndex = index }
            }
        }
    }

    companion object {
        const val TAG = "BubbleManagerActivity"
    }
}
