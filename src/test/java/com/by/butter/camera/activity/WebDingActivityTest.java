package com.by.butter.camera.activity;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.gallery.GalleryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.feed.FeedImageHelper;

/** "Ding" (E48): the /ding link loads the template from the backend and opens the gallery with it. */
@RunWith(RobolectricTestRunner.class)
public class WebDingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    @Test
    public void dingLinkOpensGalleryWithTheTemplate() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/ding?id=t2&src=album"));
        ActivityController<WebDingActivity> controller = Robolectric.buildActivity(WebDingActivity.class, link).setup();
        WebDingActivity activity = controller.get();
        SignedIn.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ding", false));
        assertEquals(WebDingActivity.SOURCE_ALBUM, next.getIntExtra("initial_gallery_index", -1));
        Template template = FeedImageHelper.INSTANCE.getTemplateExtra(next, "originp");
        assertEquals("t2", template.getId());
        assertEquals("s2", ((ShapeElement) template.getElements().get(0)).getShapeName());
        assertTrue(activity.isFinishing());
    }
}
