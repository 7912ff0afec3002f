/*
 * Holds the text, paints, metrics and line ranges shared by the horizontal and vertical text
 * renderers. setText copies the paint, turns the string into a char array and measures every char.
 * It then splits lines at newlines, replacing each newline with a zero that stays as the last char
 * of its range, resets the per-line justify cache and reads the font metrics. Subclasses draw from
 * these public fields; the base draw only prepares the stroke paint, so overrides call it first.
 * Setters store style values that take effect on the next draw.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.core.CharResourceMap;
import com.by.butter.camera.util.Logger;

public abstract class TextLayoutBase {
    public Context appContext;
    public float spaceWidth;
    public int strokeColor;
    public Paint gradientPaint;
    public Paint strokePaint;
    public float strokeWidth = 0f;
    public float ascent;
    public float descent;
    public TextPaint textPaint;
    public float defaultSpaceWidth;
    public int[] gradientColors;
    public float[] gradientPositions;
    public float[] gradientOffsets;
    public float letterSpacing;
    public char[] text;
    public float[] charWidths;
    public float lineHeight;
    public RectF bounds;
    public Layout.Alignment alignment;
    public float layoutWidth;
    public float fontScale = 1;
    public Paint highlightPaint;
    public float cellWidth;
    public int highlightColor;
    public Path glyphPath;
    /**
     * These are half-open [start, end) index ranges into text, one per line.
     */
    public List<Pair<Integer, Integer>> lines;
    /**
     * Holds the justify spacing for each line, NaN until computed.
     */
    public float[] lineWidthCache;
    public boolean justify;

    public TextLayoutBase(Context context) {
        appContext = context.getApplicationContext();
        gradientPaint = new Paint();
        strokePaint = new Paint();
        highlightPaint = new Paint();
        glyphPath = new Path();
    }

    public static int indexOf(char[] arr, char value, int start) {
        for (int i = start; i < arr.length; i++) {
            if (arr[i] == value) {
                return i;
            }
        }
        return -1;
    }

    private void measureCharWidths() {
        // each char is followed by a zero, so a single getTextWidths call yields the width of every char
        char[] substr = new char[text.length * 2];
        // Example: the text ab becomes {a, 0, b, 0}, and the widths at indexes 0 and 2 go to
        // charWidths[0] and charWidths[1].
        for (int i = 0; i < text.length; i++) {
            substr[i * 2] = text[i];
            substr[i * 2 + 1] = 0;
        }
        float[] bounds = new float[text.length * 2];
        textPaint.getTextWidths(substr, 0, substr.length, bounds);
        for (int i = 0; i < substr.length; i += 2) {
            charWidths[i / 2] = bounds[i];
        }
    }

    public int getLineCount() {
        return lines.size();
    }

    public float getLayoutWidth() {
        return layoutWidth;
    }

    public int getLineStart(int line) {
        // Asking for the start of one past the last line gives text.length, which lets getLineEnd
        // work for the final line.
        if (line == lines.size()) {
            return text.length;
        }
        return lines.get(line).first;
    }

    public boolean hasStroke() {
        // The stroke is suppressed while a highlight colour is set.
        return strokeWidth > 0 && highlightColor == 0;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void measure() {
        charWidths = new float[text.length];
        measureCharWidths();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getLineEnd(int line) {
        return getLineStart(line + 1);
    }

    /**
     * Copies textPaint first so the outline matches its font and size. strokeWidth is a fraction
     * of lineHeight, doubled: 0.05 at lineHeight 40 gives 4 px. The shadow is cleared on textPaint
     * after the copy, so only strokePaint keeps it.
     */
    public void applyStroke() {
        strokePaint.set(textPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth * lineHeight * 2);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setShadowLayer(0, 0, 0, 0);
    }

    public static Layout.Alignment parseAlignment(String value) {
        // Any value other than left or center maps to opposite; a null value throws when the
        // switch runs.
        switch (value) {
            case "left":
                return Layout.Alignment.ALIGN_NORMAL;
            case "center":
                return Layout.Alignment.ALIGN_CENTER;
            default:
                return Layout.Alignment.ALIGN_OPPOSITE;
        }
    }

    public void setGradientPositions(float[] gradientPositions) {
        this.gradientPositions = gradientPositions;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public Drawable getCharDrawable(int index) {
        // codePointAt joins a surrogate pair at index into one code point, so the lookup sees the
        // full character. A resource id of 0 or a missing resource yields null; callers then skip
        // painting but still advance.
        final int cp = Character.codePointAt(text, index);
        final int resId = CharResourceMap.getResourceId(cp);
        if (resId != 0) {
            try {
                return appContext.getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    public int getScaleInset() {
        // Returns half the extra height a font scale adds: fontScale 1.5 at lineHeight 40 gives
        // 10. Below 1 the inset is negative, and the int cast truncates it.
        return (int) ((fontScale - 1) * lineHeight / 2);
    }

    public static boolean isEmpty(char[] s) {
        return s == null || s.length == 0;
    }

    // true for chars outside the regular text ranges (e.g. surrogate halves), which are drawn as drawables
    public static boolean isPrintable(char ch) {
        return ch != '\0' && ch != '\t' && ch != '\n' && ch != '\r' &&
                (ch < 0x20 || ch > 0xD7FF) && (ch < 0xE000 || ch > 0xFFFD)
                && (ch < 0x10000 || ch > 0x10FFFF);
    }

    public void draw(Canvas canvas) {
        // This runs on every draw, so strokePaint follows any change to textPaint, strokeColor or
        // strokeWidth made since the last draw.
        if (hasStroke()) {
            applyStroke();
        }
    }

    public void setText(CharSequence text, TextPaint textPaint, int width, Layout.Alignment align,
                        float lineExtra, float lineSpacingScale) {
        // Copies the caller's paint so the xfermode and shadow changes made here leave the
        // caller's paint untouched.
        this.textPaint = new TextPaint();
        this.textPaint.set(textPaint);
        alignment = align;
        // lineExtra is stored as the layout-width factor that subclasses use to spread rows or
        // columns apart.
        layoutWidth = lineExtra;
        this.text = text.toString().toCharArray();
        charWidths = new float[this.text.length];
        for (int i = 0; i < this.text.length; i++) {
            if (isPrintable(this.text[i])) {
                charWidths[i] = defaultSpaceWidth;
                if (i + 1 < this.text.length) {
                    charWidths[i + 1] = 0;
                }
            }
        }
        // Overwrites every entry of charWidths with the measured advances.
        measureCharWidths();

        lines = new ArrayList<>();
        int start = 0;
        int p;
        // Example: a, b, newline, c, d becomes a, b, 0, c, d with ranges (0, 3) and (3, 5); the
        // zero keeps its slot so indexes still match charWidths.
        while ((p = indexOf(this.text, '\n', start)) != -1) {
            this.text[p] = 0;
            lines.add(new Pair<>(start, p + 1));
            start = p + 1;
        }
        lines.add(new Pair<>(start, text.length()));
        lineWidthCache = new float[lines.size()];
        for (int i = 0; i < lineWidthCache.length; i++) {
            lineWidthCache[i] = Float.NaN;
        }

        float[] widths = new float[1];
        // cellWidth is the advance of a single full-width reference glyph; it sets the column
        // width and the gradient span.
        textPaint.getTextWidths("正", 0, 1, widths);
        cellWidth = widths[0];

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        lineHeight = fontMetrics.descent - fontMetrics.ascent;
        // FontMetrics.ascent is negative, so it is negated into a positive distance above the
        // baseline.
        ascent = -fontMetrics.ascent;
        descent = fontMetrics.descent;
        // drawable chars take the ascent as their size
        spaceWidth = defaultSpaceWidth = ascent;
    }

    public float getCharWidth(int index) {
        // Out-of-range indexes read as width 0.
        if (index >= 0 && index < charWidths.length) {
            return charWidths[index];
        }
        return 0;
    }

    public int getLineBaseline(int line) {
        return 0;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setBounds(RectF wholeBounds) {
        bounds = wholeBounds;
    }

    public void setJustify(boolean justify) {
        this.justify = justify;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setGradientOffsets(float[] gradientOffsets) {
        this.gradientOffsets = gradientOffsets;
    }
}
