// Stand-in for GlideBitmapPool (com.glidebitmappool, not served by any registry): a small pool
// that keeps bitmaps put back into it and hands one out again when a mutable bitmap of the same
// size and config is asked for.
package com.glidebitmappool;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.Iterator;

public class GlideBitmapPool {
    private static final int MAX_POOLED = 8;
    private static final ArrayDeque<Bitmap> pool = new ArrayDeque<>();

    public static synchronized void putBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        if (pool.size() >= MAX_POOLED) {
            pool.removeFirst().recycle();
        }
        pool.addLast(bitmap);
    }

    public static synchronized Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        Iterator<Bitmap> it = pool.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = it.next();
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                it.remove();
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }
}
