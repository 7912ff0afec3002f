/*
 * Turns push messages into notifications or screens. For action 10001, onReceive parses the
 * payload as JSON. A payload whose text contains "title" becomes a notification, and any other
 * payload opens the image named by its "e" field at once. buildIntent picks the notification's
 * target from the "t" type and "e" endpoint, and type 12 also starts a fetch through fetchFont.
 */
package com.by.butter.camera.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.FindFriendsActivity;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.FontApi;
import com.by.butter.camera.utils.AppConfig;
import com.by.butter.camera.utils.CommonUtils;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.utils.UserManager;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // The action is read from the extras bundle, and every action other than 10001 is ignored.
        Log.d(LOG_TAG, "onReceive() action=" + data.getInt("action"));

        // These start as empty strings, and optString also returns "" for missing keys. So the
        // switch in buildIntent never sees null, and an absent or unknown type falls through to
        // the default.
        String notificationTitle = "";
        String notificationContent = "";
        String notificationType = "";
        String notificationEndpoint = "";


        switch (data.getInt("action")) {
            case 10001:
                //收到消息
                byte[] payload = data.getByteArray("payload");

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String payloadString = new String(payload);
                    Log.i(LOG_TAG, "Got Payload:" + payloadString);
                    if (payloadString != null) {
                        try {
                            JSONObject payloadJSONObject = new JSONObject(payloadString);
                            notificationTitle = payloadJSONObject.optString("title");
                            notificationContent = payloadJSONObject.optString("content");
                            notificationType = payloadJSONObject.optString("t");
                            notificationEndpoint = payloadJSONObject.optString("e");

                            // This is a substring test on the raw text, not on the parsed key. For
                            // example, {"t":"7","e":"42","content":"no title"} also yields a
                            // notification, with an empty title.
                            if (payloadString.contains("title")) {
                                showNotification(context, notificationTitle, notificationContent, notificationType, notificationEndpoint);
                            } else {
                                Log.i(LOG_TAG, "e:" + notificationEndpoint);
                                // Without a title, the image screen for the endpoint starts
                                // immediately, in a new task because a receiver has no activity.
                                Intent i = IntentUtils.createImageIntent(notificationEndpoint);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);

                            }
                        } catch (Exception e) {
                            // Any exception, whether from malformed JSON or from starting the
                            // activity, is only printed, and the push is then dropped.
                            e.printStackTrace();
                        }
                    }
                }

                break;

            default:
                break;
        }
    }


    /**
     * All pushes share notification id 0, so a new notification replaces the previous one. The
     * PendingIntent also uses request code 0 with FLAG_UPDATE_CURRENT, so pushes that lead to
     * equal intents share one PendingIntent holding the latest extras. Tapping opens the target
     * and removes the notification, and the default sound plays.
     */
    private void showNotification(Context context, String title, String content, String notificationType, String notificationEndpoint) {

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, buildIntent(context, notificationType, notificationEndpoint),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.push)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(0, notificationBuilder.getNotification());
    }


    private Intent buildIntent(Context context, String notificationType, String notificationEndpoint) {
        // maps the push type to the screen the notification opens
        Intent intent;
        // The intent starts as a plain MainActivity intent. Case 12 leaves it unchanged, so that
        // notification still opens MainActivity.
        intent = new Intent(context, MainActivity.class);
        Log.i(LOG_TAG, "t:" + notificationType + "e:" + notificationEndpoint);

        switch (notificationType) {
            case "1":
                intent = new Intent(context, MainActivity.class);
                // Types 1 and 6 both open MainActivity, at home index 0 and 4 respectively.
                intent.putExtra("main_activity_home_index", 0);

                break;
            case "4":
                intent = IntentUtils.createUriIntent(Uri.parse(AppConfig.REDEEM_CODE_URI));
                break;

            case "5":
                // Type 5 builds the feed intent from the current user's uid, while type 8 passes
                // the endpoint instead.
                intent = IntentUtils.createFeedIntent(UserManager.getUid());
                break;
            case "6":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("main_activity_home_index", 4);
                break;

            case "7":
                // Types 7 and 13 both build the image intent from the endpoint.
                intent = IntentUtils.createImageIntent(notificationEndpoint);
                break;
            case "8":
                intent = IntentUtils.createFeedIntent(notificationEndpoint);
                break;
            case "9":
                intent = IntentUtils.createLikesIntent(notificationEndpoint);
                break;
            case "11":
                intent = IntentUtils.createEventIntent(notificationEndpoint);
                break;
            case "12":
                // no screen is opened, the item is only fetched
                fetchFont(context, notificationEndpoint);
                break;
            case "13":
                intent = IntentUtils.createImageIntent(notificationEndpoint);
                break;
            case "19":
                intent = IntentUtils.createUriIntent(Uri.parse("butter://camera/feedback"));
                break;
            case "21":
                intent = new Intent(context, FindFriendsActivity.class);
                break;

            case "22":
                intent = IntentUtils.createUriIntent(Uri.parse(AppConfig.UPGRADE_URI));
                break;

            case "23":
                intent = IntentUtils.createFollowersIntent(notificationEndpoint);
                break;

            case "24":
                intent = IntentUtils.createDiscoverIntent(notificationEndpoint);
                break;
            // Types 17 and 26 share the topic intent, built with both boolean flags set to true.
            case "17":
            case "26":
                intent = IntentUtils.createTopicIntent(notificationEndpoint, true,true);
                break;

            default:
                intent = new Intent(context, MainActivity.class);

                break;

        }


        return intent;
    }

    /**
     * The fetch runs only when CommonUtils.shouldSkipFetch() is false. It goes through the
     * authenticated client with a PushCallback built from this receiver and the context, and the
     * notification is shown either way.
     */
    private void fetchFont(Context context, final String fontId) {
        if (!CommonUtils.shouldSkipFetch()) {
            ApiClient.authenticated().a(FontApi.class).fetch(fontId).a(
                    new PushCallback(this, context, context)
            );
        }
    }
}
