package com.by.butter.camera.event;

/**
 * Result of uploading the profile background.
 */
public class OnUploadedProfileBackgroundEvent {
    public final boolean success;

    /**
     * False means the upload of the profile background failed.
     */
    public OnUploadedProfileBackgroundEvent(boolean success) {
        this.success = success;
    }
}
