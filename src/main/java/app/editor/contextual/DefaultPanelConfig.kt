/*
 * Supplies the default contextual editor panel group with order 1: a shop button, glyph and colour
 * panels given by layouts, and a shape management button.
 */
package app.editor.contextual

import com.by.butter.camera.R

object DefaultPanelConfig : PanelGroup {

    /**
     * Built once when the object initializes; every getPanels call returns this same list.
     */
    private val items = listOf(
        EditPanelItem(R.id.contextual_editor_panel_glyph_shop, R.drawable.icon_store, ShapePromotionIntentProvider),
        EditPanelItem(R.id.contextual_editor_panel_glyph, R.drawable.edit_obj_menu_shape, R.layout.edit_panel_glyph),
        EditPanelItem(R.id.contextual_editor_panel_color, R.drawable.edit_obj_menu_color, R.layout.edit_panel_shape_color),
        EditPanelItem(R.id.contextual_editor_panel_shape_management, R.drawable.edit_obj_menu_management, ShapeManagementIntentProvider)
    )

    override fun getOrder(): Int {
        return 1
    }

    override fun getPanels(): List<EditPanelItem> {
        return items
    }
}
