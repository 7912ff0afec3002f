/*
 * Holds a masking mode int, IN or OUT, unchecked by the constructor.
 */
package com.by.butter.camera.event;

public class MaskingModeEvent {
    public static final int IN = 0;
    public static final int OUT = 1;

    public int mode;

    public MaskingModeEvent(int mode) {
        this.mode = mode;
    }
}
