/*
 * Holds the id string of the shape packet that was bought.
 */
package com.by.butter.camera.event;

// shape packet purchase succeeded
public class ProductShapeChargedEvent {
    public ProductShapeChargedEvent(String packetId) {
        this.packetId = packetId;
    }

    public String packetId;
}
