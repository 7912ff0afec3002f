/*
 * Lays out and renders text through a native layout handle linked to this instance's SkPaint, then
 * draws the result onto an Android Canvas from a cached bitmap. Callers feed it with set, setRect
 * and the styling setters; the native side breaks lines, measures, fits text size and, in
 * nativeDraw, rasterizes into cacheBitmap. cacheBitmap is taken from and returned to
 * GlideBitmapPool and redrawn only while drawingCacheDirty is set. Portrait text has characters
 * swapped for forms from a resource-backed map before it is sent as UTF-8 bytes. release frees the
 * native handle, and setTextDirection recreates it.
 */
package com.by.butter.camera.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;

import com.by.butter.camera.R;
import com.by.butter.camera.util.Logger;

import graphics.typeface.TypefacePaint;
import com.glidebitmappool.GlideBitmapPool;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
 * Paint 中的TypeFace 字符串需要写到文件中的请注意, 因为需要在native 代码里读取
 */
public class SkTextLayout {
    public final static String TAG = "SkTextLayout";
    /**
     * Alignment values for the native layout; makeHorizontalAlignment and makeVerticalAlignment
     * translate the TEXT_ALIGNMENT_ bit flags into these.
     */
    public final static int ALIGNMENT_START = 0;
    public final static int ALIGNMENT_MIDDLE = 1;
    public final static int ALIGNMENT_END = 2;
    /**
     * Horizontal bit flags: left is 0, meaning neither the center nor the right bit is set.
     */
    public static final int TEXT_ALIGNMENT_LEFT = 0;
    public static final int TEXT_ALIGNMENT_CENTER = 1;
    public static final int TEXT_ALIGNMENT_RIGHT = 2;
    //水平间距独立间距模式
    public static final int TEXT_ALIGNMENT_JUSTIFY = 4;
    /**
     * Vertical flags use separate bits (8, 16, 32), so they can be ORed with a horizontal flag and
     * decoded independently.
     */
    public static final int TEXT_ALIGNMENT_TOP = 8;
    public static final int TEXT_ALIGNMENT_CENTER_VERTICAL = 16;
    public static final int TEXT_ALIGNMENT_BOTTOM = 32;
    public static final int DIRECTION_LANDSCAPE = 0;
    public static final int DIRECTION_PORTRAIT = 1;

