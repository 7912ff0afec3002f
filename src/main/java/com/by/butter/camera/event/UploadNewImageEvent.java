/*
 * Carries an id, stored as activityId, for a newly uploaded image.
 */
package com.by.butter.camera.event;

public class UploadNewImageEvent {
    public String activityId;

    public UploadNewImageEvent(String id) {
        this.activityId = id;
    }
}
