/*
 * Panel group with three items in fixed order: a stroke grid that inflates its layout, an eraser
 * that posts through the shared EraserAction, and a button container. Its order is 0, and both the
 * instance and the list are built once in the static block.
 */
package app.editor.contextual;

import com.by.butter.camera.R;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public final class StrokePanelGroup implements PanelGroup {

    public static final StrokePanelGroup INSTANCE;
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
        INSTANCE = new StrokePanelGroup();
        // Only the button container passes -1 as its drawable and uses a LayoutAction, whose
        // perform does nothing, rather than an InflateLayoutAction. Arrays.asList fixes the list
        // size at three.
        panels = java.util.Arrays.asList(new EditPanelItem[]{new EditPanelItem(R.id.contextual_editor_panel_add_stroke,
                R.drawable.edit_obj_menu_stroke, R.layout.edit_panel_stroke_grid),

                new EditPanelItem(R.id.contextual_editor_panel_eraser, R.drawable.edit_obj_menu_eraser,
                        (EditAction) (EraserAction.INSTANCE)),

                new EditPanelItem(R.id.contextual_editor_panel_button_container, -1,
                        (EditAction) (new LayoutAction(R.layout.edit_panel_stroke_seek_button_container)))
        });
    }
}
