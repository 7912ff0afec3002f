package com.by.butter.camera.event;

/**
 * Sent when user unlikes an image.
 */

public class ImageUnlikedEvent {
    public final String id;

    /**
     * The id of the unliked image, passed through unchanged.
     */
    public ImageUnlikedEvent(String id){
        this.id = id;
    }
}
