/*
 * Handles the tap on the missing-colour snackbar action by opening the brush promotion link from
 * the cached editor config.
 */
package app.editor.contextual

import android.content.Context
import android.view.View
import app.cache.CacheRealmManager
import app.config.AppIntents
import app.util.startActivitySafely
import com.by.butter.camera.entity.config.app.EditorConfig

internal class BrushPromotionClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        CacheRealmManager.findCached(EditorConfig::class.java)?.let {
            it.brushPromotion?.let {
                // The elvis return leaves onClick, so a missing config, promotion or uri makes the
                // tap do nothing.
                context.startActivitySafely(AppIntents.uriStringIntent(it.uri ?: return))
            }
        }
    }
}
