/*
 * Downloads or writes share images into the app's external cache directory, each as a new
 * "share_cache_<millis>.jpg" file. loadBitmap and loadScaledBitmap both go through
 * downloadToCache, then decode the file with ImageUtils scaled to a maximum dimension. saveBitmap
 * compresses a bitmap to JPEG at quality 80. Each method returns null when its download or
 * compression step fails.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.request.FileDownloader;
import app.collections.ImageUtils;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 分享图片时会用到的缓存管理类
 */
public final class ShareImageCache {
    public static final ShareImageCache INSTANCE = new ShareImageCache();

    @Nullable
    @JvmStatic
    public static Bitmap loadBitmap(@NotNull Context context, @Nullable String imageLink) {
        // Passes Integer.MAX_VALUE as maxDim, the largest bound an int allows.
        return loadScaledBitmap(context, imageLink, Integer.MAX_VALUE);
    }

    @Nullable
    @JvmStatic
    public static File downloadToCache(@NotNull Context context, @Nullable String link) {
        // The file name comes from the current time in milliseconds, so each call targets a new
        // path.
        final File toFile = INSTANCE.createCacheFile(context);
        if (!FileDownloader.download(link, toFile)) {
            return null;
        }
        return toFile;
    }

    @JvmStatic
    @Nullable
    public static Bitmap loadScaledBitmap(@NotNull Context context, @Nullable String link, final int maxDim) {
        File cacheFile = downloadToCache(context, link);
        if (cacheFile != null) {
            return ImageUtils.readScaledBitmap(context, Uri.fromFile(cacheFile), maxDim);
        } else {
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static File saveBitmap(@NotNull Activity activity, @Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        File destFile = INSTANCE.createCacheFile(activity);

        try (FileOutputStream fos = new FileOutputStream(destFile)) {
            // When compress reports failure, the partly written file is deleted before returning
            // null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                return destFile;
            } else {
                destFile.delete();
                return null;
            }
        } catch (IOException e) {
            // An IOException from opening, writing or closing the stream escapes as the original
            // checked exception, not wrapped.
            throw rethrowUnchecked(e);
        }
    }

    private File createCacheFile(Context context) {
        return new File(context.getExternalCacheDir(), "share_cache_" + System.currentTimeMillis() + ".jpg");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Private, so INSTANCE is the only instance and the one that supplies createCacheFile.
     */
    private ShareImageCache() {
    }
}
