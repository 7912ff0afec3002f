/*
 * Shows brush groups in a RecyclerView: an optional reset tile at position 0, then a promotion
 * section and an available section, whose order depends on settings.isEnabled. Adapter positions
 * map to the groups list by subtracting headerCount, and getItemViewType decides which bind method
 * a row gets. Tapping a group either opens its URI, starts a download through downloadManager and
 * DownloadServiceLauncher, or selects it. The DownloadManager callback refreshes the row when a
 * download starts, and selects downloadingGroup when its download completes. Subclasses supply
 * onCreateViewHolder.
 */
package app.edit.brush

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.selnoto.AnimationCache
import app.config.AppIntents
import app.download.DownloadManager
import app.download.schema.BrushGroupSchema
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.util.startActivitySafely
import com.airbnb.lottie.LottieAnimationView
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.widget.edit.BrushView

abstract class BrushAdapter(val context: Context) : RecyclerView.Adapter<BrushAdapter.BrushViewHolder>() {

    private val downloadManager: DownloadManager
    private var brush: Brush? = null
    private var listener: BrushGroupCallback? = null
    private var downloadingGroup: BrushGroup? = null
    /**
     * Section sizes used to split groups into promotions and availables; updateGroups sets them,
     * and insertGroup raises availableCount when it adds.
     */
    private var promotionCount: Int = 0
    private var availableCount: Int = 0
    private var groups: MutableList<BrushGroup> = mutableListOf()
    private var settings: BrushOptions = BrushOptions()

    /**
     * Every group's adapter position is its list index plus this value.
     */
    private val headerCount: Int
        get() = settings.size


    /**
     * A null brush matches a group whose foreground is also null.
     */
    val hasSelectedGroup: Boolean
        get() = groups.indexOfFirst { it.foreground == brush } != -1

    fun getListener() = listener
    fun setListener(listener: BrushGroupCallback?) {
        this.listener = listener
    }

    fun getSettings() = settings
    fun setSettings(settings: BrushOptions) {
        this.settings = settings
    }

    /**
     * 停止下载
     */
    fun stopDownloads() {
        downloadManager.stop()
        // Cleared so a later onComplete for the stopped group no longer selects it.
        downloadingGroup = null
    }

    /**
     * 开启下载任务
     */
    fun startDownloads() {
        downloadManager.start()
    }

    /**
     * 选中画笔，并刷新新旧选中项
     */
    fun selectBrush(newBrush: Brush?) {
        // indexOfFirst gives -1 when nothing matches, so with headerCount 1 the notify call below
        // refreshes position 0.
        val oldIndex = groups.indexOfFirst { it.foreground == brush }
        brush = newBrush
        val newIndex = groups.indexOfFirst { it.foreground == brush }
        notifyItemChanged(oldIndex + headerCount)
        notifyItemChanged(newIndex + headerCount)
    }

    fun updateGroups(promotions: List<BrushGroup>, availables: List<BrushGroup>) {
        groups.clear()
        // With isEnabled the order is promotions then availables; otherwise availables then
        // promotions. No change is notified here.
        groups.addAll(if (settings.isEnabled) promotions + availables else availables + promotions)
        this.promotionCount = promotions.size
        this.availableCount = availables.size
    }

