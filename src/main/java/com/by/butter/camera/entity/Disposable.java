package com.by.butter.camera.entity;

/**
 * Holds resources (ads, panels, listeners) that its owner frees with {@link #release()} when done.
 */
public interface Disposable {
    void release();
}
