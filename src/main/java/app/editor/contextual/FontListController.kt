/*
 * Manages the font grid inside the font panel and reacts to font download callbacks. setFontData
 * rebuilds one list: the store entry first, then promotion fonts, then available fonts. The
 * adapter's view holders draw that list and send clicks to onFontClicked. A promotion opens its
 * uri, a font that is not downloaded starts a download through the panel, and a downloaded font is
 * selected. Download callbacks find the matching cell by font id and send it a partial update
 * payload. selectedFamily and downloadingFamily carry the selection state between the controller
 * and the cells.
 */
package app.editor.contextual

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.FontAnalytics
import app.cache.CacheRealmManager
import app.cache.PersistenceRealmManager
import app.config.AppIntents
import app.context.wrap.ToastUtil
import app.download.DownloadManager
import app.manager.PrivilegeRepository
import app.util.executeTransactionVoid
import app.util.setDimensions
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.widget.FontProgressView
import com.by.butter.camera.widget.edit.contextualeditor.FontPanel
import com.by.butter.camera.widget.styled.ButterDraweeView

/**
 * Receives download events as a DownloadManager callback and turns each one into a partial update
 * of the matching grid cell.
 */
class FontListController(private val panel: FontPanel) : DownloadManager.DownloadCallback {
    companion object {
        private const val UNSELECTED_ALPHA = 0.8F
        private const val SELECTED_ALPHA = 1F
        private const val TYPE_STORE = 0
        private const val TYPE_PROMOTION = 1
        private const val TYPE_FONT = 2
        private const val SPAN_COUNT = 5
        /**
         * A single shared instance that always sits at index 0 of fonts, and getItemViewType uses
         * equality with it to give that cell the store type.
         */
        private val storeFont: Font =
            Font().apply {
                usageType = "view"
                // Runs once, when the companion is first used, so the uri comes from whatever
                // EditorConfig was cached at that moment; with no cached config or promotion, uri
                // stays unset.
                CacheRealmManager.findCached(EditorConfig::class.java)?.fontPromotion?.let { promotion ->
                    promotion.uri?.let { uri = it }
                }
            }
    }

    private val context: Context
        get() = panel.context

    private val resources: Resources
        get() = context.resources

    private val horizontalSpace = resources.getDimensionPixelSize(R.dimen.edit_font_item_space_horizontal)
    private val verticalSpace = resources.getDimensionPixelSize(R.dimen.edit_font_item_space_vertical)
    /**
     * Screen width minus six horizontal gaps, split across five columns; for example, (1080 - 12 *
     * 6) / 5 = 201 px for a square cell.
     */
    private var itemWidth = (resources.displayMetrics.widthPixels - horizontalSpace * 3 * 2) / SPAN_COUNT

    /**
     * The first access finds the view and wires up its adapter, spacing and layout manager, so
     * setup runs once, on first use in a posted block.
     */
    private val fontList: RecyclerView by lazy {
        panel.findViewById<RecyclerView>(R.id.fonts_view).also {
            setupRecyclerView(it)
        }
    }

    /**
     * RecyclerView绑定Adapter
     */
    private val adapter = FontAdapter()

    /**
     * RecyclerView绑定LayoutManager
     */
    private val layoutManager: GridLayoutManager = GridLayoutManager(context, SPAN_COUNT)

    /**
     * Holds all cells in grid order, and adapter positions index straight into it.
     */
    private val fonts: ArrayList<Font> = arrayListOf()
    /**
     * Counts only the downloaded fonts from the last setFontData call; analytics events report it.
     */
    private var availableCount = 0

    /**
     * Holds the family that is currently selected; cells compare against it to draw their selected
     * state.
     */
    private var selectedFamily: String? = null
    /**
     * Holds the family whose download the user started by tapping; when that download succeeds,
     * the font is selected automatically.
     */
    private var downloadingFamily: String? = null

    /**
     * The toast shows only when the id matches a cell in the grid, since markDownloadSucceeded
     * returns null otherwise.
     */
    override fun onDownloadSucceeded(id: String?, key: String?, url: String?) {
        adapter.markDownloadSucceeded(id)?.let {
            ToastUtil.showText(context.getString(R.string.download_status_succeeded, it.name))
        }
    }

    override fun onDownloadFailed(id: String?) {
        adapter.markDownloadFailed(id)?.let {
            ToastUtil.showText(context.getString(R.string.download_status_failed, it.name))
        }
    }

    override fun onDownloadProgress(key: String?, url: String?, id: String?, progress: Float) {
        adapter.updateProgress(id, progress)
    }

    override fun onDownloadFinished(key: String?, url: String?, id: String?) {
        adapter.markDownloadComplete(id)
    }

