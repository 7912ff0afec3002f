/*
 * Shows a five-column grid of bubble styles in a contextual editor panel and applies the tapped
 * one to the layout's chosen bubble or to a new bubble element. startDownloads loads the items
 * from PrivilegeRepository, and each cell's binding decides whether a tap downloads the bubble and
 * its missing fonts, applies it, or opens its page. The DownloadManager is started on inflate and
 * attach and stopped on detach. Its callbacks refresh the matching cell, and onComplete applies
 * the bubble when the key matches pendingPrivilege. selectedBubbleId and pendingPrivilege are
 * shared between binding, selection and the download callbacks.
 */
package com.by.butter.camera.widget.edit.contextualeditor.bubble

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selnoto.AnimationCache
import app.config.AppIntents
import app.download.DownloadManager
import app.download.DownloadManager.DownloadCallback
import app.download.schema.BubblePrivilegeSchema
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.FontSchema
import app.editor.contextual.PrivilegedLayout
import app.feed.adapter.HeaderFooterAdapter
import app.manager.PrivilegeRepository
import app.util.dip2px
import app.util.getDimensionPixelSize
import app.util.setDimensions
import app.util.startActivitySafely
import com.airbnb.lottie.LottieAnimationView
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.element.BubbleElement
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.template.TemplateLayout

class BubblePanel(context: Context, attrs: AttributeSet) : PrivilegedLayout(context, attrs), DownloadCallback {

    /**
     * Passes this panel as the callback, so download events come back through the DownloadCallback
     * overrides below.
     */
    private val downloader = DownloadManager(this, "font", "bubble")
    private val adapter = BubbleAdapter()
    private var privileges: List<BubblePrivilege> = emptyList()
    /**
     * Bubble whose download was requested most recently. A later showBubble call overwrites it,
     * and selectBubble clears it.
     */
    private var pendingPrivilege: BubblePrivilege? = null
    /**
     * Compared against each privilege id by isSelected to decide which cell shows the selected
     * background.
     */
    private var selectedBubbleId: String? = null

    private val padding: Int by lazy { context.getDimensionPixelSize(R.dimen.contextual_editor_button_bar_left_right_padding) }
    private val itemDivider: Int by lazy { context.dip2px(6f) }
    /**
     * Computed once, on first use in createItemViewHolder, from the width at that moment. For
     * example, width 1080, padding 48 and divider 18 give (1080 - 96 - 72) / 5 = 182 after integer
     * division.
     */
    private val itemSize: Int by lazy { (width - padding * 2 - itemDivider * (spanCount - 1)) / spanCount }

    override fun onFinishInflate() {
        super.onFinishInflate()

        downloader.start()

        val bubbles = findViewById<RecyclerView>(R.id.bubbles)
        bubbles.setHasFixedSize(true)
        bubbles.adapter = adapter
        bubbles.layoutManager = GridLayoutManager(context, spanCount)
        // The decoration adds half a divider to each side of every item. Trimming the padding by
        // that half keeps the outer items at the full padding from the edge, while neighbours end
        // up a full divider apart.
        bubbles.setPadding(padding - itemDivider / 2, 0, padding - itemDivider / 2, 0)
        bubbles.addItemDecoration(BubbleSpacingDecoration())
    }

    /**
     * The list is kept so that rows can be looked up by privilege in showBubble and
     * onDownloadSucceeded.
     */
    override fun startDownloads() {
        privileges = PrivilegeRepository.getBubbles()
        adapter.setItems(privileges)
    }

    override fun stopDownloads() {
        // The highlight follows the layout's chosen element only if it is a BubbleElement. Any
        // other element, or none, sets the id to null and clears the highlight.
        val editingBubble = layout?.chosenElement as? BubbleElement
        selectedBubbleId = editingBubble?.bubbleId
        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        downloader.start()
    }

    override fun onDetachedFromWindow() {
        downloader.stop()
        super.onDetachedFromWindow()
    }

    private fun isSelected(privilege: BubblePrivilege): Boolean {
        return privilege.id == selectedBubbleId
    }

