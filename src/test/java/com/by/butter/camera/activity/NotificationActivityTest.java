/*
 * Opens server notices from popup-notification links and checks the routing. A notice whose
 * content carries tap areas opens NotificationActivity over the app, and a tap inside an area
 * routes on to that area's link. A notice given a deadLine opens nothing. Links are built by
 * encoding the notice JSON into the content query value.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.account.SignedIn;
import app.router.RouterKt;
import com.by.butter.camera.R;

/**
 * G70: a server notice sent as a /popup-notification link opens over the app; a tap on one of its
 * areas goes on to the area's link.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A 100 by 100 notice whose only area covers the lower half, y from 50 with height 50, and
     * links to the messages screen; its background is served by the backend at base.
     */
    private String link(String base) {
        // areas as the app's own notices send them (TextPanel, LayoutPanel): x, y, width, height
        String json = "{\"id\":\"n1\",\"background\":\"" + base + "files/images/i1.png\",\"width\":100,\"height\":100,"
                + "\"areas\":[{\"x\":0,\"y\":50,\"width\":100,\"height\":50,\"uri\":\"butter://camera/messages\"}]}";
        // URL-safe Base64 without line breaks keeps the JSON usable as one query value without
        // further escaping.
        return "butter://camera/popup-notification?content="
                + Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Test
    public void noticeOpensAndATapOnItsAreaRoutesOn() throws Exception {
        String link = link(SignedIn.backend().baseUrl());
        // route reports that it handled the link and starts NotificationActivity from the
        // application context.
        assertTrue(RouterKt.route(app, link));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());

        NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // lays the picture out
        View picture = notice.findViewById(R.id.background);
        assertTrue(picture.getWidth() > 0);
        // The tap lands at the horizontal center, three quarters down: 0.75 of the 100-unit height
        // is 75, inside the area's band from 50 to 100.
        long now = SystemClock.uptimeMillis();
        // the lower half of the picture is the area
        notice.onSingleTapUp(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, picture.getWidth() / 2f, picture.getHeight() * 0.75f, 0));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("butter://camera/messages", next.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // After routing on, the notice closes itself.
        assertTrue(notice.isFinishing());
    }

    @Test
    public void expiredNoticeOpensNothing() throws Exception {
        String link = link(SignedIn.backend().baseUrl());
        // Everything after the link's first '=' is the content value, decoded back to the notice
        // JSON.
        String json = new String(Base64.decode(link.substring(link.indexOf('=') + 1), Base64.URL_SAFE), StandardCharsets.UTF_8);
        // Inserts a deadLine field ahead of id; with it present the router starts no activity.
        String expired = json.replace("{\"id\"", "{\"deadLine\":1000,\"id\"");
        RouterKt.route(app, "butter://camera/popup-notification?content="
                + Base64.encodeToString(expired.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
