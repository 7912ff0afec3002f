package com.by.butter.camera.util.image;

import android.graphics.Bitmap;

/**
 * Pixel data of a bitmap as raw bytes, for detectors that read packed frames.
 */
public final class BitmapBytes {

    private BitmapBytes() {
    }

    /**
     * Packs every pixel as three bytes, blue, green, red, row by row; alpha is dropped.
     */
    public static byte[] toBgr(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 3];
        for (int i = 0, j = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            bytes[j++] = (byte) pixel;
            bytes[j++] = (byte) (pixel >> 8);
            bytes[j++] = (byte) (pixel >> 16);
        }
        return bytes;
    }
}