    /**
     * The highlight is updated before the layout checks. The cell therefore shows as selected even
     * when there is no layout or the privilege has no id.
     */
    private fun selectBubble(privilege: BubblePrivilege) {
        pendingPrivilege = null

        selectedBubbleId = privilege.id
        adapter.notifyDataSetChanged()

        val layout = layout
        val bubbleId = privilege.id
        if (layout == null || bubbleId == null) {
            return
        }

        if (layout.chosenElement !is BubbleElement) { // No bubble element chosen yet
            applyBubbleToLayout(layout, bubbleId)
        } else { // Change bubble element's style
            layout.setEditingBubbleStyle(bubbleId)
            layout.invalidate()
        }
    }

    /**
     * The key is registered with the downloader so that isDownloading is true during the rebind.
     * The rebind then shows the animation and removes the click listener. If the privilege is not
     * in the list, indexOf gives -1.
     */
    private fun showBubble(privilege: BubblePrivilege, task: DownloadTask) {
        DownloadServiceLauncher.enqueue(task)
        downloader.download(task.key)
        pendingPrivilege = privilege
        adapter.notifyItemChanged(privileges.indexOf(privilege))
    }

    private fun applyBubbleToLayout(layout: TemplateLayout, bubbleId: String) {
        val bubbleElement = BubbleElement()
        bubbleElement.bubblePlaceholderCallback = layout
        bubbleElement.containerLayoutWidth = layout.width
        bubbleElement.bubbleId = bubbleId
        // Bubble sizes are given on a 3000-unit wide scale
        bubbleElement.bubble?.let {
            // For example, a bubble 1500 units wide in a 1080 px layout gets 1500 / 3000 × 1080 =
            // 540 px.
            bubbleElement.setWidth(it.width / 3000f * bubbleElement.containerLayoutWidth)
            bubbleElement.setHeight(it.height / 3000f * bubbleElement.containerLayoutWidth)
        }
        layout.addElement(bubbleElement, true, false)
        layout.invalidate()
    }

    /**
     * Returns null only when the bubble is already downloaded and all its region fonts are
     * present. Otherwise the task is keyed by the privilege id and lists the bubble schema first,
     * then one FontSchema for each missing font.
     */
    private fun buildBubbleData(privilege: BubblePrivilege): DownloadTask? {
        val install = privilege.downloaded

        // The fonts of the bubble's regions that are not on the device yet.
        val fonts = PrivilegeRepository.getRegionFontNames(listOf(privilege)).mapNotNull { name ->
            PrivilegeRepository.getFonts().firstOrNull { it.fontFamilyName == name && !it.downloaded }?.id
        }.map {
            FontSchema(it)
        }

        if (install && fonts.isEmpty()) {
            return null
        }

        // Throws if the privilege has no id. The key equals the id so that isDownloading,
        // onDownloadSucceeded and onComplete can match it against privilege ids.
        val taskKey = privilege.id!!
        val bubbleSchema = BubblePrivilegeSchema(privilege.id!!)

        val schemas = listOf(bubbleSchema) + fonts

        return DownloadTask(taskKey, schemas)
    }

    override fun onDownloadProgress(key: String?, style: String?, id: String?, p: Float) {

    }

    /**
     * The second parameter is the one compared with privilege ids. If no row matches, position
     * stays -1.
     */
    override fun onDownloadSucceeded(id: String?, key: String?, type: String?) {
        key ?: return
        var position = -1
        for (i in 0..privileges.lastIndex) {
            if (privileges[i].id == key) {
                position = i
                break
            }
        }
        adapter.notifyItemChanged(position)
    }

    override fun onComplete(key: String?) {
        key ?: return
        val privilege = pendingPrivilege
        // Only the most recently requested bubble is applied. Completions for earlier requests
        // just leave their cells refreshed.
        if (privilege != null && privilege.id == key) {
            selectBubble(privilege)
        }
    }

