/*
 * Carries no data; receivers can tell it apart only by its type.
 */
package com.by.butter.camera.event;

public class OnHamburgerClickedEvent {
}
