/*
 * Encodes a fixed-length clip by redrawing the render target at a steady 33 ms step, with no
 * audio. Each frame is drawn into the EGL surface, stamped and encoded, and end of stream is
 * signalled after the last frame.
 */
package app.media.compose;

import android.content.Context;

import app.template.render.RenderTarget;

public class StillVideoWriter extends AbstractVideoComposer {
    // 默认持续 5 秒
    public static final long DEFAULT_DURATION_MS = 5_000L;

    public long durationMs = DEFAULT_DURATION_MS;
    public RenderTarget renderTarget;

    public static class StillVideoWriterBuilder
            extends AbstractVideoComposer.ComposerBuilder<StillVideoWriterBuilder, StillVideoWriter> {
        public RenderTarget renderTarget;
        public long durationMs = DEFAULT_DURATION_MS;

        public StillVideoWriterBuilder(final Context context) {
            super(context);
        }

        public StillVideoWriterBuilder withRenderTarget(final RenderTarget target) {
            this.renderTarget = target;
            return this;
        }

        /**
         * Zero or negative values are ignored, leaving the previous duration, which defaults to
         * 5000 ms.
         */
        public StillVideoWriterBuilder withDuration(final long ms) {
            if (ms > 0) {
                this.durationMs = ms;
            }
            return this;
        }

        @Override
        public StillVideoWriter create() {
            // renderTarget must be set first, since create() dereferences it.
            renderTarget.setSize(size);
            renderTarget.setPreviewSize(outputSize);

            final StillVideoWriter composer = new StillVideoWriter(context);
            composer.setRenderTarget(renderTarget);
            composer.setDuration(durationMs);
            return composer;
        }
    }

    public StillVideoWriter(final Context context) {
        super(context);
    }

    @Override
    public void generateContent() {
        advanceState();

        // Example: 5000 ms gives frames at 0, 33, …, 4983, which is 152 frames; the last progress
        // reported is 5016/5000, slightly above 1.
        long currentMs = 0;
        while (currentMs < durationMs) {
            eglSurface.makeCurrent();
            renderTarget.draw();
            // Milliseconds times 1_000_000 give the nanoseconds that setPresentationTime takes.
            eglSurface.setPresentationTime(currentMs * 1000 * 1000);
            eglSurface.swapBuffers();
            encodeFrame();
            currentMs += 33; // 约 30fps（33ms 渲染一帧）
            reportProgress((double) currentMs * 1.0 / durationMs);
        }

        // After end of stream, one more encodeFrame drains the encoder's remaining output.
        signalEndOfInputStream();
        encodeFrame();
    }

    @Override
    public void prepareRenderer() {
        renderTarget.prepare();
    }

    @Override
    public void release() {
        // The superclass is released before the render target, the reverse of
        // ArtworkVideoComposer.
        super.release();
        if (renderTarget != null) {
            renderTarget.release();
        }
    }

    @Override
    public void prepareAudio() {
    }

    private void setDuration(long ms) {
        this.durationMs = ms;
    }

    private void setRenderTarget(RenderTarget renderTarget) {
        this.renderTarget = renderTarget;
    }
}
