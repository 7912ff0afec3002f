/*
 * Builds a watermark badge from a drawable resource with a line of text beside it, and places it
 * in the lower-left corner of images and video. drawTextWatermark makes the badge: it sizes the
 * text with fitTextSize and widens the bitmap so the text fits. addWatermark and overlayBitmap
 * scale a badge into the rectangle from getWatermarkRect and draw it in place onto a mutable
 * bitmap. processMedia handles a video file: with a watermark it sets up a template renderer and a
 * video composer that write to a temporary file, and without one it saves the first frame as a
 * JPEG and copies the source to the destination.
 */
package app.camera.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.Matrix;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.entity.Size;
import com.by.butter.camera.widget.template.TemplateLayout;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.font.FontManager;
import app.collections.AppFolders;
import app.collections.ImageUtils;
import app.image.loader.Matrices;
import app.media.compose.ArtworkVideoComposer.ArtworkVideoComposerBuilder;
import app.template.render.BaseTemplateRenderer;
import app.template.render.VideoTemplateRenderer;
import app.ui.AdjustHolder;
import app.ui.FilterParams;

import java.io.File;

@NBSInstrumented
public class WatermarkUtils {

    /**
     * Badge width as a share of the target image width, used by getWatermarkRect.
     */
    public static final float WIDTH_RATIO = 0.2f;
    /**
     * Fractions of the drawable's width and height that give where the text starts and where its
     * top sits.
     */
    public static final float SCALE_X = 0.39370078F;
    public static final float SCALE_Y = 0.6188679F;
    public static final float TEXT_SIZE_RATIO = 0.345283F;
    /**
     * Gap in pixels from the left and bottom edges of the target image.
     */
    public static final int MARGIN = 18;
    public static final int SHADOW_RADIUS = 4;
    public static final int SHADOW_COLOR = Color.parseColor("#99000000");

    public static Bitmap drawTextWatermark(@NonNull Context context, @NonNull String watermark) {

        Bitmap watermarkBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.watermark);

        // Text begins at this x, so everything to the left of it belongs to the drawable.
        float width = watermarkBitmap.getWidth() * SCALE_X;
        float y = watermarkBitmap.getHeight() * SCALE_Y;

        Typeface typeface = FontManager.getDefaultTypeface();

        TextPaint paint = new TextPaint();
        paint.setDither(true);
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setFakeBoldText(true);
        // The text size is chosen so the line height (descent minus ascent) ends up within 1 pixel
        // below this share of the drawable's height.
        float textSize = fitTextSize(paint, watermarkBitmap.getHeight() * TEXT_SIZE_RATIO);
        paint.setTextSize(textSize);
        paint.setShadowLayer(SHADOW_RADIUS, 0, 0, SHADOW_COLOR);
        Paint.FontMetrics metrics = paint.getFontMetrics();

        // metrics.top is negative, so adding its magnitude moves the baseline down far enough for
        // the top of the text to sit on the SCALE_Y line.
        float top = Math.abs(metrics.top);

