// Stand-in for the Qiniu upload SDK (com.qiniu.android; the app calls it under obfuscated names
// that no served version has): told the outcome of an
// upload, on the main thread.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
