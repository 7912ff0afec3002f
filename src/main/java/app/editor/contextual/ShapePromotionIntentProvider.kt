/*
 * Builds the shape shop intent from the cached editor config's promotion uri, or returns null when
 * the config, the promotion or the uri is missing.
 */
package app.editor.contextual

import android.content.Intent
import app.cache.CacheRealmManager
import app.config.AppIntents
import com.by.butter.camera.entity.config.app.EditorConfig

internal object ShapePromotionIntentProvider : () -> Intent? {
    override fun invoke(): Intent? {
        return CacheRealmManager.findCached(EditorConfig::class.java)?.shapePromotion?.uri?.let { it ->
            AppIntents.uriStringIntent(it)
        }
    }
}
