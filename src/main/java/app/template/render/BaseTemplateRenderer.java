/*
 * Abstract RenderTarget that holds the inputs for template rendering: a template layout, front and
 * back bitmaps, a filter, an effect, a detector and a PhotoEditor pipeline. prepare builds the
 * pipeline from the preview size, filter, effect and detector, so these must be set first. draw is
 * left to subclasses, and getSurface returns null unless overridden.
 */
package app.template.render;

import android.graphics.Bitmap;
import android.view.Surface;

import app.camera.zoom.WatermarkUtils;
import app.render.pipeline.gl.MakeupEffect;
import app.ui.AdjustHolder;
import app.ui.FilterParams;
import app.ui.PhotoEditor;

import com.by.butter.camera.entity.Size;
import com.by.butter.camera.widget.template.TemplateLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseTemplateRenderer implements RenderTarget {
    @Nullable
    public TemplateLayout template;
    @Nullable
    public Bitmap frontBitmap;
    @Nullable
    public Bitmap backBitmap;
    @NotNull
    public Size size = new Size(0, 0);
    @Nullable
    public AdjustHolder filter;
    @Nullable
    public FilterParams effect;
    @Nullable
    public MakeupEffect detector;
    @Nullable
    public PhotoEditor pipeline;
    @NotNull
    public Size previewSize = new Size(0, 0);

    @Override
    @NotNull
    public Size getSize() {
        return size;
    }

    @Override
    public void setSize(@NotNull Size size) {
        this.size = size;
    }

    /**
     * Hands the front and then the back bitmap to WatermarkUtils.overlayBitmap without checking
     * either for null.
     */
    public final void mergeBitmaps() {
        WatermarkUtils.overlayBitmap(frontBitmap, backBitmap);
    }

    @Nullable
    public final AdjustHolder getFilter() {
        return filter;
    }

    @Nullable
    public final FilterParams getEffect() {
        return effect;
    }

    @Nullable
    public final Bitmap getBackBitmap() {
        return backBitmap;
    }

    @Nullable
    public final MakeupEffect getDetector() {
        return detector;
    }

    @Nullable
    public final PhotoEditor getPipeline() {
        return pipeline;
    }

    @Nullable
    public final Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    @Nullable
    public final TemplateLayout getTemplate() {
        return template;
    }

    @Override
    public void prepare() {
        // Builds a new pipeline on each call, replacing any set through setPipeline. It is sized
        // from previewSize, which stays 0x0 unless setPreviewSize was called first. It uses filter
        // as callback, effect, and a strength of 30.
        pipeline = new PhotoEditor.PhotoEditorBuilder()
                .setDefaultWidth(getPreviewSize().getWidth())
                .setDefaultHeight(getPreviewSize().getHeight())
                .withCallback(filter)
                .withEffect(effect)
                .withEnabled(true)
                .withClipped(true)
                .setTimer(null)
                .setStrength(30)
                .build();
        // The detector is attached only if it was set before prepare; setting it later does not
        // reach the pipeline.
        if (detector != null) {
            pipeline.setListener(detector);
        }
    }

    @Override
    public void release() {
        if (pipeline != null) {
            // Only clears the done callback; the pipeline itself stays referenced.
            pipeline.setOnDone(null);
        }
    }

    @Override
    public void setPreviewSize(@NotNull Size newSize) {
        previewSize = newSize;
    }

    @Override
    @NotNull
    public Size getPreviewSize() {
        return previewSize;
    }

    public final void setTemplate(@Nullable TemplateLayout template) {
        this.template = template;
    }

    public final void setFrontBitmap(@Nullable Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
    }

    public final void setBackBitmap(@Nullable Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public final void setFilter(@Nullable AdjustHolder filter) {
        this.filter = filter;
    }

    public final void setEffect(@Nullable FilterParams effect) {
        this.effect = effect;
    }

    public final void setDetector(@Nullable MakeupEffect detector) {
        this.detector = detector;
    }

    /**
     * prepare overwrites whatever is set here.
     */
    public final void setPipeline(@Nullable PhotoEditor pipeline) {
        this.pipeline = pipeline;
    }

    @Nullable
    @Override
    public Surface getSurface() {
        // No surface by default; subclasses that render to a Surface override this.
        return null;
    }
}
