/*
 * Posts 30 analytics events through EventBus, hands the service starts they cause to a
 * CalvirelService built with Robolectric, and decodes the single request the test server receives.
 * That request carries userId, timestamp and a Base64 payload. The test rebuilds the Blowfish key
 * as the MD5 of the timestamp followed by the access token, and decrypts the payload into a JSON
 * array of the events.
 */
package com.by.butter.camera.calvirel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.account.AccountManager;
import app.account.SignedIn;
import app.analytics.events.EventBus;
import app.security.BlowfishCipher;
import app.security.HashUtil;

/**
 * Own event pipeline: posted analytics events are kept by CalvirelService and, once 30 are pending,
 * reach the backend's events endpoint as one Blowfish-encrypted batch that the backend can open.
 */
@RunWith(RobolectricTestRunner.class)
public class CalvirelServiceTest {
    private Application app;

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void thirtiethEventSendsTheEncryptedBatch() throws Exception {
        // The events are posted before the service exists; each post queues a service start
        // intent, which the loop below delivers one at a time.
        for (int i = 0; i < 30; i++) EventBus.INSTANCE.postEvent("page-view", "{\"page\":" + i + "}");
        ServiceController<CalvirelService> service = Robolectric.buildService(CalvirelService.class).create();
        // delivered counts only intents actually handed over; an empty poll sleeps 10 ms and tries
        // again, because the start intents may not be queued yet.
        for (int delivered = 0; delivered < 30; ) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started == null) {
                Thread.sleep(10);
                continue;
            }
            service.withIntent(started).startCommand(0, ++delivered);
            // Before the 30th start command nothing may reach the server, which pins the batch
            // threshold at exactly 30.
            if (delivered < 30) assertTrue(SignedIn.server().received(true).isEmpty());
        }
        // The send happens after the 30th delivery and is not immediate, so the test waits until
        // the server has recorded it.
        SignedIn.until(() -> !SignedIn.server().received(true).isEmpty());

        JsonObject posted = JsonParser.parseString(SignedIn.server().received(true).get(0)).getAsJsonObject();
        assertEquals("u1", posted.get("userId").getAsString());
        // A timestamp "T" and token "K" give the 16-byte MD5 digest of "TK" as the key; both sides
        // must join the two strings in this order.
        byte[] key = HashUtil.instance.md5Bytes(posted.get("timestamp").getAsString() + AccountManager.getAccessToken());
        String batch = BlowfishCipher.instance.decrypt(Base64.decode(posted.get("payload").getAsString(), Base64.DEFAULT), key);
        assertEquals(30, JsonParser.parseString(batch).getAsJsonArray().size());
        assertTrue(batch, batch.contains("page-view"));
    }
}
