package com.by.butter.camera.event;

/**
 * Sent when bubble data has been updated.
 */

public class BubbleUpdatedEvent {
}
