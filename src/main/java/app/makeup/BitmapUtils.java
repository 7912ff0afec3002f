/*
 * Static helpers for a GL-based editor: read part of the current framebuffer into a Bitmap, create
 * and delete external (OES) textures, and work out where an image of a given aspect ratio sits on
 * screen. The GL methods act on whatever context is current on the calling thread, so they must
 * run on the GL thread. The two layout methods return their results by writing into the Rect
 * arguments they are given, not by allocating new rectangles.
 */
package app.makeup;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_NEAREST;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_S;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_T;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.entity.Ratio;

import java.nio.IntBuffer;

import timber.log.Timber;

public class BitmapUtils {
    /**
     * Reads a width by height block whose lower-left corner is (x, y) in GL window coordinates,
     * which grow upward, and returns it as a top-down ARGB_8888 bitmap; a non-positive size
     * returns null before any GL call.
     */
    @Nullable
    public static Bitmap captureBitmap(int x, int y, int width, int height) {
        if (width <= 0 || height <= 0)
            return null;

        int bitmapBuffer[] = new int[width * height];
        IntBuffer ib = IntBuffer.allocate(width * height);
        // Fills ib with RGBA bytes, one pixel per int, from the framebuffer bound at the time of
        // the call.
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

        int buf[] = ib.array();
        // Convert upside down mirror-reversed image to right-side up normal image.
        for (int i = 0; i < height; i++) {
            // Row i of the GL result, counted from the bottom, lands at row height - i - 1; with
            // height 3, rows 0, 1, 2 go to 2, 1, 0, and pixels inside each row keep their order.
            System.arraycopy(buf, i * width, bitmapBuffer, (height - i - 1) * width, width);
        }
        Bitmap bmp;
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bytes pass through without per-pixel conversion, so the bitmap stores the RGBA order
        // that GL wrote.
        bmp.copyPixelsFromBuffer(IntBuffer.wrap(bitmapBuffer));
        return bmp;
    }

    /**
     * Negative ids mean there is no texture and are skipped, which lets createTexture take -1 when
     * there is nothing to replace.
     */
    public static void deleteTexture(int textureId) {
        if (textureId < 0) return;

        int[] t = {textureId};
        GLES20.glDeleteTextures(1, t, 0);
    }


    /**
     * Deletes oldTextureId, generates a new external texture and returns its id, which stays bound
     * to GL_TEXTURE_EXTERNAL_OES afterwards.
     */
    public static int createTexture(int oldTextureId) {
        deleteTexture(oldTextureId);

        int[] t = new int[1];
        GLES20.glGenTextures(t.length, t, 0);
        int textureId = t[0];

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        // External textures accept only clamp-to-edge wrapping, so both axes are set to it.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        Timber.d("texture id %s", textureId);
        return textureId;
    }


    /**
     * Sizes imageBound to the full container width at aspectRatio (width over height), then moves
     * it, or moves the bands, so it clears leftBand above and rightBand below; leftBand and
     * rightBand are outputs as well as inputs.
     */
    public static void layoutCropRect(@NonNull Ratio aspectRatio, Rect containerBound, Rect leftBand, Rect rightBand, Rect imageBound) {
        int height = (int) (containerBound.width() / aspectRatio.getAspectRatio());
        // For a 1080x1920 container and ratio 1, height is 1080 and vOffset is 420, giving (0,
        // 420, 1080, 1500); an odd leftover makes the rect one pixel taller than height, because
        // bottom is derived from vOffset.
        int vOffset = (containerBound.height() - height) / 2;
        imageBound.set(0, // 横向填满
                vOffset,
                containerBound.width(),
                containerBound.height() - vOffset
        );

        // Rect.intersects does not count edges that only touch as an overlap.
        boolean leftOverlap = imageBound.intersects(leftBand.left, leftBand.top, leftBand.right, leftBand.bottom);
        boolean rightOverlap = imageBound.intersects(rightBand.left, rightBand.top, rightBand.right, rightBand.bottom);
        if (!leftOverlap && !rightOverlap) {
            // Centres the image in the gap between the bands: with bands 200 high and the
            // 1080-high image above, spare is 440 and top becomes 220 + 200 = 420.
            int spare = containerBound.height() - leftBand.height() - rightBand.height() - imageBound.height();
            imageBound.offsetTo(0, spare / 2 + leftBand.height());
        } else {
            // When only the left band overlaps, neither branch matches and the centred position
            // from the first step stays.
            if (rightOverlap && !leftOverlap) {
                // Lifts the image so its bottom sits on rightBand.top; if its top then clears
                // leftBand it is centred between the bands, otherwise a positive top is pinned to
                // 0.
                imageBound.offset(0, -(imageBound.bottom - rightBand.top));
                if (imageBound.top > leftBand.bottom) {
                    int spare = containerBound.height() - leftBand.height() - rightBand.height() - imageBound.height();
                    imageBound.offsetTo(0, spare / 2 + leftBand.height());
                } else if (imageBound.top > 0) {
                    imageBound.offsetTo(0, 0);
                }
            } else if (rightOverlap && leftOverlap) {
                // 有可能高比例画布 高度小于leftband+rightband 这时需要重新布局 left band 和 right band
                float containerRatio = containerBound.width() * 1f / containerBound.height();
                float imgRatio = imageBound.width() * 1f / imageBound.height();
                // If the container is wider than the image, the image takes the whole container;
                // otherwise the bands move onto the image's top and bottom edges.
                if (containerRatio > imgRatio) {
                    imageBound.set(containerBound);
                } else {
                    leftBand.offsetTo(0, imageBound.top);
                    rightBand.offsetTo(0, imageBound.bottom - rightBand.height());
                }
            }
        }

        // 满足adjust aspect ratio
        if (imageBound.left == 0 && imageBound.top == 0) {
            // Only an image pinned at the origin is checked; if its height drifted from width /
            // ratio, as after taking the container's bounds, the height is recomputed from the
            // width.
            float imgRatio = imageBound.width() * 1f / imageBound.height();
            if (Math.abs(imgRatio - aspectRatio.getAspectRatio()) > 1e-6) {
                imageBound.set(0, 0, imageBound.width(), (int) (imageBound.width() / aspectRatio.getAspectRatio()));
            }
        }
    }

    /**
     * Writes into rect the largest centred rectangle of the chosen ratio that fits the container
     * and returns that ratio; null means 1:1 and RATIO_FREE means the container's own ratio.
     */
    public static float fitRect(int containerWidth, int containerHeight, Ratio ratio, Rect rect) {
        if (ratio == null) {
            ratio = Ratio.RATIO_1X1;
        }

        float ar;
        if (ratio == Ratio.RATIO_FREE) {
            ar = containerWidth * 1f / containerHeight;
        } else {
            ar = ratio.getAspectRatio();
        }

        // For a 1080x1920 container and ratio 0.75, 1080 / 0.75 = 1440 is under 1920, so height is
        // 1440 and the rect is (0, 240, 1080, 1680).
        float height = Math.min(containerWidth / ar, containerHeight);
        float width = height * ar;
        float x = (containerWidth - width) / 2;
        float y = (containerHeight - height) / 2;
        rect.set((int) x, (int) y, (int) (x + width), (int) (y + height));
        return ar;
    }

}
