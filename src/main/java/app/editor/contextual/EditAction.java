package app.editor.contextual;

import android.content.Context;

import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.widget.template.TemplateLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Action of an edit panel item.
 */
public abstract class EditAction {

    /**
     * Perform the action.
     */
    public void perform(
            @NotNull Context context, @Nullable TemplateLayout templateLayout,
            @Nullable Editable editable) {
    }
}
