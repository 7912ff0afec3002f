package app.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.activity.ErrorActivity;
import com.by.butter.camera.entity.ProductItemSchema;
import com.by.butter.camera.entity.ServiceError;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.gallery.GalleryActivity;
import com.by.butter.camera.image.detail.ImageDetailsActivity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.data.feed.FeedImageHelper;
import app.gson.GsonProvider;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import javax.annotation.Nonnull;

@SuppressWarnings("WeakerAccess")
@NBSInstrumented
public class AppIntents {

    /**
     * All of these use the butter scheme with the camera host, so viewIntent pins them to this
     * package. Prefixes ending in '=' expect a value concatenated directly after them, with no
     * encoding added.
     */
    public static final class UrlPrefixes {
        public static final String profileUrlPrefix = "butter://camera/profile?id=";
        public static final String feedbackUrl = "butter://camera/feedback";
        public static final String webUrl = "butter://camera/web";
        public static final String fontManageUrl = "butter://camera/manage/font";
        public static final String iconManageUrl = "butter://camera/manage/icon";
        public static final String filterManageUrl = "butter://camera/manage/filter";
        public static final String mainUrlPrefix = "butter://camera/main?index=";
        public static final String logoutUrl = "butter://camera/logout";
        public static final String saveUrlImagesUrlPrefix = "butter://camera/save-url-images?url=";
        public static final String downloadUrlPrefix = "butter://camera/download?privileges=";
        public static final String messagesUrl = "butter://camera/messages";
    }

    /**
     * Query parameter names shared between the URI builders here and the code that reads them.
     * queryNotificationId is also used as an intent extra key by NotificationHelper.
     */
    public static final class QueryKeys {

        public static final String queryName = "name";
        public static final String queryContent = "content";
        public static final String queryTracking = "tracking";
        public static final String querySourceId = "source_id";
        public static final String queryId = "id";
        public static final String queryUrl = "url";
        public static final String queryAppendUserInfo = "append_user_info";
        public static final String queryShowShareButton = "show_share_button";
        public static final String queryBackground = "background";
        public static final String queryTitle = "title";
        public static final String queryIndex = "index";
        public static final String queryDescription = "description";
        public static final String queryInsertSourceId = "insert_source_id";
        public static final String queryExtension = "extension";
        public static final String querySrc = "src";
        public static final String queryEditTab = "edit_tab";
        public static final String queryPickImage = "pick_image";
        public static final String queryPickVideo = "pick_video";
        public static final String queryMultiple = "multiple";
        public static final String queryMax = "max";
        public static final String queryMin = "min";
        public static final String queryPickFromLocal = "pick_from_local";
        public static final String queryPickFromOnline = "pick_from_online";
        public static final String queryPickKey = "pick_key";
        public static final String queryNotificationId = "notification_id";
        public static final String queryGalleryConfig = "gallery_config";
        public static final String queryFullscreen = "fullscreen";
        public static final String queryStyle = "style";
        public static final String querySizeLimit = "size_limit";
        public static final String queryAction = "action";

    }

    /**
     * Accepted values for the style parameter written by webIntentWithStyle; webIntent always
     * sends normalStyle.
     */
    public static final class WebStyles {

        public static final String fullscreenStyle = "fullscreen";
        public static final String compactStyle = "compact";
        public static final String normalStyle = "normal";

    }

    public static final class BridgePaths {

        public static final String sharePath = "/share";
        public static final String eventPath = "/event";
        public static final String updateTitlePath = "/update-title";
        public static final String downloadPath = "/download";
        public static final String productPath = "/product";
        public static final String dingPath = "/ding";
        public static final String actionViewIntentPath = "/action-view-intent";

    }

    public static final class WebEvents {

        public static final String loadedEvent = "loaded";
        public static final String closeEvent = "close";

    }

