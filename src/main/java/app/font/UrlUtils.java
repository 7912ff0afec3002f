/*
 * Provides case-insensitive substring helpers that accept null, and extracts the "url" query
 * parameters from a percent-encoded link.
 */
package app.font;

import android.net.Uri;
import android.text.TextUtils;

import app.util.UriQueryExtKt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;

public class UrlUtils {

    public static boolean containsIgnoreCase(String str, String searchStr) {
        // Both strings are lower-cased with the default locale before comparing. A null on either
        // side gives false here, and -1 in the index methods.
        if (str == null || searchStr == null) {
            return false;
        }
        return str.toLowerCase().contains(searchStr.toLowerCase());
    }

    public static int indexOfIgnoreCase(String str, String searchStr) {
        if(str == null || searchStr == null) {
            return -1;
        }
        return str.toLowerCase().indexOf(searchStr.toLowerCase());
    }

    public static int lastIndexOfIgnoreCase(String str, String searchstr) {
        if(str == null || searchstr == null) {
            return -1;
        }
        return str.toLowerCase().lastIndexOf(searchstr.toLowerCase());
    }

    public static List<String> parseUrlParams(String rawUrl) {
        // Returns null for a null or empty link, and also when decoding fails.
        if (TextUtils.isEmpty(rawUrl)) {
            return null;
        }

        String url;
        try {
            // The whole link is decoded before it is parsed, so encoded separators become real
            // ones: "a?url=x%26y" turns into "a?url=x&y", and '+' becomes a space.
            url = URLDecoder.decode(rawUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        if (url == null) {
            return Collections.emptyList();
        }

        Uri uri = Uri.parse(url);

        return UriQueryExtKt.tryGetQueryParameters(uri, "url");
    }
}
