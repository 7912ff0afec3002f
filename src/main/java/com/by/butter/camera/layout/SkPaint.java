/*
 * Wraps a native paint handle and mirrors anti-alias, color, text size, alpha and typeface path
 * onto it through static native setters that take the handle. The handle is created in the
 * constructor, passed to SkTextLayout's native layout through getNativePaint, and freed in
 * finalize. set copies fields from an Android Paint. It pushes a typeface path only when the paint
 * is a TypefacePaint whose path is non-null and differs from the last path set pushed.
 */
package com.by.butter.camera.layout;

import android.graphics.Paint;

import com.by.butter.camera.util.Logger;

import graphics.typeface.TypefacePaint;

public class SkPaint {

    static {
        // A link failure is only logged, so the class still loads and later native calls throw
        // UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("skia_android");
            System.loadLibrary("skia_butter");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("Skia", "Link Error: " + e);
        }
    }

    /**
     * Last typeface path pushed by set, used to skip re-sending an unchanged path; setTypefacePath
     * does not update it.
     */
    private String typefacePath;

    /**
     * Native paint handle, created once per instance and passed as the first argument to every
     * native call.
     */
    private long nativePaint;

    public SkPaint() {
        nativePaint = createNativePaint();
    }

    public SkPaint(Paint paint) {
        this();
        set(paint);
    }

    public void set(Paint paint) {
        // A null paint changes nothing, and the instanceof check below is then false too.
        if (paint != null) {
            setAntiAlias(paint.isAntiAlias());
            setColor(paint.getColor());
            setTextSize(paint.getTextSize());
        }

        if (paint instanceof TypefacePaint) {
            TypefacePaint stPaint = (TypefacePaint) paint;

            String path = stPaint.getTypefacePath();

            if (path != null && !path.equals(typefacePath)) {
                this.typefacePath = path;
                nativeSetTypefacePath(nativePaint, this.typefacePath);
            }
        }
    }

    public long getNativePaint() {
        return nativePaint;
    }

    public void setAlpha(int alpha) {
        nativeSetAlpha(nativePaint, alpha);
    }

    public void setAntiAlias(boolean aa) {
        nativeSetAntiAlias(nativePaint, aa);
    }

    public void setColor(int color) {
        nativeSetColor(nativePaint, color);
    }

    /**
     * Sends the path every time, unlike set, and leaves typefacePath unchanged, so a later set
     * with the old path will not resend it.
     */
    public void setTypefacePath(String path) {
        nativeSetTypefacePath(nativePaint, path);
    }

    public void setTextSize(float size) {
        nativeSetTextSize(nativePaint, size);
    }

    public float getCharacterHeight() {
        return nativeGetCharacterHeight(nativePaint);
    }

    /**
     * Frees the native paint when this object is collected; a layout still holding the handle must
     * not outlive this SkPaint.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            Logger.debug("SkPaint", "try to free native paint");
            finalizeNativePaint(nativePaint);
        } finally {
            super.finalize();
        }
    }

    private native static long createNativePaint();

    private native static void finalizeNativePaint(long nativePaint);

    private native static void nativeSetAlpha(long nativePaint, int alpha);

    private native static void nativeSetAntiAlias(long nativePaint, boolean value);

    private native static void nativeSetColor(long nativePaint, int color);

    private native static void nativeSetTypefacePath(long nativePaint, String path);

    private native static void nativeSetTextSize(long nativePaint, float size);

    private native static float nativeGetCharacterHeight(long nativePaint);
}
