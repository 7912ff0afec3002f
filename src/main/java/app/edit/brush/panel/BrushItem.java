/*
 * EditItem wrapping a single trim preview controller, which may be null; the getter returns the
 * stored reference.
 */
package app.edit.brush.panel;

import app.edit.brush2.TrimPreviewController;

import org.jetbrains.annotations.Nullable;

public final class BrushItem implements EditItem {
    @Nullable
    public final TrimPreviewController brush;

    public BrushItem(@Nullable TrimPreviewController brush) {
        super();

        this.brush = brush;
    }

    @Nullable
    public final TrimPreviewController getBrush() {
        return this.brush;
    }
}
