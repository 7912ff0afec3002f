package com.by.butter.camera.entity;

/**
 * Marks what the contextual editor can bind and edit: the elements on the template.
 */
public interface Editable {
}
