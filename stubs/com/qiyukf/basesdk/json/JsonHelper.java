// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): its null-safe
// org.json helpers.
package com.qiyukf.basesdk.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    /** The string under key, or null when the object is null or has no such key. */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    /** The object written in text, or null when text is no JSON object. */
    public static JSONObject parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // only thrown for a non-finite number
        }
    }
}
