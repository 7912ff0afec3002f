/*
 * Checks that an object loaded through the cache manager also lands in its Realm. The backend is
 * started once for the class. The test loads the search recommendation, then queries the same
 * Realm for its first stored copy and compares the default query and the number of hot terms.
 */
package app.cache;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.SearchRecommendation;
import backend.BackendServer;
import io.realm.Realm;

/** The search page's recommendation is fetched from the backend, stored by the cache manager and read back. */
@RunWith(RobolectricTestRunner.class)
public class CacheRealmManagerTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Kept in a static field because @BeforeClass runs once, before all the tests of the
        // class.
        server = SignedIn.backend();
    }
    @Test
    public void loadedObjectIsStoredAndReadBack() {
        Realm realm = CacheRealmManager.getRealm();
        SearchRecommendation loaded = CacheRealmManager.loadObservable(realm, SearchRecommendation.class, null).blockingGet();
        // Read straight from the Realm rather than through the loader, so this shows that the
        // store step happened.
        SearchRecommendation stored = realm.where(SearchRecommendation.class).findFirst();
        assertNotNull(stored);
        assertEquals(loaded.getDefaultQuery(), stored.getDefaultQuery());
        assertEquals(loaded.getHotTerms().size(), stored.getHotTerms().size());
    }
}
