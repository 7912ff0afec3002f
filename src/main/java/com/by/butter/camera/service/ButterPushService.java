/*
 * Push message service for the igexin push SDK. When the SDK delivers a client id, the id is
 * registered with the backend and device tags are set. Incoming payloads are parsed as JSON and
 * shown as notifications through DeepLinkRouter, using the uri's hash code as the notification id.
 * A uri that has a positive count in the static uriCounts map is suppressed; the counts are
 * adjusted from outside through adjustUriCount, which also cancels any notification already shown
 * under that uri's id.
 */
package com.by.butter.camera.service;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.PushApi;
import com.by.butter.camera.utils.AccessTokenProvider;
import com.by.butter.camera.utils.DeepLinkRouter;
import com.by.butter.camera.utils.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Service for receiving push messages.
 */

public class ButterPushService extends GTIntentService {
    private static final String TAG = "ButterPushService";
    /**
     * Holds only uris whose count is above zero; it is static so adjustUriCount can be called
     * without a service instance.
     */
    private static Map<String, Integer> uriCounts = new HashMap<>();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Registers the client id with the backend, then sets the tags.
        registerClientId(clientId);
        setPushTags();
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        Logger.debug(TAG, "onReceiveMessageData");
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload != null) {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Logger.debug(TAG, "get Payload: " + data);

            try {
                // A malformed payload throws here and is caught below, so that message is dropped.
                JSONObject json = JSONObjectInstrumentation.init(data);
                String title = json.optString("title");
                String content = json.optString("content");
                String uri = json.optString("uri");
                String icon = json.optString("icon");
                // Title and uri are required; optString returns an empty string for a missing key,
                // so an empty content or icon is allowed.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(uri)) {
                    // The same uri always gives the same id, which is the id adjustUriCount
                    // cancels.
                    int id = uri.hashCode();
                    // uri在计数表中时不再通知
                    boolean blocked = false;
                    if (!TextUtils.isEmpty(uri) && uriCounts.containsKey(uri)) {
                        blocked = true;
                    }
                    if (!blocked) {
                        DeepLinkRouter.showNotification(id, title, content, Uri.parse(uri), icon, true);
                    } else {
                        Logger.debug(TAG, "uri = " + uri + " is blocked");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    private void registerClientId(String clientId) {
        ApiClient.getRetrofit().create(PushApi.class).register(clientId).enqueue(
                new ApiCallback<ResponseBody>(this, true) {
                    @Override
                    public void onSuccess(Response<ResponseBody> responseBodyResponse) {
                        try {
                            Logger.debug(TAG, "response:" + responseBodyResponse.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void setPushTags() {
        List<com.igexin.sdk.Tag> tagList = new LinkedList<>();
        // The tags are the user tag, the platform name, a version string and the current locale.
        tagList.add(createTag(AccessTokenProvider.getUserTag()));
        tagList.add(createTag("Android")); //系统标签
        tagList.add(createTag("4.7.3")); //版本标签
        tagList.add(createTag(getResources().getConfiguration().locale.toString())); //地区标签

        // The result code is only logged and is not checked.
        int result = PushManager.getInstance().setTag(this, tagList.toArray(new com.igexin.sdk.Tag[tagList.size()]), "0");
        Logger.debug(TAG, "tag set success " + result + "");
    }

    private com.igexin.sdk.Tag createTag(String tag) {
        com.igexin.sdk.Tag t = new com.igexin.sdk.Tag();
        t.setName(tag);
        return t;
    }

    /**
     * 调整uri的计数；计数大于0时该uri的推送通知会被拦截
     */
    public static void adjustUriCount(@NonNull String uri, boolean isAdd) {
        // Counts pair up like references. Two adds give 2 and one remove leaves 1, so the uri is
        // still blocked. A second remove reaches 0 and deletes the key. Removing an unknown uri
        // gives -1, which is also deleted, so no count at or below zero is ever stored.
        Integer count = uriCounts.get(uri);
        if (count == null) {
            count = 0;
        }
        if (isAdd) {
            count++;
            NotificationManager nm = (NotificationManager)
                    ButterApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears any notification already shown for this uri, using the id
            // onReceiveMessageData gave it.
            nm.cancel(uri.hashCode());
        } else {
            count--;
        }
        if (count <= 0) {
            uriCounts.remove(uri);
        } else {
            uriCounts.put(uri, count);
        }
    }
}
