/*
 * Downscales images for the web layer. It can produce a center-cropped square thumbnail, or
 * re-encode an oversized image into an in-memory stream, a given file or a new temp file.
 * decodeSampledBitmap drives re-encoding: it reads only the bounds, returns null when both sides
 * already fit, and otherwise decodes subsampled, then rescales to the exact size from
 * computeFitSize. Callers therefore get null both on failure and when no shrinking is needed. The
 * encoder is JPEG, PNG or WEBP, chosen from the MIME type, with JPEG as the fallback.
 */
package app.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.collections.AppFolders;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;

import kotlin.jvm.JvmStatic;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

@NBSInstrumented
public final class ImageUtils {
    /**
     * Shared instance through which the static entry points reach the instance helpers.
     */
    public static final ImageUtils INSTANCE = new ImageUtils();

    // Crops the center square of the scaled image.
    @JvmStatic
    @Nullable
    public static final Bitmap loadSquareThumbnail(@NotNull Context context, @NotNull String srcPath) {

        Bitmap result;
        try {
            // Decodes through the collections helper with 2000 as its size argument, so the square
            // side comes from that result, not the original file.
            Bitmap bitmap = app.collections.ImageUtils.readScaledBitmap(context, Uri.parse(srcPath), 2000);
            if (bitmap != null && (bitmap.getWidth() > 0 || bitmap.getHeight() > 0)) {
                int squareSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // For 1200x800, squareSide is 800 and the crop starts at (200, 0), keeping the
                // middle 800x800.
                result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - squareSide) / 2, (bitmap.getHeight() - squareSide) / 2, squareSide, squareSide);
            } else {
                result = null;
            }
        } catch (Exception e) { // readScaledBitmap declares no FileNotFoundException
            e.printStackTrace();
            result = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    @Nullable
    public final Uri compressToTempFile(@NotNull String inputPath, int maxSize) throws FileNotFoundException {

        // A fresh temp path per call; compressToFile's null cases pass through unchanged.
        File cacheFile = AppFolders.newTempFile();
        String tempPath = cacheFile.getPath();
        Intrinsics.checkNotNullExpressionValue(tempPath, "CacheUtil.createTemporaryFile().path");

        return this.compressToFile(inputPath, tempPath, maxSize);
    }

    // Size fitting into a maxSize square, keeping the aspect ratio.
    @NotNull
    public final Pair<Integer, Integer> computeFitSize(int width, int height, int maxSize) {
        int w;
        int h;
        // Both sides are divided by maxSize and the larger ratio sets the fit: 4000x3000 at 1000
        // gives ratios 4 and 3, so the else branch yields 1000x750. Equal ratios also take the
        // else branch, and images smaller than maxSize are scaled up.
        if ((double) height / (double) maxSize > (double) width / (double) maxSize) {
            double scaledWidth = (double) width / ((double) height / (double) maxSize);
            // The cast truncates, so a fractional side rounds down: 1000x3001 at 1000 gives width
            // 333.
            w = (int) scaledWidth;
            h = maxSize;
        } else {
            double scaledHeight = (double) height / ((double) width / (double) maxSize);
            h = (int) scaledHeight;
            w = maxSize;
        }

        return TuplesKt.to(w, h);
    }

    @JvmStatic
    @Nullable
    public static final InputStream compressToStream(@NotNull String[] mimeType, @NotNull String path, int maxSize) {
        Bitmap.CompressFormat fmt;
        InputStream result;

        // Null both when the image already fits and when its bounds cannot be read (outWidth and
        // outHeight stay -1, which counts as fitting).
        Bitmap bitmap = INSTANCE.decodeSampledBitmap(path, maxSize);
        if (bitmap != null) {
            String type = mimeType[0];
            // Each case confirms the string with equals after its hash matches, so a different
            // string with a colliding hash still lands on JPEG, like the default.
            switch (type.hashCode()) {
                case -1487394660:
                    if (type.equals("image/jpeg")) {
                        fmt = Bitmap.CompressFormat.JPEG;
                        break;
                    }

                    mimeType[0] = "image/jpeg";
                    fmt = Bitmap.CompressFormat.JPEG;
                    break;

                case -1487018032:
                    if (type.equals("image/webp")) {
                        fmt = Bitmap.CompressFormat.WEBP;
                        break;
                    }

                    mimeType[0] = "image/jpeg";
                    fmt = Bitmap.CompressFormat.JPEG;
                    break;

                case -879258763:
                    if (type.equals("image/png")) {
                        fmt = Bitmap.CompressFormat.PNG;
                        break;
                    }

                    mimeType[0] = "image/jpeg";
                    fmt = Bitmap.CompressFormat.JPEG;
                    break;

                default:
                    mimeType[0] = "image/jpeg";
                    fmt = Bitmap.CompressFormat.JPEG;
            }

            byte[] data = null;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Closeable closeable = (Closeable) stream;
            Throwable error = null;

            try {
                ByteArrayOutputStream output = (ByteArrayOutputStream) closeable;

                try {
                    // Quality 100; the PNG encoder ignores quality.
                    bitmap.compress(fmt, 100, output);
                    output.flush();
                    data = output.toByteArray();
                    // Recycled only after its bytes have been copied out, so the returned stream
                    // does not depend on the bitmap.
                    bitmap.recycle();
                } catch (Exception e) {
                    Timber.e(e);
                    data = null;
                }
            } catch (Throwable t) {
                error = t;
                throw t;
            } finally {
                // Closes the stream; if closing fails while an earlier throwable is pending, that
                // failure is attached to it as suppressed.
                CloseableKt.closeFinally(closeable, error);
            }

            // The whole encoded image stays in memory, and the returned stream reads from that
            // array.
            result = data != null ? new ByteArrayInputStream(data) : null;
        } else {
            result = null;
        }

        return result;
    }

    @Nullable
    public final Uri compressToFile(@NotNull String inputPath, @NotNull String outputPath, int maxSize) throws FileNotFoundException {

        Bitmap bitmap = this.decodeSampledBitmap(inputPath, maxSize);
        if (bitmap != null) {
            // Guessed from the file name's extension only, so a decodable file without an image
            // extension still returns null.
            String mimeType = URLConnection.guessContentTypeFromName(inputPath);
            if (mimeType != null && StringsKt.startsWith(mimeType, "image", true)) {
                Bitmap.CompressFormat fmt;
                switch (mimeType.hashCode()) {
                    case -1487018032:
                        // No case matches JPEG explicitly; image/jpeg reaches the default and is
                        // still encoded as JPEG.
                        fmt = mimeType.equals("image/webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
                        break;

                    case -879258763:
                        fmt = mimeType.equals("image/png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                        break;

                    default:
                        fmt = Bitmap.CompressFormat.JPEG;
                }

                File out = new File(outputPath);
                // Opened only after the type check, so non-image paths never create the file;
                // FileNotFoundException from this open reaches the caller.
                Closeable closeable = (Closeable) (new FileOutputStream(out));
                Throwable error = null;
                Uri uri = null;

                try {
                    FileOutputStream output = (FileOutputStream) closeable;

                    try {
                        bitmap.compress(fmt, 100, output);
                        uri = Uri.fromFile(out);
                    } catch (Exception e) {
                        // A compress exception deletes the partial file and yields null.
                        out.delete();
                        uri = null;
                    }
                } catch (Throwable t) {
                    error = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(closeable, error);
                }

                return uri;
            }
        }

        return null;
    }

    /**
     * The same ratio computeFitSize compares: 4000x3000 at 1000 gives 4.0.
     */
    public final double computeScale(int width, int height, int maxSize) {
        double scaleX = (double) width / (double) maxSize;
        double scaleY = (double) height / (double) maxSize;
        return Math.max(scaleX, scaleY);
    }

    @JvmStatic
    @Nullable
    public static final Bitmap scaleBitmap(@NotNull Bitmap src, int maxSize) {
        int dstWidth;
        int dstHeight;
        Pair<Integer, Integer> fitSize = INSTANCE.computeFitSize(src.getWidth(), src.getHeight(), maxSize);
        dstWidth = ((Number) fitSize.getFirst()).intValue();
        dstHeight = ((Number) fitSize.getSecond()).intValue();
        // Always returns exactly the fit size, even when that is larger than the source.
        return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
    }

    @Nullable
    public final Bitmap scaleBitmapByRatio(@NotNull Bitmap src, double ratio) {
        // The larger scaled side becomes the new maxSize: 800x600 at ratio 0.5 gives max(400, 300)
        // = 400, so the result is 400x300.
        return scaleBitmap(src, Math.max((int) (src.getWidth() * ratio), (int) (src.getHeight() * ratio)));
    }

    // Returns null when the image already fits into maxSize.
    @Nullable
    public final Bitmap decodeSampledBitmap(@NotNull String path, int maxSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);

        // An image whose longer side equals maxSize counts as fitting.
        if (options.outHeight <= maxSize && options.outWidth <= maxSize) {
            return null;
        }

        Pair<Integer, Integer> fitSize = this.computeFitSize(options.outWidth, options.outHeight, maxSize);
        int dstWidth = ((Number) fitSize.getFirst()).intValue();
        int dstHeight = ((Number) fitSize.getSecond()).intValue();
        double scale = this.computeScale(options.outWidth, options.outHeight, maxSize);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The sample size is floor(scale). At 4000x3000 and 1000 it is 4, so the decode is about
        // 1000x750. At 2500x1000 it is 2.5, floored to 2, so the decode is about 1250x500 and is
        // then rescaled below to 1000x400.
        options.inSampleSize = (int) Math.floor(scale);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        // Throws NullPointerException if the full decode returns null, for example when the file
        // disappears between the two passes.
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        // Only the width is compared; when it already equals the fit width, the decoded height is
        // kept as is.
        if (bitmap.getWidth() != dstWidth) {
            try {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
                bitmap.recycle();
                bitmap = scaled;
            } catch (OutOfMemoryError e) {
                Timber.e(e);
            }
        }

        return bitmap;
    }
}
