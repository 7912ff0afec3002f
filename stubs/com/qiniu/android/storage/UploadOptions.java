// Stand-in for the Qiniu upload SDK (com.qiniu.android; the app calls it under obfuscated names
// that no served version has): the extra form fields,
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
