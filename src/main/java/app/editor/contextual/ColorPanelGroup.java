/*
 * Panel group with one item: the color button, whose action inflates the shape color layout. Its
 * order is 0, and both the instance and the list are built once in the static block.
 */
package app.editor.contextual;

import com.by.butter.camera.R;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public final class ColorPanelGroup implements PanelGroup {

	public static final ColorPanelGroup INSTANCE;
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
		INSTANCE = new ColorPanelGroup();
		// singletonList is immutable, so this group always has exactly this one item.
		panels = java.util.Collections.singletonList(new EditPanelItem(R.id.contextual_editor_panel_color, R.drawable.edit_obj_menu_color,
						R.layout.edit_panel_shape_color));
	}
}
