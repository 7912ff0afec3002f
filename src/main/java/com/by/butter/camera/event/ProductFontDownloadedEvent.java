/*
 * Holds the product id string of the font that finished downloading.
 */
package com.by.butter.camera.event;

// font download succeeded
public class ProductFontDownloadedEvent {
    public ProductFontDownloadedEvent(String productId) {
        this.productId = productId;
    }

    public String productId;
}
