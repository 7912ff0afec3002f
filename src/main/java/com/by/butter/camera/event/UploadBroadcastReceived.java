package com.by.butter.camera.event;

import android.content.Intent;

/**
 * Wraps a received upload broadcast intent.
 */

public class UploadBroadcastReceived {
    /**
     * Public and mutable field holding the received broadcast.
     */
    public Intent intent;
    public UploadBroadcastReceived (Intent intent) {
        this.intent = intent;
    }
}
