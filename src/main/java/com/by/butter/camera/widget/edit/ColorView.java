/*
 * Draws a round color swatch centered in the view, with rings for the checked state and an
 * optional border. The constructor reads sizes from dimension resources and styled attributes.
 * onMeasure makes the view square when only one side is fixed. onSizeChanged keeps the size that
 * onDraw uses to find the center. setColor and setChecked redraw only when their value actually
 * changes.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;
import com.by.butter.camera.util.display.ArgbColors;

/**
 * ColorView 圆形颜色按钮
 */
public class ColorView extends View {

    @ColorInt
    private int color = Color.WHITE;

    private float radius;
    /**
     * 选中态线条的宽度
     */
    private float strokeWidth;
    /**
     * 选中态外环线条的宽度
     */
    private float outlineWidth;
    /**
     * Read from the colorViewBorderWidth attribute; a value of zero or less turns the border off
     * in onDraw.
     */
    private float borderWidth;
    private int borderColor;

    private int height;
    private int width;
    private boolean checked;
    /**
     * One paint is reused for every circle, so each drawing step sets its own color, style and
     * stroke width.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept so onDraw can resolve the ring colors from resources.
     */
    private Context context;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = context.getResources().getDimensionPixelSize(R.dimen.color_view_radius);
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.color_view_stroke_width);
        outlineWidth = context.getResources().getDimensionPixelSize(R.dimen.color_view_outline_width);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        // The border width defaults to 1dp and the border color to white.
        borderWidth = a.getDimension(R.styleable.ColorView_colorViewBorderWidth, ArgbColors.dpToPx(context, 1.0F));
        borderColor = a.getColor(R.styleable.ColorView_colorViewBorderColor, Color.WHITE);
        a.recycle();

    }

    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        if (this.color != color) {
            this.color = color;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec), ws = MeasureSpec.getSize(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec), hs = MeasureSpec.getSize(heightMeasureSpec);
        boolean fw = wm == MeasureSpec.EXACTLY, fh = hm == MeasureSpec.EXACTLY;

        // With width EXACTLY 120 and a height that is not exact, the view measures 120x120. When
        // both sides or neither side is exact, View's default measuring is used.
        if (fw && !fh) { //generate a square view
            setMeasuredDimension(ws, ws);
        } else if (!fw && fh) {
            setMeasuredDimension(hs, hs);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        canvas.save();
        // Translating to the center lets each circle be drawn at 0,0, and the restore at the end
        // undoes the translation.
        canvas.translate(width / 2f, height / 2f);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, radius, paint);

        // White swatches get this ring even when unchecked. The stroke is centered at radius minus
        // half its width, so it stays inside the fill: radius 30 and stroke 4 draw at 28, covering
        // 26 to 30.
        if (isChecked() || color == Color.WHITE) {
            paint.setColor(ContextCompat.getColor(context, R.color.color_view_checked_stroke));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(0, 0, radius - strokeWidth / 2, paint);
        }

        if (isChecked()) {
            paint.setColor(ContextCompat.getColor(context, R.color.color_view_checked_outline));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineWidth);
            // Centered at radius plus half its width, the outline lies just outside the fill:
            // radius 30 and outline 6 cover 30 to 36. That band must fit within half the view size
            // to show in full.
            canvas.drawCircle(0, 0, radius + outlineWidth / 2, paint);
        }

        if (borderWidth > 0f) {
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            // The border is drawn last and centered on the fill edge, so it overlaps part of the
            // inner stroke and outline when those are shown.
            canvas.drawCircle(0, 0, radius, paint);
        }

        canvas.restore();
    }

}
