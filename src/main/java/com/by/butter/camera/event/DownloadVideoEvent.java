package com.by.butter.camera.event;

/**
 * Requests a download of the video at the given url.
 */

public class DownloadVideoEvent {
    public final String url;
    /**
     * The url is stored as given, including null.
     */
    public DownloadVideoEvent(String url) {
        this.url = url;
    }
}
