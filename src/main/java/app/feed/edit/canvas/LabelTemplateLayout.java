/*
 * A template view that draws text labels through one SkTextLayout per element, fits label frames
 * to measured text, scales shapes and labels, and composes frames with a mask bitmap.
 * createElementManager installs a FontPaintFactory that shares fontPathCache, which the factory
 * fills and applyTextPaint reads. A label must pass through addElement before it is drawn or
 * measured: without a cached layout, drawing does nothing and measuring returns zeros.
 * loadElements clears the caches before reloading, and removeElement drops the element's layout.
 */
package app.feed.edit.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.util.AttributeSet;

import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.entity.edit.element.TextElement;
import com.by.butter.camera.widget.template.TemplateLayout;
import com.by.butter.camera.layout.SkPaint;
import com.by.butter.camera.layout.SkTextLayout;

import graphics.typeface.TypefacePaint;
import memory.MemoryManager;

import com.by.butter.camera.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelTemplateLayout extends TemplateLayout {

    /**
     * Maps font name to typeface file path; created in createElementManager and shared by
     * reference with the factory.
     */
    public Map<String, String> fontPathCache;
    /**
     * Filled in addElement; drawing and measuring skip any element missing from it.
     */
    public Map<LiteElement, SkTextLayout> layoutCache = new HashMap<>();
    public Map<LiteElement, String> elementFontPaths = new HashMap<>();
    public SkPaint measurePaint = new SkPaint();
    public Paint drawPaint = new Paint();

    public LabelTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns on the mask-bitmap path in onDraw.
        hasMaskBuffer = true;
    }

    @Override
    public void drawLabel(Canvas canvas, LabelElement label) {
        RectF labelFrame = elementCanvas.getBounds(label);
        Paint paint = elementCanvas.getPaint(label);
        // Nothing is drawn if either bounds or paint is null; the save/restore pair keeps the
        // rotation below from leaking.
        if (labelFrame != null && paint != null) {
            canvas.save();

            applyTextStyle(label, paint);

            SkTextLayout layout = layoutCache.get(label);
            if (layout != null) {
                // When a redraw is pending (scaleElement marks one), the frame is regrown about
                // its center to the measured size: a 100 px wide frame with 140 px of text is
                // inset by -20 on each side, giving 140.
                if (elementCanvas.isNeedsRedraw(label)) {
                    float[] textSize = measureText(label.getFontSize(), paint, label);
                    labelFrame.inset(-(textSize[0] - labelFrame.width()) / 2, -(textSize[1] - labelFrame.height()) / 2);
                    label.setFrame(labelFrame);
                    elementCanvas.clearNeedsRedraw(label);
                }
                // Starts from the size the layout last drew at, falling back to the paint's size
                // when nothing has been drawn yet (drawn size 0 or below).
                float paintTextSize = layout.getDrawnTextSize() <= 0 ? paint.getTextSize() : layout.getDrawnTextSize();
                if (isAccurateMode()) {
                    paintTextSize = label.getFontSize();
                } else {
                    // The drawn size is kept until it strays far from the font size. For example,
                    // drawn 40 with font 12 gives a ratio of 0.3, so it halves to 20; font 150
                    // gives 3.75, so it grows to 60. Each draw takes one step, and a step also
                    // marks the cache dirty.
                    float scaleRatio = label.getFontSize() / paintTextSize;
                    if (scaleRatio < 0.4f && label.getFontSize() >= SkTextLayout.sMinDrawingTextSize) {
                        paintTextSize /= 2;
                        label.setDrawingCacheDirty(true);
                    } else if (scaleRatio > 3 && label.getFontSize() <= SkTextLayout.sMaxDrawingTextSize) {
                        paintTextSize *= 1.5f;
                        label.setDrawingCacheDirty(true);
                    }
                }
                Logger.debug("drawLabel: drawingTextSize=" + paintTextSize);

                // Rotates about the frame center; restore at the end of the method undoes it.
                canvas.rotate(label.getRotationAngle(), labelFrame.centerX(), labelFrame.centerY());

                paint.setTextSize(paintTextSize);
                // Measuring at the drawing size sets the paint's size again and sizes the layout's
                // content rect.
                float[] textSize = measureText(paintTextSize, paint, label);
                layout.setContentRect(new RectF(0, 0, textSize[0], textSize[1]));

                int align = SkTextLayout.fromAlignment(alignmentOf(label));
                drawText(canvas, label, label.getText(), align, paint, label.getWordSpacing(), labelFrame);
                // Stored so the next draw's ratio compares against this size.
                layout.setDrawnTextSize(paintTextSize);
            }


            canvas.restore();
        }
    }

    public void drawText(Canvas canvas,
                         TextElement element,
                         String text,
                         int textAlign, Paint paint,
                         float wordSpacing,
                         RectF labelFrame) {
        // With no cached layout nothing is drawn and the element's dirty flag is left as is.
        SkTextLayout layout = layoutCache.get(element);
        if (layout != null) {
            layout.setTextDirection(element.getDirection());
            // The layout is reconfigured on every call, before layoutChars positions the
            // characters; wordSpacing is applied as letter spacing.
            layout.set(text, paint, 0, textAlign, element.getLineSpacing(), 0);
            layout.setLetterSpacing(wordSpacing);
            layout.setJustify(element.getHorizontalAlignment().equals("justified"));
            layout.layoutChars();

            if (element instanceof LabelElement) {
                LabelElement label = (LabelElement) element;
                // A color of 0 means no background; non-label text elements always get 0.
                layout.setTextBackgroundColor(label.hasBackground() ? label.getSolidBackgroundColor() : 0);
                layout.setTextBackgroundRatio(label.getBackgroundPadding());
            } else {
                layout.setTextBackgroundColor(0);
            }
            layout.setRect(labelFrame);

            // A thickness of 0 also clears the stroke color, so a stale color is not kept.
            if (element.getStrokeThickness() != 0) {
                layout.setRelativeStrokeWidth(element.getStrokeThickness());
                layout.setRelativeStrokeColor(element.getSolidStrokeColor());
            } else {
                layout.setRelativeStrokeWidth(0);
                layout.setRelativeStrokeColor(0);
            }

            // Accurate mode forces the layout to rebuild its cache on every draw.
            layout.setDrawingCacheDirty(isAccurateMode() || element.isDrawingCacheDirty());
            // Flips mirror about the frame center inside their own save/restore; flipping both
            // ways amounts to a 180° turn.
            if (element.isFlipped()) {
                canvas.save();
                if (element.isFlippedVertically()) {
                    canvas.scale(1, -1, labelFrame.centerX(), labelFrame.centerY());
                }
                if (element.isFlippedHorizontally()) {
                    canvas.scale(-1, 1, labelFrame.centerX(), labelFrame.centerY());
                }
                layout.draw(canvas, labelFrame.left, labelFrame.top);
                canvas.restore();
            } else {
                layout.draw(canvas, labelFrame.left, labelFrame.top);
            }
            // The layout's dirty state after drawing is copied back onto the element.
            element.setDrawingCacheDirty(layout.isDrawingCacheDirty());
        }
    }

    @Override
    public void applyTextPaint(TextElement element, Paint paint) {
        // Only TypefacePaint instances take the path; fonts with no cached path keep the paint's
        // current typeface.
        String path = fontPathCache.get(element.getFontName());
        if (path != null && paint instanceof TypefacePaint) {
            ((TypefacePaint) paint).setTypefacePath(path);
        }
    }

    @Override
    public boolean scaleElement(LiteElement element, float scale) {
        if (element == null) {
            return false;
        }
        // Cached corners are dropped for any non-null element, even when the scale is then
        // rejected.
        cachedCorners.remove(element);

        boolean changed = false;
        if (element.isShape()) {
            // A scaled copy is tested first. A 60×60 frame at scale 0.5 with a minimum of 40
            // becomes 30×30 and is rejected; any scale above 1 is accepted.
            RectF newFrame = new RectF(elementCanvas.getBounds(element));
            tempMatrix.reset();
            tempMatrix.setScale(scale, scale, newFrame.centerX(), newFrame.centerY());
            tempMatrix.mapRect(newFrame);
            if (scale > 1 || newFrame.width() >= minElementSize || newFrame.height() >= minElementSize) {
                // The rect returned by getBounds is also mapped in place before the new frame is
                // set.
                tempMatrix.mapRect(elementCanvas.getBounds(element));
                element.setFrame(newFrame);

                if (element.isShape() && ((ShapeElement) element).isLegacyFixedWidth()) {
                    elementCanvas.markNeedsRedraw(element);
                }
                changed = true;
            }
        } else if (element.isLabel()) {
            LabelElement label = (LabelElement) element;
            // Labels scale through their font size, and shrinking stops once the result would not
            // exceed 10: 18 × 0.5 = 9 is rejected. markNeedsRedraw makes drawLabel refit the frame
            // on the next draw.
            if (scale > 1 || label.getFontSize() * scale > 10) {
                elementCanvas.markNeedsRedraw(label);
                label.setFontSize(label.getFontSize() * scale);
                label.setDrawingCacheDirty(false);
                changed = true;
            }
        }

        // Sets elementsChanged only when the scale was applied.
        if (changed) {
            elementsChanged = true;
        }
        return changed;
    }

    @Override
    public void drawTextLayout(Canvas canvas, TextElement element,
                               String text,
                               Layout.Alignment align,
                               Paint paint, float spacingAdd, RectF frame) {
        // Converts the Layout alignment to SkTextLayout's int form; spacingAdd becomes letter
        // spacing in drawText.
        int textAlign = SkTextLayout.fromAlignment(align);
        drawText(canvas, element, text, textAlign, paint, spacingAdd, frame);
    }

    @Override
    public float[] measureText(float textSize, Paint paint, TextElement element) {
        // Changes the caller's paint size as a side effect, which drawLabel relies on.
        paint.setTextSize(textSize);
        SkTextLayout layout = layoutCache.get(element);
        if (layout != null) {
            layout.setTextDirection(element.getDirection());
            int align = SkTextLayout.fromAlignment(alignmentOf(element));
            layout.set(element.getText(), paint, 0, align, element.getLineSpacing(), 0);
            // The font metrics are resolved again so measurement reflects the new text and size.
            layout.resolveFontMetrics();
            layout.setLetterSpacing(element.getWordSpacing());
            layout.layoutChars();
            return new float[]{layout.getWidth(), layout.getHeight(), layout.getSingleLineDimension()};
        }
        return new float[]{0, 0, 0};
    }

    @Override
    public void createElementManager() {
        // A fresh map on each call; the factory holds the same instance, so its writes are visible
        // to applyTextPaint.
        fontPathCache = new HashMap<>();
        elementCanvas = new FontPaintFactory(getContext(), fontPathCache);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The saved state is restored before onPostDraw, so the post-draw step runs outside it.
        int sc = canvas.save();
        maskDrawer.onPreDraw(canvas);
        if (elementCanvas.getVisibleCount() > 0) {
            canvas.setDrawFilter(drawFilter);
            if (dragging || auxLineVisible) {
                drawAuxLines(canvas, true);
            }

            // Accurate mode rebuilds the mask on every frame.
            if (isAccurateMode()) {
                markMaskDirty();
            }

            // The mask path runs only when the chosen element is on top. Otherwise, every visible
            // element is drawn directly in order.
            boolean drawingChosen = elementCanvas.getTopElement() == chosenElement;
            if (hasMaskBuffer && drawingChosen) {
                // While editing, the mask holds all visible elements except the selected ones,
                // which are drawn live on top; the mask is rebuilt only when maskDirty is set.
                if (isEditing()) {
                    if (maskDirty) {
                        maskBitmap.eraseColor(0x0);

                        for (LiteElement element : elementCanvas.getVisibleElements()) {
                            if (!selectedElements.contains(element)) {
                                drawElement(maskCanvas, element);
                            }
                        }

                        maskDirty = false;
                    }
                    canvas.drawBitmap(maskBitmap, 0, 0, null);

                    for (LiteElement selected : selectedElements) {
                        drawElement(canvas, selected);
                    }
                } else if (chosenElement != null) {
                    if (maskDirty) {
                        maskBitmap.eraseColor(0x0);

                        for (LiteElement element : elementCanvas.getVisibleElements()) {
                            if (element != chosenElement) {
                                drawElement(maskCanvas, element);
                            }
                        }

                        maskDirty = false;
                    }
                    canvas.drawBitmap(maskBitmap, 0, 0, null);

                    drawElement(canvas, chosenElement);
                } else {
                    if (maskDirty) {
                        maskBitmap.eraseColor(0x0);

                        for (LiteElement element : elementCanvas.getVisibleElements()) {
                            drawElement(maskCanvas, element);
                        }

                        maskDirty = false;
                    }
                    canvas.drawBitmap(maskBitmap, 0, 0, null);
                }
            } else {
                for (LiteElement element : elementCanvas.getVisibleElements()) {
                    drawElement(canvas, element);
                }
            }
        }
        maskDrawer.onDraw(canvas);
        drawSelectionOverlay(canvas);
        canvas.restoreToCount(sc);
        maskDrawer.onPostDraw(canvas);
    }

    @Override
    public float findFontSizeForHeight(Paint paint, float height) {
        // Bisects the font size in [0, 3·height], starting at height. For example, height 30
        // measuring 22 raises lo to 30 and tries 60. It stops when the character height is within
        // 1 px at or below the target, or when the bracket is narrower than 0.125.
        float hi = 3 * height;
        float lo = 0;
        float maxFontSize = height;

        float size;

        // Measures on a copy, so the caller's paint keeps its text size.
        measurePaint.set(paint);

        do {
            measurePaint.setTextSize(maxFontSize);
            size = measurePaint.getCharacterHeight();

            if (size <= height && Math.abs(size - height) < 1) {
                break;
            }
            if (Math.abs(lo - hi) < 0.125f) {
                break;
            }
            if (size > height) {
                hi = maxFontSize;
                maxFontSize = (lo + maxFontSize) / 2;
            } else {
                lo = maxFontSize;
                maxFontSize = (hi + maxFontSize) / 2;
            }
        } while (true);

        return maxFontSize;
    }

    @Override
    public void loadElements(List<LiteElement> elements) {
        // Cleared before the reload, so no layouts or paths survive from the previous element set.
        layoutCache.clear();
        elementFontPaths.clear();
        fontPathCache.clear();
        super.loadElements(elements);
    }

    @Override
    public boolean addElement(LiteElement element, boolean smartSize, boolean active) {
        if (element.isLabel()) {
            TextElement label = (TextElement) element;

            // An existing layout is reused if the same element is added again.
            if (layoutCache.get(element) == null) {
                layoutCache.put(element, new SkTextLayout(getContext(), label.getDirection()));
            }
        }
        return super.addElement(element, smartSize, active);
    }

    @Override
    public void removeElement(LiteElement element, boolean animated) {
        super.removeElement(element, animated);
        // The layout is dropped after the superclass has removed the element.
        layoutCache.remove(element);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Asks MemoryManager to trim memory once the view leaves the window.
        MemoryManager.trimMemory(20);
    }
}
