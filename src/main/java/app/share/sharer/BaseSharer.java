/*
 * Sends images, image files, videos and links to WeChat through its OpenSDK, using the scene the
 * subclass picks. Each share method builds the matching WeChat media object, and newMessage wraps
 * it with the ShareInfo title, text and an optional thumbnail. sendMessage then sends it through a
 * freshly registered API handle. Missing input or a refused send ends the share through dismiss,
 * and shareImage first downloads the image to a cached file and then passes it to shareFile.
 */
package app.share.sharer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.by.butter.camera.entity.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import app.camera.BuildConstants;
import app.share.ShareImageCache;
import app.share.model.ImageSharer;
import app.share.model.ShareFallback;
import app.share.model.ShareLauncher;
import app.share.model.ShareTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shares to WeChat through its OpenSDK: images, videos and links go to the scene of the subclass
 * (a chat or the moments).
 */
public abstract class BaseSharer implements ShareTarget, ImageSharer, ShareFallback, ShareLauncher {

    /** Longest side of the thumbnail WeChat shows with a message. */
    public static final int THUMB_SIZE = 150;

    /** The {@link SendMessageToWX.Req} scene: 0 a chat, 1 the moments. */
    public abstract int getScene();

    /**
     * All three share roles return this object, so every subclass offers image, link and picture
     * sharing.
     */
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
        return this;
    }

    /**
     * A new handle is created and registered with the app id on every share; none is kept between
     * calls.
     */
    protected IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BuildConstants.WECHAT_APP_ID, true);
        api.registerApp(BuildConstants.WECHAT_APP_ID);
        return api;
    }

    protected void sendMessage(IWXAPI api, WXMediaMessage message, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type tag followed by the millisecond clock value, e.g. "img" plus that number, tells
        // apart requests of the same kind.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = getScene();
        // When sendReq returns false the request did not reach WeChat, so the share ends through
        // dismiss.
        if (!api.sendReq(req)) {
            dismiss();
        }
    }

    /** A copy of the bitmap scaled so its longer side is {@link #THUMB_SIZE}. */
    @Nullable
    protected Bitmap createThumb(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        // For a 600x300 bitmap the scale is 150/600 = 0.25, giving 150x75; a 100x50 bitmap is
        // enlarged to 150x75 with a scale of 1.5.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, …) keeps a very thin side above zero, e.g. 3000x5 gives round(0.25) = 0,
        // which becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private WXMediaMessage newMessage(WXMediaMessage.IMediaObject mediaObject, ShareInfo shareInfo, @Nullable Bitmap thumb) {
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getContent();
        // A null thumbnail, from a failed decode or an absent image, sends the message without
        // one.
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        return message;
    }

    @Override
    public void shareBitmap(@NotNull Activity activity, @NotNull Bitmap bitmap, @NotNull ShareInfo shareInfo) {
        // The full bitmap goes as the image data, and a scaled copy of it becomes the thumbnail.
        WXMediaMessage message = newMessage(new WXImageObject(bitmap), shareInfo, createThumb(bitmap));
        sendMessage(getApi(activity), message, "img");
    }

    @Override
    public void shareFile(@NotNull Activity activity, @NotNull File imageFile, @NotNull ShareInfo shareInfo) {
        if (!imageFile.exists()) {
            dismiss();
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        // The image goes by path, and the file is decoded only to build the thumbnail; if decoding
        // fails, createThumb returns null.
        imageObject.setImagePath(imageFile.getAbsolutePath());
        Bitmap thumb = createThumb(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
        sendMessage(getApi(activity), newMessage(imageObject, shareInfo, thumb), "img");
    }

    @Override
    public void shareImage(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        String imageUrl = shareInfo.getImageUrl();
        File imageFile = TextUtils.isEmpty(imageUrl) ? null : ShareImageCache.downloadToCache(activity, imageUrl);
        // Both an empty image URL and a null download result end the share here.
        if (imageFile == null) {
            dismiss();
            return;
        }
        shareFile(activity, imageFile, shareInfo);
    }

    @Override
    public void shareVideo(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        if (TextUtils.isEmpty(shareInfo.getVideoUrl())) {
            dismiss();
            return;
        }
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = shareInfo.getVideoUrl();
        // createThumb rescales whatever loadScaledBitmap returns, so the longer side ends up
        // exactly THUMB_SIZE.
        Bitmap thumb = ShareImageCache.loadScaledBitmap(activity, shareInfo.getImageUrl(), THUMB_SIZE);
        sendMessage(getApi(activity), newMessage(videoObject, shareInfo, createThumb(thumb)), "video");
    }

    @Override
    public void shareContent(@NotNull Activity activity, @NotNull ShareInfo shareInfo) {
        if (TextUtils.isEmpty(shareInfo.getLink())) {
            dismiss();
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareInfo.getLink();
        // With no image URL no thumbnail is loaded, and the link is sent without one.
        Bitmap thumb = TextUtils.isEmpty(shareInfo.getImageUrl())
                ? null
                : ShareImageCache.loadScaledBitmap(activity, shareInfo.getImageUrl(), THUMB_SIZE);
        sendMessage(getApi(activity), newMessage(webpageObject, shareInfo, createThumb(thumb)), "webpage");
    }
}
