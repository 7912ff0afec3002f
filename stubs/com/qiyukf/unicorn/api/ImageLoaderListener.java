// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the
// callback of UnicornImageLoader.loadImage.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);
}
