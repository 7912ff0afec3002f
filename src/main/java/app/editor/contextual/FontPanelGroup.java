/*
 * Panel group with three items in fixed order: font grid, color and typesetting. Each item
 * inflates its own layout, and both the instance and the list are built once in the static block.
 */
package app.editor.contextual;

import com.by.butter.camera.R;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public final class FontPanelGroup implements PanelGroup {
	public static final FontPanelGroup INSTANCE;
	@NotNull
	public static final List<EditPanelItem> panels;

	@Override
	@NotNull
	public List<EditPanelItem> getPanels() {
		return panels;
	}

	@Override
	public int getOrder() {
		return 0;
	}

	static {
		INSTANCE = new FontPanelGroup();
		// The list order is the order returned by getPanels, and Arrays.asList fixes the size at
		// three.
		panels = java.util.Arrays.asList(new EditPanelItem[]{

				new EditPanelItem(R.id.contextual_editor_panel_font, R.drawable.edit_obj_menu_font,
						R.layout.edit_panel_font_grid), new EditPanelItem(R.id.contextual_editor_panel_color,
				R.drawable.edit_obj_menu_color, R.layout.edit_panel_font_color),
				new EditPanelItem(R.id.contextual_editor_panel_typesetting, R.drawable.edit_obj_menu_typesetting,
						R.layout.edit_panel_typesetting)});
	}
}
