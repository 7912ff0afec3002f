/*
 * Checks the launcher shortcut path into the camera. Once PreviewActivity is set up, exactly two
 * dynamic shortcuts must exist, and the second must carry the action "camera". Starting
 * GalleryActivity with that intent, with the camera permissions already granted, must open the
 * camera page. The camera fragment is then found and its makeup control clicked; with the license
 * still not activated, the beauty parameters must be enabled.
 */
package com.by.butter.camera.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.render.pipeline.gl.LicenseManager;
import app.account.SignedIn;

import com.by.butter.camera.activity.PreviewActivity;
import com.by.butter.camera.gallery.fragment.CameraFragment;

/** The launcher's camera shortcut opens the gallery on the camera page. */
@RunWith(RobolectricTestRunner.class)
public class CameraShortcutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started once for the whole class, before any test runs.
        SignedIn.backend();
    }

    @Test
    public void cameraShortcutOpensTheCameraPage() {
        Robolectric.buildActivity(PreviewActivity.class).setup();
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        Intent camera = shortcuts.get(1).getIntent();
        assertEquals("camera", camera.getAction());

        // The permissions are granted before the gallery is built, so the fragment sees them from
        // its first start.
        shadowOf(app).grantPermissions(CameraFragment.MINIMUM_PERMISSIONS);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, camera).setup().get();
        // Idling runs the work posted during setup, so the pager has turned to the page the intent
        // asked for before currentItem is read.
        ShadowLooper.idleMainLooper();
        assertEquals(GalleryActivity.PAGE_CAMERA, gallery.viewPager.getCurrentItem());
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form,
        // with position 1 here.
        CameraFragment fragment = (CameraFragment) gallery.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + com.by.butter.camera.R.id.pager + ":1");
        fragment.onMakeupClick();
        // The license check comes after the click, so the click must not activate it, yet the
        // beauty controls must still be enabled.
        assertFalse(LicenseManager.isActivated());
        assertTrue(fragment.beautyParams.isEnabled());
    }
}
