/*
 * Lists fonts, applies a chosen font to the template layout and starts font downloads. A
 * FontDownloadListener holds the list and the selection, and a DownloadTracker keyed "font"
 * reports downloads to it. The tracker is registered after inflation and on attach, and
 * unregistered on detach. The list is loaded from FilterManager when the panel is ready and on
 * each attach, and bindEditor selects the chosen label's font in that list.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.element.Element
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.privilege.FilterManager
import com.by.butter.camera.productdownload.event.DownloadTracker
import com.by.butter.camera.productdownload.service.DownloadService
import com.by.butter.camera.productdownload.service.DownloadTask
import com.by.butter.camera.productdownload.service.FontDownloadCallback
import com.by.butter.camera.util.toast.Toaster
import java.util.HashMap

class FontPanel(context: Context, attrs: AttributeSet)
    : FontEditPanel(context, attrs) {

    private var viewCache: HashMap<Int, View>? = null

    private val downloadListener = FontDownloadListener(this)
    private val downloadTracker = DownloadTracker("font", downloadListener)

    override fun onFinishInflate() {
        super.onFinishInflate()
        downloadTracker.register()
    }

    fun applyFont(font: Font) {
        val layout = layout ?: return
        val path = font.path
        // A font with a null or empty path leaves the layout untouched.
        if (path.isNullOrEmpty()) return
        layout.apply {
            typeface = font.fontFamilyName
            invalidate()
        }
    }

    fun downloadFont(font: Font) {
        val id = font.id ?: return
        // A repeated request for an id that is already tracked only shows a toast, so that font is
        // not enqueued a second time.
        if (downloadTracker.isDownloading(id)) {
            Toaster.show(context.getString(R.string.font_download_status_redundant, font.name))
            return
        }
        // The id is tracked before the task is enqueued, so a repeated tap right afterwards is
        // caught by the check above.
        downloadTracker.track(id)
        Toaster.show(context.getString(R.string.font_download_status_downloading, font.name))
        DownloadService.enqueue(DownloadTask(id, FontDownloadCallback(id)))
    }

    fun setEditorEnabled(enabled: Boolean) {
        (bottomSheetBehavior?.sheetView as? ContextualEditor)?.setFontBold(enabled)
    }

    fun setEditorFontName(fontName: String?) {
        (bottomSheetBehavior?.sheetView as? ContextualEditor)?.setFontName(fontName)
    }

    override fun onPanelReady() {
        loadFontList()
    }

    private fun loadFontList() {
        downloadListener.load(FilterManager.fonts(),
                FilterManager.fontPromotions())
    }

    override fun bindEditor(editor: ContextualEditor) {
        val layout = layout ?: return
        val element = layout.chosenElement
        // Only label elements select a font; for any other element the list selection is left as
        // it is.
        if (Element.isLabel(element)) {
            val fontName = layout.fontName
            downloadListener.selectFont(fontName)
        }
    }

    override fun onDetachedFromWindow() {
        downloadTracker.unregister()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        downloadTracker.register()
        loadFontList()
    }

    override fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache!![resId] ?: findViewById<View>(resId).also {
            viewCache!![resId] = it
        }
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    companion object {
        private const val TAG = "FontPanel"
    }
}
