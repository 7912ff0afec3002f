package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;
import com.by.butter.camera.R;
import com.by.butter.camera.user.detail.ProfileFragment;
import com.by.butter.camera.widget.navigation.MainNavigationLayout;

/** A signed-in user switches the main screen's tabs from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMeTabShowsTheUsersProfileWithoutTheTintBar() throws Exception {
        SignedIn.alice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainNavigationLayout bar = activity.findViewById(R.id.bottom_navigation_view);
        // Follow, Templates, the camera button, Store, Me
        bar.getChildAt(4).performClick();
        TextView name = activity.findViewById(R.id.user_name);
        SignedIn.until(() -> "alice".contentEquals(name.getText()));
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(MainActivity.TAB_MINE, pager.getCurrentItem());
        assertTrue(MainActivity.getPagerAdapter(activity).getCachedFragment(MainActivity.TAB_MINE) instanceof ProfileFragment);
        assertEquals(View.GONE, activity.contentView.getVisibility());
    }
}
