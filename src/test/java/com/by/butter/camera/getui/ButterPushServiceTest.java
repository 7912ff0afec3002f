/*
 * Exercises ButterPushService against a backend started once for the class. A received client id
 * registers the device for the signed-in user. Pushed JSON payloads become notifications whose id
 * is the hash of their actionUri. A tap on one goes through LauncherActivity and the splash to the
 * linked screen. Each test builds a fresh service and reads the app's NotificationManager through
 * its Robolectric shadow. Payloads enter through push, which hands the UTF-8 bytes to
 * onReceiveMessageData and then idles the main looper, so posted work has run before the
 * assertions.
 */
package com.by.butter.camera.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import app.account.SignedIn;
import app.push.GetuiPushHelper;
import com.by.butter.camera.activity.MessagesActivity;
import com.by.butter.camera.splash.LauncherActivity;
import com.by.butter.camera.splash.SplashScreenActivity;

/** G68: the push service registers the device with the backend and shows pushed payloads. */
@RunWith(RobolectricTestRunner.class)
public class ButterPushServiceTest {
    /**
     * Every payload in these tests links here, and URI.hashCode() is the notification id each
     * lookup uses.
     */
    private static final String URI = "butter://camera/messages";
    private ButterPushService service;
    private ShadowNotificationManager notifications;

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    @Before
    public void setUp() {
        service = Robolectric.buildService(ButterPushService.class).create().get();
        Context context = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void clientIdRegistersTheDeviceForTheUser() throws Exception {
        // Signing in comes before the client id, so the registration carries the user, which the
        // check below sees as userId u1.
        SignedIn.as("alice@example.com", "alice123");
        service.onReceiveClientId(service, "cid-42");
        SignedIn.until(() -> SignedIn.server().device("cid-42") != null);
        assertNotNull(SignedIn.server().device("cid-42"));
        // The stored device record is checked as raw text for the JSON pair "userId":"u1".
        assertTrue(SignedIn.server().device("cid-42").contains("\"userId\":\"u1\""));
        // Besides reaching the server, the client id must also be held by the GetuiPushHelper
        // singleton.
        assertEquals("cid-42", GetuiPushHelper.INSTANCE.getClientId());
    }

    @Test
    public void payloadIsShownUnlessItsUriIsBlocked() throws Exception {
        push("{\"title\":\"New follower\",\"content\":\"bob followed you\",\"actionUri\":\"" + URI + "\"}");
        Notification shown = notifications.getNotification(URI.hashCode());
        assertNotNull(shown);
        assertEquals("New follower", shown.extras.getString(Notification.EXTRA_TITLE));

        // Blocking the URI must take down the notification already shown and keep the next payload
        // with that URI from showing. The block is released again before the last push, so that
        // push is judged unblocked.
        ButterPushService.adjustBlockCount(URI, true);
        assertNull(notifications.getNotification(URI.hashCode()));
        push("{\"title\":\"Again\",\"actionUri\":\"" + URI + "\"}");
        assertNull(notifications.getNotification(URI.hashCode()));
        ButterPushService.adjustBlockCount(URI, false);

        // A payload without a title shows nothing, even when its URI is not blocked.
        push("{\"content\":\"no title\",\"actionUri\":\"" + URI + "\"}");
        assertNull(notifications.getNotification(URI.hashCode()));
    }

    @Test
    public void tapOpensTheLinkedScreenAfterTheSplash() throws Exception {
        push("{\"title\":\"New follower\",\"content\":\"bob followed you\",\"actionUri\":\"" + URI + "\"}");
        // getSavedIntent yields the intent wrapped in the notification's PendingIntent; the
        // package manager must resolve it to LauncherActivity.
        Intent tap = shadowOf(notifications.getNotification(URI.hashCode()).contentIntent).getSavedIntent();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LauncherActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);

        Robolectric.buildActivity(LauncherActivity.class, tap).setup();
        // the last started comes first: the messages after the splash, once
        assertEquals(MessagesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Exactly two starts are expected: MessagesActivity was popped first, then the splash, and
        // after that nothing is left.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the splash ends and leaves the next screen to the link
        SplashScreenActivity shown = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        // Once the splash has finished, it must not have started another screen, since the
        // messages screen was already started by the launcher.
        SignedIn.until(shown::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void push(String json) {
        service.onReceiveMessageData(service, new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
