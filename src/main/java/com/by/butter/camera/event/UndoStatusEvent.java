package com.by.butter.camera.event;

/**
 * Tells whether the undo button should be shown.
 */
public class UndoStatusEvent {
    /**
     * True when the undo button should be shown.
     */
    public boolean supportsUndo;

    public UndoStatusEvent(boolean supportsUndo) {
        this.supportsUndo = supportsUndo;
    }
}
