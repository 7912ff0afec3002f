/*
 * Signs in the seed user against a fresh backend, hands a push payload to the push service as its
 * SDK would, and waits until the backend has recorded a request. The first recorded body is parsed
 * as JSON. It must name the behaviour type, the signed-in user's id and the push's tracking value.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;

import com.by.butter.camera.getui.ButterPushService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.account.SignedIn;

/** Tracking: a received push's tracking id reaches POST /v4/users/me/behaviors/received-pushing for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class TrackingReporterTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    @Test
    public void receivedPushIsReported() throws Exception {
        ButterPushService service = Robolectric.buildService(ButterPushService.class).create().get();
        String payload = "{\"title\":\"Hi\",\"actionUri\":\"butter://camera/messages\",\"tracking\":\"campaign-7\"}";
        // The payload's tracking field, campaign-7, is the value the report's body id must carry.
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));

        // Running the looper lets the report's request go out and reach the server before the
        // assertions read it.
        SignedIn.until(() -> !SignedIn.server().received(false).isEmpty());
        JsonObject behavior = JsonParser.parseString(SignedIn.server().received(false).get(0)).getAsJsonObject();
        assertEquals("received-pushing", behavior.get("type").getAsString());
        assertEquals("u1", behavior.get("userId").getAsString());
        assertEquals("campaign-7", behavior.getAsJsonObject("body").get("id").getAsString());
    }
}
