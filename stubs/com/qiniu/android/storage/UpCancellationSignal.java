// Stand-in for the Qiniu upload SDK (com.qiniu.android; the app calls it under obfuscated names
// that no served version has): asked while a file is
// sent whether to stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
