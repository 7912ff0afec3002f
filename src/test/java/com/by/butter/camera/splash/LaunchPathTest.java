package com.by.butter.camera.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.SignedIn;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.activity.PreviewActivity;
import com.by.butter.camera.fragment.MainFollowFragment;

/**
 * The start from the launcher intent: the launcher hands on to the splash, whose ad queue gets no ad
 * from the backend's config, so it routes on: to the guest screen, or with a stored account to the main
 * screen on its first tab. A link that no route takes is dropped at the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPathTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        SignedIn.backend();
    }

    /** Starts the launcher with the intent and the splash it opens; returns the screen the splash hands on to. */
    private Intent afterSplash(Intent launch) throws Exception {
        assertEquals(LauncherActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        Intent[] next = new Intent[1];
        SignedIn.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private Intent afterSplash() throws Exception {
        return afterSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void withoutAccountTheGuestScreenOpens() throws Exception {
        assertEquals(PreviewActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    /** A link that no route takes (the router would hand it back to the launcher) ends on the guest screen, once. */
    @Test
    public void unknownLinkEndsOnTheGuestScreenOnce() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/no-such-page"));
        assertEquals(PreviewActivity.class.getName(), afterSplash(link).getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withStoredAccountTheMainScreenOpensOnItsFirstTab() throws Exception {
        SignedIn.as("alice@example.com", "alice123");
        Intent main = afterSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(MainActivity.TAB_FOLLOW, pager.getCurrentItem());
        assertTrue(MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_FOLLOW) instanceof MainFollowFragment);
    }
}
