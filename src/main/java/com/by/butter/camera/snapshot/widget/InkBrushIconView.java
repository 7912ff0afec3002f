/*
 * Draws a brush icon from an SVG asset in one of two styles. The flat style fills the shape with
 * the brush color and adds a shadow. The outline style fills it white, strokes and shadows it in
 * the brush color, and dims the stroke when the icon is not selected. Setters only store a value
 * and invalidate, and every onDraw rebuilds the picture from the current type, color and
 * selection. Nothing is drawn while no SVG has loaded.
 */
package com.by.butter.camera.snapshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.Rect;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;
import app.svg.SvgImage;
import app.svg.SvgParseException;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Icons for snapshot ink brush.
 */
public class InkBrushIconView extends View {

    /**
     * Alpha of the whole view while unselected; selected icons are drawn at full alpha.
     */
    private static final float unselectedAlpha = .3f;
    /**
     * Stroke alpha factor for unselected outline icons: 255 * 0.5 truncates to 127.
     */
    private static final float dimAlpha = .5f;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({typeFlat, typeOutline})
    public @interface Type {
    }

    private static final int typeFlat = 0;
    private static final int typeOutline = 1;

    private static final int shadowColor = 0x4c000000;

    /**
     * Stroke color used in place of white in the outline style, because the fill there is also
     * white.
     */
    private static final int defaultColor = 0xe3e3e3;

    /**
     * These values are passed to setLayerType and renderToPicture; 0, 1 and 2 match View's
     * LAYER_TYPE_NONE, LAYER_TYPE_SOFTWARE and LAYER_TYPE_HARDWARE.
     */
    private static final int layerSoftware = 1;
    private static final int layerHardware = 2;
    private static final int layerNone = 0;

    /**
     * Turns on anti-aliasing, bitmap filtering and dithering for the pictures drawn in onDraw.
     */
    private final android.graphics.PaintFlagsDrawFilter drawFilter;

    private SvgImage svg;
    private Picture picture;
    private Rect bounds = new Rect();

    private Context context;

    private int color = Color.WHITE;
    private int type = typeFlat;
    private boolean selected;

    public InkBrushIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InkBrushIconView);
        // Attributes are read by position in the InkBrushIconView styleable: index 0 is the asset
        // name and index 1 is the style, with flat as the default.
        String filename = a.getString(0);
        type = a.getInt(1, typeFlat);
        a.recycle();

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        setLayerType(layerSoftware, null);

        // Without a name attribute, svg stays null and onDraw draws nothing until setSvgPath
        // succeeds.
        if (filename != null) {
            setSvgPath(filename);
        }
    }

    public void setType(@Type int type) {
        this.type = type;

        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;

        // Besides setting alpha, the flag is read again at draw time for the outline stroke alpha
        // and the second drawing pass.
        setAlpha(selected ? 1.f : unselectedAlpha);

        invalidate();
    }

    public void setSvgPath(String path) {
        try {
            // A name such as "pen" loads "svg/pen.svg" from assets; if parsing or reading fails,
            // the previous svg is kept.
            svg = SvgImage.fromAsset(context.getAssets(), "svg/" + path + ".svg");
        } catch (SvgParseException | IOException e) {
            e.printStackTrace();
        }

        invalidate();
    }

    public void setColor(int color) {
        this.color = color;

        invalidate();
    }

    /**
     * Mutates the shared svg in place and needs it to be non-null, which onDraw checks before
     * calling.
     */
    private void buildPicture() {
        switch (type) {
            case typeFlat:
                svg.setFill(new SvgImage.SolidPaint(color));
                svg.setShadow(2.f, 0, 0, shadowColor);
                break;
            case typeOutline:
                svg.setFill(new SvgImage.SolidPaint(Color.WHITE));
                svg.setShadow(2.f, 0, 0, color);
                svg.setStroke(new SvgImage.SolidPaint(color == Color.WHITE ? defaultColor : color));
                svg.setStrokeAlpha(selected ? 255 : (int) (255 * dimAlpha));
                break;
        }

        // Outline icons are rendered with the software layer value and flat icons with none.
        int layerType = type != typeFlat ? layerSoftware : layerNone;
        picture = svg.renderToPicture(layerType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        if (svg != null) {
            buildPicture();

            // Only the left padding is used. With paddingLeft 20 on a 100x100 view, the bounds
            // become (10, 10, 80, 80).
            int padding = getPaddingLeft() / 2;
            bounds.set(padding, padding, getWidth() - getPaddingLeft(), getHeight() - getPaddingLeft());
            canvas.drawPicture(picture, bounds);

            if (selected && type == typeOutline) {
                // draw twice to enhance color
                canvas.drawPicture(picture, bounds);
            }
        }
    }
}
