/*
 * The no-argument constructor builds a failure with null url and file, and the two-string
 * constructor builds a success. Both delegate to the three-argument constructor, so each final
 * field is set exactly once.
 */
package com.by.butter.camera.event;

/**
 * Posted when a video download has finished or failed.
 */

public class VideoDownloadedEvent {
    public static final int STATUS_SUCCEEDED = 0;
    public static final int STATUS_FAILED = 1;

    public final int status;
    public final String url;
    public final String file;
    public VideoDownloadedEvent() {
        this(STATUS_FAILED, null, null);
    }
    public VideoDownloadedEvent(String url, String file) {
        this(STATUS_SUCCEEDED, url, file);
    }
    public VideoDownloadedEvent(int status, String url, String file) {
        this.status = status;
        this.url = url;
        this.file = file;
    }
}
