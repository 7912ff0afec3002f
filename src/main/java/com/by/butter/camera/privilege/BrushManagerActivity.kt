/*
 * A brush manager screen built on the generic manager activity for BrushGroup items. loadData
 * fetches the brush privileges and pairs them with the locally persisted groups. It sends that
 * pair to setItems on the main thread. The is/contains predicates sort each group by its
 * downloaded flag, its download URL and whether its id is in a given list. The bind methods fill
 * the name and description texts and the brush thumbnail. Deleting opens a confirmation sheet,
 * reordering writes sort indexes in a Realm transaction, and downloading builds a task from
 * distinct group ids. The NBS calls wrap lifecycle and key events for tracing.
 */
package com.by.butter.camera.privilege

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.cache.PersistenceRealmManager
import app.download.schema.BrushGroupSchema
import app.download.schema.DownloadTask
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.widget.edit.BrushView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import app.cache.findById
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

@NBSInstrumented
class BrushManagerActivity : BaseManagerActivity<BrushGroup>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the creation work done by the base class falls
        // inside the traced span.
        NBSTraceEngine.startTracing(BrushManagerActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BrushManagerActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BrushManagerActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BrushManagerActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BrushManagerActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BrushManagerActivity::class.java.name)
        super.onStop()
    }

    @JvmField
    var traceUnit: NBSTraceUnit? = null

    companion object {
        const val TAG = "BrushManagerActivity"
    }

    /**
     * Loads brush privileges and uses them as a basis to execute [BrushPrivilegeCombiner].
     */
    override fun loadData() {
        // The callback receives the combiner's pair: persisted groups first, fetched privileges
        // second.
        val subscriber = object : ResponseCallback<Pair<List<BrushGroup>, List<BrushGroup>>>() {

            override fun onSuccess(result: Pair<List<BrushGroup>, List<BrushGroup>>) {
                setItems(result.first, result.second)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure, setItems is still called, with both lists null.
                setItems(null, null)
            }
        }

        // The fetched list is mapped off the main thread by whatever scheduler the fetch uses.
        // Only delivery is moved to the main thread, where views can be touched.
        PrivilegeRepository.fetchBrushes()
            .map(BrushPrivilegeCombiner)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    override fun bindUnowned(holder: ProductViewHolder, privilege: BrushGroup) {
        holder.nameView.text = privilege.name
        holder.descView.setText(R.string.privilege_unavailable)
        (holder as BrushViewHolder).brushView.brushGroup = privilege
    }

    override fun findPrivilegeById(id: String): BrushGroup? {
        val realm = PersistenceRealmManager.getRealm()

        val group = realm.findById<BrushGroup>(id)
        // copyFromRealm returns a detached object, so the result stays usable apart from the
        // shared Realm. An unknown id gives null.
        return if (group == null) null else realm.copyFromRealm(group)
    }

    override fun bindPrivilege(holder: ProductViewHolder, privilege: BrushGroup) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        (holder as BrushViewHolder).brushView.brushGroup = privilege
    }

    override fun bindOwned(holder: ProductViewHolder, privilege: BrushGroup) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        (holder as BrushViewHolder).brushView.brushGroup = privilege
    }

    override fun bindHeader(holder: ProductViewHolder, privilege: BrushGroup) {
        holder.nameView.text = privilege.name
        holder.descView.text = privilege.remark
        (holder as BrushViewHolder).brushView.brushGroup = privilege
    }

    override fun isUnowned(privileges: List<BrushGroup>, privilege: BrushGroup): Boolean {
        // Unowned means not downloaded, but its id is present in the given list.
        return !privilege.downloaded && privileges.existById(privilege.id)
    }

    override fun isOwned(privileges: List<BrushGroup>, privilege: BrushGroup): Boolean {
        // Owned needs three things: it is downloaded, it has a download URL, and its id is absent
        // from the list. For example, downloaded=true with downloadUrl=null is never owned.
        return privilege.downloaded && privilege.downloadUrl != null && !privileges.existById(privilege.id)
    }

    override fun isRemovable(privilege: BrushGroup): Boolean {
        // Only groups flagged builtin count as removable.
        return privilege.builtin
    }

    override fun onDeleteItem(privilege: BrushGroup, keepRemote: Boolean) {
        val deleteDialog = ButterBottomSheetDialog.Builder(this)
            .setTitle(getString(R.string.common_delete_prompt, privilege.name))
            .addAction(R.string.delete, true)
            .setListener(BrushDeleteCallback(this, privilege, keepRemote))
            .build()
        // The builder's result may be null, so the dialog is shown only when one was built.
        deleteDialog?.show(supportFragmentManager, TAG)
    }

    override fun saveOrder(order: Map<String, Int>) {
        // The map goes from group id to new sort index and is applied in a single transaction.
        PersistenceRealmManager.getRealm().executeTransaction(SortIndexUpdater(order))
    }

    override fun containsItem(privileges: List<BrushGroup>, privilege: BrushGroup): Boolean {
        // This matches isUnowned except that downloaded must be true.
        return privilege.downloaded && privileges.existById(privilege.id)
    }

    override fun buildDownloadTask(privileges: List<BrushGroup>): DownloadTask {
        // Duplicates are dropped first, by BrushGroup equality. A group with a null id throws here
        // because of !!.
        val brushes = privileges.distinct().map { BrushGroupSchema(it.id!!) }
        // Each task gets a fresh random UUID as its notification id, so separate downloads don't
        // share one notification.
        val notificationId = UUID.randomUUID().toString()
        return DownloadTask(notificationId, brushes)
    }

    override fun createItemView(viewType: Int, parent: ViewGroup): ProductViewHolder {
        val itemView = inflater.inflate(R.layout.brush_manager_product_item, parent, false)

        return BrushViewHolder(itemView, viewType)
    }

    inner class BrushViewHolder(itemView: View, viewType: Int) :
        ProductViewHolder(itemView, viewType) {
        /**
         * The thumbnail view is looked up once per holder, from the brush item layout.
         */
        val brushView = itemView.findViewById<BrushView>(R.id.brush_thumbnail)
    }
}
