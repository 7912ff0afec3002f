/*
 * Draws an input texture onto an Android Surface through an EGL window surface, using a
 * pass-through shader pair and a four-vertex triangle strip that covers the viewport. initSurface
 * must run once a Surface exists and before draw: it creates the EGL surface from the current
 * context and binds this object's shader program. setSize supplies the viewport for each draw.
 * release deletes the program and drops the EGL surface so that a later initSurface can build a
 * new one.
 */
package app.camera.video;

import android.opengl.GLES20;
import android.view.Surface;

import app.ui.ContextPipeline;
import app.core.egl.EglSurface;
import app.image.loader.QuadGeometry;
import app.render.uniform.ProgramBinder;
import app.render.uniform.SamplerUniform;
import app.render.uniform.ShaderSource;
import app.render.uniform.VertexAttribute;
import gl.frame.Texture;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlSurfaceFilter implements ShaderSource {

    public final VertexAttribute positionAttribute = VertexAttribute.VertexAttributeFactory.create(
            "position", QuadGeometry.create());

    public final SamplerUniform inputTexture = new SamplerUniform("_input");

    public EglSurface renderTarget;

    public int width;
    public int height;

    public GlSurfaceFilter() {
    }

    /**
     * Does nothing when the surface is null or a target already exists, so a second call with
     * another Surface keeps the old target until release clears it.
     */
    public void initSurface(@Nullable Surface surface) {
        if (surface != null && renderTarget == null) {
            this.renderTarget = new EglSurface(
                    ContextPipeline.Companion.currentContext(), surface, false, false);
            // beginFrame runs on the new EGL surface before the shader program is bound, just as
            // it runs at the start of each draw.
            renderTarget.beginFrame();
            ProgramBinder.bind(this, Reflection.getOrCreateKotlinClass(GlSurfaceFilter.class));
        }
    }

    public void release() {
        ProgramBinder.delete(this);
        if (renderTarget != null) {
            renderTarget.release();
            renderTarget = null;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Skips drawing until initSurface has created a target; width and height stay 0 until setSize
     * is called, which gives an empty viewport.
     */
    public void draw(@NotNull Texture texture) {
        if (renderTarget != null) {
            renderTarget.beginFrame();
            GLES20.glViewport(0, 0, width, height);
            // Framebuffer 0 is the window surface's default framebuffer, so the quad lands on the
            // Surface and not on an offscreen target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0, 0, 1, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            ProgramBinder.use(this);
            positionAttribute.enable();
            inputTexture.bindTexture(0, texture);
            // The four vertices come from the QuadGeometry behind positionAttribute, sampling the
            // texture bound to unit 0 just above.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            positionAttribute.disable();
            renderTarget.endFrame();
        }
    }

    @Nullable
    @Override
    public String getFragmentSource() {
        return "\n" +
                "uniform sampler2D _input;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "   gl_FragColor = texture2D(_input, textureCoordinate);\n" +
                "}\n";
    }

    @Nullable
    @Override
    public String getVertexSource() {
        // The texture coordinate comes from the position: x/2+0.5 maps -1..1 to 0..1, so corner
        // (-1,-1) samples (0,0) and corner (1,1) samples (1,1).
        return "\n" +
                "attribute vec4 position;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "  gl_Position = position;\n" +
                "  textureCoordinate = position.xy / 2.0 + 0.5;\n" +
                "}\n";
    }
}