    public static Intent editImageIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setClass(context, EditActivity.class);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(URLConnection.guessContentTypeFromName(uri.toString()));
        }
        return intent;
    }

    @NonNull
    public static Intent editFileIntent(Context context, File file) {
        return editImageIntent(context, Uri.fromFile(file));
    }

    @Nullable
    public static Intent uriIntent(Uri uri) {
        return viewIntent(uri, null);
    }

    @Nullable
    public static Intent uriStringIntent(String uri) {
        // Null and "" both return null before any parsing.
        if (TextUtils.isEmpty(uri)) {
            return null;
        } else {
            return uriIntent(Uri.parse(uri));
        }
    }

    public static Intent redirectIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        try {
            String next = uri.getQueryParameter("next");
            if (TextUtils.isEmpty(next)) {
                return null;
            }
            // next 参数是 URL-safe Base64 编码的目标链接
            String nextUrl = new String(Base64.decode(next, Base64.URL_SAFE));
            // Uri.parse does no validation, so the scheme and host check below is what decides
            // acceptance.
            Uri nextUri = Uri.parse(nextUrl);
            if (!UriMatcher.INSTANCE.isButterUri(nextUri)) {
                return null;
            }
            return uriIntent(nextUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * setDataAndType is used because setData and setType each clear the other; a null type leaves
     * the intent typed only by its data. Only the butter scheme with the camera host is pinned to
     * this package, so such links resolve only to this app, while http or third-party URIs stay
     * implicit.
     */
    public static Intent viewIntent(Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        if (UriMatcher.INSTANCE.isButterUri(uri)) {
            intent.setPackage("com.by.butter.camera");
        }
        return intent;
    }

    public static Intent logoutIntent() {
        return uriIntent(Uri.parse(UrlPrefixes.logoutUrl));
    }


    /**
     * id is concatenated raw, so it must already be safe inside a query string. The same holds for
     * mainIntent, saveUrlImagesIntent and feedbackIntent.
     */
    public static Intent profileIntent(String id) {
        return uriIntent(Uri.parse(UrlPrefixes.profileUrlPrefix + id));
    }

    public static Intent messagesIntent() {
        return uriIntent(Uri.parse(UrlPrefixes.messagesUrl));
    }

    public static Intent saveUrlImagesIntent(String urls) {
        return uriIntent(Uri.parse(UrlPrefixes.saveUrlImagesUrlPrefix + urls));
    }

    /**
     * The source parameter name is written literally here and is not among QueryKeys.
     */
    public static Intent feedbackIntent(@Nonnull String src) {
        return uriIntent(Uri.parse(UrlPrefixes.feedbackUrl + "?source=" + src));
    }

    /**
     * A plain web page: no user info is appended and the share button is shown.
     */
    public static Intent webPageIntent(String url) {
        return webIntent(url, false, true);
    }


    public static Intent webIntent(String url, boolean toAppendUserInfo, boolean toShowShareButton) {
        return webIntentWithStyle(url, toAppendUserInfo, toShowShareButton, WebStyles.normalStyle);
    }

    public static Intent webIntentWithStyle(String url, boolean toAppendUserInfo, boolean toShowShareButton, String style) {
        return uriIntent(Uri
                .parse(UrlPrefixes.webUrl).buildUpon()
                .appendQueryParameter(QueryKeys.queryUrl, url)
                .appendQueryParameter(QueryKeys.queryAppendUserInfo, String.valueOf(toAppendUserInfo))
                .appendQueryParameter(QueryKeys.queryShowShareButton, String.valueOf(toShowShareButton))
                .appendQueryParameter(QueryKeys.queryStyle, style)
                .build()
        );
    }

    public static Intent fontManageIntent() {
        return uriIntent(Uri.parse(UrlPrefixes.fontManageUrl));
    }

    public static Intent filterManageIntent() {
        return uriIntent(Uri.parse(UrlPrefixes.filterManageUrl));
    }

    public static Intent iconManageIntent() {
        return uriIntent(Uri.parse(UrlPrefixes.iconManageUrl));
    }

    public static Intent mainIntent(String index) {
        return uriIntent(Uri.parse(UrlPrefixes.mainUrlPrefix + index));
    }

    public static Intent registerIntent(Context context) {
        return uriIntent(Uri.parse(context.getString(R.string.register_intent)));
    }

    /**
     * 打开指定模板列表
     *
     * @param context 上下文
     * @param template 选中的模板
     * @return intent
     */
    @Nullable
    public static Intent galleryTemplateIntent(Context context, Template template) {
        // Delegates with both back-navigation flags false.
        return galleryTemplateIntent(context, template, false, false);
    }

    /**
     * 打开单一模板列表
     *
     * @param context 上下文
     * @param template 选中的模板
     * @param backToPickPhoto 是否返回选图页
     * @param backToMainActivity 是否返回主页
     * @return 选中该模板的列表 intent
     */
    @Nullable
    public static Intent galleryTemplateIntent(Context context, Template template, boolean backToPickPhoto, boolean backToMainActivity) {
        // A null context yields null instead of an intent.
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, GalleryActivity.class);
        // With a template, the "ding" flag and the template under "originp" are both set through
        // FeedImageHelper. The two back flags below are written whether or not a template is
        // given.
        if (template != null) {

            intent.putExtra("ding", true);

            FeedImageHelper.INSTANCE.putTemplateExtra(intent, "originp", template);
        }
        intent.putExtra("back_to_pick_photo", backToPickPhoto);
        intent.putExtra("back_to_main_activity", backToMainActivity);
        return intent;
    }

    public static Intent imageDetailsIntent(Context context, FeedImage origin) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        FeedImageHelper.INSTANCE.putImageExtra(intent, "origin_image", origin);
        return intent;
    }

    /**
     * Sets pick_mode true plus the selection flags. The pick_image and pick_video extra names are
     * the same strings as QueryKeys.queryPickImage and queryPickVideo.
     */
    public static Intent galleryPickIntent(
            Context context,
            boolean multiple,
            boolean pickPhoto,
            boolean pickVideo
    ) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("pick_mode", true);
        intent.putExtra("multiple_selection", multiple);
        intent.putExtra("pick_image", pickPhoto);
        intent.putExtra("pick_video", pickVideo);
        return intent;
    }

    /**
     * replaceExtras puts the caller's whole bundle in place of any existing extras, so removing
     * EXTRA_STREAM has to come after it. Done first, the removal would be overwritten and the
     * stream would come back.
     */
    public static Intent galleryIntent(
            Context context,
            Bundle extras,
            boolean shouldCleanStream
    ) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.replaceExtras(extras);
        if (shouldCleanStream) {
            intent.removeExtra(Intent.EXTRA_STREAM);
        }
        return intent;
    }

    public static Intent errorIntent(Context context, ServiceError error) {
        Intent intent = new Intent(context, ErrorActivity.class);
        intent.putExtra("service_error", error);
        return intent;
    }

    /**
     * The package: URI built from this app's package name selects its details page in system
     * settings. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static Intent appSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * The list is serialized to JSON with a Gson from GsonProvider.buildClean, routed through
     * NBSGsonInstrumentation.toJson, and appended unencoded after the privileges= prefix. An empty
     * list gives "[]".
     */
    public static Intent downloadIntent(List<ProductItemSchema> privileges) {
        Gson gson = GsonProvider.INSTANCE.buildClean();
        String encodePrivileges = NBSGsonInstrumentation.toJson(gson, privileges);
        return uriIntent(
                Uri.parse(UrlPrefixes.downloadUrlPrefix + encodePrivileges));
    }

}
