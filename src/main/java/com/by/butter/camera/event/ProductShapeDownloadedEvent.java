/*
 * Holds the id string of the shape packet whose download finished.
 */
package com.by.butter.camera.event;

// shape packet download succeeded
public class ProductShapeDownloadedEvent {
    public ProductShapeDownloadedEvent(String packetId) {
        this.packetId = packetId;
    }

    public String packetId;
}
