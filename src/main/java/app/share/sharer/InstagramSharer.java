/*
 * Sends an image to the Instagram app with an ACTION_SEND intent. Three entry points lead to
 * launchInstagram: a bitmap is first written as a JPEG into the external cache, a file is passed
 * on directly, and an image url is first downloaded through ShareImageCache. launchInstagram calls
 * dismiss when the file is absent and shows a toast when the routing throws
 * ActivityNotFoundException. Among the ShareTarget hooks, getSharePlatform returns this object,
 * while getShareContent and getShareImage return null.
 */
package app.share.sharer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import app.router.RouterKt;
import app.share.ShareImageCache;
import app.share.model.ImageSharer;
import app.share.model.ShareFallback;
import app.share.model.ShareLauncher;
import app.share.model.ShareTarget;
import app.collections.ImageUtils;
import app.context.wrap.ToastUtil;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享到 Instagram
 */
public final class InstagramSharer implements ShareTarget, ImageSharer {

    @Override
    public void shareBitmap(@NotNull Activity activity, @NotNull Bitmap bitmap, @NotNull ShareInfo shareInfo) {
        // The file is named after the current time in milliseconds, so each share in a different
        // millisecond writes its own file.
        File imageFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        ImageUtils.saveAsJpeg(bitmap, imageFile);
        shareFile(activity, imageFile, shareInfo);
    }

    @Override
    public void dismiss() {
        // Delegates to ShareTarget's default showShareFailure; shareImage and launchInstagram call
        // this when they stop early.
        ShareTarget.DefaultImpls.showShareFailure(this);
    }

    @Override
    public void shareFile(@NotNull Activity activity, @NotNull File imageFile, @NotNull ShareInfo shareInfo) {
        // The intent carries only the image, with no text from shareInfo attached.
        launchInstagram(activity, imageFile);
    }

    @Override
    public void shareImage(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        String imageUrl = shareInfo.getImageUrl();
        // A null or empty url skips the download and ends in dismiss.
        if (imageUrl != null && imageUrl.length() != 0) {
            File cachedFile = ShareImageCache.downloadToCache(activity, imageUrl);
            // The cached file is passed on unchecked; launchInstagram handles a null or missing
            // result.
            launchInstagram(activity, cachedFile);
            return;
        }
        dismiss();
    }

    private final void launchInstagram(Activity activity, File file) {
        if (file == null || !file.exists()) {
            dismiss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file goes out as a content URI from the FileProvider authority com.by.butter.camera,
        // so it must lie under a path that this provider is configured for, or getUriForFile
        // throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.by.butter.camera", file));
        // Pinning the package targets Instagram directly instead of offering a chooser.
        intent.setPackage("com.instagram.android");
        try {
            RouterKt.route(activity, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showTextRes(R.string.share_failed_cannot_share_image_to_instagram);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.logo_instagram;
    }

    @Override
    public int getLabelRes() {
        return R.string.instagram;
    }

    @Nullable
    @Override
    public ShareLauncher getShareContent() {
        return null;
    }

    @NotNull
    @Override
    public String getShareUrl() {
        return "instagram";
    }

    /**
     * 支持分享图片
     */
    @Nullable
    @Override
    public ImageSharer getSharePlatform() {
        return this;
    }

    @Nullable
    @Override
    public ShareFallback getShareImage() {
        return null;
    }

    @Override
    public int getId() {
        return R.id.sharer_instagram;
    }

    @NotNull
    @Override
    public String getPackageName() {
        return "com.instagram.android";
    }
}