    override fun onComplete(key: String?) {
        // do nothing
    }

    /**
     * The cast needs the view's parent to use LinearLayout params. A half gap of margin on each
     * side, plus the half gap the decoration adds per cell, gives full gaps at the grid edges.
     */
    private fun setupRecyclerView(view: RecyclerView) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.setMargins(horizontalSpace / 2, 0, horizontalSpace / 2, 0)
        view.adapter = adapter
        view.addItemDecoration(GridSpacingDecoration())
        view.layoutManager = layoutManager
    }

    fun setFontData(promotions: List<Font>, available: List<Font>) {
        updateFonts(promotions, available)
        // Posting delays the rebind until the view can run it. Reapplying the remembered family
        // puts the highlight and scroll position back after the list is rebuilt.
        fontList.post {
            adapter.notifyDataSetChanged()
            selectedFamily?.let { selectFontByName(it) }
        }
    }

    private fun updateFonts(
        newFonts: List<Font>,
        downloadedFonts: List<Font>
    ) {
        fonts.clear()
        fonts.add(storeFont)
        fonts.addAll(newFonts)
        fonts.addAll(downloadedFonts)
        // Replaces the list on each call, so no entry from a previous call is kept.
        availableCount = downloadedFonts.size
    }

    /**
     * Only an accessible font with an exact family name match is selected, and the typeface is not
     * applied again. When nothing matches, the message is hidden and selectedFamily stays as it
     * was.
     */
    fun selectFontByName(newFontName: String) {
        fonts.find { it.fontFamilyName == newFontName && it.isAccessible }?.let { font ->
            selectFont(font, false)
        } ?: panel.hideMessage()
    }

    private fun selectFont(font: Font, applyTypeface: Boolean = true) {
        val newSelected = font.fontFamilyName
        // A font that is already selected skips state changes and the typeface, but its name
        // message and scroll still refresh.
        if (selectedFamily != newSelected) {
            selectedFamily = newSelected
            // Clearing this stops a download that finishes later from taking the selection away
            // from the font picked here.
            downloadingFamily = null
            if (applyTypeface) {
                panel.applyTypeface(font)
            }
        }
        font.name?.let { showFontName(it, font.downloaded) } ?: panel.hideMessage()
        fontList.post {
            val pos = fonts.indexOfFirst { it.fontFamilyName == newSelected }
            scrollToPosition(pos)
        }
    }

    /**
     * A position with no laid-out view jumps there at once, and a visible one scrolls smoothly.
     * Either way, every cell is rebound so each one draws its selected state again.
     */
    private fun scrollToPosition(position: Int) {
        if (layoutManager.findViewByPosition(position) == null) {
            fontList.scrollToPosition(position)
        } else {
            fontList.smoothScrollToPosition(position)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the persisted Font that has the same managedId inside a transaction, and does
     * nothing if no such record exists.
     */
    private fun markFontUsed(font: Font) {
        PersistenceRealmManager.getRealm().executeTransactionVoid { localRealm ->
            localRealm.where(Font::class.java).equalTo("managedId", font.managedId).findFirst()?.let {
                it.used = true
            }
        }
    }

    /**
     * Only the state is reset; cells redraw the next time they are bound.
     */
    fun clearSelection() {
        selectedFamily = null
        downloadingFamily = null
    }

    private fun showFontName(name: String, downloaded: Boolean) {
        // Adds the not-downloaded suffix so the message shows that the font still has to be
        // downloaded.
        val value = if (!downloaded) {
            name + context.getString(R.string.font_not_downloaded)
        } else {
            name
        }
        panel.showMessage(value)
    }

    private fun onFontClicked(font: Font?) {
        font?.let {
            if (it.isPromotion) {
                // A 1-based rank of the promotion among the repository fonts; when it is not
                // found, -1 becomes 0.
                val fontIndex = PrivilegeRepository.getFonts().indexOfFirst { font -> font.id == it.id && font.isPromotion }
                FontAnalytics.INSTANCE.trackFontPromotionClicked(it.id ?: "", it.name ?: "", fontIndex + 1, availableCount)
                context.startActivitySafely(AppIntents.uriStringIntent(it.uri), true)
            } else if (!it.downloaded) {
                // Remembered so that markDownloadSucceeded can select this font once its download
                // succeeds.
                downloadingFamily = it.fontFamilyName
                panel.downloadFont(it)
            } else {
                selectFont(it)
            }
        }
    }

    private inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view that is being removed or is not yet bound has no adapter position and gets no
            // offsets.
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            outRect.left = horizontalSpace / 2
            outRect.right = horizontalSpace / 2
            outRect.top = verticalSpace
            val adapter = parent.adapter!!
            val count = adapter.itemCount

            // Finds the first index of the last row, which is the only row that gets a bottom gap.
            // With 12 items, 12 / 5 * 5 = 10, so indices 10 and 11 get it. With 10 items the row
            // is full, so 10 becomes 5 and indices 5 to 9 get it.
            var lastLine = count / SPAN_COUNT * SPAN_COUNT
            if (lastLine == count) {
                lastLine -= SPAN_COUNT
            }
            if (position >= lastLine) {
                outRect.bottom = verticalSpace
            }
        }
    }

    private inner class FontAdapter : RecyclerView.Adapter<FontViewHolder>() {
        override fun getItemCount() = fonts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_font_grid, parent, false)
            return when (viewType) {
                TYPE_STORE -> StoreViewHolder(itemView)
                TYPE_PROMOTION -> DownloadViewHolder(itemView)
                else -> FontItemViewHolder(itemView)
            }
        }

        override fun getItemViewType(position: Int): Int =
            when {
                fonts[position] == storeFont -> TYPE_STORE
                fonts[position].isPromotion -> TYPE_PROMOTION
                else -> TYPE_FONT
            }

        /**
         * This overload is not used for binding, because RecyclerView calls the overload with
         * payloads, which binds even when the list is empty.
         */
        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            // Binding is done in the overload with payloads
        }

        override fun onBindViewHolder(holder: FontViewHolder, position: Int, payloads: MutableList<Any>) {
            // A Float payload is download progress and an Int payload is a status code. With no
            // payload, the cell is bound in full.
            if (payloads.isNotEmpty()) {
                // 部分更新
                payloads.forEach { holder.bindPayload(fonts[position], it) }
                holder.onPayloadsApplied()
            } else {
                holder.bindFont(fonts[position])
            }
        }

        private fun indexOfFont(id: String?) = fonts.indexOfFirst { it.id == id }

        fun updateProgress(id: String?, progress: Float) {
            indexOfFont(id).takeUnless { it < 0 }?.let {
                notifyItemChanged(it, progress)
            }
        }

        /**
         * Returns the font as it was before the swap, or null for an unknown id. The Int payload 2
         * becomes the progress view status in bindPayload.
         */
        fun markDownloadSucceeded(id: String?) =
            indexOfFont(id).takeUnless { it < 0 }?.let { index ->
                val font = fonts[index]
                // Puts the repository's copy in place, so the cell and the selection use its
                // current downloaded flag.
                PrivilegeRepository.findFont(font.id)?.let { fonts[index] = it }
                if (downloadingFamily == font.fontFamilyName) {
                    selectFont(fonts[index])
                }
                notifyItemChanged(index, 2)
                font
            }

        /**
         * Sends status code 3 to the cell and returns the font for the toast; an unknown id
         * returns null.
         */
        fun markDownloadFailed(id: String?) =
            indexOfFont(id).takeUnless { it < 0 }?.let { index ->
                notifyItemChanged(index, 3)
                fonts[index]
            }

        fun markDownloadComplete(id: String?) {
            indexOfFont(id).takeUnless { it < 0 }?.let {
                // A Float payload of 1F sets the progress view to 100.
                notifyItemChanged(it, 1F)
            }
        }
    }

    private abstract inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.font_bg) }
        val iconView: ButterDraweeView by lazy { itemView.findViewById<ButterDraweeView>(R.id.font_icon) }
        val progressView: FontProgressView by lazy { itemView.findViewById<FontProgressView>(R.id.font_grid_item_progress_view) }

        abstract fun onPayloadsApplied()

        abstract fun bindFont(font: Font)

        abstract fun bindPayload(font: Font, payload: Any)

        abstract fun updateSelectedState()

        init {
            // Makes each cell a square of the computed column width, whatever the layout's own
            // size is.
            itemView.setDimensions(itemWidth, itemWidth)
        }
    }

    private inner class StoreViewHolder(itemView: View) : FontViewHolder(itemView) {
        init {
            // 隐藏进度条
            progressView.visibility = View.GONE
            // 不选中
            backgroundView.isSelected = false
            // 使用黄色
            iconView.hierarchy.setPlaceholderImage(ColorDrawable(ContextCompat.getColor(context, R.color.yellow)))
            // 显示“store”
            itemView.findViewById<View>(R.id.store_icon).visibility = View.VISIBLE
            // The store cell has a fixed look and click target, set once at creation, so all of
            // its bind methods do nothing.
            itemView.setOnClickListener { onFontClicked(storeFont) }
        }

        override fun onPayloadsApplied() {
            // Do nothing
        }

        override fun bindFont(font: Font) {
            // Do nothing
        }

        override fun bindPayload(font: Font, payload: Any) {
            // Do nothing
        }

        override fun updateSelectedState() {
            // Do nothing
        }
    }

    private inner class FontItemViewHolder(itemView: View) : FontViewHolder(itemView) {
        private val downloadView: View by lazy { itemView.findViewById<View>(R.id.font_download) }
        private val promotionDotView: View by lazy { itemView.findViewById<View>(R.id.font_promotion_dot) }
        /**
         * Holds the last font bound to this recycled holder. Click handling and selection drawing
         * read it, so they always act on the current font.
         */
        private var boundFont: Font? = null

        override fun onPayloadsApplied() {
            progressView.invalidate()
        }

        override fun updateSelectedState() {
            boundFont?.let {
                if (it.isAccessible) {
                    when {
                        // A font is drawn as selected only when it is accessible, belongs to the
                        // selected family and is downloaded.
                        selectedFamily != it.fontFamilyName -> {
                            backgroundView.isSelected = false
                            iconView.alpha = UNSELECTED_ALPHA
                        }
                        !it.downloaded -> {
                            backgroundView.isSelected = false
                            iconView.alpha = UNSELECTED_ALPHA
                        }
                        else -> {
                            backgroundView.isSelected = true
                            iconView.alpha = SELECTED_ALPHA
                            promotionDotView.visibility = View.GONE
                            // Runs on every bind of a selected cell. The persisted flag is written
                            // only when it is not yet set, but the usage event is tracked each
                            // time.
                            if (!it.used) markFontUsed(it)
                            FontAnalytics.INSTANCE.trackFontUsed(it.id ?: "", it.name ?: "", availableCount)
                        }
                    }
                } else {
                    backgroundView.isSelected = false
                    iconView.alpha = UNSELECTED_ALPHA
                }
            }
        }

        override fun bindFont(font: Font) {
            // Comparing ids skips reloading the icon when a payload rebind or a refresh shows the
            // same font again.
            if (boundFont?.id != font.id) {
                // 字体变化时才重新绑定图标
                iconView.setImageUriWithOptions(font.iconUrl, false, false)
            }
            // The listener reads boundFont when the click happens, not when it is set, so a
            // recycled holder always acts on the font it shows now.
            itemView.setOnClickListener { onFontClicked(boundFont) }
            boundFont = font
            progressView.invalidate()
            downloadView.visibility = if (!font.downloaded) View.VISIBLE else View.GONE
            promotionDotView.visibility = if (font.used) View.GONE else View.VISIBLE
            updateSelectedState()
        }

        override fun bindPayload(font: Font, payload: Any) {
            // Updating boundFont here lets a later click, or the rebind below, use the swapped-in
            // font.
            boundFont = font
            when (payload) {
                is Int -> progressView.status = payload
                is Float -> progressView.progress = (payload * 100).toInt()
            }
            downloadView.visibility = View.GONE
            // STATUS_FINISHED (set after a successful download) and STATUS_ERROR (set after a failed
            // one) end the download, so the cell is fully rebound and its click listener restored. Any other
            // payload means a download is still running, so clicks are disabled to keep it from
            // being started twice.
            if (progressView.status == FontProgressView.STATUS_FINISHED || progressView.status == FontProgressView.STATUS_ERROR) {
                bindFont(font)
            } else {
                // The cell stays unclickable until a later finished or error payload rebinds it.
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Promotion cells always show the download and new-content markers, so only the icon and the
     * click target change per bind.
     */
    private inner class DownloadViewHolder(itemView: View) : FontViewHolder(itemView) {
        init {
            // 要下载提示
            itemView.findViewById<View>(R.id.font_download).visibility = View.VISIBLE
            // 有新内容提示
            itemView.findViewById<View>(R.id.font_promotion_dot).visibility = View.VISIBLE
            // 进度无意义
            progressView.visibility = View.GONE
            // 不选中
            backgroundView.isSelected = false
            // 使用未选中的透明度
            iconView.alpha = UNSELECTED_ALPHA
        }

        override fun onPayloadsApplied() {
            // Do nothing
        }

        override fun bindFont(font: Font) {
            iconView.setImageUriWithOptions(font.iconUrl, false, false)
            // Passes the bound font directly, and onFontClicked routes it to its uri, since it is
            // a promotion.
            itemView.setOnClickListener { onFontClicked(font) }
        }

        override fun bindPayload(font: Font, payload: Any) {
            // Do nothing
        }

        override fun updateSelectedState() {
            // Do nothing
        }
    }
}
