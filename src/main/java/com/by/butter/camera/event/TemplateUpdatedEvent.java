package com.by.butter.camera.event;

import com.by.butter.camera.entity.Image;

import java.util.List;

/**
 * Sent when templates have been updated.
 */

public class TemplateUpdatedEvent {
    /**
     * The list is kept by reference, not copied.
     */
    public List<Image> templates;

    public TemplateUpdatedEvent(List<Image> templates){
        this.templates = templates;
    }
}
