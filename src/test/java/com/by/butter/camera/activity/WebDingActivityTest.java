package com.by.butter.camera.activity;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.fragment.EditFragment;
import com.by.butter.camera.gallery.GalleryActivity;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.config.AppIntents;
import app.config.AppPreferences;
import app.config.PreferenceKeys;
import app.data.feed.FeedImageHelper;
import app.manager.PrivilegeRepository;

/**
 * "Ding" (E48): the /ding link loads the template from the backend and opens the gallery with it;
 * the picture picked there opens the editor, which fetches what the template needs and lands it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebDingActivityTest {

    @Test
    public void dingLinkLandsTheTemplateOnThePickedPicture() throws Exception {
        SignedIn.alice();
        SignedIn.framesInTime();
        PrivilegeRepository.INSTANCE.clearPrivileges(); // reloaded, as MainActivity does on start
        SignedIn.untilInTime(() -> !PrivilegeRepository.INSTANCE.getPackets().isEmpty());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/ding?id=t2&src=album"));
        ActivityController<WebDingActivity> controller = Robolectric.buildActivity(WebDingActivity.class, link).setup();
        WebDingActivity activity = controller.get();
        SignedIn.untilInTime(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getBooleanExtra("ding", false));
        assertEquals(WebDingActivity.SOURCE_ALBUM, gallery.getIntExtra("initial_gallery_index", -1));
        Template template = FeedImageHelper.INSTANCE.getTemplateExtra(gallery, "originp");
        assertEquals("t2", template.getId());
        assertTrue(activity.isFinishing());

        // a picture picked in the gallery goes to the editor with the gallery's extras (LocalAlbumFragment)
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // a returning user has seen the one-time reset-filter hint; shown, it bobs forever and the looper never idles
        AppPreferences.putBoolean(PreferenceKeys.resetFilterHintKey, true);
        Intent edit = AppIntents.editImageIntent(app, Uri.fromFile(photo)).putExtras(gallery.getExtras());
        EditFragment editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get().editFragment;
        Intent[] download = new Intent[1];
        SignedIn.untilInTime(() -> (download[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(DownloadServiceImpl.class, download[0]).create().startCommand(0, 1);
        SignedIn.untilInTime(() -> "t2".equals(editor.editorController.getCurrentTemplate().getId())
                && editor.mRootEditView.getChosenFilter() != null);

        // the shape lands, drawn, in the template's place; the template's filter reaches the engine
        List<LiteElement> drawn = editor.mTemplateLayout.getElementsSnapshot(false);
        assertEquals(1, drawn.size());
        ShapeElement shape = (ShapeElement) drawn.get(0);
        assertEquals("square", shape.getShapeName());
        RectF frame = shape.convertToRect();
        assertTrue(frame.width() > editor.mTemplateLayout.getContainerWidth() / 2f);
        assertEquals("fl1", editor.mRootEditView.getChosenFilter().getId());
        assertNotNull(editor.cameraSession.getViewState().getLayer());
    }
}