    fun insertGroup(i: Int, brushGroup: BrushGroup) {
        if (settings.isEnabled) {
            // Example: headerCount 1, promotionCount 2, i 0 gives 3, which replaces groups[3] if
            // it exists. Otherwise the group is appended and counted as available.
            val index = headerCount + promotionCount + i
            if (index < 0 || groups.size <= index) {
                groups.add(brushGroup)
                availableCount++
                notifyItemInserted(groups.lastIndex)
            } else {
                groups[index] = brushGroup
                notifyItemChanged(index)
            }
        } else {
            val index = headerCount + i
            // The available section covers positions headerCount until headerCount +
            // availableCount. Example: headerCount 1, availableCount 3, i 5 gives 6 ≥ 4, so the
            // group is inserted at list index 3, ahead of the promotions, and position 4 is
            // notified.
            if (index < 0 || headerCount + availableCount <= index) {
                groups.add(availableCount, brushGroup)
                availableCount++
                notifyItemInserted(headerCount + availableCount - 1)
            } else {
                groups[index] = brushGroup
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: BrushViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> holder.bindDefault()
            TYPE_PROMOTION -> holder.bindPromotion(getGroupAt(position))
            TYPE_BRUSH -> holder.bindGroup(getGroupAt(position))
        }
    }

    override fun getItemCount(): Int {
        return headerCount + groups.size
    }

    override fun getItemViewType(position: Int): Int {
        // 存在头部时只跳过第一个位置
        val index = if (headerCount > 0) position - 1 else position
        return when {
            headerCount > 0 && position == 0 -> TYPE_HEADER
            settings.isEnabled && index < promotionCount -> TYPE_PROMOTION
            !settings.isEnabled && index >= availableCount -> TYPE_PROMOTION
            else -> TYPE_BRUSH
        }
    }

    override fun getItemId(position: Int): Long {
        // The header, and groups without a foregroundBrushString, all share id 0.
        return getGroupAt(position)?.foregroundBrushString?.hashCode()?.toLong() ?: 0L
    }

    private fun relaySelect(brushGroup: BrushGroup) {
        // Cleared first so the completion path cannot select the same group twice.
        downloadingGroup = null
        selectBrush(brushGroup.foreground)
        listener?.onBrushGroupChanged(brushGroup, this)
    }

    private fun getGroupAt(index: Int): BrushGroup? {
        // Converts an adapter position to a list index; the header has no group.
        return if (getItemViewType(index) == TYPE_HEADER) null else groups[index - headerCount]
    }

    inner class BrushViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on its first use.
         */
        private val brushView: BrushView by lazy { itemView.findViewById<BrushView>(R.id.brush_view) }
        private val dotView: View by lazy { itemView.findViewById<View>(R.id.promotion_dot) }
        private val downloading: LottieAnimationView by lazy { itemView.findViewById<LottieAnimationView>(R.id.downloading) }
        private val membership: View by lazy { itemView.findViewById<View>(R.id.membership) }

        private fun resetViews() {
            // Holders are recycled, so every bind starts from this state before setting its own.
            brushView.decorateWithStoke = settings.isLocked
            brushView.checked = false
            dotView.visibility = View.GONE
            downloading.visibility = View.GONE
            membership.visibility = View.GONE
        }

        private fun showDownloading() {
            downloading.visibility = View.VISIBLE
            membership.visibility = View.GONE
            // The animation is loaded only once per view; later binds just make it visible again.
            if (downloading.composition == null) {
                AnimationCache.loadAnimation(context, R.raw.icon_element_download) { comp ->
                    downloading.setComposition(comp)
                    downloading.playAnimation()
                }
            }
        }

        private fun downloadGroup(group: BrushGroup) {
            val id = group.id
            // Groups without an id are ignored. Otherwise the group is remembered so onComplete
            // can select it.
            if (id != null) {
                downloadingGroup = group
                downloadManager.download(id)
                DownloadServiceLauncher.enqueue(DownloadTask(id, BrushGroupSchema(id)))
                showDownloading()
            }
        }

        internal fun bindDefault() {
            resetViews()
            brushView.setOnClickListener {
                listener?.onReset()
            }
            // The reset tile never draws a stroke, whatever isLocked is.
            brushView.decorateWithStoke = false
            brushView.brushGroup = null
            brushView.bitmapUrl = "res:///${R.drawable.brush_default}"
        }

        internal fun bindPromotion(brushGroup: BrushGroup?) {
            resetViews()
            if (brushGroup == null) return
            brushView.brushGroup = brushGroup
            // Promotion tiles show a dot and pass the tap to the listener without downloading.
            dotView.visibility = View.VISIBLE
            brushView.setOnClickListener {
                listener?.onBrushGroupSelected(brushGroup)
            }
        }

        /**
         * @param brushGroup 单个画笔组信息
         */
        internal fun bindGroup(brushGroup: BrushGroup?) {
            resetViews()
            if (brushGroup == null) return
            // Fades the tile in from 0.3 to full opacity over 500 ms.
            if (settings.isVisible) {
                brushView.alpha = 0.3f
                brushView.animate().alpha(1f).setDuration(500).start()
            }
            brushView.brushGroup = brushGroup
            brushView.checked = brushGroup.foreground == brush

            // The membership badge shows for groups where featureRequired is true. While a
            // download is running, the downloading animation shows in its place.
            if (!brushGroup.downloaded) {
                if (downloadManager.isDownloading(brushGroup.id)) {
                    showDownloading()
                } else {
                    if (brushGroup.featureRequired) {
                        membership.visibility = View.VISIBLE
                    }
                }
            } else {
                if (brushGroup.featureRequired) {
                    membership.visibility = View.VISIBLE
                }
            }

            brushView.setOnClickListener {
                // Taps do nothing unless settings.isSelected is true.
                if (!settings.isSelected) {
                    return@setOnClickListener
                }
                // Inaccessible groups open their URI; accessible ones download first if needed,
                // and only then are selected.
                if (!brushGroup.isAccessible) {
                    context.startActivitySafely(AppIntents.uriStringIntent(brushGroup.uri))
                } else {
                    if (!brushGroup.downloaded) {
                        if (downloadManager.isDownloading(brushGroup.id)) {
                            return@setOnClickListener
                        } else {
                            downloadGroup(brushGroup)
                        }
                    } else {
                        relaySelect(brushGroup)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and used by onBindViewHolder to pick a bind method.
         */
        const val TYPE_HEADER = 0
        const val TYPE_PROMOTION = 1
        const val TYPE_BRUSH = 2
    }

    /**
     * The inflated layout must contain brush_view, promotion_dot, downloading and membership.
     */
    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushViewHolder

    init {
        // Stable ids come from getItemId.
        setHasStableIds(true)

        downloadManager = DownloadManager(object : DownloadManager.DownloadCallback {
            override fun onStart(id: String?) {
                if (id != null) {
                    // If no group has this id, indexOfFirst gives -1 and position headerCount - 1
                    // is refreshed.
                    notifyItemChanged(headerCount + groups.indexOfFirst { it.id == id })
                }
            }

            override fun onComplete(id: String?) {
                // Only a completion for the most recently tapped group triggers selection; other
                // completions are ignored here.
                if (id != null && downloadingGroup?.id == id) {
                    relaySelect(downloadingGroup!!)
                }
            }
        }, "brush")
    }
}
