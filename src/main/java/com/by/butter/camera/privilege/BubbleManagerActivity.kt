package com.by.butter.camera.privilege

import app.cache.PersistenceRealmManager
import app.download.schema.BubblePrivilegeSchema
import app.download.schema.DownloadTask
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.manager.preparePrivileges
import app.network.callback.ResponseCallback
import app.realm.queryById
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.UUID

class BubbleManagerActivity : BaseManagerActivity<BubblePrivilege>() {

    // Pairs the locally stored bubbles, ordered by sortIndex, with the bubbles granted by privileges.
    object SortedPrivilegesMapper : Function<List<BubblePrivilege>, Pair<List<BubblePrivilege>, List<BubblePrivilege>>> {
        override fun apply(bubblesInPrivileges: List<BubblePrivilege>): Pair<List<BubblePrivilege>, List<BubblePrivilege>> {
            return PersistenceRealmManager.openRealm().use { realm ->
                realm.where(BubblePrivilege::class.java)
                        .sort("sortIndex").findAll()
                        .map { realm.copyFromRealm(it) }
                        .let { preparePrivileges(it) }
            } to preparePrivileges(bubblesInPrivileges)
        }

    }

    override fun bindPrivilegeView(holder: ViewHolder, privilege: BubblePrivilege) {
        holder.nameView.text = privilege.name
        holder.remarkView.text = privilege.remark
        holder.iconView?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun isDeletable(privilege: BubblePrivilege) =
            false

    override fun loadData() {
        PrivilegeRepository.fetchBubbles()
                .map(SortedPrivilegesMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseCallback<Pair<List<BubblePrivilege>, List<BubblePrivilege>>>() {
                    override fun onSuccess(result: Pair<List<BubblePrivilege>, List<BubblePrivilege>>) {
                        val (owned, all) = result
                        this@BubbleManagerActivity.setItems(owned, all)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@BubbleManagerActivity.setItems(null, null)
                    }
                })
    }

    override fun canDownload(privileges: List<BubblePrivilege>, privilege: BubblePrivilege) =
            !privilege.downloaded && containsItem(privileges, privilege.id)

    override fun bindPrivilegeHolder(holder: ViewHolder, privilege: BubblePrivilege) {
        holder.nameView.text = privilege.name
        holder.remarkView.text = privilege.remark
        holder.iconView?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun isDownloadPending(privileges: List<BubblePrivilege>, privilege: BubblePrivilege) =
            privilege.downloaded &&
                    !privilege.downloadUrl.isNullOrBlank() &&
                    !containsItem(privileges, privilege.id)

    override fun bindUnavailableHolder(holder: ViewHolder, privilege: BubblePrivilege) {
        holder.nameView.text = privilege.name
        holder.remarkView.setText(R.string.privilege_unavailable)
        holder.iconView?.setImageUriWithOptions(privilege.iconUrl)
    }

    override fun bindEmptyHolder(holder: ViewHolder, privilege: BubblePrivilege) {

    }

    override fun confirmDelete(privilege: BubblePrivilege, downloadable: Boolean) {
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.common_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                    override fun onActionClick(index: Int) {
                        privilege.delete(!downloadable) {
                            moveToOwned(privilege.id)
                        }
                    }
                })
                .build()
                ?.show(supportFragmentManager, TAG)
    }

    override fun createDownloadRequest(privileges: List<BubblePrivilege>): DownloadTask {
        val descriptions = privileges.distinct().map { BubblePrivilegeSchema(it.id!!) }
        return DownloadTask(UUID.randomUUID().toString(),
                descriptions)
    }

    override fun findPrivilegeById(id: String): BubblePrivilege? {
        return PersistenceRealmManager.getRealm().let { realm ->
            realm.queryById(BubblePrivilege::class.java, "", id)?.let(realm::copyFromRealm)
        }
    }

    override fun isDownloadedInList(privileges: List<BubblePrivilege>, privilege: BubblePrivilege) =
            privilege.downloaded && containsItem(privileges, privilege.id)

    override fun saveOrder(order: MutableMap<String, Int>) {
        PersistenceRealmManager.getRealm().executeTransaction { realm ->
            for (privilege in realm.where(BubblePrivilege::class.java).findAll()) {
                order[privilege.id]?.let { index -> privilege.sortIndex = index }
            }
        }
    }

    companion object {
        const val TAG = "BubbleManagerActivity"
    }
}
