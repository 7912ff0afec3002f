/*
 * Cancels the notification that each received intent describes. As an IntentService, it handles
 * the intents one at a time on its worker thread and logs after each cancel attempt.
 */
package com.by.butter.camera.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.config.NotificationHelper;

import timber.log.Timber;

public class NotificationCancelService extends IntentService {

    public static final String SERVICE_NAME = "NotificationCancelService";

    public NotificationCancelService() {
        super(SERVICE_NAME);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        NotificationHelper.cancelNotificationFromIntent(intent);
        Timber.d("tryRemoveNotification");
    }
}
