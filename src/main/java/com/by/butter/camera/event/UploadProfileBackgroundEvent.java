package com.by.butter.camera.event;

import android.net.Uri;

/**
 * Carries the uri of the profile background to upload.
 */
public class UploadProfileBackgroundEvent {
    public final Uri uri;

    /**
     * The uri is stored as given and may be null.
     */
    public UploadProfileBackgroundEvent(Uri uri) {
        this.uri = uri;
    }
}
