/*
 * Saves a Weibo OAuth token as three entries in a private SharedPreferences file, and can read
 * them back or wipe them. saveToken and loadToken use the same keys and value types, so a saved
 * token's uid, token and expiry time come back exactly as written.
 */
package app.share2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {

    public static final String PREFS_NAME = "butter_weibo_sdk_android";

    public static final String KEY_UID = "butter_uid";
    public static final String KEY_ACCESS_TOKEN = "butter_access_token";
    public static final String KEY_EXPIRES_IN = "butter_expires_in";

    /**
     * 保存 Token 对象到 SharedPreferences。
     *
     * @param context 应用程序上下文环境
     * @param token   Token 对象
     */
    public static void saveToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        editor.putLong(KEY_EXPIRES_IN, token.getExpiresTime());
        // apply() updates the in-memory preferences at once but writes to disk asynchronously. A
        // loadToken right after this call still sees the new values.
        editor.apply();
    }

    /**
     * 从 SharedPreferences 读取 Token 信息。
     *
     * @param context 应用程序上下文环境
     * @return Token 对象
     */
    @Nullable
    public static Oauth2AccessToken loadToken(Context context) {
        if (context == null) {
            return null;
        }

        // A token object is always returned when context is non-null. Keys that were never saved
        // yield empty strings and an expiry of 0, so callers must check the token's contents
        // rather than only testing for null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        token.setUid(pref.getString(KEY_UID, ""));
        token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
        token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
        return token;
    }

    /**
     * 清空 SharedPreferences 中 Token信息。
     *
     * @param context 应用程序上下文环境
     */
    public static void clearToken(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // clear() removes every key in this preferences file, not only the three that saveToken
        // writes.
        editor.clear();
        editor.apply();
    }
}
