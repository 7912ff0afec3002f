/*
 * Lays out and paints text left to right, one row for each line range the base class prepares. It
 * supports left, centre or right alignment, justification, letter spacing, an outline stroke, a
 * per-glyph gradient and a highlight block. draw walks each line, starting x at the alignment
 * offset and y at getLineBaseline, then advances x char by char. Chars that isPrintable accepts
 * take two array slots and are painted as square drawables of side ascent; all other chars are
 * painted as glyphs. Line width and justify spacing sum widths the same way, and justify spacing
 * is cached per line in lineWidthCache.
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

public class HorizontalText extends TextLayoutBase {

    public HorizontalText(Context context) {
        super(context);
    }

    /**
     * Gives the offset of a line's first char from bounds.left. With justify on, the spacing fills
     * the whole width, so no offset applies. Example: width 200 and line width 150 give 25 when
     * centred and 50 when right-aligned.
     */
    private float getAlignOffset(int line, float width) {
        if (alignment == Layout.Alignment.ALIGN_NORMAL || justify) {
            return 0;
        }

        if (text.length == 0) {
            return 0;
        }

        final float lineWidth = getLineWidth(line);
        if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            return width - lineWidth;
        } else if (alignment == Layout.Alignment.ALIGN_CENTER) {
            return (width - lineWidth) / 2;
        }
        return 0;
    }

    private float getLineWidth(int line) {
        Pair<Integer, Integer> range = lines.get(line);
        int start = range.first;
        int end = range.second;
        if (end >= text.length) {
            end = text.length;
        }
        // Drops the zero that replaced the line's newline so it adds no width; the isEmpty check
        // keeps text[end - 1] from reading index -1 on empty text.
        if (!isEmpty(text) && text[end - 1] == 0) {
            end--;
        }
        float lineWidth = 0;
        int letterCount = 0;
        // Example: chars of width 10, 12 and 10 with letter spacing 2 give 32 + 2 * 2 = 36.
        for (int i = start; i < end; i++) {
            if (isPrintable(text[i])) {
                lineWidth += ascent; // drawable chars take the ascent as width
                letterCount++;
                i++; // skip the second char of the pair
            } else {
                lineWidth += charWidths[i];
                letterCount++;
            }
        }
        // we don't draw letter spacing after the last letter
        return lineWidth + (letterCount - 1) * getLetterSpacing();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        for (int i = 0; i < getLineCount(); i++) {
            float x = bounds.left + getAlignOffset(i, bounds.width());
            float y = getLineBaseline(i);

            float jextra = justify ? getJustifySpacing(i, bounds.width()) : 0;
            // A highlight fills a layer bounded by the line box, enlarged by the scale inset, and
            // the text is then drawn into that layer with SRC_IN. The restore at the end of the
            // line merges the layer and clears the xfermode so later draws do not inherit it.
            if (highlightColor != 0) {
                final float inset = getScaleInset();
                // A justified line spans the full width, so its box uses bounds.width() instead of
                // the measured line width.
                final float drawnWidth = justify ? bounds.width() : getLineWidth(i);
                canvas.saveLayer(x - inset, y - ascent - inset,
                        x + drawnWidth + inset, y - ascent + lineHeight + inset, new Paint(),
                        Canvas.ALL_SAVE_FLAG);
                highlightPaint.reset();
                highlightPaint.setColor(highlightColor);
                canvas.drawRect(x - inset, y - ascent - inset,
                        x + drawnWidth + inset, y - ascent + lineHeight + inset, highlightPaint);
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }

            for (int j = getLineStart(i); j < getLineEnd(i); j++) {
                final char ch = text[j];
                if (isPrintable(ch)) {
                    final Drawable drawable = getCharDrawable(j);
                    if (drawable != null) {
                        // This is a square of side ascent, shifted down by half the descent from
                        // the ascent line.
                        drawable.setBounds((int) x, (int) (y - ascent + descent / 2), (int) (x + ascent), (int) (y + descent / 2));
                        drawable.draw(canvas);
                    }
                    x += ascent + getLetterSpacing() + jextra;
                    // Skips the second half of the pair, whose slot belongs to the drawable.
                    j++;
                } else {
                    // The outline is drawn before the fill so the fill covers its inner half.
                    if (hasStroke()) {
                        glyphPath.reset();
                        strokePaint.getTextPath(text, j, 1, x, y, glyphPath);
                        canvas.drawPath(glyphPath, strokePaint);
                    }
                    if (gradientColors != null) {
                        gradientPaint.set(this.textPaint);
                        // A new shader is built for each glyph. Its offsets are fractions of
                        // cellWidth across and of lineHeight down from the top of the glyph cell,
                        // y - lineHeight. Example: offsets {0, 0, 0, 1} run the gradient from the
                        // cell top down to the baseline.
                        gradientPaint.setShader(new LinearGradient(
                                x + cellWidth * gradientOffsets[0], y - lineHeight + lineHeight * gradientOffsets[1],
                                x + cellWidth * gradientOffsets[2], y - lineHeight + lineHeight * gradientOffsets[3],
                                gradientColors, gradientPositions, Shader.TileMode.CLAMP));
                        canvas.drawText(text, j, 1, x, y, gradientPaint);
                    } else {
                        canvas.drawText(text, j, 1, x, y, textPaint);
                    }
                    x += getCharWidth(j) + getLetterSpacing() + jextra;
                }
            }
            if (highlightColor != 0) {
                canvas.restore();
                textPaint.setXfermode(null);
            }
        }
    }

    @Override
    public int getLineBaseline(int line) {
        return (int) (bounds.top + lineHeight * line + ascent + (getLayoutWidth() - 1) * lineHeight * line);
    }

    /**
     * Computes the extra gap added after each letter so the line fills width. The result is cached
     * per line until setText rebuilds the cache, so later calls ignore width. Example: width 200,
     * widths summing to 150, 6 letters and spacing 2 give (200 - 150 - 10) / 5 = 8.
     */
    private float getJustifySpacing(int line, float width) {
        if (!Float.isNaN(lineWidthCache[line])) {
            return lineWidthCache[line];
        }
        Pair<Integer, Integer> range = lines.get(line);
        int start = range.first;
        int end = range.second;
        if (end >= text.length) {
            end = text.length;
        }
        if (!isEmpty(text) && text[end - 1] == 0) {
            end--;
        }
        int letterCount = 0;
        float widthSum = 0;
        for (int i = start; i < end; i++) {
            if (isPrintable(text[i])) {
                widthSum += ascent; // drawable chars take the ascent as width
                letterCount++;
                i++; // skip the second char of the pair
            } else {
                widthSum += charWidths[i];
                letterCount++;
            }
        }
        float spacing = (width - widthSum - (letterCount - 1) * getLetterSpacing()) / (letterCount - 1);
        lineWidthCache[line] = spacing;
        return spacing;
    }
}
