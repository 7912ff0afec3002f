/*
 * Draws a status overlay on top of the regular image content. The overlay is a download icon, a
 * recovery icon, nothing, or a translucent pie mask that shrinks as progress rises. Callers pick
 * the mode with setStatus, or implicitly with setProgress, and onDraw reads both fields on the
 * next draw pass. Neither setter requests a redraw, so callers must trigger one to see a change.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.by.butter.camera.R;

public class FontProgressImageView extends AppCompatImageView {

    private static final String TAG = "ProgressImageView";

    /**
     * Values for setStatus; any other value draws no overlay, because onDraw matches none of them.
     */
    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_HIDDEN = 2;
    public static final int STATUS_RECOVERY = 3;

    private static final int DEFAULT_PROGRESS_STATUS = STATUS_PROGRESS;

    private Bitmap downloadBitmap;

    private Bitmap recoveryBitmap;

    private Paint paint;

    private int progress;

    private int status;

    private Rect srcRect;

    private RectF dstRect;

    public FontProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();

        // Despite the local name, this is a full ARGB color, used as the fill of the progress
        // mask.
        int globalMaskAlpha = res.getColor(R.color.transparence_70_white);

        // The casts assume both drawables are plain bitmaps; any other drawable type throws
        // ClassCastException here.
        downloadBitmap = ((BitmapDrawable) res.getDrawable(R.drawable.edit_font_download)).getBitmap();
        recoveryBitmap = ((BitmapDrawable) res.getDrawable(R.drawable.edit_font_recovery)).getBitmap();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(globalMaskAlpha);
        paint.setAntiAlias(true);

        srcRect = new Rect();
        dstRect = new RectF();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 更新进度
     */
    public void setProgress(int progress) {
        // Every progress update switches the view back into progress mode, overriding an earlier
        // setStatus.
        status = DEFAULT_PROGRESS_STATUS;
        this.progress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (status != STATUS_HIDDEN) {
            if (status == STATUS_DOWNLOAD) {
                // The source is the whole bitmap and the destination the whole view, so the icon
                // is stretched to fill the view.
                srcRect.set(0, 0, downloadBitmap.getWidth(), downloadBitmap.getHeight());
                dstRect.set(0f, 0f, getWidth(), getHeight());

                canvas.drawBitmap(downloadBitmap, srcRect, dstRect, null);
            } else if (status == STATUS_RECOVERY) {
                srcRect.set(0, 0, recoveryBitmap.getWidth(), recoveryBitmap.getHeight());
                dstRect.set(0f, 0f, getWidth(), getHeight());

                canvas.drawBitmap(recoveryBitmap, srcRect, dstRect, null);
            } else if (status == STATUS_PROGRESS) {
                dstRect.set(0, 0, getWidth(), getHeight());
                // The pie is drawn one pixel inside the view on each side.
                dstRect.inset(1f, 1f);
                // Progress is read as a percentage: the uncovered angle is progress/100 of a full
                // turn.
                float value = (progress * 360f) / 100;
                float leftAngle = value - 90;
                float rightAngle = 360f - value;
                // The mask starts where the uncovered wedge ends, measured clockwise from 12
                // o'clock, and covers the rest of the circle. For progress 25, value is 90, so the
                // arc starts at 0 degrees (3 o'clock) and sweeps 270 degrees back to 12 o'clock,
                // leaving the top-right quarter clear. At 0 the whole disc is masked, and at 100
                // the sweep is 0.
                canvas.drawArc(dstRect, leftAngle, rightAngle, true, paint);
            }
        }
    }
}
