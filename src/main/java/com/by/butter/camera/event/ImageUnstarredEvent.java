package com.by.butter.camera.event;

/**
 * Sent when user unstars an image
 */

public class ImageUnstarredEvent {
    public final String id;

    /**
     * The id of the unstarred image, passed through unchanged.
     */
    public ImageUnstarredEvent(String id){
        this.id = id;
    }
}
