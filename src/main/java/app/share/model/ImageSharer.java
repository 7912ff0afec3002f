package app.share.model;

import android.app.Activity;
import android.graphics.Bitmap;

import com.by.butter.camera.entity.ShareInfo;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 分享图片
 */
public interface ImageSharer {

    /**
     * 直接分享bitmap
     * @param activity 分享对应的 activity
     * @param bitmap 图片 bitmap
     * @param shareInfo 分享数据集
     */
    void shareBitmap(@NotNull Activity activity, @NotNull Bitmap bitmap, @NotNull ShareInfo shareInfo);

    /**
     * 直接分享图片文件
     * @param activity 分享对应的 activity
     * @param imageFile 本地的图片文件
     * @param shareInfo 分享数据集
     */
    void shareFile(@NotNull Activity activity, @NotNull File imageFile, @NotNull ShareInfo shareInfo);

    /**
     * 分享图片的地址
     * @param activity 分享对应的 activity
     * @param shareInfo 分享数据集
     */
    void shareImage(@NotNull Activity activity, @NotNull ShareInfo shareInfo);
}
