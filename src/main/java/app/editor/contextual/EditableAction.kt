/*
 * Decides what happens when a text or label element is edited: it either opens the text input
 * screen or explains what is missing. perform first checks brush access for labels, then resolves
 * the element's font locally. When the font is absent, it offers a download of a known font or
 * asks the font API and shows a snackbar once the reply arrives on the main thread.
 * showMissingFontSnackbar is shared with FontReadyConsumer, so both paths show the same styled
 * prompt.
 */
package app.editor.contextual

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.manager.PrivilegeRepository
import app.remote.api.FontApi
import app.router.route
import androidx.core.content.ContextCompat
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.activity.InputActivity
import com.by.butter.camera.entity.Editable
import com.by.butter.camera.entity.edit.element.LabelElement
import com.by.butter.camera.entity.edit.element.TextElement
import com.by.butter.camera.widget.template.TemplateLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Action to handle text / label editing.
 */
internal object EditableAction : EditAction() {

    /**
     * The Disposable returned by subscribe below is discarded, so the unused-result lint is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    override fun perform(context: Context, layout: TemplateLayout?, editable: Editable?) {
        if (layout == null || editable == null) {
            return
        }

        val foregroundGroups = PrivilegeRepository.getBrushGroups()

        // True only for a TextElement whose foreground brush matches a brush group in the
        // repository; any other editable gives false.
        val hasForegroundGroup = editable is TextElement && foregroundGroups.any { it.foreground == editable.foregroundBrush }

        // A label without a matching brush group stops here, with a snackbar whose action opens
        // the brush promotion.
        if (!hasForegroundGroup && editable is LabelElement) {
            Snackbar.make(layout, context.resources.getString(R.string.no_color), Snackbar.LENGTH_LONG).apply {
                this.setAction(R.string.tap_to_get, BrushPromotionClickListener(context))
                this.setActionTextColor(ContextCompat.getColor(context, R.color.yellow))
                this.view.setBackgroundColor(ContextCompat.getColor(context, R.color.snack_bar_background))
                show()
            }
            return
        }

        val element = editable as? TextElement ?: return

        val font = PrivilegeRepository.getFontForTemplate(element.fontName)

        if (font != null) {
            val intent = Intent(context, InputActivity::class.java)
            // Text equal to the default hint is treated as empty, so neither the font nor the text
            // extra is sent then.
            if (layout.currentText != context.getString(R.string.default_label_hint)) {
                intent.putExtra("font", font.path)
                intent.putExtra("text", layout.currentText)
            }
            val processType = ButterApplication.getInstance().getProcessType()
            intent.putExtra("previous_process_type", processType)
            context.route(intent)
        } else {
            // No local font: if a record with this family name exists, its id feeds the download
            // action behind the snackbar.
            val tip = PrivilegeRepository.findFontByFamilyName(element.fontName)
            if (tip != null) {
                val id = tip.id
                showMissingFontSnackbar(context, layout, tip.name, FontDownloadAction(id))
            } else {
                // Otherwise the font is fetched by id off the main thread; a result shows the
                // snackbar, and errors are dropped.
                FontApi.INSTANCE.getFont(element.fontId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FontReadyConsumer(context, layout), ErrorIgnoringConsumer)
            }
        }
    }

    internal fun showMissingFontSnackbar(context: Context, templateLayout: TemplateLayout, fontName: String?, onGet: () -> Unit) {
        val snackbar = Snackbar.make(templateLayout, context.resources.getString(R.string.no_font, fontName), Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.tap_to_get, CallbackClickListener(onGet)).setActionTextColor(ContextCompat.getColor(context, R.color.yellow))
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.snack_bar_background))
        snackbar.show()
    }
}
