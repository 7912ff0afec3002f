/*
 * Buffers draw parameters until applyTo copies them onto a Renderer in one pass. Transform,
 * opacity and timestamp values are stored in fields here, while colour, bitmap and gradient fills
 * go straight to the GradientPainter, whose texture holder becomes the renderer's frame. setMatrix
 * keeps a derived companion matrix in step, and setSize and flush forward to the painter.
 */
package app.gradient.render;

import android.graphics.Bitmap;
import app.render.api.Renderer;
import app.gradient.model.ColorStop;
import app.gradient.model.ScaleType;
import app.image.loader.MatrixUtilKt;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * [RenderState] retains all render parameters for a pending graphics update.
 * Values are buffered here and applied to a graphics instance by [applyTo].
 */
public final class RenderState implements DrawTarget {
    public final GradientPainter recorder = new GradientPainter();
    /**
     * Both arrays are zero-filled until the first setMatrix call.
     */
    public float[] matrix = new float[16];
    public float[] inverseMatrix = new float[16];
    public float rotation;
    /**
     * scaleX and scaleY start at 0, unlike scaleFactor and opacity, which start at 1, so a
     * renderer sees zero scale until setScale is called.
     */
    public float scaleX;
    public float scaleY;
    public float skewX;
    public float skewY;
    public float scaleFactor = 1f;
    public float translateX;
    public float translateY;
    public float opacity = 1f;
    // date
    public int year;
    public int month;
    public int dayOfMonth;
    public int dayOfWeek;
    // time
    public int hourOfDay;
    public int minute;
    public int second;
    public int millisecond;

    public final Calendar calendar = Calendar.getInstance();

    /**
     * Set the recorder's view size.
     */
    public void setSize(int width, int height) {
        this.recorder.setViewSize(width, height);
    }

    /** Release the underlying recorder resources. */
    public void flush() {
        this.recorder.release();
    }

    /**
     * Apply buffered values to the provided graphics instance.
     */
    public void applyTo(@NotNull Renderer graph) {
        Intrinsics.checkParameterIsNotNull(graph, "graph");

        // Fills are not buffered in fields; the painter's current texture holder carries the
        // colour, bitmap or gradient to the renderer.
        graph.setFrame(this.recorder.getTextureHolder());
        graph.setMatrix(this.matrix);
        // The renderer gets the array derived in setMatrix, not a value computed at apply time.
        graph.setTransform(this.inverseMatrix);

        graph.setRotation(this.rotation);
        graph.setTranslation(this.translateX, this.translateY);
        // The image's own date and time (imageDate, imageTime); the engine sets the clock's.
        graph.setScissor(this.year, this.month, this.dayOfMonth, this.dayOfWeek);
        graph.setViewport(this.hourOfDay, this.minute, this.second, this.millisecond);
        graph.setScale(this.scaleX, this.scaleY);
        graph.setIntensity(this.scaleFactor);
        graph.setOffset(this.skewX, this.skewY);
        graph.setOpacity(this.opacity);
    }

    @Override
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void setTranslation(float transX, float transY) {
        this.translateX = transX;
        this.translateY = transY;
    }

    @Override
    public void setSkew(float skewX, float skewY) {
        this.skewX = skewX;
        this.skewY = skewY;
    }

    @Override
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public void setRotation(float degrees) {
        this.rotation = degrees;
    }

    @Override
    public void setMatrix(@NotNull float[] mat) {
        // Copies exactly 16 floats, so mat must hold at least 16 entries or arraycopy throws, and
        // extra entries are ignored; copying keeps later changes to the caller's array out of the
        // buffered state.
        System.arraycopy(mat, 0, this.matrix, 0, 16);
        // inverseMatrix is recomputed on each call so it stays paired with the newly copied
        // matrix.
        MatrixUtilKt.invert(this.matrix, this.inverseMatrix);
    }

    @Override
    public void setColor(int color) {
        this.recorder.setSolidColor(color);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }


    @Override
    public void setTexture(@NotNull Bitmap bitmap, @NotNull ScaleType mode) {
        this.recorder.setBitmap(bitmap, mode);
    }

    @Override
    public void setGradients(@NotNull List<ColorStop> gradients) {
        this.recorder.setGradient(gradients);
    }

    @Override
    public void setTimestamp(long timeInMillis) {
        // Uses the default time zone, so the same timestamp can yield different fields on devices
        // in other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // date info
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based: January gives 0, December 11.
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; subtracting 1 gives 0 for Sunday through 6
        // for Saturday.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // time info
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        millisecond = calendar.get(Calendar.MILLISECOND);
    }
}
