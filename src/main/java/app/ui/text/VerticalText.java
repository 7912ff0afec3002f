/*
 * Lays out and paints text in columns that run top to bottom, with the first line in the rightmost
 * column. measure first swaps chars for their vertical forms from a map built from resources,
 * loaded once into a static field shared by all instances. draw walks each column: drawable chars
 * become squares of side ascent, ASCII letters and digits are rotated 90 degrees, and other glyphs
 * are centred in a cell of cellWidth. Column length, alignment offset and justify spacing all sum
 * the same per-char extents along y.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.Pair;

import com.by.butter.camera.R;

import java.util.HashMap;
import java.util.Map;

public class VerticalText extends TextLayoutBase {

    /**
     * Built lazily by loadReplacements on the first lookup and kept afterwards; it maps a char to
     * its vertical form.
     */
    public static Map<Character, Character> verticalReplacements;

    public VerticalText(Context context) {
        super(context);
    }

    public static char getVerticalChar(Context context, char ch) {
        if (verticalReplacements == null) {
            loadReplacements(context);
        }
        // Unboxing a missing entry throws, so callers check hasVerticalChar first, as measure
        // does.
        return verticalReplacements.get(ch);
    }

    public static boolean hasVerticalChar(Context context, char ch) {
        if (verticalReplacements == null) {
            loadReplacements(context);
        }
        return verticalReplacements.containsKey(ch);
    }

    /**
     * This is the length of a column along y. A drawable char adds ascent and any other char
     * adds a full lineHeight.
     */
    private float getLineExtent(int line) {
        Pair<Integer, Integer> range = lines.get(line);
        int start = range.first;
        int end = range.second;
        if (end >= text.length) {
            end = text.length;
        }
        // Drops the zero left by the line's newline; the isEmpty check avoids reading index -1.
        // Example: two glyphs and one drawable with lineHeight 40, ascent 30 and spacing 4 give 40
        // + 40 + 30 + 2 * 4 = 118.
        if (!isEmpty(text) && text[end - 1] == 0) {
            end--;
        }
        float lineWidth = 0;
        int letterCount = 0;
        for (int i = start; i < end; i++) {
            if (isPrintable(text[i])) {
                lineWidth += ascent; // drawable chars take the ascent as height
                letterCount++;
                i++; // skip the second char of the pair
            } else {
                lineWidth += lineHeight;
                letterCount++;
            }
        }
        return lineWidth + (letterCount - 1) * getLetterSpacing();
    }

    @Override
    public void measure() {
        // Replaces chars in text itself before measuring so the widths belong to the vertical
        // glyphs. setText must have run first so that text is set.
        for (int i = 0; i < text.length; i++) {
            final char ch = text[i];
            if (hasVerticalChar(appContext, ch)) {
                text[i] = getVerticalChar(appContext, ch);
            }
        }
        super.measure();
    }

    public float getColumnX(int column) {
        column = getLineCount() - column - 1;
        return cellWidth * column +
                (column > 0 ? (cellWidth * column) * (getLayoutWidth() - 1) : 0);
    }

    public static void loadReplacements(Context context) {
        final String[] keys = context.getResources().getStringArray(R.array.vertical_replace_key);
        final String[] values = context.getResources().getStringArray(R.array.vertical_replace_value);
        // Keys and values pair by index. Only the first char of each string is used, and a later
        // duplicate key overwrites an earlier one.
        if (keys.length != values.length) {
            throw new RuntimeException("replace key & value count not match");
        }
        verticalReplacements = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            verticalReplacements.put(keys[i].charAt(0), values[i].charAt(0));
        }
    }

    /**
     * Computes the extra gap after each char so the column fills height, cached per line like the
     * horizontal renderer's. Empty text returns 0 without caching. Example: height 300, extents
     * summing to 230, 5 chars and spacing 5 give (300 - 230 - 20) / 4 = 12.5.
     */
    private float getJustifySpacing(int line, float width) {
        if (!Float.isNaN(lineWidthCache[line])) {
            return lineWidthCache[line];
        }
        if (text.length == 0) {
            return 0;
        }
        Pair<Integer, Integer> range = lines.get(line);
        int start = range.first;
        int end = range.second;
        if (end >= text.length) {
            end = text.length;
        }
        if (text[end - 1] == 0) {
            end--;
        }
        int letterCount = 0;
        float widthSum = 0;
        for (int i = start; i < end; i++) {
            if (isPrintable(text[i])) {
                widthSum += ascent; // drawable chars take the ascent as height
                letterCount++;
                i++; // skip the second char of the pair
            } else {
                widthSum += lineHeight;
                letterCount++;
            }
        }
        float spacing = (width - widthSum - (letterCount - 1) * getLetterSpacing()) / (letterCount - 1);
        lineWidthCache[line] = spacing;
        return spacing;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        for (int i = 0; i < getLineCount(); i++) {
            float x = getColumnX(i) + bounds.left;
            // y starts at the baseline of the first cell, ascent below the top, shifted along the
            // column by the alignment offset.
            float y = bounds.top + ascent + getAlignOffset(i, bounds.height());
            float jextra = justify ? getJustifySpacing(i, bounds.height()) : 0;
            if (highlightColor != 0) {
                final float inset = getScaleInset();
                // The highlight box is one cell wide and spans the column extent, or the full
                // height when justified, enlarged by the scale inset.
                final float drawnExtent = justify ? bounds.height() : getLineExtent(i);
                canvas.saveLayer(x - inset, y - ascent - inset,
                        x + cellWidth + inset, y - ascent + drawnExtent + inset,
                        new Paint(), Canvas.ALL_SAVE_FLAG);
                highlightPaint.reset();
                highlightPaint.setColor(highlightColor);
                canvas.drawRect(x - inset, y - ascent - inset,
                        x + cellWidth + inset, y - ascent + drawnExtent + inset, highlightPaint);
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }
            for (int j = getLineStart(i); j < getLineEnd(i); j++) {
                final char ch = text[j];
                if (isPrintable(ch)) {
                    final Drawable drawable = getCharDrawable(j);
                    if (drawable != null) {
                        // This is a square of side ascent from the ascent line down to the
                        // baseline, nudged right by half the descent.
                        drawable.setBounds((int) (x + descent / 2), (int) (y - ascent),
                                (int) (x + descent / 2 + ascent), (int) (y));
                        drawable.draw(canvas);
                    }
                    y += ascent + getLetterSpacing() + jextra;
                    j++;
                } else if (isAlphanumeric(ch)) {
                    canvas.save();
                    // The glyph is rotated about a pivot near the cell's left edge and drawn at
                    // that pivot, so it reads down the column. It starts half the gap between
                    // lineHeight and its advance below the cell top: lineHeight 40 and advance 20
                    // give 10. These glyphs get no stroke or gradient.
                    float rotateX = x + this.descent;
                    float rotateY = y + -ascent + (lineHeight - getCharWidth(j)) / 2;
                    canvas.rotate(90, rotateX, rotateY);
                    canvas.drawText(text, j, 1, rotateX, rotateY, textPaint);
                    canvas.restore();
                    y += lineHeight + getLetterSpacing() + jextra;
                } else {
                    // Centres the glyph across the column: cellWidth 40 and advance 20 give 10.
                    final float xoffset = (cellWidth - getCharWidth(j)) / 2;
                    if (hasStroke()) {
                        glyphPath.reset();
                        strokePaint.getTextPath(text, j, 1, x + xoffset, y, glyphPath);
                        canvas.drawPath(glyphPath, strokePaint);
                    }
                    if (gradientColors != null) {
                        gradientPaint.set(this.textPaint);
                        gradientPaint.setShader(new LinearGradient(
                                x + xoffset + cellWidth * gradientOffsets[0], y - lineHeight + lineHeight * gradientOffsets[1],
                                x + xoffset + cellWidth * gradientOffsets[2], y - lineHeight + lineHeight * gradientOffsets[3],
                                gradientColors, gradientPositions, Shader.TileMode.CLAMP));
                        canvas.drawText(text, j, 1, x + xoffset, y, gradientPaint);
                    } else {
                        canvas.drawText(text, j, 1, x + xoffset, y, textPaint);
                    }
                    // Every non-drawable char advances a full lineHeight down, matching
                    // getLineExtent.
                    y += lineHeight + getLetterSpacing() + jextra;
                }
            }
            if (highlightColor != 0) {
                canvas.restore();
                textPaint.setXfermode(null);
            }
        }
    }

    private float getAlignOffset(int line, float height) {
        // Gives the offset from the column top. Example: height 300 and extent 118 give 91 when
        // centred and 182 for opposite alignment.
        if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            return 0;
        }

        if (text.length == 0) {
            return 0;
        }

        final float lineExtent = getLineExtent(line);
        if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            return height - lineExtent;
        } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
            return (height - lineExtent) / 2;
        }
        return 0;
    }

    private boolean isAlphanumeric(char ch) {
        // Matches ASCII letters and digits only; every other non-drawable char takes the upright,
        // centred path.
        return 'a' <= ch && ch <= 'z' || 'A' <= ch && ch <= 'Z' || '0' <= ch && ch <= '9';
    }
}
