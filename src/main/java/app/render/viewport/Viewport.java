/*
 * Tracks input size, output size and rotation for a frame and notifies listeners when the
 * effective output size is set. Output size is staged in the pending fields and copied to the
 * output fields only once both input dimensions are non-zero, so the output may be set before or
 * after the input. Every setter marks the aspect check dirty; isAspectPreserved recomputes and
 * caches it on its next call.
 */
package app.render.viewport;

import app.image.loader.RotationUtilKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Viewport implements FrameSize {
    public boolean cachedAspect;
    public int inputHeight;
    public int inputWidth;
    /**
     * Invoked in the order added, on each update with a non-zero input size, even when no value
     * changed.
     */
    public List<Function0<Unit>> listeners = new ArrayList<>();
    public int outputHeight;
    public int outputWidth;
    public int pendingHeight;
    public int pendingWidth;
    public int rotation;
    /**
     * Starts true so the first aspect check computes instead of returning the cached false.
     */
    public boolean dirty = true;

    // The pending output size only takes effect once an input size is known.
    private final void update() {
        this.dirty = true;
        if (this.inputHeight != 0 && this.inputWidth != 0) {
            this.outputWidth = this.pendingWidth;
            this.outputHeight = this.pendingHeight;
            for (Function0<Unit> listener : this.listeners) {
                listener.invoke();
            }
        }
    }

    @Override
    public int getRotation() {
        return this.rotation;
    }

    @Override
    public void setOutputSize(int width, int height) {
        this.pendingWidth = width;
        this.pendingHeight = height;
        update();
    }

    @Override
    public void setInputSize(int width, int height) {
        this.inputHeight = height;
        this.inputWidth = width;
        update();
    }

    public final int getOutputHeight() {
        return this.outputHeight;
    }

    public final int getOutputWidth() {
        return this.outputWidth;
    }

    public final boolean isAspectPreserved() {
        if (!this.dirty) {
            return this.cachedAspect;
        }
        this.dirty = false;
        float outputAspect = (float) this.outputWidth / this.outputHeight;
        float inputAspect = (float) this.inputWidth / this.inputHeight;
        // Example: output 1080x1920 and input 720x1280 both give 0.5625, so with a rotation
        // normalizing to 0 the result is true; any other rotation makes it false.
        this.cachedAspect = RotationUtilKt.normalizeDegrees(this.rotation) == 0 && ((double) Math.abs(outputAspect - inputAspect)) < 0.001d;
        return this.cachedAspect;
    }

    public final int getInputHeight() {
        return this.inputHeight;
    }

    public final int getInputWidth() {
        return this.inputWidth;
    }

    @NotNull
    @Override
    public Pair<Integer, Integer> getInputSize() {
        return TuplesKt.to(Integer.valueOf(this.inputWidth), Integer.valueOf(this.inputHeight));
    }

    @NotNull
    @Override
    public Pair<Integer, Integer> getOutputSize() {
        return TuplesKt.to(Integer.valueOf(this.outputWidth), Integer.valueOf(this.outputHeight));
    }

    @Override
    public void setRotation(int rotation) {
        // Stored already normalized, so getRotation returns the normalized value.
        this.rotation = RotationUtilKt.normalizeDegrees(rotation);
        update();
    }

    public final void addListener(@NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.listeners.add(block);
    }
}
