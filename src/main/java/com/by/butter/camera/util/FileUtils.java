package com.by.butter.camera.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.collections.AppFolders;

/**
 * File helpers: the app's folders (through {@link AppFolders}), copying, deleting, media scanning
 * and bitmap decoding from content or file URIs.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getFontDir() {
        return AppFolders.getFontFolderPath();
    }

    public static String getFontPath(String fileName) {
        return AppFolders.getFontFilePath(fileName);
    }

    public static String getFontFilePath(String fileName) {
        return AppFolders.getFontFilePath(fileName);
    }

    public static File getFontZipDir() {
        return ensure(new File(AppFolders.getCacheDir(), "font-zips"));
    }

    /** A new file in the cache to download a font into. */
    public static File getFontDownloadFile() {
        return new File(getFontZipDir(), "font_" + System.currentTimeMillis());
    }

    public static String getShapeDir() {
        return AppFolders.getShapeFolderPath();
    }

    public static File getTempDir() {
        return AppFolders.getCacheDir();
    }

    public static File getCacheFile(String name) {
        return new File(AppFolders.getCacheDir(), name);
    }

    /** The public pictures folder of the app (its private one when no external storage). */
    public static File getGalleryDir() {
        String path = AppFolders.getPhotoDirPath();
        return path == null || path.isEmpty() ? AppFolders.getCacheDir() : new File(path);
    }

    public static String getPublicVideoDir() {
        return getGalleryDir().getAbsolutePath();
    }

    public static String getPrivateVideoDir() {
        return ensure(new File(AppFolders.getCacheDir(), "videos")).getAbsolutePath();
    }

    /** A new, not yet existing file for a photo taken by the camera. */
    public static File createMediaFile() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(getGalleryDir(), name);
    }

    /** A path relative to the app's files folder made absolute; absolute paths stay. */
    public static String toAbsolutePath(String path) {
        if (path == null || path.startsWith(File.separator)) {
            return path;
        }
        return new File(AppFolders.getFontFolderPath()).getParent() + File.separator + path;
    }

    public static void delete(File file) {
        deleteRecursively(file);
    }

    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Logger.error("FileUtils", e);
            return false;
        }
    }

    /** Tells the media scanner about a new file so that galleries show it. */
    public static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** {width, height} of the image, {0, 0} when it can't be read. */
    public static int[] getImageSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Logger.error("FileUtils", e);
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Decodes the image, halved until neither side exceeds sizeLimit; null when unreadable. */
    public static Bitmap decodeBitmap(Context context, Uri uri, int sizeLimit) {
        int[] size = getImageSize(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size[0] / options.inSampleSize > sizeLimit || size[1] / options.inSampleSize > sizeLimit) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Logger.error("FileUtils", e);
            return null;
        }
    }

    private static File ensure(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
