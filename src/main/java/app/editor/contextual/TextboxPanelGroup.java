/*
 * Panel group with one item: the textbox button, whose action inflates the bubble grid layout. Its
 * order is 0, and both the instance and the list are built once in the static block.
 */
package app.editor.contextual;

import com.by.butter.camera.R;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public final class TextboxPanelGroup implements PanelGroup {
	public static final TextboxPanelGroup INSTANCE;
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
		INSTANCE = new TextboxPanelGroup();
		// singletonList is immutable, so this group always has exactly this one item.
		panels = java.util.Collections.singletonList(new EditPanelItem(R.id.contextual_editor_panel_textbox, R.drawable.edit_font_btn_add_bubble,
						R.layout.edit_panel_bubble_grid));
	}
}
