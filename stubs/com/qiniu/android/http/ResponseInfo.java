// Stand-in for the Qiniu upload SDK (com.qiniu.android). The served com.qiniu:qiniu-android-sdk
// 7.3.15 takes the app's calls unchanged, but the app makes its UploadManager with the default
// configuration, whose upload hosts are Qiniu's cloud, out of reach here: the outcome of an
// upload: the HTTP status, or one of the SDK's negative codes, and the error text.
package com.qiniu.android.http;

public class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;
    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;
    public static final int ZeroSizeFile = -6;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
