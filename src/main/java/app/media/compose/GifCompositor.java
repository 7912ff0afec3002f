/*
 * Turns an animated image read from sourceUri into the video track prepared by
 * AbstractVideoComposer. generateContent loads the stream into the FrameExtractor. For each frame
 * it draws with the RenderTarget into the encoder's EGL surface, stamps the frame with the summed
 * delays, and drains the encoder. No audio is prepared and state only reaches 1, so the muxer
 * starts with video alone.
 */
package app.media.compose;

import android.content.Context;

import app.gif.FrameExtractor;
import app.template.render.RenderTarget;

import java.io.IOException;
import java.io.InputStream;

import com.by.butter.camera.util.Logger;

public class GifCompositor extends AbstractVideoComposer {

    public RenderTarget renderer;

    public FrameExtractor decoder = new FrameExtractor();

    public GifCompositor(Context context) {
        super(context);
    }

    private void setRenderer(RenderTarget renderer) {
        this.renderer = renderer;
    }

    private void setDecoder(FrameExtractor decoder) {

        this.decoder = decoder;
    }

    @Override
    public void generateContent() {
        if (decoder == null) {
            throw new IllegalStateException("Gif decoder must not be null");
        }
        InputStream inputStream = null;
        try {
            // SecurityException and FileNotFoundException from opening the stream are both turned
            // into CompositorException below.
            inputStream = context.getContentResolver().openInputStream(sourceUri);
            decoder.read(inputStream, 0);
            // The decoder moves to the first frame before drawing. advanceState moves to state 1 so the
            // muxer waits for video only.
            decoder.advance();
            advanceState();

            long draw_time = 0;
            // The loop runs getFrameCount() + 1 times. advance is called only while a < count -
            // 1, so the last iterations redraw the current frame with later times.
            for (int a = 0; a <= decoder.getFrameCount(); a++) {
                Logger.debug("generateVideoForGif: " + decoder.getCurrentFrameIndex() + " - " + decoder.getFrameCount());
                // Binds the encoder surface before each draw so that the renderer's output reaches
                // the encoder.
                eglSurface.makeCurrent();
                renderer.draw();
                // The timestamp is the running sum of getNextDelay values times 1,000,000, so two
                // delays of 100 give the third drawn frame 200,000,000.
                eglSurface.setPresentationTime(draw_time * 1000L * 1000L);
                eglSurface.swapBuffers(); // generate frame data

                // Drains the available encoder output after each frame; the first format change
                // adds the video track and starts the muxer.
                encodeFrame();



                draw_time = draw_time + decoder.getNextDelay();
                if (a < decoder.getFrameCount() - 1) {
                    decoder.advance();
                }

                // Progress is the current frame index over the frame count, clamped and throttled
                // by reportProgress.
                reportProgress(decoder.getCurrentFrameIndex() * 1. / decoder.getFrameCount());
            }

            signalEndOfInputStream();

            // One more drain after the end of input picks up any output the encoder has ready.
            encodeFrame();
        } catch (SecurityException | IOException | OutOfMemoryError e) {
            e.printStackTrace();
            // OutOfMemoryError is also reported as a CompositorException, and start still runs
            // release.
            throw new CompositorException(e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void prepareAudio() {

    }

    @Override
    public void prepareRenderer(){
        renderer.prepare();
    }

    @Override
    public void release() {
        // The encoder, surface and muxer are released before the renderer.
        super.release();
        if (renderer != null) {
            renderer.release();
        }
    }

    public static class GifCompositorBuilder extends
            ComposerBuilder<GifCompositorBuilder, GifCompositor> {

        public RenderTarget renderer;

        public FrameExtractor decoder = new FrameExtractor();

        public GifCompositorBuilder(Context context) {
            super(context);
        }

        public GifCompositorBuilder setRenderer(RenderTarget renderer) {
            this.renderer = renderer;
            return this;
        }

        public GifCompositorBuilder setDecoder(FrameExtractor decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Create an uninitialized composer.
         *
         * @return an instance of {@link GifCompositor}.
         */
        @Override
        public GifCompositor create() {
            {
                // The renderer gets the builder's size, while build gives the composer outputSize,
                // so the drawing size and the encoded size can differ.
                renderer.setSize(size);
                renderer.setPreviewSize(outputSize);

                GifCompositor composer = new GifCompositor(context);
                composer.setRenderer(renderer);
                composer.setDecoder(decoder);
                return composer;
            }
        }
    }
}
