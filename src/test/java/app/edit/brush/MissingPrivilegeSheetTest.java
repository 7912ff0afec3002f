package app.edit.brush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.activity.ProductDownloadActivity;
import com.by.butter.camera.widget.artworkinfo.MissingPrivilegeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;

/**
 * Missing paid elements (E56): the editor's sheet asks the backend what the template needs and the user
 * lacks, and its items lead to where they are had.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingPrivilegeSheetTest {
    private Activity activity;
    private View root;
    private MissingPrivilegeSheet sheet;
    private final boolean[] shown = {false};

    @Before
    public void setUp() throws Exception {
        SignedIn.alice();
        activity = Robolectric.setupActivity(Activity.class);
        root = LayoutInflater.from(activity).inflate(R.layout.fragment_edit, null);
        activity.setContentView(root);
        sheet = new MissingPrivilegeSheet(root, new MissingPrivilegeSheet.SheetCallback() {
            @Override
            public void onHideChanged(MissingPrivilegeSheet s, boolean hide) {
                shown[0] = hide;
            }

            @Override
            public void onEnabledChanged(boolean hide) {
            }
        });
    }

    @Test
    public void paidFontOfTheTemplateIsOffered() throws Exception {
        View title = root.findViewById(R.id.missing_privilege_title);
        sheet.bindPrivilegeId("i4");
        SignedIn.until(() -> title.getVisibility() == View.VISIBLE);
        title.performClick();
        assertTrue(shown[0]);
        MissingPrivilegeLayout layout = root.findViewById(R.id.missing_privilege_layout);
        assertEquals(View.VISIBLE, layout.getFontSector().getVisibility());

        // the paid font leads to the store, the filter of a free product to its download
        ((ViewGroup) layout.getFontSector().findViewById(R.id.container)).getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) layout.getFilterSector().findViewById(R.id.container)).getChildAt(0).performClick();
        assertEquals(ProductDownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void templateOfFreeElementsShowsNoTitle() throws Exception {
        sheet.bindPrivilegeId("i2");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.missing_privilege_title).getVisibility());
    }
}
