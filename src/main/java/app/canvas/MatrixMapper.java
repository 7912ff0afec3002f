/*
 * Contract for applying a transform, given a matrix, its inverse, the visible bounds and the
 * content bounds.
 */
package app.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

public interface MatrixMapper {
    void transform(@NotNull Matrix matrix, @NotNull Matrix inverseMatrix, @NotNull RectF visibleBounds, @NotNull RectF contentBounds);
}
