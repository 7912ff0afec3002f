/*
 * A drawee swatch for a BrushGroup. setBrushGroup picks the look: for a group with a foreground
 * colour it clears the image, and onDraw fills a circle in that colour; any other group loads its
 * icon URL. onDraw then adds a thin translucent outline when decorateWithStoke is set and a yellow
 * ring when checked, all on one circle.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.BrushGroup;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Round swatch of a brush group: the solid colour of its foreground brush, or else its icon image
 * (or any image set through the bitmap url). A checked swatch gets a ring, a locked one a thin
 * outline.
 */
public class BrushView extends SimpleDraweeView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BrushGroup brushGroup;
    private String bitmapUrl;
    private boolean checked;
    /**
     * Controls only the thin outline; this setter and setChecked redraw only when the value
     * changes.
     */
    private boolean decorateWithStoke;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.yellow));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(density);
        outlinePaint.setColor(0x33000000);
    }

    public BrushGroup getBrushGroup() {
        return brushGroup;
    }

    public void setBrushGroup(BrushGroup brushGroup) {
        this.brushGroup = brushGroup;
        // A solid colour is drawn by this view; other brushes show the group's icon.
        if (brushGroup != null && brushGroup.tryToGetForegroundColor() == null) {
            setBitmapUrl(brushGroup.getIconUrl());
        } else {
            bitmapUrl = null;
            // Clearing the image keeps an earlier icon from showing under or around the colour
            // fill.
            setImageURI((String) null);
        }
        invalidate();
    }

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
        setImageURI(bitmapUrl);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean getDecorateWithStoke() {
        return decorateWithStoke;
    }

    public void setDecorateWithStoke(boolean decorateWithStoke) {
        if (this.decorateWithStoke != decorateWithStoke) {
            this.decorateWithStoke = decorateWithStoke;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves room for the ring's stroke width inside the bounds: a 48x40px view at
        // density 2 gives centre 24,20, stroke 4 and radius 16.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        // The colour is read again on each draw rather than cached from setBrushGroup.
        Integer color = brushGroup == null ? null : brushGroup.tryToGetForegroundColor();
        if (color != null) {
            fillPaint.setColor(color);
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        if (decorateWithStoke) {
            canvas.drawCircle(cx, cy, radius, outlinePaint);
        }
        // Drawn last so the checked ring sits over the fill and the outline.
        if (checked) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
