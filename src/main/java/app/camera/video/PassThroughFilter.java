/*
 * Draws an input texture onto the default framebuffer, the screen, without changing its colors,
 * inside the viewport rectangle, with the quad rotated by a multiple of 90 degrees. The shader
 * sources come from the ShaderSource methods. ProgramBinder compiles the program in begin, uses it
 * in draw and deletes it in release, so begin must run before draw. Each draw clears to
 * backgroundColor, sets the viewport, picks the rotated vertex positions, binds the texture to
 * unit 0, sets the matrix uniform and draws the quad as a triangle strip.
 */
package app.camera.video;

import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;

import gl.frame.Texture;
import app.render.uniform.Mat4Uniform;
import app.render.uniform.ProgramBinder;
import app.render.uniform.SamplerUniform;
import app.render.uniform.ShaderSource;
import app.render.uniform.VertexAttribute;
import app.image.loader.GlClear;
import app.image.loader.Matrices;
import app.image.loader.QuadGeometry;
import app.image.loader.RotationUtilKt;
import app.render.viewport.FrameStage;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PassThroughFilter implements FrameStage, ShaderSource {
    // two floats per vertex, four vertices: the defaults of the Kotlin constructor
    public final VertexAttribute position = new VertexAttribute("position", 2, 4);
    /**
     * These coordinates span the whole texture, from (0,0) to (1,1), in the same strip order as
     * the four positions; only the positions rotate.
     */
    public final VertexAttribute textureCoordinates =
            VertexAttribute.VertexAttributeFactory.create("inputTextureCoordinate", new float[]{
                    0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F
            });
    public final SamplerUniform originalTexture = new SamplerUniform("originalTexture");
    /**
     * The constructor sets it to identity, so positions pass through unchanged unless a caller
     * replaces the value.
     */
    public final Mat4Uniform matrix = new Mat4Uniform("matrix");

    public PassThroughFilter() {
        this.matrix.setValue(Matrices.identity());
    }

    /**
     * In pixels of the drawing surface. left and top become GL's x and y origin, and GL counts y
     * from the bottom. The default empty Rect gives a zero-size viewport, so nothing is visible
     * until a viewport is set.
     */
    public final void setViewport(@NotNull Rect viewport) {
        this.viewport = viewport;
    }
    @NotNull
    public Rect viewport = new Rect();

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @NotNull
    public final Rect getViewport() {
        return viewport;
    }

    @Override
    @Nullable
    public String getVertexSource() {
        // Multiplies each position by the matrix and passes the texture coordinate through to the
        // fragment stage.
        return "\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nuniform mat4 matrix;\nvarying highp vec2 textureCoordinate;\nvoid main() {\n  gl_Position = matrix * position;\n  textureCoordinate = inputTextureCoordinate.xy;\n}\n        ";
    }

    @Override
    @Nullable
    public String getFragmentSource() {
        // Samples the texture at the interpolated coordinate and outputs it as is.
        return "\nuniform sampler2D originalTexture;\nvarying highp vec2 textureCoordinate;\nvoid main() {\n   gl_FragColor = texture2D(originalTexture, textureCoordinate);\n}\n        ";
    }

    /**
     * ARGB color for the area outside the viewport; black by default.
     */
    public int backgroundColor = Color.BLACK;
    /**
     * Applies rotation by swapping in a precomputed set of vertex positions rather than by
     * changing the matrix. Any normalized value other than 0, 90, 180 or 270 throws.
     */
    private void applyRotation(int rotation) {
        switch (RotationUtilKt.normalizeDegrees(rotation)) {
            case 0: {
                this.position.setValues(QuadGeometry.rotation0());
                return;
            }
            case 90: {
                this.position.setValues(QuadGeometry.rotation90());
                return;
            }
            case 180: {
                this.position.setValues(QuadGeometry.rotation180());
                return;
            }
            case 270: {
                this.position.setValues(QuadGeometry.rotation270());
                return;
            }
            default:
                throw new IllegalStateException("Wrong rotation degree ".concat(String.valueOf(rotation)));
        }
    }

    @Override
    public void begin() {
        ProgramBinder.bind(this, Reflection.getOrCreateKotlinClass(PassThroughFilter.class));
    }

    @Override
    public void release() {
        ProgramBinder.delete(this);
    }

    @Override
    public void draw(@NotNull Texture input, int width, int height, int outputWidth, int outputHeight, int rotationDegree) {
        Rect area = this.viewport;
        // Binding 0 targets the screen, so any earlier offscreen target is dropped.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // glClear ignores the viewport, so the whole surface is cleared and the area around the
        // viewport shows backgroundColor.
        GlClear.instance.clearWithColor(backgroundColor);
        GLES20.glViewport(area.left, area.top, area.width(), area.height());
        ProgramBinder.use(this);
        this.applyRotation(rotationDegree);
        // Both attributes are enabled only for this draw and disabled afterwards, so programs
        // drawn later do not inherit them.
        this.position.enable();
        this.textureCoordinates.enable();
        // Binds the input to texture unit 0 for the originalTexture sampler.
        this.originalTexture.bindTexture(0, input);
        this.matrix.applyIfSet();
        // Four vertices make one full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        this.position.disable();
        this.textureCoordinates.disable();
    }
}
