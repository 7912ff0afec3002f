package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.SignedIn;
import com.by.butter.camera.entity.privilege.Font;

/** F62: the start-up sync (clearPrivileges, as MainActivity does) stores what the user owns, and keeps what is on the device. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeRepositoryTest {
    @Before
    public void setUp() throws Exception {
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        sync();
    }

    private static void sync() throws Exception {
        PrivilegeRepository.INSTANCE.clearPrivileges();
        // each kind is stored in its own transaction
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getFonts().isEmpty()
                && PrivilegeRepository.INSTANCE.findFilter("fl1") != null);
    }

    @Test
    public void syncStoresOnlyWhatTheUserOwns() {
        List<String> fonts = new ArrayList<>();
        for (Font font : PrivilegeRepository.INSTANCE.getFonts()) fonts.add(font.getId());
        // the built-in one is on the phone: the font grid takes it from there, getFonts gives the others
        for (Font font : PrivilegeRepository.INSTANCE.getDownloadedOrBuiltinFonts()) fonts.add(font.getId());
        assertEquals(Arrays.asList("f1", "217"), fonts);
        // fl1 is stored (sync waits for it); the filter strips list it only once it is on the phone (getVisibleFilters)
        assertNull(PrivilegeRepository.INSTANCE.findFilter("fl2"));
        assertTrue(PrivilegeRepository.INSTANCE.getMemberships().isEmpty());
    }

    @Test
    public void resyncKeepsTheFavouriteSetOnTheDevice() throws Exception {
        PrivilegeRepository.INSTANCE.setFilterFavorite(true, "fl1");
        sync();
        assertTrue(PrivilegeRepository.INSTANCE.findFilter("fl1").getFavorite());
    }

    @Test
    public void foundBrushGroupOutlivesTheClosedRealm() throws Exception {
        SignedIn.until(() -> PrivilegeRepository.INSTANCE.findBrushGroup("b1") != null);
        // a detached copy, as findFont and findFilter give: the realm is closed when it returns
        assertFalse(PrivilegeRepository.INSTANCE.findBrushGroup("b1").isManaged());
    }
}
