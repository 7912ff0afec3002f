/*
 * Shows a horizontal list of sounds grouped by category, built from two sources: categories from a
 * Realm subscription and sounds from loaded privileges. The list is rebuilt only when both sources
 * are present and non-empty. A tapped sound is reported through onSoundSelected at once if it is
 * already downloaded. Otherwise it is downloaded, directly on Wi-Fi or after a confirm dialog on
 * other connections, and the monitor listener reports it on success if it is still selected. The
 * selection at attach time is kept, and dismissing restores and reports it if the user changed it.
 */
package com.by.butter.camera.widget.edit.sound

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import butterknife.BindView

import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.privilege.SoundCategories
import com.by.butter.camera.entity.privilege.SoundCategory
import com.by.butter.camera.entity.privilege.SoundItem
import com.by.butter.camera.privilege.FilterPrivileges
import com.by.butter.camera.productdownload.event.DownloadMonitor
import com.by.butter.camera.productdownload.service.DownloadCallback
import com.by.butter.camera.productdownload.service.DownloadManager
import com.by.butter.camera.productdownload.service.DownloadTask
import com.by.butter.camera.realm.RealmCallback
import com.by.butter.camera.realm.RealmEntity
import com.by.butter.camera.realm.RealmHelper
import com.by.butter.camera.util.NetworkUtils
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.util.toast.Toaster
import com.by.butter.camera.widget.edit.BackHandler
import com.by.butter.camera.widget.edit.EffectPanel

/**
 * 音乐选择面板
 */
class SoundPanel(context: Context, attrs: AttributeSet) : EffectPanel(context, attrs), BackHandler {

    /**
     * Used as the fragment tag for the metered-download confirm dialog.
     */
    companion object {
        private const val TAG = "SoundPanel"
    }

    /**
     * Receives the sound to apply, or null for none. It fires on a direct pick, on a download
     * success for the current selection, on dialog cancel, and when dismiss restores the
     * selection.
     */
    var onSoundSelected: ((Sound?) -> Unit)? = null

    /**
     * Each assignment adds a listener to the new monitor. The stored monitor is what isDownloading
     * and requestDownload query.
     */
    var downloadMonitor: DownloadMonitor? = null
        set(value) {
            value?.addListener(object : DownloadMonitor.DownloadListener {
                override fun onStart(entityId: String?) {
                }

                override fun onProgress(entityId: String?, progress: Float) {
                }

                // A download that finishes after the user has picked something else is not
                // applied.
                override fun onSuccess(entityId: String?) {
                    if (entityId != null && adapter.getSelectedId() == entityId) {
                        onSoundSelected?.invoke(FilterPrivileges.getSound(entityId))
                    }
                }

                // Redraws the failed item so its row stops showing progress, and warns the user.
                override fun onFailure(entityId: String?) {
                    if (entityId != null) {
                        adapter.refreshItem(entityId)
                        Toaster.show(R.string.sound_download_failed)
                    }
                }
            })
            field = value
        }

    /**
     * Set once the subscription exists, so attaching again does not subscribe twice.
     */
    private var categoriesSubscription: Any? = null

    private var sounds: List<Sound>? = null

    private var categories: List<SoundCategory>? = null

    /**
     * Snapshot of the adapter's selection, taken on attach and restored by onClickDismiss.
     */
    private var selectedSoundId: String? = null

    @BindView(R.id.sounds_list)
    lateinit var soundsList: RecyclerView

