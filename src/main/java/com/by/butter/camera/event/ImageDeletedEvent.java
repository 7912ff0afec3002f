package com.by.butter.camera.event;

/**
 * Sent when user deletes an image
 */

public class ImageDeletedEvent {
    public final String id;

    /**
     * The id of the deleted image, passed through unchanged.
     */
    public ImageDeletedEvent(String id) {
        this.id = id;
    }
}
