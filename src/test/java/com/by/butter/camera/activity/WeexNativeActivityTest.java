package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.splash.LauncherActivity;
import com.by.butter.camera.splash.SplashScreenActivity;
import com.by.butter.camera.weex.WeexTemplateLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * G76: a Weex page loads its downloaded template and hands it to the renderer. The Weex SDK is a
 * stand-in here (no JS framework), which reports that it can't render: the page closes with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexNativeActivityTest {

    @Test
    public void downloadedTemplateIsRenderedAndARenderErrorClosesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file vote.js matches the vote module named in the link below, so the activity finds
        // a downloaded template in the loader's folder inside getFilesDir.
        File folder = new File(app.getFilesDir(), WeexTemplateLoader.FOLDER);
        folder.mkdirs();
        Files.write(new File(folder, "vote.js").toPath(), "// template".getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/weex/vote?fullscreen=true"));
        WeexNativeActivity activity = Robolectric.buildActivity(WeexNativeActivity.class, intent).setup().get();
        // The fullscreen=true query parameter of the link is what shouldFullscreen reports.
        assertTrue(activity.shouldFullscreen());
        // The render result arrives later, so this polls up to 100 times with 20 ms sleeps (about
        // two seconds of wall time). Each round idles the main looper so posted work runs, and the
        // loop stops as soon as the activity is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The toast carries a custom view, so its text is read from R.id.toast_text inside that
        // view rather than from the toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(app.getString(R.string.error_value_empty), toast.getText().toString());
    }

    @Test
    public void linkWithoutAModuleClosesThePageWithTheError() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing follows weex in the path, so no module is named; the activity is already
        // finishing when setup() returns, and no polling is needed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/weex"));
        WeexNativeActivity activity = Robolectric.buildActivity(WeexNativeActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(app.getString(R.string.error_value_empty), toast.getText().toString());
    }

    @Test
    public void outsideLinkOpensThePageAfterTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/weex/vote?fullscreen=true"));
        // The manifest routes the outside link to LauncherActivity, not straight to the Weex page.
        assertEquals(LauncherActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(LauncherActivity.class, link).setup();
        // the last started comes first: the page after the splash
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WeexNativeActivity.class.getName(), page.getComponent().getClassName());
        // The page receives the link's data string unchanged, query included, so the fullscreen
        // flag survives the detour through the splash.
        assertEquals("butter://camera/weex/vote?fullscreen=true", page.getDataString());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