    /**
     * Growth factor applied when the required background exceeds the default cache size, leaving
     * room so small size changes reuse the bitmap; a required width of 320 gives a cache 432 wide.
     */
    private static final float CACHE_SCALE = 1.35f;
    /**
     * sMaxDrawingTextSize starts at 0 and the first constructor sets it to the screen width.
     */
    public static float sMinDrawingTextSize = 18;
    public static float sMaxDrawingTextSize = 0;
    /**
     * Shared by all instances and fixed by the first constructor: width is a quarter of the screen
     * width and height half of that, so a 1080-wide screen gives 270 by 135.
     */
    private static int defaultCacheWidth = 0;
    private static int defaultCacheHeight = 0;
    /**
     * Loaded lazily from resources on the first portrait replacement, then shared by all
     * instances.
     */
    private static Map<Character, Character> verticalReplaceMap;
    static {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("skia_android");

            System.loadLibrary("skia_butter");
            // Language is zh-Hans only when the default locale equals Locale.CHINA; every other
            // locale gets zh-Hant.
            nativeSetLanguage(Locale.getDefault().equals(Locale.CHINA) ? "zh-Hans" : "zh-Hant");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("Skia", "Link Error: " + e);
        }
    }

    private SkPaint paint;
    /**
     * Native layout handle, 0 after release; every native call receives it as it is.
     */
    private long nativeLayout;
    private int textDirection;
    private Context context;
    /**
     * -1 until setDrawnTextSize is called; this class only stores it.
     */
    private float drawnTextSize = -1;
    private Bitmap cacheBitmap;
    private boolean drawingCacheDirty;
    /**
     * Outer rect from setRect, which drawBackground uses for the destination size; contentRect,
     * when set, is the inner area the native layout is sized to and the source area read from the
     * cache.
     */
    private RectF rect;
    private RectF contentRect;
    /**
     * Creates the native layout for the given direction and links it to this instance's own
     * SkPaint, so paint changes made in set reach the layout.
     */
    public SkTextLayout(Context context, int textDirection) {
        nativeLayout = createNativeTextLayout(textDirection);
        this.textDirection = textDirection;
        paint = new SkPaint();
        nativeSetPaint(nativeLayout, paint.getNativePaint());
        this.context = context;
        rect = new RectF();
        int screenWidth = app.util.ContextExtKt.getScreenWidth(this.context);
        if ( defaultCacheWidth == 0 || defaultCacheHeight == 0) {
            defaultCacheWidth = screenWidth / 4;
            defaultCacheHeight = defaultCacheWidth / 2;
        }
        if ( sMaxDrawingTextSize == 0) {
            sMaxDrawingTextSize = screenWidth;
        }
    }

    /**
     * Replaces portrait characters, copies the paint onto the SkPaint, pushes alignment, line
     * spacing and, for a TypefacePaint, its shadow, then sends the text as UTF-8. It does not lay
     * out or mark the drawing cache dirty.
     */
    public void set(CharSequence text, Paint paint, int position, int alignment, float lineSpacing, float frame) {
        char[] chars = text.toString().toCharArray();
        // Edits the array in place before it becomes the string sent to native.
        replaceVerticalChars(chars);

        this.paint.set(paint);
        nativeSetAlign(nativeLayout, alignment);
        nativeSetLineSpacingMultiplier(nativeLayout, lineSpacing);

        if (paint instanceof TypefacePaint) {
            TypefacePaint stPaint = (TypefacePaint)paint;
            setShadowLayer(stPaint.getShadowRadius(), stPaint.getShadowDx(), stPaint.getShadowDy(),stPaint.getShadowColor());
        }

        try {
            String s = new String(chars);
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice.
            byte[] bytes = s.getBytes("UTF-8");
            nativeSetText(nativeLayout, bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void layoutChars(){
        nativeLayoutChars(nativeLayout);
    }
    public void resolveFontMetrics() {
        nativeResolveFontMetrics(nativeLayout);
    }
    /**
     * The native code writes its answer into results, an array the caller supplies.
     */
    public void getMatchingTextSize(float maxWidth, float maxHeight, float minSize, float maxSize, float[] results) {
        nativeGetMatchingTextSize(nativeLayout, maxWidth, maxHeight, minSize, maxSize, results);
    }

    public String breakLines(float maxWidth,float maxWidthPortrait, float maxHeight) {
        // Only one width is used: maxWidth in landscape and maxWidthPortrait in portrait.
        maxWidth = textDirection == DIRECTION_LANDSCAPE ? maxWidth : maxWidthPortrait;
        String text = "";
        try {
            // The native code returns the broken text as UTF-8 bytes; if decoding fails the empty
            // string is returned.
            byte[] byteText = nativeBreakLines(nativeLayout, maxWidth, maxHeight);
            text = new String(byteText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }
    /**
     * Sizes a cache bitmap for the text plus the background offset on each side, reallocates it
     * only when it is too small, redraws through nativeDraw only when the dirty flag is set, then
     * blits it through drawBackground.
     */
    public void draw(Canvas canvas, float dx, float dy){

        float backgroundOffset = nativeGetBackgroundOffset(nativeLayout);

        // Portrait swaps the default dimensions, so 270 by 135 becomes 135 by 270.
        int defaultBackgroundWidth = textDirection == DIRECTION_LANDSCAPE ?
            defaultCacheWidth : defaultCacheHeight;
        int defaultBackgroundHeight = textDirection == DIRECTION_LANDSCAPE ?
            defaultCacheHeight : defaultCacheWidth;
        // With text 300 wide and offset 10, the width needed is 320; that exceeds a default of
        // 270, so the cache width becomes round(320 * 1.35) = 432, while a height that fits keeps
        // its default.
        float backgroundWidth = getWidth() + 2 * backgroundOffset;
        float backgroundHeight = getHeight() + 2 * backgroundOffset;

        if (backgroundWidth > defaultBackgroundWidth) {
            defaultBackgroundWidth = Math.round(backgroundWidth * CACHE_SCALE);
        }
        if (backgroundHeight > defaultBackgroundHeight) {
            defaultBackgroundHeight = Math.round(backgroundHeight * CACHE_SCALE);
        }
        Logger.debug(TAG,String.format("draw(): requiredCache %dx%d", defaultBackgroundWidth, defaultBackgroundHeight));
        // The +1 lets a bitmap up to one pixel smaller than required be reused; a missing or
        // recycled bitmap always forces a new one.
        if (cacheBitmap == null ||
            cacheBitmap.isRecycled() ||
            (defaultBackgroundWidth > cacheBitmap.getWidth() + 1) ||
            (defaultBackgroundHeight > cacheBitmap.getHeight() + 1)) {

            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                // The old bitmap goes back to the pool rather than being recycled, so later
                // getBitmap calls can reuse it.
                GlideBitmapPool.putBitmap(cacheBitmap);
            }

            cacheBitmap = null;
            // On OutOfMemoryError or a null bitmap this draw is skipped and cacheBitmap stays
            // null, so the next draw tries the allocation again.
            try{
            cacheBitmap = GlideBitmapPool.getBitmap(defaultBackgroundWidth, defaultBackgroundHeight,
                Bitmap.Config.ARGB_4444);
            }catch(OutOfMemoryError error){
                error.printStackTrace();
                cacheBitmap = null;
                return;
            }
            if (cacheBitmap == null) return;
            // A newly taken bitmap holds none of this layout's text, so it must be rendered.
            setDrawingCacheDirty(true);
            Logger.debug(TAG,"bitmap allocated " + cacheBitmap.hashCode() + " " + cacheBitmap.getWidth() + "x" + cacheBitmap.getHeight());
        } else {
            // Erased only when about to redraw, so a clean cache keeps its last rendering.
            if (drawingCacheDirty) {
                cacheBitmap.eraseColor(Color.TRANSPARENT);
            }
            Logger.debug(TAG,"bitmap reused    " + cacheBitmap.hashCode() + " " + cacheBitmap.getWidth() + "x" + cacheBitmap.getHeight());
        }

        if (drawingCacheDirty) {
            nativeDraw(nativeLayout, cacheBitmap, this.context);
            setDrawingCacheDirty(false);
        }

        drawBackground(canvas, dx, dy, backgroundOffset, cacheBitmap);

    }

    /**
     * Copies the top-left region of the cache bitmap onto the canvas at dx, dy, widened by
     * backgroundOffset on every side. The source size comes from rect, or from contentRect when
     * one is set. In that case the destination is shrunk equally on one axis to keep the source
     * aspect ratio.
     */
    private void drawBackground(Canvas canvas, float dx, float dy, float backgroundOffset, Bitmap bitmap) {
        float resultWidth = backgroundOffset * 2 + rect.width();
        float resultHeight = backgroundOffset * 2 + rect.height();
        float left = dx - backgroundOffset;
        float top = dy - backgroundOffset;

        // Left and top are truncated, right and bottom rounded, so the destination may be one
        // pixel wider than the computed size.
        Rect to = new Rect((int) left, (int) top, Math.round(left + resultWidth), Math.round(top + resultHeight));
        final Rect from;
        if(contentRect == null){
            from = new Rect(0, 0, (int) Math.ceil(resultWidth), (int) Math.ceil(resultHeight));
        }else{
            from = new Rect(0, 0, (int) Math.ceil(contentRect.width() + 2 * backgroundOffset), (int) Math.ceil(contentRect.height() + 2 * backgroundOffset));

            float fromAspect = (float)from.width() / from.height();
            float toAspect = (float)to.width() / to.height();

            // The source is wider than the destination, so height is trimmed equally top and
            // bottom; from 400x100 (aspect 4) into 200x100 (aspect 2) gives descent round((100 -
            // 200 / 4) / 2) = 25, leaving 200x50. The 0.01 margin ignores near-equal ratios.
            if (fromAspect > (toAspect + 0.01f)) {
                int descent = Math.round((to.height() - to.width() / fromAspect) / 2);
                to.top += descent;
                to.bottom -= descent;
            } else if ((fromAspect + 0.01f) < toAspect) {
                int descent = Math.round((to.width() - fromAspect * to.height()) / 2);
                to.left += descent;
                to.right -= descent;
            }
        }

        canvas.drawBitmap(bitmap, from, to, null);

        Logger.debug(TAG,String.format("drawBackFrom: %dx%d", from.width(), from.height()));
        Logger.debug(TAG,String.format("drawBackTo  : %dx%d", to.width(), to.height()));

    }

    /**
     * Must be called before setRect to affect the native size, because setRect reads contentRect
     * only when it runs.
     */
    public void setContentRect(RectF rect) {
        this.contentRect = rect;
    }

    public float getDrawnTextSize() {
        return drawnTextSize;
    }

    public void setDrawnTextSize(float drawnTextSize) {
        this.drawnTextSize = drawnTextSize;
    }

    /**
     * The new handle receives only the paint link; text, alignment, spacing, rect and styles sent
     * to the old handle are not sent again here.
     */
    public void setTextDirection(int textDirection) {
        if (this.textDirection != textDirection) {
            this.release();
            this.nativeLayout = createNativeTextLayout(textDirection);
            nativeSetPaint(nativeLayout, paint.getNativePaint());
            this.textDirection = textDirection;
        }
    }

    /**
     * Also called by set when the paint is a TypefacePaint, which overrides any shadow set here
     * earlier.
     */
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        nativeSetShadowLayer(nativeLayout, radius, dx, dy, color);
    }

    public void setLetterSpacing(float spacing) {
        nativeSetLetterSpacing(nativeLayout, spacing);
    }

    /**
     * The gradient colors, positions and endpoints are passed straight to the native layout as
     * arrays; the native code decides how they combine.
     */
    public void setGradientColors(int[] colors) {
        nativeSetGradientColors(nativeLayout, colors);
    }

    public void setGradientPositions(float[] positions) {
        nativeSetGradientPositions(nativeLayout, positions);
    }

    public void setGradientEndpoints(float[] points) {
        nativeSetGradientEndpoints(nativeLayout, points);
    }

    public native static void nativeSetGradientColors(long nativeLayout, int[] colors);

    public native static void nativeSetGradientPositions(long nativeLayout, float[] positions);

    public native static void nativeSetGradientEndpoints(long nativeLayout, float[] points);

    public void setTextBackgroundColor(int color) {
        nativeSetTextBackgroundColor(nativeLayout, color);
    }

    public void setTextBackgroundRatio(float ratio) {
        nativeSetTextBackgroundRatio(nativeLayout, ratio);
    }

    public void setRelativeStrokeColor(int color) {
        nativeSetRelativeStrokeColor(nativeLayout, color);
    }

    public void setRelativeStrokeWidth(float width) {
        nativeSetRelativeStrokeWidth(nativeLayout, width);
    }

    public void setJustify(boolean justify) {
        nativeSetJustify(nativeLayout, justify);
    }

    /**
     * Stores a copy of rect but sizes the native layout at origin 0,0 with contentRect's size when
     * one is set, else rect's size; the width and height go in as right and bottom.
     */
    public void setRect(RectF rect) {
        this.rect.set(rect);
        RectF useRect = contentRect == null ? rect : contentRect;
        nativeSetRect(nativeLayout, 0, 0, useRect.width(), useRect.height());
    }

    public RectF getRect() {
        return rect;
    }

    public float getWidth() {
        return nativeGetWidth(nativeLayout);
    }

    public float getHeight() {
        return nativeGetHeight(nativeLayout);
    }

    public float getSingleLineDimension() {
        return nativeGetSingleLineDimension(nativeLayout);
    }

    /**
     * Cleared by draw after each nativeDraw; set by draw itself only when it takes a new bitmap
     * from the pool, so callers set it after changing text or style.
     */
    public void setDrawingCacheDirty(boolean dirty) {
        this.drawingCacheDirty = dirty;
    }

    public boolean isDrawingCacheDirty() {
        return drawingCacheDirty;
    }

    /**
     * Only portrait text changes; each character found as a key in the map is replaced by its
     * mapped value.
     */
    private void replaceVerticalChars(char[] src) {
        if (textDirection == DIRECTION_PORTRAIT) {
            for (int i = 0; i < src.length; i++) {
                char ch = src[i];
                if (needsVerticalReplace(context, textDirection, ch)) {
                    src[i] = getVerticalReplacement(context, ch);
                }
            }
        }
    }

    /**
     * The second check inside the lock means two threads that both pass the first check free the
     * handle only once; afterwards nativeLayout is 0 and further calls do nothing.
     */
    public void release() {
        if (nativeLayout != 0) {
            synchronized (this) {
                if (nativeLayout != 0) {
                    finalizeNativeTextLayout(nativeLayout);
                    nativeLayout = 0;
                }
            }
        }
    }

    /**
     * Frees the native layout on collection if release was not called first; the SkPaint frees its
     * own paint in its finalize.
     */
    @Override
    protected void finalize() throws Throwable {
        try{
            release();
        }finally{
            super.finalize();
        }
    }

    /**
     * Center wins when both the center and right bits are set, so 3 gives ALIGNMENT_MIDDLE; the
     * justify and vertical bits are ignored here.
     */
    public static int makeHorizontalAlignment(int alignment) {
        if ((alignment & SkTextLayout.TEXT_ALIGNMENT_CENTER) != 0) {
            return SkTextLayout.ALIGNMENT_MIDDLE;
        }
        if ((alignment & SkTextLayout.TEXT_ALIGNMENT_RIGHT) != 0) {
            return SkTextLayout.ALIGNMENT_END;
        }
        return SkTextLayout.ALIGNMENT_START;
    }

    /**
     * Center-vertical wins over bottom; 8 | 32 = 40 gives ALIGNMENT_END, and TEXT_ALIGNMENT_TOP
     * alone gives ALIGNMENT_START, the same as no vertical flag.
     */
    public static int makeVerticalAlignment(int alignment) {
        if ((alignment & SkTextLayout.TEXT_ALIGNMENT_CENTER_VERTICAL) != 0) {
            return SkTextLayout.ALIGNMENT_MIDDLE;
        }
        if ((alignment & SkTextLayout.TEXT_ALIGNMENT_BOTTOM) != 0) {
            return SkTextLayout.ALIGNMENT_END;
        }
        return SkTextLayout.ALIGNMENT_START;
    }

    public static boolean makeJustification(int alignment) {
        return (alignment & SkTextLayout.TEXT_ALIGNMENT_JUSTIFY) != 0;
    }

    /**
     * Returns a TEXT_ALIGNMENT_ flag, not an ALIGNMENT_ value, so the result still goes through
     * makeHorizontalAlignment; ALIGN_NORMAL and any other value map to left.
     */
    public static int fromAlignment(Layout.Alignment alignment) {
        switch (alignment) {
        case ALIGN_CENTER: {
            return SkTextLayout.TEXT_ALIGNMENT_CENTER;
        }
        case ALIGN_OPPOSITE: {
            return SkTextLayout.TEXT_ALIGNMENT_RIGHT;
        }
        case ALIGN_NORMAL:
        default: {
            return SkTextLayout.TEXT_ALIGNMENT_LEFT;
        }
        }
    }

    private static boolean needsVerticalReplace(Context context, int textDirection, char ch) {
        if (verticalReplaceMap == null) {
            loadVerticalReplaceMap(context);
        }
        return verticalReplaceMap.containsKey(ch);
    }

    /**
     * Called only after needsVerticalReplace has found the key, so the Character returned by get
     * is not null when it is unboxed.
     */
    private static char getVerticalReplacement(Context context, char ch) {
        if (verticalReplaceMap == null) {
            loadVerticalReplaceMap(context);
        }
        return verticalReplaceMap.get(ch);
    }

    /**
     * Pairs the two string arrays by index and uses the first character of each entry; unequal
     * lengths throw, and a repeated key keeps the last value.
     */
    private static void loadVerticalReplaceMap(Context context) {
        String[] keyStrings = context.getResources().getStringArray(R.array.vertical_replace_key);
        String[] valueStrings = context.getResources().getStringArray(R.array.vertical_replace_value);
        if (keyStrings.length != valueStrings.length) {
            throw new RuntimeException("replace key & value count not match");
        }
        verticalReplaceMap = new HashMap<>();
        for (int i = 0; i < keyStrings.length; i ++) {
            char key = keyStrings[i].charAt(0);
            char value = valueStrings[i].charAt(0);
            verticalReplaceMap.put(key, value);
        }
    }

    private native static void nativeSetAlign(long nativeLayout, int alignment);

    private native static void nativeSetPaint(long nativeLayout, long nativePaint);

    private native static void nativeSetShadowLayer(long nativeLayout, float radius, float dx, float dy, int color);

    private native static void nativeSetLetterSpacing(long nativeLayout, float spacing);

    private native static void nativeSetTextBackgroundColor(long nativeLayout, int color);

    private native static void nativeSetTextBackgroundRatio(long nativeLayout, float ratio);

    private native static void nativeSetRelativeStrokeColor(long nativeLayout, int color);

    private native static void nativeSetRelativeStrokeWidth(long nativeLayout, float width);

    private native static void nativeSetJustify(long nativeLayout, boolean justify);

    /**
     * Takes UTF-8 bytes rather than a Java string; set builds them after replacing portrait
     * characters.
     */
    private native static void nativeSetText(long nativeLayout, byte[] text);

    private native static void nativeSetLineSpacingMultiplier(long nativeLayout, float spacing);

    private native static void nativeLayoutChars(long nativeLayout);

    private native static void nativeResolveFontMetrics(long nativeLayout);

    private native static void nativeGetMatchingTextSize(long nativeLayout, float maxWidth, float maxHeight, float minSize, float maxSize, float[] results);

    private native static byte[] nativeBreakLines(long nativeLayout, float maxWidth, float maxHeight);

    /**
     * Renders into the given bitmap; draw passes cacheBitmap after erasing it, or after taking a
     * new one from the pool.
     */
    private native static void nativeDraw(long nativeLayout, Bitmap target, Context context);

    private native static void nativeSetLanguage(String language);

    private native static long createNativeTextLayout(int textDirection);

    /**
     * Receives left, top, right and bottom; setRect passes 0, 0, width and height.
     */
    private native static void nativeSetRect(long nativeLayout, float l, float t, float r, float b);

    /**
     * Extra margin added on each side of the text, used by draw for the cache size and by
     * drawBackground for placement.
     */
    private native static float nativeGetBackgroundOffset(long nativeLayout);

    private native static float nativeGetWidth(long nativeLayout);

    private native static float nativeGetHeight(long nativeLayout);

    private native static float nativeGetSingleLineDimension(long nativeLayout);

    /**
     * Called only from release, which sets the field to 0 afterwards so the handle is not freed
     * twice.
     */
    private native static void finalizeNativeTextLayout(long nativeLayout);

}
