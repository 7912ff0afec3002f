// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the
// animated-image loader the app hands to the SDK.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String name);
}
