package com.by.butter.camera.privilege

import app.cache.PersistenceRealmManager
import app.download.schema.DownloadTask
import app.download.schema.StrokeSchema
import app.manager.BaseManagerActivity
import app.manager.PrivilegeLists
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.StrokePrivilege
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.widget.styled.ButterDraweeView
import common.db.RealmUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.realm.Realm
import java.util.UUID

class StrokeManagerActivity : BaseManagerActivity<StrokePrivilege>() {
    companion object {
        const val TAG = "StrokeManagerActivity"
    }

    override fun loadData() {
        PrivilegeRepository.fetchStrokes()
                .h(SortedPrivilegesLoader)
                .a(AndroidSchedulers.mainThread())
                .a(object : ResponseCallback<Pair<List<StrokePrivilege>, List<StrokePrivilege>>>() {
                    override fun onSuccess(result: Pair<List<StrokePrivilege>, List<StrokePrivilege>>) {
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
        val transient = RealmUtils.findFirst(realm, StrokePrivilege::class.java,
                "", id) ?: return null
        return realm.a(transient)
    }

    override fun buildSortRequest(privileges: List<StrokePrivilege>): DownloadTask {
        val schemas = privileges.toList().map { StrokeSchema(it.id!!) }

        val uuid = UUID.randomUUID().toString()
        return DownloadTask(uuid, schemas)
    }

    override fun canSelect(privilege: StrokePrivilege): Boolean = false

    override fun isDownloadedDuplicate(privileges: List<StrokePrivilege>, privilege: StrokePrivilege): Boolean {
        return privilege.downloaded && containsItem(privileges, privilege.id)
    }

    override fun isUndownloadedUnique(privileges: List<StrokePrivilege>, privilege: StrokePrivilege): Boolean {
        return !privilege.downloaded && containsItem(privileges, privilege.id)
    }

    override fun canRedownload(privileges: List<StrokePrivilege>, privilege: StrokePrivilege): Boolean {
        return privilege.downloaded
                && !privilege.downloadUrl.isNullOrBlank()
                && !containsItem(privileges, privilege.id)
    }

    override fun bindItem(holder: ItemHolder, privilege: StrokePrivilege) {
        holder.nameView.text = privilege.name
        holder.remarkView.text = privilege.remark
        holder.iconView?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindRemarkItem(holder: ItemHolder, privilege: StrokePrivilege) {
        holder.nameView.text = privilege.name
        holder.remarkView.text = privilege.remark
        holder.iconView?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindUnavailableItem(holder: ItemHolder, privilege: StrokePrivilege) {
        holder.nameView.text = privilege.name
        holder.remarkView.setText(R.string.privilege_unavailable)
        holder.iconView?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun onBindEmpty(holder: ItemHolder, privilege: StrokePrivilege) {
    }

    override fun showDeleteDialog(privilege: StrokePrivilege, keepRecord: Boolean) {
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
            privilege.delete(!keepRecord) { moveToOwned(privilege.id) }
        }
    }

    override fun saveOrder(order: Map<String, Int>) {
        PersistenceRealmManager.getRealm().b(SortIndexTransaction(order))
    }

    // Pairs the locally stored strokes, ordered by sort index, with the strokes granted by privileges.
    private object SortedPrivilegesLoader : Function<List<StrokePrivilege>, Pair<List<StrokePrivilege>, List<StrokePrivilege>>> {
        override fun apply(strokesInPrivileges: List<StrokePrivilege>): Pair<List<StrokePrivilege>, List<StrokePrivilege>> {
            val privileges = PersistenceRealmManager.openRealm().use { realm ->
                val results = realm.where(StrokePrivilege::class.java)
                        .l("sortIndex").findAll()

                PrivilegeLists.normalize(results.map { realm.a(it) })
            }
            return privileges to PrivilegeLists.normalize(strokesInPrivileges)
        }
    }

    class SortIndexTransaction(private val order: Map<String, Int>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            val privileges = realm.where(StrokePrivilege::class.java).findAll()
            privileges.forEach { privilege -> order[privilege.id]?.let { privilege.sortIndex = it } }
        }
    }
}
