/*
 * Holds app-wide compile-time constants: sharing keys and request codes, overlay colors, timeouts
 * and delays, size limits, web page addresses and the default dialing country.
 */
package app.config;

public class AppConstants {
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String FOLLOW_OFFICIAL_WEIBO_FLAG = "follow_app_official_microblog";
    public static final String SECOND_APP_ID = "YOUR_APP_ID";
    public static final int REQUEST_CODE_SHARE = 11101;
    public static final int HOURS_PER_DAY = 24;
    /**
     * ARGB black overlays whose alpha bytes 0x4c (76) and 0x66 (102) give about 30% and 40%
     * opacity.
     */
    public static final int OVERLAY_COLOR_DARK = 0x4c000000;
    public static final int OVERLAY_COLOR_LIGHT = 0x66000000;
    public static final int DEFAULT_INT = 0;
    public static final int SIZE_SMALL = 150;
    /**
     * Timeouts and delay are in milliseconds: 2000, 4000 and 1000 ms.
     */
    public static final int TIMEOUT_LONG_MS = 2000;
    public static final int TIMEOUT_LONGER_MS = 4000;
    public static final int DELAY_MS = 1000;
    public static final int BYTES_PER_KB = 1024;
    public static final int MAX_WIDTH = 1920;
    public static final String USER_AGREEMENT_URL = "https://web.app.example/promotion/protocol/user-agreement/";
    public static final String PRIVACY_POLICY_URL = "https://web.app.example/promotion/protocol/privacy-policy/";
    public static final String DEFAULT_AVATAR_URL = "http://banner.cdn.example/avatar.jpg";
    public static final String SHARE_IMAGE_URL = "http://m0-file.app.example/product/share-img.png";
    public static final String SECRET_TEXT = "YOUR_SECRET";
    /**
     * The label pairs display text with the dialing code kept separately in DEFAULT_COUNTRY_CODE,
     * so the two must be changed together.
     */
    public static final String DEFAULT_COUNTRY_LABEL = "CN +86";
    public static final String DEFAULT_COUNTRY_CODE = "86";
}
