/*
 * Handles callbacks from the Getui push SDK service and turns pass-through messages into local
 * notifications. When the SDK hands over a client ID, the ID is saved through GetuiPushHelper and
 * registered with the server on the io scheduler. A pass-through payload is parsed as JSON and its
 * tracking value is reported. A notification is then posted under the action URI's hash code,
 * unless that URI is a key in the static blockedUriCounts map. Other code suppresses a URI by
 * calling adjustBlockCount with true, and lifts it with matching calls that pass false.
 */
package com.by.butter.camera.getui;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.entity.DeviceRequest;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import app.network.callback.CompletableCallback;
import app.remote.api.DeviceApi;
import app.push.GetuiPushHelper;
import app.config.NotificationHelper;
import app.analytics2.TrackingReporter;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.by.butter.camera.util.Logger;

@NBSInstrumented
public class ButterPushService extends GTIntentService {

    // Action URIs whose push notifications are currently suppressed, with a nesting count.
    public static Map<String, Integer> blockedUriCounts = new HashMap<>();

    /**
     * Keeps a reference count per URI, so nested blocks need the same number of unblocks. Block,
     * block, unblock leaves a count of 1 and the URI stays blocked; one more unblock reaches 0 and
     * removes the entry.
     */
    public static void adjustBlockCount(@NonNull String uri, boolean isBlocked) {
        Integer count = blockedUriCounts.get(uri);
        if (count == null) {
            count = 0;
        }
        if (isBlocked) {
            count++;
            NotificationManager notificationManager = (NotificationManager)
                    ButterApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same id that onReceiveMessageData posts under, so a notification already
            // shown for this URI is removed when blocking starts.
            notificationManager.cancel(uri.hashCode());
        } else {
            count--;
        }
        // Removing the entry at zero or below keeps the map's keys equal to the blocked set. An
        // unblock with no prior block computes -1 and removes nothing, so no negative count is
        // ever stored.
        if (count <= 0) {
            blockedUriCounts.remove(uri);
        } else {
            blockedUriCounts.put(uri, count);
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, final String clientId) {
        // Saved before the network call, so the ID is kept even if registration fails.
        GetuiPushHelper.INSTANCE.saveClientId(clientId);
        // Registration runs on the io scheduler, and its result is only logged, with no retry.
        DeviceApi.INSTANCE
                .registerDevice(new DeviceRequest(clientId))
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        Logger.log("Succeeded to register device, cid: %s", clientId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.log("Failed to register device, cid: %s", clientId);
                    }
                });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Logger.log("onReceiveMessageData");
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        // Decodes with the platform default charset.
        String data = new String(payload);
        Logger.log("get Payload: %s", data);
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(data);
            String title = obj.optString("title");
            String content = obj.optString("content");
            String actionUri = obj.optString("actionUri");
            String icon = obj.optString("icon");
            String tracking = obj.optString("tracking");
            // Reported before the title and actionUri checks, so tracking is sent even for
            // payloads that show no notification. optString returns an empty string for missing
            // keys.
            TrackingReporter.INSTANCE.trackPushReceived(tracking);
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(actionUri)) {
                return;
            }
            // The hash doubles as the notification id, so a later message with the same actionUri
            // replaces the earlier notification.
            int hashCode = actionUri.hashCode();
            boolean needBlock = !TextUtils.isEmpty(actionUri) && blockedUriCounts.containsKey(actionUri);
            if (!needBlock) {
                NotificationHelper.notifyWithRemoteImage(hashCode, title, content, Uri.parse(actionUri), icon, true);
            } else {
                Logger.log("uri = " + actionUri + " is blocked");
            }
        } catch (Exception e) {
            // Malformed JSON or a failure while posting is printed and dropped, and the push is
            // not shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

}
