/*
 * Checks that, while FeatureConfig2.DebugConfig reports disabled, two links have no effect: the
 * walk-in link carrying a uid and token, and the set-proxy link carrying a host and port. They
 * must fail both through the router and when their activities are started directly. The signed-in
 * account and the stored preferences are compared afterwards to show that nothing changed.
 */
package app.router.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.by.butter.camera.activity.SetProxyActivity;
import com.by.butter.camera.activity.WalkInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import app.account.SignedIn;
import app.config.AppPreferences;
import app.router.RouterKt;
import app.security2.FeatureConfig2;

/** G79: the debug token login and proxy setting stay closed: the debug gate does not pass here. */
@RunWith(RobolectricTestRunner.class)
public class DebugRoutesTest {
    private Application app;

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tokenLoginAndProxyLinksChangeNothing() {
        // The rest of the test only proves something while the gate is closed, so that is asserted
        // first.
        assertFalse(FeatureConfig2.DebugConfig.isEnabled());
        // Kept so it can be compared with the token after both links have been tried.
        String token = AccountManager.getAccessToken();

        RouterKt.route(app, "butter://camera/walk-in?uid=u2&token=someone-elses");
        RouterKt.route(app, "butter://camera/set-proxy?host=10.0.0.9&port=8888");
        // Neither route may queue an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Each activity is also started straight from its link as a view intent, and it must
        // finish during setup.
        WalkInActivity walkIn = Robolectric.buildActivity(WalkInActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/walk-in?uid=u2&token=someone-elses"))).setup().get();
        assertTrue(walkIn.isFinishing());
        SetProxyActivity proxy = Robolectric.buildActivity(SetProxyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/set-proxy?host=10.0.0.9&port=8888"))).setup().get();
        assertTrue(proxy.isFinishing());

        assertNull(shadowOf(app).getNextStartedActivity());
        // u1 is the uid signed in before the links, and the u2 from the link must not replace it.
        assertEquals("u1", AccountManager.getUid());
        assertEquals(token, AccountManager.getAccessToken());
        // null and 0 are the defaults passed in, so they mean that no host and no port were
        // stored.
        assertNull(AppPreferences.getString("setting_host", null));
        assertEquals(0, AppPreferences.getInt("setting_port", 0));
    }
}
