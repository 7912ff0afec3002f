/*
 * Fresco postprocessor that blurs a decoded bitmap with RenderScript's intrinsic blur at a fixed
 * radius. The RenderScript context is created once in the constructor. If the platform lacks it,
 * available turns false and process leaves the output bitmap untouched. Results are cached per
 * source uri.
 */
package app.image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class GaussianBlurProcessor extends BasePostprocessor {
    public static final String TAG = "GaussianBlurProcessor";

    public RenderScript renderScript = null;
    public boolean available = true;
    public Uri uri;

    public GaussianBlurProcessor(Context context, Uri uri) {
        try {
            renderScript = RenderScript.create(context);
        } catch (NoClassDefFoundError | RSRuntimeException e) {
            available = false;
        }
        this.uri = uri;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The key depends only on the uri, since the radius and the algorithm never vary.
        return new SimpleCacheKey(uri.toString());
    }

    @Override
    public void process(Bitmap output, Bitmap input) {
        if (available) {
            Log.d(TAG, "process: allocate one");
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, input);
            Log.d(TAG, "process: allocate two");
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, output);
            Log.d(TAG, "process: allocate create");

            // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // 24 sits just under the intrinsic's upper limit of 25, giving a strong blur.
            theIntrinsic.setRadius(24f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            Log.d(TAG, "process: allocate copy");
            // The blur writes into the output allocation, so the result reaches the bitmap only
            // after this copy.
            tmpOut.copyTo(output);
            Log.d(TAG, "process: allocate destroy");
            theIntrinsic.destroy();
        }
    }

    @Override
    public String getName() {
        return "gaussian-blur";
    }
}
