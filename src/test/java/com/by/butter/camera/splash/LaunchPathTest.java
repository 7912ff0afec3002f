package com.by.butter.camera.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
 * screen on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchPathTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        SignedIn.backend();
    }

    /** Starts the launcher intent and the splash it opens; returns the screen the splash hands on to. */
    private Intent afterSplash() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        Intent[] next = new Intent[1];
        SignedIn.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void withoutAccountTheGuestScreenOpens() throws Exception {
        assertEquals(PreviewActivity.class.getName(), afterSplash().getComponent().getClassName());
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
