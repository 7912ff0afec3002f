/*
 * Shares to Facebook in two ways. A link goes out as a plain-text ACTION_SEND intent pinned to the
 * Facebook package. A picture goes through the Facebook SDK's ShareDialog as single-photo content,
 * whether it comes as a bitmap, a local file or a remote image url. The same object fills both the
 * launcher and the image-sharer roles. Each way that cannot go on ends in dismiss(): an empty link
 * or image url, no activity for the intent, or a dialog that cannot show the content.
 */
package app.share.sharer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import app.router.RouterKt;
import app.share.model.ImageSharer;
import app.share.model.ShareFallback;
import app.share.model.ShareLauncher;
import app.share.model.ShareTarget;
import app.share2.SharePackages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享链接到 Facebook：把链接交给 Facebook 应用的发送界面. Pictures go through the Facebook SDK's
 * share dialog.
 */
public final class FacebookSharer implements ShareTarget, ShareLauncher, ImageSharer {

    @Override
    public void shareContent(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        String link = shareInfo.getLink();
        // TextUtils.isEmpty treats a null link and an empty one alike; either ends in dismiss()
        // before any intent is built.
        if (TextUtils.isEmpty(link)) {
            dismiss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // With the package pinned, no other app can take the intent; an ActivityNotFoundException
        // out of the route call is caught below and ends in dismiss() rather than a crash.
        intent.setPackage(SharePackages.FACEBOOK_PACKAGE);
        try {
            RouterKt.route(activity, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void shareBitmap(@NotNull Activity activity, @NotNull Bitmap bitmap, @NotNull ShareInfo shareInfo) {
        // The bitmap goes into the SharePhoto as it is, while shareFile and shareImage hand the
        // SDK a uri instead.
        sharePhoto(activity, new SharePhoto.Builder().setBitmap(bitmap).build());
    }

    @Override
    public void shareFile(@NotNull Activity activity, @NotNull File imageFile, @NotNull ShareInfo shareInfo) {
        sharePhoto(activity, new SharePhoto.Builder().setImageUrl(Uri.fromFile(imageFile)).build());
    }

    @Override
    public void shareImage(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        // The url is checked before Uri.parse, so an empty one ends in dismiss() instead of
        // becoming an empty photo uri.
        if (TextUtils.isEmpty(shareInfo.getImageUrl())) {
            dismiss();
            return;
        }
        sharePhoto(activity, new SharePhoto.Builder().setImageUrl(Uri.parse(shareInfo.getImageUrl())).build());
    }

    /** A photo takes the Facebook app (or a signed-in web share): without either the share fails. */
    private void sharePhoto(Activity activity, SharePhoto photo) {
        // Each share carries exactly one photo, whichever of the three entry points built it.
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        ShareDialog dialog = new ShareDialog(activity);
        // canShow is asked first, so content the dialog can't show ends in dismiss() instead of
        // being handed to show().
        if (dialog.canShow(content)) {
            dialog.show(content);
        } else {
            dismiss();
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.logo_facebook;
    }

    @Override
    public int getLabelRes() {
        return R.string.facebook;
    }

    @NotNull
    @Override
    public String getShareUrl() {
        return "facebook";
    }

    @Nullable
    @Override
    public ImageSharer getSharePlatform() {
        // This instance answers both as image sharer here and as launcher below, while
        // getShareImage offers no fallback.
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
        return R.id.sharer_facebook;
    }

    @NotNull
    @Override
    public String getPackageName() {
        return SharePackages.FACEBOOK_PACKAGE;
    }
}
