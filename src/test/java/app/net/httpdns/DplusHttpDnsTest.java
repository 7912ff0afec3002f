/*
 * Opens the Butter Lab screen through the router, clicks its HTTP-DNS switch and checks that the
 * choice is saved as a preference. It then checks that DplusHttpDns resolves a name by asking the
 * backend server started for the class. The URLs held in the resolver's HTTP client cache are read
 * to show where the answer came from, not only that it is correct.
 */
package app.net.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.ButterLabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.SignedIn;
import app.config.AppPreferences;
import app.network.BackendUrl;
import app.router.RouterKt;

/**
 * G78: the Butter Lab switch turns HTTP-DNS on; host names are then resolved by the resolver the
 * backend setting names (this machine), never by the fixed public address in the code.
 */
@RunWith(RobolectricTestRunner.class)
public class DplusHttpDnsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class, before any lookup is made.
        SignedIn.backend();
    }

    @Test
    public void labSwitchTurnsOnLookupsThroughTheConfiguredResolver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router only records the activity's intent, because Robolectric does not launch it.
        // The screen is therefore built by hand from that recorded intent.
        assertTrue(RouterKt.route(app, "butter://camera/settings/butter-lab"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        ButterLabActivity lab = Robolectric.buildActivity(ButterLabActivity.class, opened).setup().get();

        // Cast to the concrete class to reach its client field, which is read below.
        DplusHttpDns dns = (DplusHttpDns) DplusHttpDns.getInstance();
        lab.findViewById(R.id.http_dns_switch).performClick();
        assertTrue(AppPreferences.getBoolean(app.getString(R.string.preference_http_dns_enable), false));

        List<InetAddress> found = dns.lookup("localhost");
        assertEquals("127.0.0.1", found.get(0).getHostAddress());
        List<String> asked = new ArrayList<>();
        // Each cached URL is one the client fetched. The expected URL is the backend base URL plus
        // d?dn= and the host name. The list is passed as the failure message so a miss shows what
        // was asked.
        for (Iterator<String> urls = dns.client.cache().urls(); urls.hasNext(); ) asked.add(urls.next());
        assertTrue(asked.toString(), asked.contains(System.getProperty(BackendUrl.PROPERTY) + "d?dn=localhost"));
    }
}
