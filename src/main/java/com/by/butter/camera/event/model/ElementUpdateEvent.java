package com.by.butter.camera.event.model;

import com.by.butter.camera.entity.edit.element.LiteElement;

/**
 * An element of the editor's template whose properties changed, for the template layout to
 * update it.
 */
public class ElementUpdateEvent {

    private final LiteElement payload;

    public ElementUpdateEvent(LiteElement payload) {
        this.payload = payload;
    }

    public LiteElement getPayload() {
        return payload;
    }
}
