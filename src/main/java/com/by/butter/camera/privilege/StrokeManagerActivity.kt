/*
 * Loads and manages stroke privileges in a manager screen. It fetches the strokes granted by
 * privileges, pairs them with the locally stored strokes sorted by sort index, and hands both
 * lists to setItems on the main thread. The predicates sort each stored stroke into a category
 * using its downloaded flag, download URL and whether its id appears in the fetched list, and the
 * matching bind method fills the row. Deletion goes through a bottom-sheet confirmation, and
 * reordering is written back as sort indexes inside a Realm transaction.
 */
package com.by.butter.camera.privilege

import app.cache.PersistenceRealmManager
import app.download.schema.DownloadTask
import app.download.schema.StrokeSchema
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.StrokePrivilege
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.widget.styled.ButterDraweeView
import app.cache.findById
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.realm.Realm
import java.util.UUID

class StrokeManagerActivity : BaseManagerActivity<StrokePrivilege>() {
    companion object {
        const val TAG = "StrokeManagerActivity"
    }

    override fun loadData() {
        // The map step sits before observeOn, so the Realm read in SortedPrivilegesLoader runs on
        // the thread that fetchStrokes emits on, not the main thread.
        PrivilegeRepository.fetchStrokes()
                .map(SortedPrivilegesLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseCallback<Pair<List<StrokePrivilege>, List<StrokePrivilege>>>() {
                    override fun onSuccess(result: Pair<List<StrokePrivilege>, List<StrokePrivilege>>) {
                        // The first list holds the stored strokes and the second holds the fetched
                        // strokes granted by privileges.
                        val (privileges, strokesInPrivileges) = result
                        setItems(privileges, strokesInPrivileges)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        setItems(null, null)
                    }
                })
    }

    override fun findPrivilegeById(id: String): StrokePrivilege? {
        val realm = PersistenceRealmManager.getRealm()
        val transient = realm.findById<StrokePrivilege>(id) ?: return null
        // Returns a detached copy, so the caller can use the object without this Realm instance;
        // it returns null when no stroke with that id is stored.
        return realm.copyFromRealm(transient)
    }

    override fun buildDownloadTask(privileges: List<StrokePrivilege>): DownloadTask {
        // Throws if any privilege has a null id. Each call gets a fresh random UUID as the task
        // id.
        val schemas = privileges.toList().map { StrokeSchema(it.id!!) }

        val uuid = UUID.randomUUID().toString()
        return DownloadTask(uuid, schemas)
    }

    override fun isRemovable(privilege: StrokePrivilege): Boolean = false

    /**
     * Both lists are checked with existById. A stroke that is downloaded and also listed counts as
     * contained. One that is listed but not downloaded counts as unowned. One that is downloaded,
     * has a non-blank URL and is not listed counts as owned.
     */
    override fun containsItem(privileges: List<StrokePrivilege>, privilege: StrokePrivilege): Boolean {
        return privilege.downloaded && privileges.existById(privilege.id)
    }

    override fun isUnowned(privileges: List<StrokePrivilege>, privilege: StrokePrivilege): Boolean {
        return !privilege.downloaded && privileges.existById(privilege.id)
    }

    override fun isOwned(privileges: List<StrokePrivilege>, privilege: StrokePrivilege): Boolean {
        return privilege.downloaded
                && !privilege.downloadUrl.isNullOrBlank()
                && !privileges.existById(privilege.id)
    }

    override fun bindHeader(holder: ProductViewHolder, privilege: StrokePrivilege) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        holder.thumbnail?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindOwned(holder: ProductViewHolder, privilege: StrokePrivilege) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        holder.thumbnail?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindUnowned(holder: ProductViewHolder, privilege: StrokePrivilege) {
        holder.nameView.text = privilege.name
        // Unowned rows show the fixed unavailable text instead of the remark.
        holder.descView.setText(R.string.privilege_unavailable)
        holder.thumbnail?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindPrivilege(holder: ProductViewHolder, privilege: StrokePrivilege) {
    }

    override fun onDeleteItem(privilege: StrokePrivilege, keepRecord: Boolean) {
        // build() may return null, and then no dialog is shown.
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.common_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(DeleteConfirmListener(privilege, keepRecord))
                .build()
                ?.show(supportFragmentManager, TAG)
    }

    inner class DeleteConfirmListener(private val privilege: StrokePrivilege, private val keepRecord: Boolean)
        : ButterBottomSheetDialog.ItemClickListener() {
        override fun onActionClick(index: Int) {
            // The inverse of keepRecord is passed to delete, and its callback hands the stroke id
            // to moveToOwned.
            privilege.delete(!keepRecord) { moveToOwned(privilege.id) }
        }
    }

    override fun saveOrder(order: Map<String, Int>) {
        PersistenceRealmManager.getRealm().executeTransaction(SortIndexTransaction(order))
    }

    // Pairs the locally stored strokes, ordered by sort index, with the strokes granted by privileges.
    private object SortedPrivilegesLoader : Function<List<StrokePrivilege>, Pair<List<StrokePrivilege>, List<StrokePrivilege>>> {
        override fun apply(strokesInPrivileges: List<StrokePrivilege>): Pair<List<StrokePrivilege>, List<StrokePrivilege>> {
            // use closes this Realm when the block ends, so each result is copied with
            // copyFromRealm first to stay readable afterwards.
            val privileges = PersistenceRealmManager.openRealm().use { realm ->
                val results = realm.where(StrokePrivilege::class.java)
                        .sort("sortIndex").findAll()

                results.map { realm.copyFromRealm(it) }.toList()
            }
            return privileges to strokesInPrivileges.toList()
        }
    }

    class SortIndexTransaction(private val order: Map<String, Int>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            val privileges = realm.where(StrokePrivilege::class.java).findAll()
            // Strokes whose id is missing from order keep their old sortIndex. For example, with
            // order {"a" to 0, "b" to 1}, a stored stroke "c" is left unchanged.
            privileges.forEach { privilege -> order[privilege.id]?.let { privilege.sortIndex = it } }
        }
    }
}
