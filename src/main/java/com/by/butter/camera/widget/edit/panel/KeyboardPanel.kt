/*
 * Handles the panel action for the chosen text element: it opens InputActivity with the element's
 * local font and text, or it shows a snackbar instead. A snackbar appears when a label's
 * foreground brush is not in any privileged label brush group, or when the element's font is not
 * found locally. Its action opens a brush promotion link, queues a font download, or opens a link
 * for a remotely fetched font. The nested helpers carry those snackbar actions, and the panel
 * reads no editor state.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.content.Intent
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.activity.InputActivity
import com.by.butter.camera.data.remote.FontRepository
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.edit.element.LabelElement
import com.by.butter.camera.entity.edit.element.TextElement
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.navigation.launch
import com.by.butter.camera.privilege.PrivilegeManager
import com.by.butter.camera.productdownload.service.DownloadService
import com.by.butter.camera.productdownload.service.DownloadTask
import com.by.butter.camera.productdownload.service.FontDownloadCallback
import com.by.butter.camera.realm.ConfigStore
import com.by.butter.camera.util.intent.IntentUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class KeyboardPanel(context: Context, attrs: AttributeSet) : EditPanel2(context, attrs) {

    override fun performAction() {
        // With no chosen element the action does nothing.
        val element = element ?: return
        val privileges = PrivilegeManager.labelBrushGroups()
        // True only for a TextElement whose foregroundBrush equals the foreground of at least one
        // label brush group; any other element gives false.
        val available = (element as? TextElement)?.let { el ->
            privileges.any {
                it.foreground == el.foregroundBrush
            }
        } ?: false

        // Non-label elements pass whatever their brush is, so the brush check only blocks labels.
        if (available || element !is LabelElement) {
            (element as? TextElement)?.let { el ->
                val font = PrivilegeManager.findFont(el.fontName)
                // A non-null font means the font is present locally, so its path can be handed to
                // the input screen.
                if (font != null) {
                    val intent = Intent(context, InputActivity::class.java)
                    val layout = layout
                    // When the text still equals the default hint, only previous_process_type is
                    // sent, so the input screen starts with no text or font.
                    if (layout.currentText != context.getString(R.string.default_label_hint)) {
                        intent.putExtra("font", font.path)
                        intent.putExtra("text", layout.currentText)
                    }
                    intent.putExtra("previous_process_type", ButterApplication.getInstance().previousProcessType)
                    context.startActivity(intent)
                } else {
                    // The local font is missing, so the font is looked up in the privilege font
                    // list by family name.
                    val product = PrivilegeManager.fonts().firstOrNull {
                        it.fontFamilyName == el.fontName
                    }
                    // The let block returns Unit, so the elvis branch runs only when no privilege
                    // font matches; it then fetches font details by fontId on the io scheduler,
                    // shows the snackbar on the main thread, and drops any error.
                    product?.let {
                        val id = it.id
                        showNoFontSnackbar(it.name) {
                            FontDownloadAction(
                                id
                            ).download()
                        }
                    } ?: FontRepository.fetchFont(el.fontId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Font> { remoteFont ->
                            showNoFontSnackbar(remoteFont.name) {
                                context.launch(IntentUtils.uriIntent(remoteFont.uri))
                            }
                        }, IgnoreErrorConsumer)
                }
            }
        } else {
            // Reached only for a label whose brush failed the privilege check; the action offers
            // the brush promotion.
            val snackbar =
            Snackbar.make(layout, resources.getString(R.string.no_color), Snackbar.LENGTH_LONG)
            snackbar.setAction(
                R.string.tap_to_get,
                SnackbarActionListener(
                    snackbar
                )
            )
            snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.yellow))
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    snackbar.context,
                    R.color.snack_bar_background
                )
            )
            snackbar.show()
        }
    }

    private fun showNoFontSnackbar(name: String, action: () -> Unit) {
        val snackbar = Snackbar.make(layout, resources.getString(R.string.no_font, name), Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.tap_to_get) {
            action()
        }.setActionTextColor(ContextCompat.getColor(context, R.color.yellow))
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.snack_bar_background
            )
        )
        snackbar.show()
    }

    /**
     * Nothing is read from the editor; performAction uses the inherited element and layout.
     */
    override fun bindEditor(editor: ContextualEditor) {
    }

    /**
     * Opens the brush promotion link from the stored EditorConfig, and does nothing when the
     * config or its uri is missing.
     */
    internal class SnackbarActionListener(private val snackbar: Snackbar) : View.OnClickListener {

        override fun onClick(v: View) {
            ConfigStore.find(EditorConfig::class.java)?.let {
                val uri = it.brushPromotion?.uri
                uri?.let {
                    snackbar.context.launch(IntentUtils.uriIntent(uri))
                }
            }
        }
    }

    internal class FontDownloadAction(private val fontId: String?) {

        fun download() {
            // fontId must be non-null here, or the !! throws NullPointerException before any task
            // is queued.
            val id = fontId!!
            val callback = FontDownloadCallback(fontId)
            DownloadService.enqueue(DownloadTask(id, callback))
        }
    }

    /**
     * Error handler for the remote font fetch: a failed lookup shows no snackbar and is otherwise
     * ignored.
     */
    internal object IgnoreErrorConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            ignoreError(t)
        }

        fun ignoreError(e: Throwable) {
            // ignore
        }
    }

    override fun isDismissable(): Boolean {
        return false
    }
}
