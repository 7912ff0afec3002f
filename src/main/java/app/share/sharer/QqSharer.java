/*
 * Shares to QQ friends through the QQ Connect SDK. Each share builds a Bundle of QQ Connect keys
 * and passes it to share(), which creates a Tencent instance for the app id and calls shareToQQ
 * with a fresh listener. A link goes as a text-and-picture message. A bitmap is first saved to a
 * file and a remote image is first downloaded to the cache; both then take the local-picture path
 * of shareFile. getTencent, newListener and share are protected hooks, and QzoneSharer overrides
 * share and shareFile to reach Qzone instead. A missing link, a failed save or download, or an SDK
 * error reported to the listener ends in dismiss().
 */
package app.share.sharer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

import app.camera.BuildConstants;
import app.share.ShareImageCache;
import app.share.model.ImageSharer;
import app.share.model.ShareFallback;
import app.share.model.ShareLauncher;
import app.share.model.ShareTarget;
import app.share2.SharePackages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享到 QQ 好友：链接以图文消息，图片以本地图片，经 QQ 互联 SDK 发出
 */
public class QqSharer implements ShareTarget, ShareLauncher, ImageSharer {

    /** Share types of QQ Connect: a link with text and picture, or a local picture only. */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_IMAGE = 5;

    protected Tencent getTencent(Activity activity) {
        // A new Tencent instance is made on every call, and it is given the application context
        // rather than the activity itself.
        return Tencent.createInstance(BuildConstants.QQ_APP_ID, activity.getApplicationContext());
    }

    /** Only a failure is reported; a completed or cancelled share needs nothing more. */
    protected IUiListener newListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
                dismiss();
            }

            @Override
            public void onCancel() {
            }
        };
    }

    protected void share(Activity activity, Bundle params) {
        // This is the one place where a finished Bundle reaches the SDK, so a subclass changes the
        // destination by overriding only this method.
        getTencent(activity).shareToQQ(activity, params, newListener());
    }

    @Override
    public void shareContent(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        // Only the link is required; title, summary and image url may be null, since
        // Bundle.putString stores null values as they are.
        if (TextUtils.isEmpty(shareInfo.getLink())) {
            dismiss();
            return;
        }
        Bundle params = new Bundle();
        // req_type selects the QQ Connect share kind; TYPE_DEFAULT needs targetUrl, while title,
        // summary and imageUrl only fill in the message.
        params.putInt("req_type", TYPE_DEFAULT);
        params.putString("title", shareInfo.getTitle());
        params.putString("summary", shareInfo.getContent());
        params.putString("targetUrl", shareInfo.getLink());
        params.putString("imageUrl", shareInfo.getImageUrl());
        share(activity, params);
    }

    @Override
    public void shareBitmap(@NotNull Activity activity, @NotNull Bitmap bitmap, @NotNull ShareInfo shareInfo) {
        // A null file means the bitmap could not be written to the cache, and that ends in
        // dismiss().
        File imageFile = ShareImageCache.saveBitmap(activity, bitmap);
        if (imageFile == null) {
            dismiss();
            return;
        }
        // Once on disk, a bitmap follows the same path as a file share, so an override of
        // shareFile, such as the Qzone one, changes bitmap shares too.
        shareFile(activity, imageFile, shareInfo);
    }

    @Override
    public void shareFile(@NotNull Activity activity, @NotNull File imageFile, @NotNull ShareInfo shareInfo) {
        Bundle params = new Bundle();
        params.putInt("req_type", TYPE_IMAGE);
        // A local picture is passed by its absolute path under "imageLocalUrl"; no link or text
        // goes with it.
        params.putString("imageLocalUrl", imageFile.getAbsolutePath());
        share(activity, params);
    }

    @Override
    public void shareImage(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        String imageUrl = shareInfo.getImageUrl();
        // The download is skipped for an empty url. Both an empty url and a null download result
        // then end in dismiss() below.
        File imageFile = TextUtils.isEmpty(imageUrl) ? null : ShareImageCache.downloadToCache(activity, imageUrl);
        if (imageFile == null) {
            dismiss();
            return;
        }
        // A downloaded picture is shared from its cached copy, exactly as a local file would be.
        shareFile(activity, imageFile, shareInfo);
    }

    @Override
    public int getIconRes() {
        return R.drawable.logo_qq;
    }

    @Override
    public int getLabelRes() {
        return R.string.qq;
    }

    @NotNull
    @Override
    public String getShareUrl() {
        // The key "qq" is returned here, while QzoneSharer returns "qzone" from its own override.
        return "qq";
    }

    @Nullable
    @Override
    public ImageSharer getSharePlatform() {
        return this;
    }

    @Nullable
    @Override
    public ShareLauncher getShareContent() {
        return this;
    }

    @Nullable
    @Override
    public ShareFallback getShareImage() {
        return null;
    }

    @Override
    public int getId() {
        return R.id.sharer_qq;
    }

    @NotNull
    @Override
    public String getPackageName() {
        return SharePackages.QQ_PACKAGE;
    }
}
