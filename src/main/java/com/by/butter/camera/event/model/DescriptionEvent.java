package com.by.butter.camera.event.model;

/**
 * The artwork description written on the description screen, for the editor.
 */
public class DescriptionEvent {

    public final String description;

    public DescriptionEvent(String description) {
        this.description = description;
    }
}
