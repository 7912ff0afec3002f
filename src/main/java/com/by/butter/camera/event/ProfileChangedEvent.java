package com.by.butter.camera.event;

import com.by.butter.camera.entity.UserEntity;

/**
 * Sent when user profile info has been changed.
 */

public class ProfileChangedEvent {
    /**
     * Public and mutable, so receivers share the same user object.
     */
    public UserEntity user;
    public ProfileChangedEvent (UserEntity user) {
        this.user = user;
    }
}
