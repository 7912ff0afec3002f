/*
 * Draws an input texture into its own framebuffer through a full-screen quad, resampling it with
 * the texture's transform matrix. The constructor builds the shader text, a position attribute and
 * the sampler and matrix uniforms, then has ProgramBinder compile the program and locate those
 * uniforms. apply sizes the output ring to the input, clears it, draws and returns the ring's
 * first texture; release deletes the program and frees the ring.
 */
package app.render.pipeline.gl;

import android.opengl.GLES20;

import gl.frame.FramebufferRing;
import gl.frame.Texture;
import app.image.loader.GlClear;
import app.image.loader.QuadGeometry;
import app.render.uniform.Mat4Uniform;
import app.render.uniform.ProgramBinder;
import app.render.uniform.SamplerUniform;
import app.render.uniform.ShaderSource;
import app.render.uniform.VertexAttribute;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TransformFilter implements ShaderSource {
    @NotNull
    public final String fragmentSource;
    public final FramebufferRing outputFrame;
    public final VertexAttribute positionAttribute;

    public final SamplerUniform sourceSampler;
    public final Mat4Uniform transformUniform;
    @NotNull
    public final String vertexSource;

    public TransformFilter() {
        // Maps clip-space positions into texture space by halving and shifting by 0.5: a corner at
        // (-1,-1) becomes (0,0) and one at (1,1) becomes (1,1).
        this.vertexSource = String.valueOf("\nattribute vec4 position;\n\nvarying vec4 textureCoordinate;\n\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = ((gl_Position /2.0 + 0.5));\n}");

        // The transform multiplies the whole coordinate vector before its xy are sampled, so an
        // identity matrix samples the input unchanged.
        this.fragmentSource = String.valueOf("\nvarying highp vec4 textureCoordinate;\n\nuniform highp mat4 transform;\nuniform sampler2D source;\n\nlowp vec4 getSampler(highp vec4 textureCoordinate){\n    return texture2D(source, (transform * textureCoordinate).xy);\n}\n\nvoid main() {\n  gl_FragColor = getSampler(textureCoordinate);\n}");
        this.positionAttribute = VertexAttribute.VertexAttributeFactory.create("position", QuadGeometry.create());
        this.sourceSampler = new SamplerUniform("source");
        this.transformUniform = new Mat4Uniform("transform");
        this.outputFrame = new FramebufferRing();
        // Has to stay after the uniform fields are assigned, because binding reads them by
        // reflection and skips any that are still null.
        ProgramBinder.bind(this, Reflection.getOrCreateKotlinClass(TransformFilter.class));
    }

    @Override
    @NotNull
    public String getFragmentSource() {
        return this.fragmentSource;
    }

    @Override
    @NotNull
    public String getVertexSource() {
        return this.vertexSource;
    }

    public final void release() {
        ProgramBinder.delete(this);
        this.outputFrame.release();
    }

    @NotNull
    public final Texture apply(@NotNull Texture input) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.outputFrame.resize(input.getWidth(), input.getHeight());
        this.outputFrame.bind();
        GlClear.instance.clearToRgbaIfSupported(1.0f, 0.8f, 0.7f, 1.0f);
        ProgramBinder.use(this);
        // Texture unit 1 is bound and written into the source sampler before the matrix upload and
        // draw.
        this.sourceSampler.bindTexture(1, input);
        this.transformUniform.upload(input.getTransform());
        this.positionAttribute.enable();
        // Four vertices cover the full-screen quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        this.outputFrame.unbind();
        this.positionAttribute.disable();
        return this.outputFrame.get(0);
    }
}
