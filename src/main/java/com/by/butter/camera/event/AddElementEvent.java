package com.by.butter.camera.event;

/**
 * Event sent when user requests to add an element (label, bubble, shape)
 */

public class AddElementEvent {
    /**
     * Values for type; the constructor accepts any int unchecked.
     */
    public static final int LABEL = 0;
    public static final int BUBBLE = 1;
    public static final int SHAPE = 2;
    public final int type;

    public AddElementEvent(int type){
        this.type = type;
    }
}
