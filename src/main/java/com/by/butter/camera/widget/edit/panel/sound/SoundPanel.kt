/*
 * Shows a horizontal list of sound effects grouped under their categories, lets the user pick one,
 * and downloads sounds not yet on the device before passing them to onSoundSelected. Sounds arrive
 * through onPrivilegesChanged, and categories come from an asynchronous cache query started on
 * attach. The adapter keeps the live selection, while selectedSoundId keeps the committed one set
 * by setSelectedSound, so cancel can roll back. The downloader runs only between attach and
 * detach, and its completion callback applies a sound only if that sound is still selected.
 */
package com.by.butter.camera.widget.edit.panel.sound

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheRealmManager
import app.cache.RealmConsumer
import app.context.wrap.ToastUtil
import app.download.DownloadManager
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.LutSchema
import app.edit.brush.panel.PrivilegedPanel
import app.edit.panel.sound.SoundListAdapter
import app.launcher.icon.AndroidUtils
import app.manager.PrivilegeRepository
import butterknife.BindView
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.privilege.SoundCategories
import com.by.butter.camera.entity.privilege.SoundCategory
import com.by.butter.camera.entity.privilege.SoundItem
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import io.realm.RealmResults

class SoundPanel(context: Context, attrs: AttributeSet) : PrivilegedPanel(context, attrs) {

    @BindView(R.id.sounds_list)
    lateinit var soundsList: RecyclerView
    /**
     * Typed as Any and cast on detach, so listeners are removed only when the query returned a
     * RealmResults.
     */
    private var categoriesSubscription: Any? = null
    var onSoundSelected: ((sound: Sound?) -> Unit)? = null
    private var sounds: List<Sound>? = null
    private var categories: List<SoundCategory>? = null
    /**
     * Committed selection from setSelectedSound; it can differ from adapter.selectedId while the
     * user browses, and cancel restores it.
     */
    private var selectedSoundId: String? = null
    override val caption = context.getString(R.string.sound_panel_name)

    private val adapter: SoundListAdapter = SoundListAdapter(::onSelectedSound, ::isDownloading)
    private val downloader: DownloadManager = DownloadManager(
        object : DownloadManager.DownloadCallback {
            override fun onDownloadFailed(id: String?) {
                id?.let {
                    adapter.refreshItem(it)
                    ToastUtil.showTextRes(R.string.sound_download_failed)
                }
            }

            override fun onComplete(id: String?) {
                id?.let {
                    // A finished download is applied only if the user has not moved to another
                    // item in the meantime.
                    if (adapter.selectedId == it) {
                        // 当前选中的音效下载完成了，那就应用
                        onSoundSelected?.invoke(PrivilegeRepository.findSound(it))
                    }
                }
            }

        }, "sound"
    )

    /**
     * 刷新列表，按照组别和优先级排列。
     */
    private fun refreshItems() {
        // Both lists must be non-null and non-empty, otherwise the adapter keeps whatever items it
        // already had.
        if (sounds == null || sounds?.size ?: 0 <= 0 || categories == null || categories?.size ?: 0 <= 0) {
            return
        }
        adapter.setItems(buildItems(categories!!, sounds!!))
    }

    /**
     * 构建列表。
     */
    private fun buildItems(categories: List<SoundCategory>, sounds: List<Sound>): List<SoundItem> {
        val items = mutableListOf<SoundItem>()
        // Each category header is followed by its own sounds, e.g. categories A, B with sounds a2
        // (order 2), a1 (order 1), b1 give A, a1, a2, B, b1; sounds whose categoryId matches no
        // category are dropped.
        categories.forEach { category ->
            items.add(category)
            sounds.filter { it.categoryId == category.id }.sortedWith(
                    SoundOrderComparator()).forEach {
                items.add(it)
            }
        }
        return items
    }

    override fun cancel() {
        // Rolls back only if the selection changed since the last setSelectedSound, restoring both
        // the highlight and the applied sound.
        if (selectedSoundId != adapter.selectedId) {
            // 取消后需要恢复回来
            adapter.toggleSelection(selectedSoundId)
            onSoundSelected?.invoke(PrivilegeRepository.findSound(selectedSoundId))
        }
        super.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        downloader.start()
        // Each delivery replaces the category list and rebuilds the items, which stay empty until
        // sounds have also arrived.
        categoriesSubscription = CacheRealmManager.findAllAsync(SoundCategories::class.java, object : RealmConsumer<SoundCategories> {
            override fun accept(categories: SoundCategories) {
                this@SoundPanel.categories = categories.categories
                refreshItems()
            }
        })
    }

    /**
     * Stopping the downloader and the categories subscription before detaching pairs with their
     * start in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        downloader.stop()
        (categoriesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        soundsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        soundsList.adapter = adapter

    }

    private class SoundOrderComparator : Comparator<Sound> {
        /**
         * Ascending by order, and because sortedWith is stable, sounds with equal order keep their
         * order from the privileges list.
         */
        override fun compare(left: Sound, right: Sound): Int = compareValues(left.order, right.order)
    }

    private fun isDownloading(sound: Sound) = downloader.isDownloading(sound.id)

    /**
     * Null clears the sound and a downloaded sound applies at once; any other sound goes to the
     * download path and is applied later by onComplete if it is still selected.
     */
    private fun onSelectedSound(sound: Sound?) {
        when {
            sound == null -> onSoundSelected?.invoke(null)
            sound.isDownloaded() -> onSoundSelected?.invoke(sound)
            else -> confirmAndDownload(sound)
        }
    }

    private fun confirmAndDownload(sound: Sound) {
        // Skips sounds without an id and repeat taps while that sound is already downloading.
        if (sound.id == null || downloader.isDownloading(sound.id)) return
        if (!AndroidUtils.isNetworkAvailable(context)) {
            ToastUtil.showText(resources.getString(R.string.network_not_connected))
        } else if (AndroidUtils.isWifiConnected(context)) {
            downloadSound(sound)
        } else {
            // 移动网络时需要弹窗进行确认
            getFragmentManager()?.let {
                ButterBottomSheetDialog.Builder(context)
                        .setTitle(resources.getString(R.string.sound_download_metered_hint, sound.name))
                        .addAction(resources.getString(R.string.dialog_confirm))
                        .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                            override fun onActionClick(action: Int) {
                                downloadSound(sound)
                            }

                            // Declining clears both the applied sound and the list highlight.
                            override fun onCancel() {
                                onSoundSelected?.invoke(null)
                                adapter.toggleSelection(null)
                            }
                        }).build()?.show(it, TAG)
            }
        }
    }

    private fun downloadSound(sound: Sound) {
        sound.id?.let {
            // Registering with the downloader first makes isDownloading true, so the refreshed
            // item and any repeat tap both see the download as in progress.
            downloader.download(it)
            DownloadServiceLauncher.enqueue(DownloadTask(it, LutSchema(it)))
            adapter.refreshItem(it)
        }
    }

    override fun onPrivilegesChanged(privileges: Privileges?) {
        // Null privileges clear the sounds, so refreshItems returns early and the list keeps its
        // old items.
        sounds = privileges?.sounds
        refreshItems()
    }

    fun setSelectedSound(sound: Sound?) {
        // Toggles only when the id differs, so the same item is not toggled a second time.
        if (adapter.selectedId != sound?.id) {
            adapter.toggleSelection(sound?.id)
        }
        selectedSoundId = sound?.id
    }

    companion object {
        const val TAG = "SoundPanel"
    }
}
