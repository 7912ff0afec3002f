/*
 * Fires one shoot event through CameraEvents, then runs the main looper until the app has started
 * a service. The intent's "crumb" extra holds a SessionEvent. The test checks the event's name,
 * and checks that the two ding entries in its JSON payload carry different text values.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;
import app.events.model.SessionEvent;

/** The camera's shoot event reaches the event pipeline with every value it was given. */
@RunWith(RobolectricTestRunner.class)
public class CameraEventsTest {

    @Test
    public void shootReportsTheDingValueBesideTheDingOption() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraEvents events = CameraEvents.INSTANCE;
        events.trackShoot(true, false, true, 0f, 0.75f, 0, 0, false, 0, "Warm", 1f,
                false, 0f, 0f, 0f, 0f, 0f);
        // A one-slot array lets the lambda keep the intent it finds. getNextStartedService removes
        // each intent from the queue as it returns it, so a second call would not find this one.
        Intent[] started = new Intent[1];
        SignedIn.until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);

        SessionEvent crumb = (SessionEvent) started[0].getSerializableExtra("crumb");
        assertEquals(CameraEvents.SHOOT_EVENT, crumb.getEventName());
        JsonObject payload = JsonParser.parseString(crumb.getPayload()).getAsJsonObject();
        assertEquals(events.TRUE_TEXT, payload.get(CameraEvents.WITH_DING_EVENT).getAsString());
        assertEquals(events.FALSE_TEXT, payload.get(CameraEvents.WITH_DING_KEY).getAsString());
    }
}
