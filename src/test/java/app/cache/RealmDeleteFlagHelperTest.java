/*
 * Checks that deleting an open Realm is put off with a flag. While an instance is open, the
 * helper's delete returns false, sets the flag and reports a file size of zero. After the instance
 * is closed, Realm's own delete succeeds, and a new helper for the same configuration sees no
 * flag.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Clearing a cache database that is open: the delete is put off with a flag, which the next start
 * finds and acts on.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmDeleteFlagHelperTest {

    @Test
    public void deletingAnOpenRealmFlagsItUntilItIsClosed() {
        Context context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder().name("flag-test.realm").build();
        RealmDeleteFlagHelper helper = new RealmDeleteFlagHelper(config);
        // Keeping this instance open is what makes the helper's delete below fail.
        Realm open = Realm.getInstance(config);

        assertFalse(helper.deleteRealm(context));
        assertTrue(helper.hasDeleteFlag());
        assertEquals(0, helper.getFileSize(context));

        open.close();
        assertTrue(Realm.deleteRealm(config));
        // A new helper reads the flag afresh for the same configuration.
        assertFalse(new RealmDeleteFlagHelper(config).hasDeleteFlag());
    }
}