    /**
     * Taps go to selectSound, and the adapter asks isDownloading for each sound's state.
     */
    private val adapter = SoundAdapter(this::selectSound, this::isDownloading)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (categoriesSubscription == null) categoriesSubscription = RealmHelper.subscribe(SoundCategories::class.java, object : RealmCallback {
            override fun onChange(entity: RealmEntity) {
                onCategoriesChanged(entity as SoundCategories)
            }

            private fun onCategoriesChanged(entity: SoundCategories) {
                // copyFromRealm returns an unmanaged copy, so the list stays usable outside the
                // Realm's lifecycle.
                val categories = RealmHelper.getRealm().copyFromRealm(entity)
                if (categories != null) {
                    this@SoundPanel.categories = categories.categories
                    refreshItems()
                }
            }
        })
        selectedSoundId = adapter.getSelectedId()
    }

    override fun onPrivilegesLoaded(privileges: Privileges?) {
        // A null privileges object leaves sounds null, so refreshItems does nothing.
        sounds = privileges?.sounds
        refreshItems()
    }

    /**
     * Back is consumed only while the panel is showing, and goes through dismiss so the selection
     * is restored.
     */
    override fun onBackPressed(): Boolean {
        if (isShowing) {
            onClickDismiss()
            return true
        }
        return false
    }

    override fun onClickDismiss() {
        // For example, attached with "a" selected and the user picks "b": dismiss reselects "a"
        // and reports it. If nothing changed, nothing is reported.
        if (selectedSoundId != adapter.getSelectedId()) {
            adapter.select(selectedSoundId)
            onSoundSelected?.invoke(FilterPrivileges.getSound(selectedSoundId))
        }
        super.onClickDismiss()
    }

    private fun refreshItems() {
        // If either list is null or empty, the adapter keeps its previous items.
        if (sounds?.isEmpty() == false && categories?.isEmpty() == false) {
            adapter.setItems(buildItems(categories!!, sounds!!))
        }
    }

    /**
     * For example, categories [c1, c2] and sounds s1(c2, order 2), s2(c1), s3(c2, order 1) give
     * [c1, s2, c2, s3, s1]. Sounds whose categoryId matches no category are left out.
     */
    private fun buildItems(categories: List<SoundCategory>, sounds: List<Sound>): List<SoundItem> {
        return arrayListOf<SoundItem>().apply {
            categories.forEach { category ->
                add(category)
                sounds.filter { it.categoryId == category.id }
                        .sortedWith(SoundOrderComparator())
                        .forEach { add(it) }
            }
        }
    }

    private fun isDownloading(sound: Sound): Boolean {
        // The local copy lets the null check smart-cast the mutable property.
        val downloadMonitor = downloadMonitor;
        return downloadMonitor != null && downloadMonitor.isDownloading(sound.id)
    }

    private fun selectSound(sound: Sound?) {
        if (sound == null) {
            onSoundSelected?.invoke(null);
        } else if (sound.isDownloaded) {
            onSoundSelected?.invoke(sound)
        } else {
            requestDownload(sound)
        }
    }

    private fun requestDownload(sound: Sound) {
        val id = sound.id
        // The request is skipped when there is no id or the sound is already downloading, so
        // repeated taps queue nothing extra.
        if (id != null && (downloadMonitor == null || !downloadMonitor!!.isDownloading(id))) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                Toaster.show(resources.getString(R.string.network_not_connected))
                return
            }
            if (NetworkUtils.isWifiConnected(context)) {
                downloadSound(sound)
            } else if (fragmentManager != null) {//当前时移动网络，需要弹窗提示
                ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(context).message(
                        resources.getString(R.string.sound_download_metered_hint, sound.name))
                        .positiveButton(resources.getString(R.string.dialog_confirm))
                        .setListener(object : ButterBottomSheetDialog.DialogActionAdapter() {
                            override fun onConfirm(requestId: Int) {
                                downloadSound(sound)
                            }

                            // Cancel clears the selection both for the listener and in the
                            // adapter.
                            override fun onCancel() {
                                onSoundSelected?.invoke(null) //还原选中状态
                                adapter.select(null)
                            }
                        }).build().show(fragmentManager!!, TAG)
            }
        }
    }

    private fun downloadSound(sound: Sound) {
        val soundId = sound.id
        if (soundId != null) {
            // The monitor is told about the id before the task is queued. The item is then
            // redrawn, so the adapter reads the new state through isDownloading.
            downloadMonitor?.track(soundId)
            DownloadManager.enqueue(DownloadTask(soundId, DownloadCallback(soundId)))
            adapter.refreshItem(soundId)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        soundsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        soundsList.adapter = adapter
    }

    class SoundOrderComparator : Comparator<Sound> {
        override fun compare(sound1: Sound, sound2: Sound): Int {
            // compareValues puts a null order before any value.
            return compareValues(sound1.order, sound2.order)
        }
    }

}
