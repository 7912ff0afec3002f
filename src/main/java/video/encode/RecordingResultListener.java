/*
 * Callbacks that VideoRecorder makes on its encoder thread: onReady once encoders are set up, and
 * onStopped with the muxer's output file.
 */
package video.encode;

import java.io.File;

public interface RecordingResultListener {
    void onError();

    void onReady();

    void onStopped(File file);
}
