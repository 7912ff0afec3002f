/*
 * Self-typed base class for fluent builders. It holds optional effect, callback and filter
 * objects, which start as null, and enabled and clipped flags, which start as true. Each property
 * has a plain setter and a with-method that sets the same field and returns this as T, so a chain
 * of calls keeps the subclass type.
 */
package app.ui;

import app.render.viewport.FrameStage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Builder<T extends Builder<T>> {
    @Nullable
    public FilterParams effect;
    @Nullable
    public AdjustHolder callback;
    @Nullable
    public FrameStage filter;
    public boolean enabled = true;
    public boolean clipped = true;

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setEffect(@Nullable FilterParams filterParams) {
        this.effect = filterParams;
    }

    @Nullable
    public final FilterParams getEffect() {
        return this.effect;
    }

    @NotNull
    public final T withEffect(@Nullable FilterParams filterParams) {
        this.effect = filterParams;
        // The cast is unchecked. It yields the right type only when a subclass names itself as T,
        // for example class X extends Builder<X>.
        return (T) this;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final T withEnabled(boolean z) {
        this.enabled = z;
        return (T) this;
    }

    public final void setCallback(@Nullable AdjustHolder adjustHolder) {
        this.callback = adjustHolder;
    }

    @Nullable
    public final AdjustHolder getCallback() {
        return this.callback;
    }

    @NotNull
    public final T withCallback(@Nullable AdjustHolder adjustHolder) {
        this.callback = adjustHolder;
        return (T) this;
    }

    public final boolean isClipped() {
        return this.clipped;
    }

    public final void setClipped(boolean z) {
        this.clipped = z;
    }

    @NotNull
    public final T withClipped(boolean z) {
        this.clipped = z;
        return (T) this;
    }

    public final void setFilter(@Nullable FrameStage frameStage) {
        this.filter = frameStage;
    }

    @Nullable
    public final FrameStage getFilter() {
        return this.filter;
    }

    @NotNull
    public final T withFilter(@Nullable FrameStage frameStage) {
        this.filter = frameStage;
        return (T) this;
    }
}
