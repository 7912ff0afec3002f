package com.by.butter.camera.util.image;

import android.graphics.Bitmap;

/**
 * Packs a bitmap's pixels into byte arrays for the native image code.
 */
public final class BitmapBytes {

    private BitmapBytes() {
    }

    /**
     * Three bytes a pixel, in blue, green, red order, row by row; alpha is dropped.
     */
    public static byte[] toBgr(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            bytes[i * 3] = (byte) color;
            bytes[i * 3 + 1] = (byte) (color >> 8);
            bytes[i * 3 + 2] = (byte) (color >> 16);
        }
        return bytes;
    }
}