    inner class BubbleAdapter : HeaderFooterAdapter<BubblePrivilege, BubbleViewHolder>() {
        init {
            // Item ids come from the hashCode of the privilege id in getItemId, and a missing id
            // gives 0.
            setHasStableIds(true)
        }

        override fun onBindItem(holder: BubbleViewHolder?, position: Int) {
            super.onBindItem(holder, position)
            getItemAt(position)?.let { holder?.bind(it) }
        }

        override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BubbleViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_bubble_grid, parent, false) as ViewGroup
            view.setDimensions(itemSize, itemSize)
            return BubbleViewHolder(view)
        }

        override fun getItemId(position: Int): Long {
            return items?.get(position)?.id?.hashCode()?.toLong() ?: 0
        }
    }

    inner class BubbleViewHolder(var itemRoot: ViewGroup) : RecyclerView.ViewHolder(itemRoot) {
        private val selectedBackground by lazy { itemRoot.findViewById<View>(R.id.select_background) }
        private val thumbnail by lazy { itemRoot.findViewById<ButterDraweeView>(R.id.bubble) }
        private val download by lazy { itemRoot.findViewById<View>(R.id.download) }
        private val membership by lazy { itemRoot.findViewById<View>(R.id.membership) }
        private val downloading by lazy { itemRoot.findViewById<LottieAnimationView>(R.id.downloading) }

        /**
         * When iconUrl is null, nothing in the cell is changed, including its click listener.
         */
        fun bind(bubblePrivilege: BubblePrivilege) {
            bubblePrivilege.iconUrl?.let { iconUrl ->
                selectedBackground.visibility = if (isSelected(bubblePrivilege)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                thumbnail.setImageUriWithOptions(iconUrl)
                // All badges are reset first because recycled holders keep the visibility set for
                // their previous item.
                download.visibility = View.GONE
                downloading.visibility = View.GONE
                membership.visibility = View.GONE

                if (downloader.isDownloading(bubblePrivilege.id)) {
                    downloading.visibility = View.VISIBLE
                    // The animation is loaded and started only once per view; later binds reuse
                    // the composition already set.
                    if (downloading.composition == null) {
                        AnimationCache.loadAnimation(context, R.raw.icon_element_download) {
                            downloading.setComposition(it)
                            downloading.playAnimation()
                        }
                    }
                    // Removing the listener stops repeated taps from enqueuing the same download
                    // again.
                    itemRoot.setOnClickListener(null)
                    return
                }

                // Inaccessible bubbles never build a task, so they fall through to the branch that
                // opens their page.
                val data = if (bubblePrivilege.isAccessible) buildBubbleData(bubblePrivilege) else null

                when {
                    // VIP permanent use
                    bubblePrivilege.ownership == "membership" -> {
                        membership.visibility = View.VISIBLE
                    }
                    // Limited time use
                    bubblePrivilege.isPromotion -> {
                        membership.visibility = View.VISIBLE
                    }
                    // Can use only after downloading
                    else -> {
                        // The download icon appears only when there is something to fetch. This
                        // includes an installed bubble that still lacks fonts.
                        download.visibility = if (data != null) View.VISIBLE else View.GONE
                    }
                }

                when {
                    // Need to download first
                    data != null -> {
                        itemRoot.setOnClickListener {
                            showBubble(bubblePrivilege, data)
                        }
                    }
                    // It's already downloaded
                    bubblePrivilege.isAccessible -> {
                        itemRoot.setOnClickListener {
                            selectBubble(bubblePrivilege)
                        }
                    }
                    // Not accessible, open its page
                    else -> {
                        itemRoot.setOnClickListener {
                            context.startActivitySafely(AppIntents.uriStringIntent(bubblePrivilege.uri))
                        }
                    }
                }
            }
        }
    }

    inner class BubbleSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Each item gets half a divider on the left and right and a full divider on top. Only
         * items in the last row also get a bottom divider.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            outRect.left = itemDivider / 2
            outRect.right = itemDivider / 2
            outRect.top = itemDivider

            val count = parent.adapter!!.itemCount
            // For example, 12 items with 5 columns give filledCount 10, so the last row starts at
            // 10. With 10 items the count is exactly filled, so the last row starts at 5.
            val filledCount = count / spanCount * spanCount
            val lastRowStartPosition = if (filledCount == count) {
                filledCount - spanCount
            } else {
                filledCount
            }
            if (position >= lastRowStartPosition) {
                outRect.bottom = itemDivider
            }
        }
    }

    companion object {
        /**
         * Shared by the grid layout manager, the itemSize calculation and the spacing decoration.
         */
        const val spanCount = 5
    }
}
