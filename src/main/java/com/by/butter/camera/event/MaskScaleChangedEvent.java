/*
 * Empty marker event; it carries no data beyond its type.
 */
package com.by.butter.camera.event;

public class MaskScaleChangedEvent {
}
