/*
 * Defines the background editor's panel group, reporting order 0, as a fixed list of three
 * entries. The color and texture entries each point to a panel layout. The store entry instead
 * carries a lambda that builds a URI intent from the cached editor config's brush promotion.
 */
package app.editor.contextual

import app.cache.CacheRealmManager
import app.config.AppIntents
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig

object BackgroundPanelMenu : PanelGroup {
    override fun getOrder(): Int = 0

    override fun getPanels(): List<EditPanelItem> = panels
    /**
     * Built once when the object is initialized, so every call to getPanels returns this same
     * list.
     */
    private val panels: List<EditPanelItem> = listOf(
            EditPanelItem(
                    R.id.contextual_editor_panel_background_color,
                    R.drawable.icon_background_color,
                    R.layout.edit_panel_background_color
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_background_texture,
                    R.drawable.icon_background_texture,
                    R.layout.edit_panel_background_texture
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_glyph_shop,
                    R.drawable.icon_store,
                    {
                        // Runs on each call, so it reads the current cache. It yields null when no
                        // EditorConfig is cached, or when that config has no brush promotion or
                        // URI. Otherwise it returns whatever uriStringIntent gives for that URI.
                        CacheRealmManager.findCached(EditorConfig::class.java)
                                ?.brushPromotion
                                ?.uri
                                ?.let {
                                    AppIntents.uriStringIntent(it)
                                }
                    }
            )
    )
}
