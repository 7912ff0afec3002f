/*
 * Robolectric tests of ProductChargeActivity launched by a payment link. A WebPage subscriber on
 * the default EventBus records the JavaScript URLs sent to the web view with id page-1, so each
 * test can read the result callback the activity reports. setUp signs in, loads the privileges
 * into the persistence Realm and empties their memberships. refetched() then treats a non-empty
 * membership list as proof that the privileges were fetched again. An unpaid answer must finish at
 * once with onPaid(false). A paid answer keeps the activity open for a wait, then finishes with
 * onPaid(true) and a refetch.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import app.account.SignedIn;
import app.cache.PersistenceRealmManager;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.event.LoadUrlEvent;
import io.realm.Realm;

/** F60: a payment through Ping++ (its stand-in answers unpaid) grants nothing; only a paid answer has the owned privileges fetched again. */
@RunWith(RobolectricTestRunner.class)
public class ProductChargeActivityTest {
    /**
     * The subscriber fills this list in the order events are posted, so the last element is the
     * most recent script.
     */
    private final List<String> scripts = new ArrayList<>();

    /**
     * EventBus needs the subscriber method to be public to register it; events for any other web
     * view id are ignored.
     */
    public class WebPage {
        @Subscribe
        public void onLoadUrl(LoadUrlEvent event) {
            if ("page-1".equals(event.webViewId)) scripts.add(event.url);
        }
    }

    private final WebPage page = new WebPage();

    @Before
    public void setUp() throws Exception {
        SignedIn.backend();
        SignedIn.as("bob@example.com", "bob123");
        Realm realm = PersistenceRealmManager.getRealm();
        PersistenceRealmManager.loadObservable(realm, Privileges.class, null).blockingGet();
        // what is stored locally is marked, so a refetch after a payment shows
        realm.executeTransaction(r -> r.where(Privileges.class).findFirst().getMemberships().clear());
        // tearDown unregisters the page. Without that, the shared default bus would keep
        // delivering events to the instances from earlier tests.
        EventBus.getDefault().register(page);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(page);
    }

    private ProductChargeActivity pay() {
        // The charge parameter is a percent-encoded JSON object with an id, and web_view_id ties
        // the result script to the page the subscriber listens for.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("butter://camera/payment?vendor=wx&channel=wx&charge=%7B%22id%22%3A%22ch_1%22%7D"))
                .putExtra("web_view_id", "page-1");
        ProductChargeActivity activity = Robolectric.buildActivity(ProductChargeActivity.class, intent).setup().get();
        // This runs the tasks posted to the main looper during setup, so the immediate outcome is
        // visible to the caller.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private boolean refetched() {
        Privileges stored = PersistenceRealmManager.getRealm().where(Privileges.class).findFirst();
        // A missing record counts as not refetched, the same as an empty membership list.
        return stored != null && !stored.getMemberships().isEmpty();
    }

    @Test
    public void unpaidAnswerGrantsNothing() {
        ProductChargeActivity activity = pay();
        assertTrue(activity.isFinishing());
        assertEquals("javascript:nativeCallbacks.onPaid(false)", scripts.get(scripts.size() - 1));
        assertFalse(refetched());
    }

    @Test
    public void paidAnswerClearsPrivilegesAfterTheWait() throws Exception {
        // This makes the payment library's next answer a success; without it the answer is unpaid,
        // which the first test relies on.
        Pingpp.answerNextPaymentForTest("success");
        ProductChargeActivity activity = pay();
        assertFalse(activity.isFinishing());
        // Advancing the main looper by three seconds runs the delayed finish, since the activity
        // was still open right after pay().
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals("javascript:nativeCallbacks.onPaid(true)", scripts.get(scripts.size() - 1));
        // The refetch is polled rather than asserted, because it completes after the activity has
        // finished.
        SignedIn.until(this::refetched);
    }
}
