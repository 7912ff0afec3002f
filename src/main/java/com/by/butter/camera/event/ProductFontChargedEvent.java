/*
 * Holds the product id string that identifies the purchased font.
 */
package com.by.butter.camera.event;

// font purchase succeeded
public class ProductFontChargedEvent {
    public ProductFontChargedEvent(String productId) {
        this.productId = productId;
    }

    public String productId;
}
