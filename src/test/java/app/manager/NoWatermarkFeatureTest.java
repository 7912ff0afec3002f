package app.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.by.butter.camera.entity.privilege.Feature;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;

/**
 * Watermark rule of saving (E57): the editor saves without a watermark only when the "no watermark"
 * feature (Feature.ID_NO_WATERMARK) of the user's privileges is accessible, as EditFragment reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoWatermarkFeatureTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    /** Whether the loaded privileges let the user save without a watermark (no feature: no). */
    private static boolean noWatermarkAfterLoad() throws Exception {
        PrivilegeRepository.INSTANCE.clearPrivileges();
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getFonts().isEmpty());
        Feature feature = PrivilegeRepository.INSTANCE.getFeature(Feature.ID_NO_WATERMARK);
        return feature != null && feature.isAccessible();
    }

    @Test
    public void onlyMembersSaveWithoutWatermark() throws Exception {
        SignedIn.as("bob@example.com", "bob123");
        assertTrue(noWatermarkAfterLoad());
        SignedIn.as("alice@example.com", "alice123");
        assertFalse(noWatermarkAfterLoad());
    }
}
