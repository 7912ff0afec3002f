// Stand-in for the Qiniu upload SDK (com.qiniu.android). The served com.qiniu:qiniu-android-sdk
// 7.3.15 takes the app's calls unchanged, but the app makes its UploadManager with the default
// configuration, whose upload hosts are Qiniu's cloud, out of reach here: the extra form fields,
// MIME type, progress handler and cancellation signal of one upload.
package com.qiniu.android.storage;

import java.util.Collections;
import java.util.Map;

public class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
            UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params != null ? params : Collections.<String, String>emptyMap();
        this.mimeType = mimeType != null ? mimeType : "application/octet-stream";
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
