/*
 * Holds the fill, stroke and shadow paints for one bubble style and cycles them through a list of
 * BubblePaint entries. setup stores the list and scale and applies the first entry, and each later
 * advance applies the next one. The getters return the stroke or shadow paint only when the
 * current entry defines that color. The three paint objects are created once and changed in place,
 * so references handed out earlier always show the current entry.
 */
package app.edit.bubble.draw;

import android.graphics.Paint;
import android.text.TextPaint;

import com.by.butter.camera.entity.edit.bubble.BubblePaint;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BubblePaintState {
    public float scale;
    public List<BubblePaint> paints;
    public boolean hasStroke;
    public boolean hasShadow;
    @NotNull
    public final TextPaint fillPaint = new TextPaint();
    /**
     * -1 means no entry has been applied yet; setup resets it to -1 so that advance lands on index
     * 0.
     */
    public int currentIndex = -1;
    public final Paint strokePaint;
    public final TextPaint shadowPaint;

    public BubblePaintState() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint;
        this.shadowPaint = new TextPaint();
    }

    public final boolean isShadow() {
        return this.hasShadow;
    }

    @Nullable
    public final Paint getShadowPaint() {
        return this.hasShadow ? this.shadowPaint : null;
    }

    @NotNull
    public final TextPaint getFillPaint() {
        return this.fillPaint;
    }

    public final boolean isStroke() {
        return this.hasStroke;
    }

    @Nullable
    public final Paint getStrokePaint() {
        return this.hasStroke ? this.strokePaint : null;
    }

    // Moves to the next paint, wrapping back to the first one
    public final void advance() {
        List<BubblePaint> paints = this.paints;
        if (paints == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paints");
        }

        // Example with three entries: from index 2 the candidate is 3, which is not below size 3,
        // so nextIndex stays 0 and the cycle restarts. An empty list also gives 0.
        boolean empty = paints.isEmpty();
        int nextIndex = 0;
        if (!empty) {
            int candidate = this.currentIndex + 1;
            List<BubblePaint> current = this.paints;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paints");
            }

            if (candidate < current.size()) {
                nextIndex = this.currentIndex + 1;
            }
        }

        // A one-entry list never moves its index, so its paints are not rebuilt on every call.
        // After setup with an empty list, this branch asks for element 0 and List.get throws
        // IndexOutOfBoundsException.
        if (nextIndex != this.currentIndex) {
            List<BubblePaint> current = this.paints;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paints");
            }

            this.applyPaint(current.get(nextIndex));
        }

        this.currentIndex = nextIndex;
    }

    public final void setup(float scale, @NotNull List<BubblePaint> paints) {
        this.scale = scale;
        this.paints = paints;
        this.currentIndex = -1;
        this.advance();
    }

    private final void applyPaint(BubblePaint paint) {
        int foreground = paint.getForeground();
        Integer stroke = paint.getStroke();
        Integer shadow = paint.getShadow();
        // Relative widths are multiplied by the setup scale, e.g. 0.05 × 200 gives a 10-unit
        // stroke.
        float scale = paint.getRelativeStrokeWidth() * this.scale;
        float shadowRadius = paint.getRelativeShadowRadius() * this.scale;
        // When an entry lacks a stroke or shadow, the old paint settings stay, but the getters
        // return null for them.
        this.hasStroke = stroke != null;
        this.hasShadow = shadow != null;
        this.fillPaint.setColor(foreground);
        if (stroke != null) {
            this.strokePaint.setColor(stroke.intValue());
            this.strokePaint.setStrokeWidth(scale);
        }

        // shadowPaint copies fillPaint after the fill color is set above, so the shadow uses the
        // current foreground and text settings. The zero offsets center the shadow of shadowRadius
        // on the glyphs.
        if (shadow != null) {
            this.shadowPaint.clearShadowLayer();
            this.shadowPaint.set(this.fillPaint);
            this.shadowPaint.setShadowLayer(shadowRadius, 0.0F, 0.0F, shadow.intValue());
        }
    }
}
