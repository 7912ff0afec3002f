package com.by.butter.camera.event;

// all product downloads complete
public class ProductsDownloadedEvent {
}
