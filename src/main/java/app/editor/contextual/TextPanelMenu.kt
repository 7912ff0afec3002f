/*
 * Defines the text editor's panel group as six entries held in a fixed order. Each entry has an
 * id, an icon and one target. The target is a panel layout (font grid, color, typesetting), an
 * action object (EditableAction, ClearTrialAction.INSTANCE), or a lambda that builds the font
 * management intent. The group reports order 1, while the background and shape groups report 0.
 */
package app.editor.contextual

import app.config.AppIntents
import com.by.butter.camera.R

object TextPanelMenu : PanelGroup {
    override fun getOrder(): Int = 1

    override fun getPanels(): List<EditPanelItem> = panels

    /**
     * Built once when the object is initialized, so every call to getPanels returns this same
     * list.
     */
    private val panels: List<EditPanelItem> = listOf(
            EditPanelItem(
                    R.id.contextual_editor_panel_keyboard,
                    R.drawable.edit_obj_menu_keyboard,
                    EditableAction
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_font,
                    R.drawable.edit_obj_menu_font,
                    R.layout.edit_panel_font_grid
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_color,
                    R.drawable.edit_obj_menu_color,
                    R.layout.edit_panel_font_color
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_typesetting,
                    R.drawable.edit_obj_menu_typesetting,
                    R.layout.edit_panel_typesetting
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_add_text,
                    R.drawable.edit_obj_menu_addtext,
                    ClearTrialAction.INSTANCE
            ),
            EditPanelItem(
                    R.id.contextual_editor_panel_font_management,
                    R.drawable.edit_obj_menu_management,
                    {
                        // Evaluated on each invocation, so a new intent is produced every time the
                        // entry fires.
                        AppIntents.fontManageIntent()
                    }
            )
    )
}
