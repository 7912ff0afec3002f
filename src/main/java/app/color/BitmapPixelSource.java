package app.color;

import android.graphics.Bitmap;
import android.graphics.Color;

import color.model.ImageSource;

import org.jetbrains.annotations.NotNull;

/**
 * {@code ImageSource} wrap that converts an Android-specific {@code Bitmap}
 * into an RGB pixel source that the analyzer can understand.
 */
public final class BitmapPixelSource implements ImageSource {

    /** Host bitmap. */
    @NotNull
    public final Bitmap bitmap;

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @NotNull
    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getPixel(int x, int y) {
        // Alpha is dropped: the result is 0xRRGGBB with the top byte always 0.
        int pixel = bitmap.getPixel(x, y);

        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);

        // Example: red 255, green 128, blue 0 gives 0xFF8000.
        return (red << (2 * 8)) |
               (green << (1 * 8)) |
               (blue << (0 * 8));
    }

    public BitmapPixelSource(@NotNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
