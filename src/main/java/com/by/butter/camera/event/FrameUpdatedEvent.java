package com.by.butter.camera.event;

/**
 * Sent when frame data has been updated.
 */

public class FrameUpdatedEvent {
}
