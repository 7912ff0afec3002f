/*
 * Receives a font fetched from the font API and shows the missing-font snackbar named after it;
 * tapping the action opens the font's uri.
 */
package app.editor.contextual

import android.content.Context
import app.config.AppIntents
import app.util.startActivitySafely
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.widget.template.TemplateLayout
import io.reactivex.functions.Consumer

internal class FontReadyConsumer(val context: Context, val layout: TemplateLayout) : Consumer<Font> {
    override fun accept(font: Font) {
        EditableAction.showMissingFontSnackbar(context, layout, font.name) {
            context.startActivitySafely(AppIntents.uriStringIntent(font.uri))
        }
    }
}
