/*
 * Records whether the canceled product download ended because of a failure.
 */
package com.by.butter.camera.event;

// product download canceled
public class ProductsDownloadCanceledEvent {

    public boolean failure;

    public ProductsDownloadCanceledEvent(boolean failure) {
        this.failure = failure;
    }
}
