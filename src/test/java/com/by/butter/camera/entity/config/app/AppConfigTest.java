package com.by.butter.camera.entity.config.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import io.realm.Realm;

/** Background config fetch: the server's configs are stored in the cache Realm and what reads them sees them. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    @Test
    public void fetchedConfigsAreCachedAndRuleTheWhiteList() {
        assertFalse(AppConfig.isWhiteDomain("127.0.0.1")); // before the fetch: the built-in list
        Realm realm = CacheRealmManager.getRealm();
        CacheRealmManager.loadObservable(realm, AppConfig.class, null).blockingGet();

        AppConfig cached = CacheRealmManager.findCached(realm, AppConfig.class);
        assertEquals("butter://camera/manage/icon", cached.getSettingsConfig().getIconMuseum().getUri());
        assertTrue(AppConfig.isWhiteDomain("127.0.0.1"));
        assertFalse(AppConfig.isWhiteDomain("pages.example"));
    }
}
