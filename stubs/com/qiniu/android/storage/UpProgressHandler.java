// Stand-in for the Qiniu upload SDK (com.qiniu.android). The served com.qiniu:qiniu-android-sdk
// 7.3.15 takes the app's calls unchanged, but the app makes its UploadManager with the default
// configuration, whose upload hosts are Qiniu's cloud, out of reach here: told how much of a file
// has been sent (0 to 1), on the main thread.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
