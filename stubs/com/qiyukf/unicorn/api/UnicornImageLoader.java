// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the image
// loader the app hands to the SDK, so that the SDK's chat screens load images through Glide.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
