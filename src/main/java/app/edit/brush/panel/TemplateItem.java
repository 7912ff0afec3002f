/*
 * EditItem holding one non-null template layout; the constructor stores the reference and the
 * getter returns that same instance.
 */
package app.edit.brush.panel;

import com.by.butter.camera.widget.template.TemplateLayout;

import org.jetbrains.annotations.NotNull;

public final class TemplateItem implements EditItem {

    @NotNull
    public final TemplateLayout templateLayout;

    public TemplateItem(@NotNull TemplateLayout templateLayout) {
        super();
        this.templateLayout = templateLayout;

    }

    @NotNull
    public final TemplateLayout getTemplateLayout() {
        return this.templateLayout;
    }
}
