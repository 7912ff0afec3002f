/*
 * Adapts Glide to the Unicorn SDK's image loader interface: loadImage decodes the uri
 * asynchronously as a Bitmap and hands it to the listener once it is ready. The constructor stores
 * the application context rather than the caller's context.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements UnicornImageLoader {

    public Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, final int width, final int height, final ImageLoaderListener l) {
        // If either dimension is invalid, both fall back to the original size: a width of 200 with
        // a height of 0 loads the full-size image, not a 200-wide one.
        int w = width;
        int h = height;
        // no valid size given: load at the original size
        if (width <= 0 || height <= 0) {
            w = Target.SIZE_ORIGINAL;
            h = Target.SIZE_ORIGINAL;
        }
        // SimpleTarget asks Glide to decode at w by h. Only onResourceReady is overridden, so a
        // failed load reports nothing to the listener.
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The listener may be null, in which case the decoded bitmap is simply dropped.
                if (l != null) {
                    l.onLoadComplete(resource);
                }
            }
        });
    }

    @Override
    public Bitmap loadImageSync(final String uri, int width, int height) {
        return null;
    }
}
