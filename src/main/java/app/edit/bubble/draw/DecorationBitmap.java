/*
 * Mutable holder for a decoration bitmap and the size and offset to draw it with, already
 * multiplied by text size in DecorationRenderer. The setters let the renderer reuse one instance,
 * so a holder returned earlier changes on the next build call.
 */
package app.edit.bubble.draw;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public final class DecorationBitmap {
    @NotNull
    public Bitmap bitmap;
    public float width;
    public float height;
    public float offsetX;
    public float offsetY;

    /**
     * All four values are stored as given; the bitmap itself is not resized here.
     */
    public DecorationBitmap(@NotNull Bitmap bitmap, float width, float height, float offsetX, float offsetY) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @NotNull
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setBitmap(@NotNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
