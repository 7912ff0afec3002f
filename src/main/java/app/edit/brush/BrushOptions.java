/*
 * Mutable holder of five brush flags and a size. The constructor taking a mask and a
 * DefaultConstructorMarker fills unset arguments with defaults, and the no-arg constructor uses it
 * to build a fully defaulted instance. Getters and setters read and write the public fields
 * directly.
 */
package app.edit.brush;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BrushOptions {

    public boolean enabled;
    public int size;
    public boolean locked;
    public boolean visible;
    public boolean selected;

    public BrushOptions(boolean enabled, int size, boolean locked, boolean visible, boolean selected) {
        this.enabled = enabled;
        this.size = size;
        this.locked = locked;
        this.visible = visible;
        this.selected = selected;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public BrushOptions(boolean enabled, int size, boolean locked, boolean visible, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is enabled, 2 is size, 4 is locked, 8 is visible and 16 is selected. For example,
        // mask 10 (2 plus 8) gives size 1 and visible false and keeps the other passed values.
        this((mask & 1) != 0 ? true : enabled, (mask & 2) != 0 ? 1 : size, (mask & 4) != 0 ? true : locked, (mask & 8) != 0 ? false : visible, (mask & 16) != 0 ? true : selected);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Mask 31 sets all five bits, so every passed value is ignored: enabled true, size 1, locked
     * true, visible false, selected true.
     */
    public BrushOptions() {
        this(false, 0, false, false, false, 31, (DefaultConstructorMarker) null);
    }
}
