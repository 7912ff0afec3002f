/*
 * Build-wide constants: application and package ids, keys and ids for sharing and login, the
 * preferences name, version and build details, and debug and offline flags. Every field is static
 * final with a constant value, so Java copies each value into the classes that read it, and those
 * classes must be recompiled after a change or they keep the old value.
 */
package app.camera;

public final class BuildConstants {
    public static final String APPLICATION_ID = "com.by.butter.camera";
    public static final String ANALYTICS_KEY = "YOUR_ANALYTICS_KEY";

    public static final String WECHAT_APP_ID         = "YOUR_WECHAT_APP_ID";
    public static final String SHARE_SECRET          = "YOUR_SHARE_SECRET";
    public static final String WECHAT_SCOPE          = "snsapi_userinfo";

    public static final String PREFS_NAME           = "butter_camera";

    public static final boolean DEBUG_ENABLED       = false;
    public static final String API_BASE_URL         = "";
    public static final String PACKAGE_NAME         = "com.by.butter.camera";
    public static final String VERSION_NAME         = "7.3.2";
    public static final int    VERSION_CODE         = 1595;
    public static final String API_HOST             = "";
    public static final String BUILD_TYPE           = "release";
    public static final String FLAVOR               = "legacy";
    public static final String QQ_APP_ID            = "YOUR_QQ_APP_ID";
    public static final boolean OFFLINE_MODE        = false;
}
