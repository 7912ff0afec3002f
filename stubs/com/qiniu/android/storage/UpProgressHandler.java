// Stand-in for the Qiniu upload SDK (com.qiniu.android; the app calls it under obfuscated names
// that no served version has): told how much of a file
// has been sent (0 to 1), on the main thread.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
