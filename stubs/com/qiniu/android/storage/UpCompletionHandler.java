// Stand-in for the Qiniu upload SDK (com.qiniu.android). The served com.qiniu:qiniu-android-sdk
// 7.3.15 takes the app's calls unchanged, but the app makes its UploadManager with the default
// configuration, whose upload hosts are Qiniu's cloud, out of reach here: told the outcome of an
// upload, on the main thread.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
