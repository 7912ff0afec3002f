/*
 * Plugs Glide into the Unicorn SDK's GIF loading hook: each call loads the url into the view,
 * using the context passed at construction.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlideGifLoader implements UnicornGifImageLoader {
    public final Context context;

    public GlideGifLoader(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void loadGifImage(@Nullable String url, @Nullable ImageView imageView, @Nullable String name) {
        // A null url or a null view makes the call do nothing, with no error raised.
        if (url != null && imageView != null) {
            Glide.with(this.context).load(url).into(imageView);
        }
    }
}
