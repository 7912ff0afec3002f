package com.by.butter.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.config.AppIntents;

/**
 * Intents for the app's screens. Screens with a route are opened through their butter:// URI
 * (see {@link AppIntents}); others are plain view or system intents.
 */
public final class IntentUtils {

    /**
     * Every routed URI is this scheme and host followed by a path such as /feed.
     */
    private static final String BASE = "butter://camera";
    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    private IntentUtils() {
    }

    // --- any URI: a view intent, kept inside the app for butter:// URIs

    public static Intent createIntent(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent create(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent buildIntent(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent createUriIntent(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent getUriIntent(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent getActionViewIntent(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent viewUri(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    public static Intent createViewIntent(Uri uri) {
        return AppIntents.uriIntent(uri);
    }

    /** Null for an empty string. */
    public static Intent uriIntent(String uri) {
        return AppIntents.uriStringIntent(uri);
    }

    public static Intent fromUri(String uri) {
        return AppIntents.uriStringIntent(uri);
    }

    public static Intent getActionIntent(String uri) {
        return AppIntents.uriStringIntent(uri);
    }

    public static Intent promotionIntent(String uri) {
        return AppIntents.uriStringIntent(uri);
    }

    /** Opens the page in a browser app, outside this app. */
    public static Intent getBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** True when the intent carries a target ("next") for the router to open after it. */
    public static boolean hasRouteTarget(Intent intent) {
        // A non-null result from AppIntents.redirectIntent counts as having a target.
        return AppIntents.redirectIntent(intent) != null;
    }

    // --- web pages

    public static Intent webIntent(String url) {
        return AppIntents.webPageIntent(url);
    }

    public static Intent createWebIntent(String url, boolean appendUserInfo, boolean showShareButton, boolean fullscreen) {
        // The fullscreen flag only chooses between the two WebStyles; the other flags pass
        // straight through.
        return AppIntents.webIntentWithStyle(url, appendUserInfo, showShareButton,
                fullscreen ? AppIntents.WebStyles.fullscreenStyle : AppIntents.WebStyles.normalStyle);
    }

    // --- the app's screens by id

    public static Intent createProfileIntent(String uid) {
        return AppIntents.profileIntent(uid);
    }

    public static Intent getUserProfileIntent(String uid) {
        return AppIntents.profileIntent(uid);
    }

    public static Intent createImageIntent(String imageId) {
        return path("/image", imageId);
    }

    public static Intent createWorksIntent(String imageId) {
        return path("/image", imageId);
    }

    public static Intent createFeedIntent(String uid) {
        return path("/feed", uid);
    }

    public static Intent createLikesIntent(String id) {
        return path("/likes", id);
    }

    public static Intent createEventIntent(String id) {
        return path("/event", id);
    }

    public static Intent createFollowersIntent(String uid) {
        return path("/followers", uid);
    }

    public static Intent createDiscoverIntent(String id) {
        return path("/discover", id);
    }

    public static Intent createTopicIntent(String id, boolean showTitle, boolean showShare) {
        // The booleans become the strings "true" or "false"; show_title is a literal key, while
        // the id and share keys come from AppIntents.QueryKeys.
        return AppIntents.uriIntent(Uri.parse(BASE + "/topic").buildUpon()
                .appendQueryParameter(AppIntents.QueryKeys.queryId, id)
                .appendQueryParameter("show_title", String.valueOf(showTitle))
                .appendQueryParameter(AppIntents.QueryKeys.queryShowShareButton, String.valueOf(showShare))
                .build());
    }

    public static Intent getSessionIntent(String uid) {
        return path("/session", uid);
    }

    public static Intent createFontProductIntent(String productId) {
        return path("/product/font", productId);
    }

    public static Intent createShapeProductIntent(String productId) {
        return path("/product/shape", productId);
    }

    public static Intent createFontIntent(String fontId) {
        return path("/product/font", fontId);
    }

    public static Intent fontStoreIntent() {
        return AppIntents.fontManageIntent();
    }

    public static Intent shapeManagementIntent() {
        return AppIntents.iconManageIntent();
    }

    public static Intent shapeShopIntent() {
        return AppIntents.uriIntent(Uri.parse(BASE + "/shop/shape"));
    }

    public static Intent createColorsIntent() {
        return AppIntents.uriIntent(Uri.parse(BASE + "/shop/color"));
    }

    /** The "id" query parameter of a butter:// URI, or its last path segment. */
    public static String parseEntityId(String url) {
        // Null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter(AppIntents.QueryKeys.queryId);
        return id != null ? id : uri.getLastPathSegment();
    }

    // --- pictures

    public static Intent getPickImageIntent(Context context, boolean multiple, boolean pickPhoto, boolean pickVideo) {
        return AppIntents.galleryPickIntent(context, multiple, pickPhoto, pickVideo);
    }

    /** The system crop screen for the picture, asked to return its result as data. */
    public static Intent createCropIntent(Context context, Uri picture) {
        // The context argument is not used here.
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(picture, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent createCropIntent(Context context, File picture) {
        return createCropIntent(context, Uri.fromFile(picture));
    }

    private static Intent path(String path, String id) {
        return AppIntents.uriIntent(Uri.parse(BASE + path).buildUpon()
                .appendQueryParameter(AppIntents.QueryKeys.queryId, id)
                .build());
    }
}
