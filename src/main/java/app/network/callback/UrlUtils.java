/*
 * Builds and cleans request URLs, and holds the string constants shared by requests, login fields
 * and web-page scripts. stripAuthParams removes the account parameters that appendCommonParams
 * adds. Both rely on the RequestKeys names, so renaming a key changes both what is appended and
 * what is stripped. Apart from the two URL methods and the sensitive-name set, the nested classes
 * only hold constants.
 */
package app.network.callback;

import android.net.Uri;

import com.by.butter.camera.ButterApplication;

import app.channel.AppInfo;
import app.util.UriQueryExtKt;
import app.account.AccountManager;
import app.network.BackendUrl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UrlUtils {
    /**
     * Names that stripAuthParams drops. Entries must be lowercase, because each lookup lowercases
     * the parameter name first.
     */
    public final static Set<String> SENSITIVE_PARAMS = new HashSet<>();

    static {
        // Both keys are already lowercase, which matches that rule.
        SENSITIVE_PARAMS.add(RequestKeys.ACCESS_TOKEN);
        SENSITIVE_PARAMS.add(RequestKeys.UID);
    }

    @Deprecated
    public static String stripAuthParams(String url) {
        Uri.Builder newUri;
        Uri oldUri;
        Set<String> paramNames;
        try {
            oldUri = Uri.parse(url);
            paramNames = oldUri.getQueryParameterNames();
            // clearQuery keeps the scheme, authority, path and fragment, so only the kept
            // parameters are added back below.
            newUri = oldUri.buildUpon().clearQuery();
        } catch (NullPointerException | UnsupportedOperationException e) {
            e.printStackTrace();
            return "";
        }

        // copy every query parameter except the sensitive ones
        for (String param : paramNames) {
            if (SENSITIVE_PARAMS.contains(param.toLowerCase())) {
                continue;
            }
            // A null list from the helper drops that name entirely.
            List<String> values = UriQueryExtKt.tryGetQueryParameters(oldUri, param);
            if (values != null) {
                for (String value : values) {
                    newUri.appendQueryParameter(param, value);
                }
            }
        }
        return newUri.toString();
    }

    @Deprecated
    public static String appendCommonParams(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(RequestKeys.UID, AccountManager.INSTANCE.getUid())
                .appendQueryParameter(RequestKeys.ACCESS_TOKEN, AccountManager.INSTANCE.getAccessToken())
                .appendQueryParameter(RequestKeys.APP_REGION, AccountManager.INSTANCE.getRegionCode())
                .appendQueryParameter(RequestKeys.APP_KEY, "YOUR_APP_KEY")
                .appendQueryParameter(RequestKeys.DEVICE, PlatformNames.ANDROID)
                .appendQueryParameter(RequestKeys.VERSION, "7.3.2")
                .appendQueryParameter(RequestKeys.LOCALE, ButterApplication.getInstance().getResources().getConfiguration().locale.toString())
                .appendQueryParameter(RequestKeys.APPLICATION_ID, "com.by.butter.camera")
                .appendQueryParameter(RequestKeys.CHANNEL, AppInfo.getChannel())
                .build()
                .toString();
    }

    public static class Endpoints {
        /**
         * These static finals are resolved once, when Endpoints is first loaded, and never
         * recomputed.
         */
        public static final String API_BASE_URL = BackendUrl.url("https://api4.service.example/");
        public static final String OSS_BASE_URL = BackendUrl.origin("http://oss-cn-beijing.aliyuncs.com");
    }

    public static class JsCallbacks {
        /**
         * Script URLs formatted with one argument per %s. A placeholder wrapped in escaped quotes
         * lands as a JavaScript string literal, while a bare placeholder must already be a valid
         * script expression.
         */
        public static final String ON_PAID = "javascript:nativeCallbacks.onPaid(%s)";
        public static final String ON_PRIVILEGES_DOWNLOADED = "javascript:nativeCallbacks.onPrivilegesDownloaded(%s)";
        /**
         * Takes two arguments: the first is quoted and the second is inserted raw.
         */
        public static final String ON_MEDIA_PICKED = "javascript:onMediaPicked(\"%s\",%s)";
        public static final String ON_UPLOAD_SUCCESS = "javascript:onUploadSuccess(\"%s\",\"%s\")";
        public static final String ON_UPLOAD_FAILED = "javascript:onUploadFailed(\"%s\")";
        /**
         * Has no placeholder, so it can be loaded without formatting.
         */
        public static final String SCROLL_TO_TOP = "javascript:scrollToTop()";
        public static final String SEARCH = "javascript:nativeCallbacks.search(\"%s\")";
        public static final String ON_SEARCH_CONTENT_CLEARED = "javascript:nativeCallbacks.onSearchContentCleared()";
    }

    public static class RequestKeys {
        /**
         * Query and header names. UID and ACCESS_TOKEN also feed SENSITIVE_PARAMS, so their
         * lowercase spelling matters.
         */
        public static final String APP_KEY = "appkey";
        public static final String APP_ID = "appId";
        public static final String EMAIL = "email";
        public static final String PASSWORD = "password";
        public static final String UID = "uid";
        public static final String ID = "id";
        public static final String IMAGE_ID = "imageId";
        public static final String SCREEN_NAME = "screenName";
        public static final String VERSION = "version";
        public static final String DEVICE = "device";
        public static final String LOCALE = "locale";
        public static final String APP_REGION = "app_region";
        public static final String LON = "lon";
        public static final String LAT = "lat";
        public static final String APPLICATION_ID = "application_id";
        public static final String CHANNEL = "channel";
        public static final String SOURCE = "source";
        public static final String LOCAL_FILE_PATH = "local_file_path";
        public static final String SIZE = "size";
        public static final String PAGING = "paging";
        public static final String RAW_URI = "raw_uri";
        /**
         * From here on, the names follow HTTP header style.
         */
        public static final String USER_AGENT = "User-Agent";
        public static final String AUTHORIZATION = "Authorization";
        public static final String X_BUTTER_VERSION = "X-Butter-Version";
        public static final String X_BUTTER_LANGUAGE = "X-Butter-Language";
        public static final String X_BUTTER_OS = "X-Butter-OS";
        public static final String X_BUTTER_DEVICE = "X-Butter-Device";
        public static final String X_BUTTER_BRAND = "X-Butter-Brand";
        public static final String X_BUTTER_MODEL = "X-Butter-Model";
        public static final String X_BUTTER_PRODUCT = "X-Butter-Product";
        public static final String X_BUTTER_APPLICATION_ID = "X-Butter-Application-ID";
        public static final String X_BUTTER_CHANNEL = "X-Butter-Channel";
        public static final String X_BUTTER_TIME_ZONE = "X-Butter-Time-Zone";
        public static final String X_BUTTER_RESOLUTION = "X-Butter-Resolution";
        public static final String X_BUTTER_TIMESTAMP = "X-Butter-Timestamp";
        public static final String X_BUTTER_TRACE = "X-Butter-Trace";
        public static final String X_BUTTER_SESSION_ID = "X-Butter-Session-Id";
        public static final String X_BUTTER_DEBUG_TOKEN = "X-Butter-Debug-Token";

        /**
         * QQ_LOGIN through FACEBOOK_LOGIN hold the same strings as the matching
         * LoginConstants.LoginTypes entries, so changing one set without the other makes them
         * disagree.
         */
        public static final String QQ_LOGIN = "qq";
        public static final String WEIBO_LOGIN = "weibo";
        public static final String WECHAT_LOGIN = "wechat";
        public static final String MOBILE_LOGIN = "mobile";
        public static final String FACEBOOK_LOGIN = "facebook";
        public static final String ZONE = "zone";
        public static final String CODE = "code";
        public static final String CONTEXT = "context";
        public static final String ACCESS_TOKEN = "access_token";
    }

    public static class HttpMethods {
        public static final String GET = "GET";
        public static final String POST = "POST";
    }

    public static class PlatformNames {
        /**
         * Sent as the device value by appendCommonParams.
         */
        public static final String ANDROID = "Android";
    }

    public static class LoginConstants {
        public static class LoginTypes {
            public static final String QQ = "qq";
            public static final String MOBILE = "mobile";
            public static final String WEIBO = "weibo";
            public static final String EMAIL = "email";
            public static final String WECHAT = "wechat";
            public static final String FACEBOOK = "facebook";
        }

        public static class ThirdPartyTokens {
            /**
             * Names of third-party credential fields, which are distinct from the login type
             * strings above.
             */
            public static final String FACEBOOK_TOKEN = "facebookToken";
            public static final String WEIBO_TOKEN = "weiboToken";
            public static final String QQ_TOKEN = "qqToken";
            public static final String WECHAT_CODE = "wechatCode";
        }
    }

    public static class MessageTypes {
        public static final String COMMENT = "comment";
        public static final String NOTIFICATION = "notification";
    }
}
