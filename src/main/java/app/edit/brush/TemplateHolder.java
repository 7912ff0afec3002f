/*
 * Contract for objects that supply a non-null Template on request.
 */
package app.edit.brush;

import com.by.butter.camera.entity.edit.Template;

import org.jetbrains.annotations.NotNull;

public interface TemplateHolder {
    @NotNull
    Template getTemplate();
}
