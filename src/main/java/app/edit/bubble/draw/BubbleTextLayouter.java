/*
 * Turns a paragraph into measured lines of (code point, width, height) triples and fits them into
 * a region. layoutContent picks a vertical or horizontal builder by the region's orientation. Each
 * builder sizes the paint through scaleFontSize, measures every code point of the first maxLine
 * lines and wraps the result in a TextLayoutBase subclass. layoutContent then derives one scale
 * factor, scales the layout, lays it out in the region and stores it on the content. Measuring
 * happens in units of the shared static baseFontSize, and the paint is left at the computed text
 * size.
 */
package app.edit.bubble.draw;

import android.graphics.Paint;
import android.text.TextPaint;

import app.edit.stroke.render.CjkCharUtil;

import com.by.butter.camera.entity.edit.bubble.Region;
import com.by.butter.camera.entity.edit.element.Content;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class BubbleTextLayouter {
    public static float baseFontSize = 100.0f;
    public static final BubbleTextLayouter INSTANCE = new BubbleTextLayouter();

    private final TextLayoutBase layoutVertical(TextPaint paint, TextLines lines, float width, float wordSpacing, String lineAlign, String wordAlign, int maxLine, Float relativeFixedFontSize) {
        float fontSize = this.scaleFontSize(paint, baseFontSize);
        TextLayoutBase contentLayout = new JustifiedLineLayout(width);
        contentLayout.setOffsetX(fontSize);
        contentLayout.setLineAlignment(lineAlign);
        contentLayout.setWordAlignment(wordAlign);
        paint.setTextSize(fontSize);
        // -ascent is the glyph height above the baseline at this size. Ideographs use it as their
        // square advance, and when no fixed size is set other characters fall back to it too.
        float offsetYSnap = -paint.getFontMetrics().ascent;
        // Width of a full-width glyph serves as the default column width
        float[] widthBuffer = new float[1];
        paint.getTextWidths("我", widthBuffer);
        float fixedLineHeight = widthBuffer[0];
        // A relative fixed size is in base units, e.g. 0.8 × 100 gives 80, which then replaces the
        // measured column width.
        Float fixedFontSize = relativeFixedFontSize != null ? baseFontSize * relativeFixedFontSize : null;
        float fixedWidth = fixedFontSize != null ? fixedFontSize.floatValue() : fixedLineHeight;
        contentLayout.setLayoutHeight(baseFontSize);
        contentLayout.setLayoutWidth(fixedWidth);
        contentLayout.setFixedFontSize(fixedFontSize);
        // The extra gap per step is fixedWidth × (wordSpacing − 1): 80 × (1.2 − 1) = 16, and a
        // spacing of 1 adds nothing.
        contentLayout.setOffsetY(fixedWidth * wordSpacing - fixedWidth);
        List<List<Triple<Integer, Float, Float>>> linesMeasured = new ArrayList<>();
        Iterable codePointLines = lines.getCodePoints();
        int index = 0;
        for (Object element : codePointLines) {
            int nextIndex = index + 1;
            // The counter turns negative only after int overflow, which is reported here instead
            // of wrapping silently.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            int[] codePoints = (int[]) element;
            List<Triple<Integer, Float, Float>> measuredLine;
            // Lines at or beyond maxLine are dropped below, so maxLine 2 keeps only the first two
            // lines and 0 keeps none.
            if (index >= maxLine) {
                measuredLine = null;
            } else {
                // Widths are measured per code point, so each index lines up with codePoints.
                float[] widths = measureCodePointWidths(paint, codePoints);
                measuredLine = new ArrayList<>(codePoints.length);
                for (int charIndex = 0; charIndex < codePoints.length; charIndex++) {
                    int codePoint = codePoints[charIndex];
                    float charWidth;
                    // Ideographs take the ascent extent. Other characters in CJK blocks, such as
                    // punctuation, keep their measured width. Any remaining character keeps its
                    // measured width only when a fixed size is set.
                    if (!CjkCharUtil.isCjkCharacter(codePoint)) {
                        if (CjkCharUtil.isCjkUnicodeBlock(codePoint)) charWidth = widths[charIndex];
                        else charWidth = fixedFontSize != null ? widths[charIndex] : offsetYSnap;
                    } else {
                        charWidth = offsetYSnap;
                    }

                    float charHeight;
                    // With a fixed size every character is one base size tall. Otherwise
                    // ideographs and CJK-block characters use the ascent extent, and other
                    // characters use their measured width.
                    if (!CjkCharUtil.isCjkCharacter(codePoint)) {
                        if (CjkCharUtil.isCjkUnicodeBlock(codePoint)) charHeight = fixedFontSize != null ? baseFontSize : offsetYSnap;
                        else charHeight = fixedFontSize != null ? baseFontSize : widths[charIndex];
                    } else {
                        charHeight = fixedFontSize != null ? baseFontSize : offsetYSnap;
                    }

                    measuredLine.add(new Triple<>(codePoints[charIndex], charWidth, charHeight));
                }
            }

            if (measuredLine != null) {
                linesMeasured.add(measuredLine);
            }
            index = nextIndex;
        }

        contentLayout.setLines(linesMeasured);
        return contentLayout;
    }

    private final TextLayoutBase layoutHorizontal(TextPaint paint, TextLines lines, float width, float wordSpacing, String lineAlign, String wordAlign, int maxLine, Float relativeFixedFontSize) {
        float fontSize = this.scaleFontSize(paint, baseFontSize);
        TextLayoutBase contentLayout = new AlignedTextLayout(width);
        contentLayout.setOffsetX(fontSize);
        contentLayout.setLineAlignment(lineAlign);
        contentLayout.setWordAlignment(wordAlign);
        paint.setTextSize(fontSize);
        float offsetYSnap = -paint.getFontMetrics().ascent;
        // The same spacing rule applies in base units: a spacing of 1.5 gives 100 × 0.5 = 50 extra
        // per step.
        contentLayout.setOffsetY(wordSpacing * baseFontSize - baseFontSize);
        contentLayout.setLayoutHeight(baseFontSize);
        contentLayout.setLayoutWidth(baseFontSize);
        Float fixedFontSize = relativeFixedFontSize != null ? baseFontSize * relativeFixedFontSize : null;
        contentLayout.setFixedFontSize(fixedFontSize);
        List<List<Triple<Integer, Float, Float>>> linesMeasured = new ArrayList<>();
        Iterable codePointLines = lines.getCodePoints();
        int index = 0;
        for (Object element : codePointLines) {
            int nextIndex = index + 1;
            if (index < 0) throw new ArithmeticException("Index overflow has happened.");

            int[] codePoints = (int[]) element;
            List<Triple<Integer, Float, Float>> measuredLine;
            if (index >= maxLine) measuredLine = null;
            else {
                float[] widths = measureCodePointWidths(paint, codePoints);
                measuredLine = new ArrayList<>(codePoints.length);
                for (int charIndex = 0; charIndex < codePoints.length; charIndex++) {
                    int codePoint = codePoints[charIndex];
                    // Every character is one base size tall. Ideographs take the ascent extent as
                    // their width, and others take their measured width.
                    float charWidth = CjkCharUtil.isCjkCharacter(codePoint) ? offsetYSnap : widths[charIndex];
                    measuredLine.add(new Triple<>(codePoint, charWidth, baseFontSize));
                }
            }

            if (measuredLine != null) {
                linesMeasured.add(measuredLine);
            }
            index = nextIndex;
        }

        contentLayout.setLines(linesMeasured);
        return contentLayout;
    }

    public final void layoutContent(@NotNull TextPaint paint, @NotNull Region region, @NotNull Content content) {
        Float fixedFontSize = region.getFixedFontSize();
        // For vertical text the region's height becomes layoutWidth and its width layoutHeight, so
        // a 300×200 region is treated as 200 wide and 300 tall.
        Pair<Float, Float> sizes = Objects.equals(region.getOrientation(), "vertical") ? TuplesKt.to(region.getHeight(), region.getWidth()) : TuplesKt.to(region.getWidth(), region.getHeight());
        float layoutWidth = ((Number) sizes.getFirst()).floatValue();
        float layoutHeight = ((Number) sizes.getSecond()).floatValue();
        TextLayoutBase measuredContent = this.layoutByOrientation(paint, content.getParagraph(), region.getOrientation(), region.getRelativeFixedFontWidth(), region.getRelativeWordSpace(), region.getRelativeLineSpace(), region.getLineAlignment(), region.getWordAlignment(), region.getMaxLine());
        float scale;
        // A fixed size maps the base layout height straight onto it, e.g. 40 / 100 gives 0.4.
        if (fixedFontSize != null) {
            scale = fixedFontSize / measuredContent.getLayoutHeight();
        } else {
            float lineScales = layoutWidth / measuredContent.getWidth();
            float timesScaleByHeight = layoutHeight / measuredContent.getHeight();
            float timesScaleByChineseWord = layoutHeight / measuredContent.measureCharWidth(region.getMaxLine());
            // Takes the factor that fits both width and height, but never less than the one from
            // measureCharWidth. Example: a 300×200 region with 600×250 content gives min(0.8, 0.5)
            // = 0.5. A character measure of 500 gives 0.4, so 0.5 stands.
            scale = Math.max(Math.min(timesScaleByHeight, lineScales), timesScaleByChineseWord);
        }

        // Scaling runs before applyLayout so that the lines, caches and offsets are already in
        // region units when they are laid out.
        measuredContent.scale(scale);
        measuredContent.applyLayout(layoutWidth, layoutHeight);
        content.setMeasuredContent(measuredContent);
    }

    private final TextLayoutBase layoutByOrientation(TextPaint paint, TextLines text, String orientation, Float relativeFixedFontSize, float relativeWordSpace, float relativeLineSpace, String lineAlignment, String wordAlignment, int maxLine) {
        // Only the exact string "vertical" selects the column layout; any other value, including
        // null, falls back to horizontal.
        return Objects.equals(orientation, "vertical") ? this.layoutVertical(paint, text, relativeWordSpace, relativeLineSpace, lineAlignment, wordAlignment, maxLine, relativeFixedFontSize) : this.layoutHorizontal(paint, text, relativeWordSpace, relativeLineSpace, lineAlignment, wordAlignment, maxLine, relativeFixedFontSize);
    }

    private final float scaleFontSize(TextPaint paint, float unit) {
        paint.setTextSize(baseFontSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Returns the text size whose ascent-to-descent span equals unit, taking the metrics as
        // linear in size. If the span is 117 at size 100, the result is 100 / 117 × 100 ≈ 85.5.
        return unit / (fontMetrics.descent - fontMetrics.ascent) * baseFontSize;
    }

    private static float[] measureCodePointWidths(TextPaint paint, int[] codePoints) {
        // Measures the text as UTF-16 and folds the widths back per code point. For [U+0041,
        // U+1F600], the three chars give widths[1] = charWidths[1] + charWidths[2].
        char[] text = new String(codePoints, 0, codePoints.length).toCharArray();
        float[] charWidths = new float[text.length];
        paint.getTextWidths(text, 0, text.length, charWidths);
        float[] widths = new float[codePoints.length];
        int charIndex = 0;
        for (int i = 0; i < codePoints.length; i++) {
            int count = Character.charCount(codePoints[i]);
            for (int j = 0; j < count; j++) {
                widths[i] += charWidths[charIndex + j];
            }
            charIndex += count;
        }
        return widths;
    }
}
