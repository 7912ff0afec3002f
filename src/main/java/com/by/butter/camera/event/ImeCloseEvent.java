package com.by.butter.camera.event;

/**
 * Sent when the input method should be closed.
 */

public class ImeCloseEvent {
}
