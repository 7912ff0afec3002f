/*
 * Defines the shape editor's panel group, reporting order 0, with three entries. The first opens
 * the glyph panel layout. The store entry builds an intent from the cached config's shape
 * promotion URI. The management entry returns the icon management intent each time it is invoked.
 */
package app.editor.contextual

import app.cache.CacheRealmManager
import app.config.AppIntents
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig

object ShapePanelMenu : PanelGroup {
    override fun getOrder(): Int = 0

    override fun getPanels(): List<EditPanelItem> = panels
    private val panels: List<EditPanelItem> = listOf(
            EditPanelItem(
                R.id.contextual_editor_panel_glyph,
                R.drawable.edit_obj_menu_shape,
                R.layout.edit_panel_glyph
            ),
            EditPanelItem(
                R.id.contextual_editor_panel_glyph_shop,
                R.drawable.icon_store,
                {
                   // Yields null when no EditorConfig is cached, or when the shape promotion or
                   // its URI is missing. The labeled returns exit the lambda with either the
                   // intent or null.
                   CacheRealmManager.findCached(EditorConfig::class.java)?.let {
                       it.shapePromotion?.uri?.let {
                           return@EditPanelItem AppIntents.uriStringIntent(it)
                       } ?: return@EditPanelItem null

                   }
                }
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_shape_management,
                    R.drawable.edit_obj_menu_management,
                    {
                        // Builds a new management intent on every invocation, without any
                        // reference to the cache.
                        AppIntents.iconManageIntent()
                    }
            )
    )
}
