/*
 * Lets the user pick a typeface for the chosen label and download missing fonts. `fontLoader`
 * holds the font list, and `downloadTracker` wraps it under the "font" key to track downloads. The
 * tracker is started on inflate and on attach and stopped on detach. Font data is reloaded on
 * attach and in `startDownloads`. `messageView` comes only from `ScaleLabelParams` in
 * `setShowingParam`; until then every message call does nothing.
 */
package com.by.butter.camera.widget.edit.contextualeditor

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.FontSchema
import app.download.DownloadManager
import app.util.setVisible
import app.manager.PrivilegeRepository
import app.context.wrap.ToastUtil
import app.editor.contextual.FontListController
import app.editor.contextual.PanelParams
import app.editor.contextual.PrivilegedLayout
import app.editor.contextual.ScaleLabelParams
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.privilege.Font

class FontPanel(context: Context, attrs: AttributeSet) : PrivilegedLayout(context, attrs) {

    private val fontLoader = FontListController(this)

    private val downloadTracker = DownloadManager(fontLoader, "font")

    private var messageView: TextView? = null

    /**
     * One lazily created instance, so `removeCallbacks` can cancel exactly the hide that was
     * posted earlier.
     */
    private val runnable: Runnable by lazy {
        Runnable {
            messageView?.setVisible(false)
        }
    }

    // Shows the message and hides it again after three seconds
    fun showMessage(message: String?) {
        messageView?.setVisible(true)
        messageView?.text = message
        // Removing the pending hide before posting again restarts the three-second timer on each
        // call instead of stacking hides.
        messageView?.removeCallbacks(runnable)
        messageView?.postDelayed(runnable, 3000L)
    }

    fun hideMessage() {
        messageView?.removeCallbacks(runnable)
        messageView?.setVisible(false)
    }

    fun applyTypeface(font: Font) {
        layout?.apply {
            // Fonts not yet downloaded are ignored: the method returns before setting the typeface
            // or redrawing.
            if (!font.downloaded) return
            setTypeface(font.fontFamilyName)
            invalidate()
        }
    }

    private fun loadFonts() {
        // Passes both the full font list and the subset that is downloaded or built in.
        fontLoader.setFontData(PrivilegeRepository.getFonts(), PrivilegeRepository.getDownloadedOrBuiltinFonts())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // register() is also called from onFinishInflate and on every attach, while unregister
        // runs on detach; DownloadManager has to tolerate repeated registration.
        downloadTracker.start()
        loadFonts()
    }

    override fun onDetachedFromWindow() {
        downloadTracker.stop()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        downloadTracker.start()
    }

    override fun setShowingParam(param: PanelParams) {
        super.setShowingParam(param)
        if (param is ScaleLabelParams) {
            messageView = param.scaleTextView
        }
    }

    override fun startDownloads() {
        loadFonts()
    }

    override fun stopDownloads() {
        // Only a label with a non-null font name moves the list selection; other cases leave it as
        // it was.
        layout?.let {
            if (LiteElement.isLabel(it.chosenElement)) {
                it.fontName?.let { name -> fontLoader.selectFontByName(name) }
            }
        }
    }

    override fun hasSelectedGroup() {
        hideMessage()
        fontLoader.clearSelection()
    }

    fun downloadFont(font: Font) {
        // A font without an id is silently skipped.
        val fontId = font.id ?: return
        if (downloadTracker.isDownloading(fontId)) {
            ToastUtil.showText(context.getString(R.string.download_status_redundant, font.name))
            return
        }

        // The id is marked as downloading before the task is enqueued, so a second tap hits the
        // redundant branch above.
        downloadTracker.download(fontId)
        ToastUtil.showText(context.getString(R.string.download_status_downloading, font.name))
        DownloadServiceLauncher.enqueue(DownloadTask(fontId, FontSchema(fontId)))
    }

}
