package com.by.butter.camera.event.model;

/**
 * Sent when the text input screen closes, so the editor can tidy up the element it edited.
 */
public class EditFinishedEvent {
}
