/*
 * Abstract base for a measured text block. It holds lines of (code point, width, height) triples
 * plus layout metrics, alignments and an optional fixed font size, and leaves the geometry to
 * subclasses through the compute and measure methods. Width, height, per-character widths and
 * per-line character bounds are computed on first request and cached, and glyph outlines are
 * cached per character. scale multiplies the metrics, the lines and every cache that already
 * exists, so values read before and after scaling stay consistent without recomputing. A cached
 * value is recomputed only after its field is set back to null.
 */
package app.edit.bubble.draw;

import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TextLayoutBase {
    public float layoutWidth;
    public float layoutHeight;
    public float offsetX;
    public float offsetY;
    @Nullable
    public List<? extends List<Triple<Integer, Float, Float>>> lines;
    @Nullable
    public String lineAlignment;
    @Nullable
    public String wordAlignment;
    public float lineSpacing;
    public float wordSpacing;
    @Nullable
    public Float fixedFontSize;
    @Nullable
    public Float cachedWidth;
    @Nullable
    public Float cachedHeight;
    @Nullable
    private float[] charWidths;
    /**
     * One slot per line, each null until getCharBound first asks for that line.
     */
    public RectF[][] charBounds;
    /**
     * Set once by the constructor; scale leaves it unchanged, as it does lineSpacing and
     * wordSpacing.
     */
    public final float fixedWidth;
    /**
     * Outline cache keyed by a single char, in insertion order.
     */
    public final Map<Character, Path> charPaths;

    public TextLayoutBase(float fixedWidth) {
        this.fixedWidth = fixedWidth;
        this.charPaths = new LinkedHashMap<>();
    }

    public final float getLayoutHeight() {
        return this.layoutHeight;
    }

    public final void setLayoutHeight(float layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    @Nullable
    public final List<List<Triple<Integer, Float, Float>>> getLines() {
        return (List<List<Triple<Integer, Float, Float>>>) (List) this.lines;
    }

    public final void setLines(@Nullable List<? extends List<Triple<Integer, Float, Float>>> lines) {
        this.lines = lines;
    }

    @Nullable
    public final String getLineAlignment() {
        return this.lineAlignment;
    }

    public final void setLineAlignment(@Nullable String lineAlignment) {
        this.lineAlignment = lineAlignment;
    }

    @Nullable
    public final String getWordAlignment() {
        return this.wordAlignment;
    }

    public final void setWordAlignment(@Nullable String wordAlignment) {
        this.wordAlignment = wordAlignment;
    }

    public final float getFixedWidth() {
        return this.fixedWidth;
    }

    public final float getLayoutWidth() {
        return this.layoutWidth;
    }

    public final void setLayoutWidth(float layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    @Nullable
    public final Float getFixedFontSize() {
        return this.fixedFontSize;
    }

    public final void setFixedFontSize(@Nullable Float fixedFontSize) {
        this.fixedFontSize = fixedFontSize;
    }

    public final float getLineSpacing() {
        return this.lineSpacing;
    }

    public final void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public final float getWordSpacing() {
        return this.wordSpacing;
    }

    public final void setWordSpacing(float wordSpacing) {
        this.wordSpacing = wordSpacing;
    }

    @NotNull
    public final float[] getCharWidths() {
        float[] charWidths = this.charWidths;
        if (charWidths == null) {
            // Computed once and reused; setCharWidths(null) forces a recompute on the next call.
            charWidths = this.computeCharWidths();
            this.charWidths = charWidths;
        }
        return charWidths;
    }

    public final float getWidth() {
        Float cachedWidth = this.cachedWidth;
        float width;
        // A cached value is returned as stored, including after scale has multiplied it.
        if (cachedWidth != null) {
            width = cachedWidth;
        } else {
            width = this.computeWidth();
            this.cachedWidth = width;
        }
        return width;
    }

    public final float getHeight() {
        Float cachedHeight = this.cachedHeight;
        float height;
        if (cachedHeight != null) {
            height = cachedHeight;
        } else {
            height = this.computeHeight();
            this.cachedHeight = height;
        }
        return height;
    }

    @Nullable
    public final Float getCachedWidth() {
        return this.cachedWidth;
    }

    public final void setCachedWidth(@Nullable Float cachedWidth) {
        this.cachedWidth = cachedWidth;
    }

    @Nullable
    public final Float getCachedHeight() {
        return this.cachedHeight;
    }

    public final void setCachedHeight(@Nullable Float cachedHeight) {
        this.cachedHeight = cachedHeight;
    }

    @Nullable
    public final float[] getCachedCharWidths() {
        return this.charWidths;
    }

    public final void setCharWidths(@Nullable float[] charWidths) {
        this.charWidths = charWidths;
    }

    public abstract void applyLayout(float width, float height);

    public abstract float measureCharWidth(int lineCount);

    public abstract float measureCharOffset(int lineIndex, int index);

    @NotNull
    public final RectF getCharBound(int lineIndex, int index) {
        RectF[][] charBounds = this.charBounds;
        // The outer array is sized from lines on first use and is not resized later. With no lines
        // it has length 0, so any lineIndex is out of bounds.
        if (charBounds == null) {
            List<? extends List<Triple<Integer, Float, Float>>> lines = this.lines;
            int i = 0;
            int size;
            if (lines != null) {
                size = lines.size();
            } else {
                size = 0;
            }
            charBounds = new RectF[size][];
            for (; i < size; i++) {
                charBounds[i] = null;
            }
            this.charBounds = charBounds;
        }

        // Bounds of a line are computed on first access
        RectF[] lineBounds = charBounds[lineIndex];
        if (lineBounds == null) {
            lineBounds = this.computeCharBounds(lineIndex);
            charBounds[lineIndex] = lineBounds;
        }
        // index must fall within the array that computeCharBounds returned for that line.
        return lineBounds[index];
    }

    @NotNull
    public final Path getCharPath(@NotNull TextPaint paint, @NotNull char[] c) {
        // Keyed only by the first char and not by the paint, so a path made at one text size or
        // typeface is returned for every later paint with that char.
        Path path = this.charPaths.get(c[0]);
        if (path == null) {
            path = new Path();
            // The outline is built with its origin at (0, 0), so callers translate it to the
            // character's position.
            paint.getTextPath(c, 0, 1, 0.0F, 0.0F, path);
            this.charPaths.put(c[0], path);
        }

        return path;
    }

    public abstract float computeWidth();

    public abstract float computeHeight();

    @NotNull
    public abstract float[] computeCharWidths();

    @NotNull
    public abstract RectF[] computeCharBounds(int lineIndex);

    public final void scale(float scale) {
        this.layoutWidth *= scale;
        this.layoutHeight *= scale;
        this.offsetX *= scale;
        this.offsetY *= scale;
        List<? extends List<Triple<Integer, Float, Float>>> lines = this.lines;
        ArrayList<List<Triple<Integer, Float, Float>>> scaledLines;
        if (lines != null) {
            // Lines are rebuilt as new lists, leaving the lists given to setLines untouched. A
            // triple (0x41, 60, 100) at scale 0.5 becomes (0x41, 30, 50).
            scaledLines = new ArrayList<>(lines.size());
            for (List<Triple<Integer, Float, Float>> line : lines) {
                List<Triple<Integer, Float, Float>> scaledLine = new ArrayList<>(line.size());
                for (Triple<Integer, Float, Float> item : line) {
                    int codePoint = ((Number) item.getFirst()).intValue();
                    float width = ((Number) item.getSecond()).floatValue();
                    float height = ((Number) item.getThird()).floatValue();
                    scaledLine.add(new Triple<>(codePoint, width * scale, height * scale));
                }
                scaledLines.add(scaledLine);
            }
        } else {
            scaledLines = null;
        }

        this.lines = scaledLines;
        Float fixedFontSize = this.fixedFontSize;
        // The fixed font size scales too, e.g. 80 at 0.5 becomes 40; null stays null.
        this.fixedFontSize = fixedFontSize != null ? Float.valueOf(fixedFontSize.floatValue() * scale) : null;
        RectF[][] charBounds = this.charBounds;
        // Bounds already computed are scaled in place, so RectF objects handed out by getCharBound
        // change along with them.
        if (charBounds != null) {
            for (RectF[] lineBounds : charBounds) {
                if (lineBounds != null) {
                    for (RectF rectF : lineBounds) {
                        rectF.set(rectF.left * scale, rectF.top * scale, rectF.right * scale, rectF.bottom * scale);
                    }
                }
            }
        }

        // Cached widths and heights are scaled, not recomputed.
        float[] charWidths = this.charWidths;
        if (charWidths != null) {
            for (int i = 0; i < charWidths.length; i++) {
                charWidths[i] *= scale;
            }
        }
        Float cachedWidth = this.cachedWidth;
        // Null caches stay null and are computed later from the scaled lines.
        this.cachedWidth = cachedWidth != null ? Float.valueOf(cachedWidth.floatValue() * scale) : null;
        Float cachedHeight = this.cachedHeight;
        this.cachedHeight = cachedHeight != null ? Float.valueOf(cachedHeight.floatValue() * scale) : null;
    }
}
