/*
 * Runs the management screen for fonts. Font data comes from two sources: `loadData` takes the
 * privilege font list from `PrivilegeRepository` and pairs it with the fonts stored in Realm
 * through `FontListMerger`. The base class then decides how each row is shown using the `isOwned`,
 * `isUnowned`, `containsItem` and `isRemovable` hooks, and binds rows through the matching `bind*`
 * method. Deleting asks for confirmation in a bottom sheet, a chosen order is written back to
 * Realm as `sortIndex`, and lifecycle overrides wrap the superclass calls with instrumentation.
 */
package com.by.butter.camera.privilege

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.cache.PersistenceRealmManager
import app.download.schema.DownloadTask
import app.download.schema.FontSchema
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import app.util.getDimensionPixelSize
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.realm.Realm
import java.util.UUID

@NBSInstrumented
class FontManagerActivity : BaseManagerActivity<Font>() {

    /**
     * Lazy, so the dimension is resolved on first bind, when the activity's resources are
     * available.
     */
    private val fontIconSize by lazy {
        getDimensionPixelSize(R.dimen.management_item_thumbnail_size)
    }

    /**
     * `FontListMerger` runs before `observeOn`, so its Realm query runs on the thread the fetch
     * emits on. Only the callbacks run on the main thread.
     */
    override fun loadData() {
        PrivilegeRepository.fetchFonts().map(FontListMerger)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<Pair<List<Font>, List<Font>>>() {

                override fun onSuccess(result: Pair<List<Font>, List<Font>>) {
                    setItems(result.first, result.second)
                }

                override fun onError(e: Throwable) {
                    // After the base error handling, the list is still filled with empty input so
                    // the screen does not stay waiting.
                    super.onError(e)
                    setItems(null, null)
                }
            })
    }

    private fun bindFont(holder: ProductViewHolder, font: Font) {
        holder.nameView.text = font.name
        holder.thumbnail?.setImageUriWithOptions(
                font.iconUrl,
                false,
                false,
                fontIconSize
        )
    }

    override fun bindUnowned(holder: ProductViewHolder, privilege: Font) {
        bindFont(holder, privilege)
        holder.descView.setText(R.string.privilege_unavailable)
    }

    override fun bindPrivilege(holder: ProductViewHolder, privilege: Font) {
        bindFont(holder, privilege)
        holder.descView.setText(R.string.builtin_font)
    }

    override fun bindOwned(holder: ProductViewHolder, privilege: Font) {
        bindFont(holder, privilege)
        holder.descView.text = privilege.remark
    }

    /**
     * Only records with `unabridged` set are matched. `copyFromRealm` gives a detached object
     * whose fields can still be read after the shared Realm changes. Returns null when no record
     * matches.
     */
    override fun findPrivilegeById(id: String): Font? {
        val realm = PersistenceRealmManager.getRealm()
        return realm.where(Font::class.java)
                .equalTo("id", id)
                .equalTo("unabridged", true)
                .findFirst()
                ?.run {
                    realm.copyFromRealm(this)
                }
    }

    override fun bindHeader(holder: ProductViewHolder, privilege: Font) {
        bindFont(holder, privilege)
        holder.descView.text = privilege.remark
    }

    override fun isUnowned(privileges: List<Font>, privilege: Font): Boolean {
        return privileges.existById(privilege.id)
    }

    /**
     * Looks only at the font's `downloaded` flag and ignores the list.
     */
    override fun isOwned(privileges: List<Font>, privilege: Font): Boolean {
        return privilege.downloaded
    }

    override fun onDeleteItem(privilege: Font, localOnly: Boolean) {
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.online_font_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(DeleteListener(privilege, localOnly))
                .build()
                ?.show(supportFragmentManager, TAG)
    }

    override fun saveOrder(order: Map<String, Int>) {
        PersistenceRealmManager.getRealm().executeTransaction(SortIndexTransaction(order))
    }

    /**
     * Returns the `builtin` flag itself.
     */
    override fun isRemovable(privilege: Font): Boolean {
        return privilege.builtin
    }

    override fun containsItem(privileges: List<Font>, privilege: Font): Boolean {
        // `&&` binds tighter than `||`. A builtin font is always included. Any other font needs
        // both an id match in the list and `downloaded` set, so a listed font that is not
        // downloaded gives false.
        return isRemovable(privilege) || privileges.existById(privilege.id) && privilege.downloaded
    }

    /**
     * The thumbnail is optional. When it exists, its Drawee hierarchy is made circular and given a
     * gray background so the icon has a backdrop while it loads.
     */
    override fun createItemView(viewType: Int, parent: ViewGroup): ProductViewHolder {
        val view = inflater.inflate(R.layout.base_manager_product_item, parent, false)
        return ProductViewHolder(view, viewType).also {
            (it.thumbnail?.hierarchy as GenericDraweeHierarchy?)?.let { hierarchy ->
                hierarchy.also {
                    it.setRoundingParams(RoundingParams.asCircle())
                }
            }
            (it.thumbnail?.hierarchy as GenericDraweeHierarchy?)?.let { hierarchy ->
                hierarchy.also {
                    val color = ContextCompat.getColor(this, R.color.bg_gray)
                    it.setBackgroundImage(ColorDrawable(color))
                }
            }
        }
    }

    override fun buildDownloadTask(privileges: List<Font>): DownloadTask {
        // Null entries are dropped first, but a font whose `id` is null still throws here. Each
        // call gets a fresh random UUID, so two calls never share a task id.
        val fonts = privileges.filter { it != null }.map { FontSchema(it!!.id!!) }
        return DownloadTask(UUID.randomUUID().toString(), fonts)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before `super.onCreate` so the base setup falls inside the trace.
        NBSTraceEngine.startTracing(FontManagerActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FontManagerActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FontManagerActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FontManagerActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FontManagerActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FontManagerActivity::class.java.name)
        super.onStop()
    }

    /**
     * The clicked action id is not checked, because the sheet offers only the delete action.
     */
    inner class DeleteListener(private val font: Font, private val localOnly: Boolean) : ButterBottomSheetDialog.ItemClickListener() {

        override fun onActionClick(id: Int) {
            // Passing `!localOnly` asks for removal beyond the device unless the deletion is local
            // only. The callback then moves the font's id back among the owned items.
            font.delete(!localOnly) {
                moveToOwned(font.id)
            }
        }
    }

    /**
     * Fonts whose id is missing from `order` keep their current `sortIndex`. For example, with
     * order {"a": 0, "c": 1}, font "b" keeps its old value. All writes are committed in the one
     * transaction.
     */
    class SortIndexTransaction(private val order: Map<String, Int>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.where(Font::class.java).findAll().forEach {
                order[it.id]?.let { sortIndex ->
                    it.sortIndex = sortIndex
                }
            }
        }
    }

    // Pairs the locally stored fonts, ordered by sortIndex, with the fonts granted by the privilege.
    object FontListMerger : Function<List<Font>, Pair<List<Font>, List<Font>>> {

        /**
         * The Realm is closed by `use`, so each font is copied out first to stay readable
         * afterwards. The result is `sortIndex`-ordered local fonts first and a copy of the
         * privilege list second.
         */
        override fun apply(fontsInPrivilege: List<Font>): Pair<List<Font>, List<Font>> {
            val fontList = PersistenceRealmManager.openRealm().use {
                it.where(Font::class.java)
                        .equalTo("unabridged", true)
                        .sort("sortIndex")
                        .findAll()
                        .map { font -> it.copyFromRealm(font) }
                        .toList()
            }
            return fontList to fontsInPrivilege.toList()
        }
    }

    companion object {
        /**
         * Used as the fragment tag when the delete dialog is shown.
         */
        const val TAG = "FontManagerActivity"
    }
}
