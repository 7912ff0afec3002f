package app.render.pipeline.gl;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Beautify faces (E44): the face SDK's licence check refuses here, so the editor and camera keep
 * beauty off (EditFragment.detectFaces and the makeup setup run only when activated).
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    @Test
    public void refusedLicenceKeepsBeautyOff() {
        assertFalse(LicenseManager.activate(RuntimeEnvironment.getApplication()));
        assertFalse(LicenseManager.isActivated());
    }
}
