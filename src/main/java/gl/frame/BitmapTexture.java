/*
 * Holds an Android Bitmap as a GL texture and supplies a texture-coordinate transform for drawing
 * it with an optional rotation. uploadBitmap must run on the GL thread. It creates the texture on
 * first use and re-uploads into it afterwards. Bitmaps with odd sides are padded through a reused
 * scratch bitmap, and baseMatrix is rebuilt to crop the padding and flip rows. getTransform
 * combines baseMatrix with the rotation into mvpMatrix, recomputing it only after an upload or
 * setRotation marks it dirty. release deletes the texture and recycles the bitmaps it owns.
 */
package gl.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.image.loader.Matrices;
import app.image.loader.MatrixUtilKt;
import app.image.loader.RotationUtilKt;

import com.daldario.filterengine.GlThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapTexture implements Texture, FrameSource {
    /**
     * When true, uploadBitmap recycles the source bitmap it replaces and release recycles the
     * current one.
     */
    public final boolean recycleOnRelease;
    public final boolean mipmapEnabled;
    /**
     * Sampling transform from the latest upload; getTransform copies it before rotating.
     */
    public final float[] baseMatrix;
    @NotNull
    public final float[] mvpMatrix;
    @Nullable
    public Bitmap bitmap;
    /**
     * Stays -1 until the first upload; bindTexture and setWrapMode do nothing while it is -1.
     */
    public int textureId;
    public Bitmap scratchBitmap;
    /**
     * Marks mvpMatrix as stale; set by uploads and setRotation, cleared by getTransform.
     */
    public boolean dirty;
    public int rotation;

    public BitmapTexture(boolean recycleOnRelease, boolean mipmapEnabled) {
        this.recycleOnRelease = recycleOnRelease;
        this.mipmapEnabled = mipmapEnabled;
        this.textureId = -1;
        this.mvpMatrix = new float[16];
        this.baseMatrix = Matrices.identity();
        this.dirty = true;
    }

    @GlThread
    public final void uploadBitmap(@Nullable Bitmap bitmap) {
        if (null == bitmap) return;

        // Bitmaps without even dimensions are drawn into a scratch bitmap one pixel larger
        final Bitmap uploaded;
        // A bitmap is used as is when both sides are even or its width is 1. Otherwise it is drawn
        // at the top-left of a transparent scratch bitmap; for example, 101x50 is drawn into
        // 102x51.
        if (isTextureSizeValid(bitmap)) {
            uploaded = bitmap;
        } else {
            uploaded = obtainScratchBitmap(bitmap.getWidth() + 1, bitmap.getHeight() + 1);
            Canvas canvas = new Canvas(uploaded);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
        }

        final Bitmap previous = this.bitmap;
        // No stored bitmap means no texture yet, so one is generated and configured here. Later
        // uploads reuse the same texture id.
        if (null == previous) {
            final int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            setTextureId(textures[0]);

            // A mipmap filter is not a valid magnification filter, so it is used for MIN only.
            final int minFilter = mipmapEnabled ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_REPEAT);

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_REPEAT);

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, uploaded, 0);
        } else {
            // Compares the previously stored source bitmap with the bitmap being uploaded. A size
            // change reallocates storage with texImage2D, while equal sizes overwrite it in place
            // with texSubImage2D.
            if (previous.getWidth() != uploaded.getWidth()
                    || previous.getHeight() != uploaded.getHeight()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, uploaded, 0);
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, uploaded);
            }
        }

        // Mipmaps are regenerated after every upload so the mip levels match the new level-0
        // image.
        if (mipmapEnabled) GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

        if (recycleOnRelease) {
            final Bitmap lastBitmap = this.bitmap;
            if (null != lastBitmap)
                lastBitmap.recycle();
        }

        dirty = true;

        // Fraction of the uploaded image covered by the source. For 101x50 padded to 102x51 this
        // is about 0.990 by 0.980, and it is 1 by 1 when no padding was needed.
        float scaleX = (float) bitmap.getWidth() / (float) uploaded.getWidth();
        float scaleY = (float) bitmap.getHeight() / (float) uploaded.getHeight();

        // Limit sampling to the area the source bitmap covers and flip it vertically
        MatrixUtilKt.scaleM(MatrixUtilKt.translateM(MatrixUtilKt.scaleM(MatrixUtilKt.fillOrthographic(baseMatrix), scaleX, scaleY, 1.f), 0.f, 1.f, 0.f), 1.f, -1.f, 1.f);
        this.bitmap = bitmap;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    @Override
    @Nullable
    public Frame readFrame() {
        return Texture.DefaultImpls.readFrame(this);
    }

    @Override
    public void recycle() {
        FrameSource.DefaultImpls.recycle(this);
    }

    @Nullable
    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final int getRotation() {
        return rotation;
    }

    @Override
    public int getHeight() {
        // Width and height swap for quarter turns. At 90 degrees a 400x300 bitmap reports height
        // 400 and width 300, and with no bitmap both are 1.
        return RotationUtilKt.isHalfTurn(rotation) && null != bitmap ? (bitmap)
                .getHeight() : null != bitmap ? (bitmap).getWidth() : 1;
    }

    @Override
    public int getWidth() {
        return RotationUtilKt.isHalfTurn(rotation) && null != bitmap ? (bitmap)
                .getWidth() : null != bitmap ? (bitmap).getHeight() : 1;
    }

    @Override
    public void release() {
        final int[] textures = new int[]{getTextureId()};
        GLES20.glDeleteTextures(1, textures, 0);
        if (recycleOnRelease) {
            final Bitmap sourceBitmap = bitmap;
            if (null != sourceBitmap)
                sourceBitmap.recycle();
        }

        // The scratch bitmap is recycled regardless of recycleOnRelease.
        final Bitmap scratchBitmap = this.scratchBitmap;
        if (null != scratchBitmap)
            scratchBitmap.recycle();
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
        dirty = true;
    }

    @Override
    @NotNull
    public float[] getTransform() {
        if (dirty) {
            System.arraycopy(baseMatrix, 0, mvpMatrix, 0, 16);
            // Rotates by rotation degrees about the z axis around the texture centre (0.5, 0.5).
            // The steps move the centre to the origin, rotate, and move it back, all
            // post-multiplied onto the copy of baseMatrix.
            MatrixUtilKt.translateM(MatrixUtilKt.rotateM(MatrixUtilKt.translateM(mvpMatrix, 0.5f, 0.5f, 0.f), (float) rotation, 0.f, 0.f, 1.f), -0.5f, -0.5f, 0.f);
            dirty = false;
        }

        return mvpMatrix;
    }

    /**
     * Returns the cached scratch bitmap when its size matches. Otherwise it recycles that bitmap
     * and recurses once, and the second call creates and caches a new one.
     */
    private Bitmap obtainScratchBitmap(int with, int height) {
        final Bitmap bitmap = scratchBitmap;
        if (null != bitmap) {
            if (bitmap.getWidth() != with || bitmap.getHeight() != height) {
                bitmap.recycle();
                scratchBitmap = null;
                return obtainScratchBitmap(with, height);
            }
            return bitmap;
        } else {
            Bitmap created = Bitmap.createBitmap(with, height, Bitmap.Config.ARGB_8888);
            scratchBitmap = created;
            return created;
        }
    }

    private boolean isTextureSizeValid(Bitmap bitmap) {
        return bitmap.getWidth() % 2 == 0 && bitmap.getHeight() % 2 == 0 || bitmap.getWidth() == 1;
    }

    @Override
    public void bindTexture(int textureUnit) {
        if (getTextureId() == -1) {
            return;
        }
        // textureUnit is a zero-based unit index, offset from GL_TEXTURE0.
        GLES20.glActiveTexture(textureUnit + GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId());
    }

    public final void setWrapMode(int wrapS, int wrapT) {
        if (getTextureId() == -1) {
            return;
        }
        // Leaves this texture bound to GL_TEXTURE_2D on the active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.getTextureId());
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT);
    }

    @Override
    public void update() {
    }

    @Override
    @NotNull
    public BitmapTexture get(int i) {
        // Returns this for any index.
        return this;
    }
}
