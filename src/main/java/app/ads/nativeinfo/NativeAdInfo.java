/*
 * Read-only view of a native ad's display data: nullable text, image URLs and rating, a download
 * count, and drawable and string resource ids for the icon and button text. A
 * NativeAdContainerView binds this data in bindNativeAd.
 */
package app.ads.nativeinfo;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.Nullable;

public interface NativeAdInfo {
    /**
     * 标题
     */
    @Nullable
    String getTitle();

    /**
     * 描述
     */
    @Nullable
    String getDesc();

    /**
     * 评分
     */
    @Nullable
    Float getRating();

    /**
     * 下载数
     */
    long getDownloadCount();

    /**
     * 图标图片 url
     */
    @Nullable
    String getIconUrl();

    /**
     * 内容图片 url
     */
    @Nullable
    String getImageUrl();

    /**
     * 广告按钮提示文本
     */
    @Nullable
    String getButtonText();

    /**
     * 应用图标
     */
    @DrawableRes
    int getIconRes();

    /**
     * 按钮文本
     */
    @StringRes
    int getButtonTextRes();
}