        Rect rect = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), rect);

        // Example: a drawable 254 pixels wide puts the text at about x = 100. Text 300 wide gives
        // widen = 100 + 300 + 8 - 254 = 154 and a bitmap 408 wide. When the text already fits, the
        // bitmap still grows by twice the shadow radius.
        int widen = (int) (width + rect.width() + SHADOW_RADIUS * 2 - watermarkBitmap.getWidth());
        if (widen <= 0) {
            widen = 2 * SHADOW_RADIUS;
        }
        Bitmap small = Bitmap.createBitmap(watermarkBitmap.getWidth() + widen, watermarkBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(small);
        canvas.drawBitmap(watermarkBitmap, 0, 0, null);
        y += top;
        canvas.drawText(watermark, width, y, paint);

        // The decoded drawable is freed here; the caller owns the returned bitmap.
        watermarkBitmap.recycle();
        return small;
    }

    public static Bitmap addWatermark(@NonNull Context context, @NonNull Bitmap source, @NonNull String watermark) {

        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap watermarkBitmap = drawTextWatermark(context, watermark);

        // The width-to-height ratio keeps the badge undistorted when it is stretched into the
        // target rectangle.
        float ratio = 1.0F * watermarkBitmap.getWidth() / watermarkBitmap.getHeight();

        // Drawing goes into source itself, so source must be mutable; the same object is returned.
        Canvas canvas = new Canvas(source);

        RectF target = getWatermarkRect(w, h, ratio);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        canvas.drawBitmap(watermarkBitmap, null, target, paint);
        watermarkBitmap.recycle();

        return source;
    }

    public static File processMedia(@NonNull Context context,
                                    @NonNull File source, @NonNull File dest, @Nullable String watermark) {

        // The temp file is named from the current time in milliseconds, and processMedia returns
        // this file on both paths.
        File tempFile = AppFolders.newTempFile(System.currentTimeMillis() + ".jpg");

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(source.getAbsolutePath());
            if (!TextUtils.isEmpty(watermark)) {
                String widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Integer.parseInt throws if the retriever gives no width or height.
                int videoWidth = Integer.parseInt(widthStr);
                int videoHeight = Integer.parseInt(heightStr);

                Ratio outputRatio = Ratio.fromSize(videoWidth, videoHeight);
                // The output size follows the video's ratio, with 1920 or 1024 as the longer side
                // depending on the video preference.
                Size targetSize = ZoomSizeCalculator.getOutputSize(outputRatio);
                int width = targetSize.getWidth();
                int height = targetSize.getHeight();

                //目标bitmap
                Bitmap target = Bitmap.createBitmap(targetSize.getWidth(), targetSize.getHeight(), Bitmap.Config.ARGB_8888);

                TemplateLayout layout = new TemplateLayout(context, null);
                layout.setCanvasSize(width, height);

                float[] matrix = Matrices.identity();
                // translateM followed by scaleM gives translate times scale, which maps a
                // coordinate p to 0.5p + 0.5, so -1..1 becomes 0..1.
                Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f);
                Matrix.scaleM(matrix, 0, 0.5f, 0.5f, 1.0f);

                FilterParams filterParams = new FilterParams();
                filterParams.setMatrix(matrix);

                BaseTemplateRenderer templateRenderer = new VideoTemplateRenderer();
                // The blank target bitmap is the front layer and the watermark badge is the back
                // layer.
                templateRenderer.setFrontBitmap(target);

                Bitmap watermarkBitmap = drawTextWatermark(context, watermark);
                templateRenderer.setBackBitmap(watermarkBitmap);
                templateRenderer.setTemplate(layout);
                templateRenderer.setFilter(new AdjustHolder());
                templateRenderer.setEffect(filterParams);

                ArtworkVideoComposerBuilder videoComposerBuilder = new ArtworkVideoComposerBuilder(context);

                // The composer reads from dest and writes to the temp file, with the original size
                // as input and targetSize as output.
                videoComposerBuilder.withRenderTarget(templateRenderer)
                        .setSourcePath(dest.getAbsolutePath())
                        .setOutputPath(tempFile.getAbsolutePath())
                        .setSize(new Size(videoWidth, videoHeight))
                        .setOutputSize(targetSize)
                        .setSourceUri(Uri.fromFile(source))
                        .build()
                        .start();
            } else {
                // Without a watermark, the first available frame is saved as a JPEG and the video
                // is copied unchanged.
                Bitmap bitmap = mmr.getFrameAtTime();
                ImageUtils.saveAsJpeg(bitmap, tempFile);
                ImageUtils.copyFile(source, dest);
            }

            return tempFile;

        } finally {
            // release runs on every path, including when parsing or composing throws.
            try {
                mmr.release();
            } catch (java.io.IOException e) {
                // Declared from API 29 on; the retriever is released either way.
            }
        }
    }

    public static RectF getWatermarkRect(int width, int height, float ratio) {
        float w = width * WIDTH_RATIO;
        float h = w / ratio;
        // Example: a 1000 by 800 image with ratio 4 gives w 200, h 50 and top 732, so the
        // rectangle is 18, 732, 218, 782.
        float top = height - h - MARGIN;
        return new RectF(MARGIN, top, MARGIN + w, top + h);
    }

    public static void overlayBitmap(Bitmap bitmap, Bitmap watermark) {
        // Returns silently for null or recycled input or an immutable target, since a Canvas needs
        // a mutable bitmap.
        if (bitmap == null || watermark == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = 1.0F * watermark.getWidth() / watermark.getHeight();
        RectF target = getWatermarkRect(w, h, ratio);
        Canvas canvas = new Canvas(bitmap);
        // Unlike addWatermark, no Paint is passed here, so the scaled badge is drawn without the
        // dither and anti-alias flags.
        canvas.drawBitmap(watermark, null, target, null);
    }

    // Binary search for a text size whose line height just fits the given height
    public static float fitTextSize(Paint paint, float h) {
        float targetHeight = h;
        float currentS = targetHeight;

        // Bounds on the text size. A target above what size 1000 can reach moves toward 1000 and
        // stops once the bounds are within 0.05 of each other.
        float max = 1000f;
        float min = 0.01f;

        while (true) {
            paint.setTextSize(currentS);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            // Stops when the line fits within 1 pixel below the target, or when the bounds have
            // closed.
            if ((textHeight <= targetHeight && Math.abs(textHeight - targetHeight) < 1F) || Math.abs(min - max) < 0.05F) {
                return currentS;
            } else
                if (textHeight > targetHeight) {
                // Example: for a target of 40 whose line height at size 40 is 46, max becomes 40
                // and the next try is about 20.
                max = currentS;
                currentS = (min + currentS) / 2F;
            } else {
                min = currentS;
                currentS = (max + currentS) / 2F;
            }
        }
    }
}
