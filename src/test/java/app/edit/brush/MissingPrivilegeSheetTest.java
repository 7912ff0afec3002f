package app.edit.brush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.activity.ProductDownloadActivity;
import com.by.butter.camera.productdownload.widget.DingProgressView;
import com.by.butter.camera.widget.artworkinfo.MissingPrivilegeLayout;
import com.by.butter.camera.widget.edit.contextualeditor.ShapePanelTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;
import app.data.feed.FeedImageHelper;
import app.remote.api.TemplateApi;

/**
 * Missing paid elements (E56): the editor's sheet asks the backend what the template needs and the user
 * lacks, and its items lead to where they are had.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingPrivilegeSheetTest {
    private Activity activity;
    private View root;
    private MissingPrivilegeSheet sheet;

    @Before
    public void setUp() throws Exception {
        SignedIn.alice();
        activity = Robolectric.setupActivity(Activity.class);
        root = LayoutInflater.from(activity).inflate(R.layout.fragment_edit, null);
        activity.setContentView(root);
        sheet = new MissingPrivilegeSheet(root, new MissingPrivilegeSheet.SheetCallback() {
            @Override
            public void onHideChanged(MissingPrivilegeSheet s, boolean hide) {
            }

            @Override
            public void onEnabledChanged(boolean hide) {
            }
        });
    }

    /**
     * "Use template" on carol's i4 as alice: the editor, handed its template as that hands it on,
     * fetches the filter she may only see and lists the paid font (to the store) and the filter (to
     * its download) in the sheet its title opens.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidFontOfTheTemplateIsOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, EditActivity.class).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        FeedImageHelper.INSTANCE.putTemplateExtra(intent, "originp", TemplateApi.INSTANCE.getTemplate("i4", null).blockingGet());
        SignedIn.framesInTime();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        ShapePanelTest.runStartedDownload();

        SignedIn.untilInTime(() -> "i4".equals(editor.editFragment.editorController.getCurrentTemplate().getId()));
        View title = editor.findViewById(R.id.missing_privilege_title);
        // the download's progress page fades out from over it as frames are drawn (this host draws none itself)
        ViewGroup root = editor.findViewById(R.id.edit_root);
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        SignedIn.untilInTime(() -> {
            root.draw(new Canvas(frame));
            return title.isShown() && !(root.getChildAt(root.getChildCount() - 1) instanceof DingProgressView);
        });
        SignedIn.tap(title);
        for (int step = 0; step < 20; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the sheet slides down
        }
        MissingPrivilegeLayout layout = editor.findViewById(R.id.missing_privilege_layout);
        View font = ((ViewGroup) layout.getFontSector().findViewById(R.id.container)).getChildAt(0);
        View filter = ((ViewGroup) layout.getFilterSector().findViewById(R.id.container)).getChildAt(0);
        // the paid font leads to the store (its route goes through the login check first), the filter of a free product to its download
        View[] items = {font, filter};
        String[] opened = {MainActivity.class.getName(), ProductDownloadActivity.class.getName()};
        Intent[] started = new Intent[1];
        for (int i = 0; i < items.length; i++) {
            SignedIn.tap(items[i]);
            // the click waits behind the frame that draws the pressed row, as on a device: the clock moves it
            SignedIn.untilInTime(() -> (started[0] = shadowOf(editor).getNextStartedActivity()) != null);
            assertEquals(opened[i], started[0].getComponent().getClassName());
        }
        // the close strip on top of the sheet, where the title stood over it, hides the sheet
        SignedIn.tap(editor.findViewById(R.id.hide_button));
        SignedIn.untilInTime(() -> editor.findViewById(R.id.missing_privilege_background).getVisibility() == View.GONE);
    }

    @Test
    public void templateOfFreeElementsShowsNoTitle() throws Exception {
        sheet.bindPrivilegeId("i2");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.missing_privilege_title).getVisibility());
    }
}
