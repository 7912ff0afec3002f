package app.camera.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;
import app.manager.PrivilegeRepository;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.entity.privilege.Feature;
import com.by.butter.camera.fragment.EditFragment;
import com.by.butter.camera.widget.TipLayout;
import com.by.butter.camera.widget.edit.root.IntelligentTemplateEntrance;
import com.by.butter.camera.widget.edit.root.TemplatePanel;

/**
 * Smart template suggestions (E47): in the editor a member taps the smart template entrance; the
 * loader sends the current picture to the backend and the first suggested template is applied; the
 * entrance, once laid out, shows its tip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntelligentTemplateLoaderTest {

    private EditFragment editor;
    private TemplatePanel panel;

    private static void signInAsAMember() throws Exception {
        SignedIn.backend();
        SignedIn.as("bob@example.com", "bob123");
        PrivilegeRepository.INSTANCE.clearPrivileges(); // reloaded, as MainActivity does on start
        SignedIn.until(() -> PrivilegeRepository.INSTANCE.getFeature(Feature.ID_INTELLIGENT_TEMPLATE) != null);
    }

    /** The editor on a photo of one's own, once it has read the picture and shows the smart template entrance. */
    private void openEditor() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(context, EditActivity.class).setDataAndType(null, "image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        SignedIn.framesInTime();
        editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get().editFragment;
        panel = find(editor.mRootEditView, TemplatePanel.class);
        // The entrance shows before the picture is read; a click before that has no bitmap to send.
        SignedIn.untilInTime(() -> panel.intelligentEntrance != null && editor.previewBitmap != null);
    }

    @Test
    public void entranceAppliesTheFirstSuggestion() throws Exception {
        signInAsAMember();
        openEditor();
        IntelligentTemplateEntrance entrance = panel.intelligentEntrance;
        // the entrance's click, as the panel hands it on
        editor.mRootEditView.getCallback().onIntelligentEntranceClick();
        SignedIn.untilInTime(() -> editor.templateSelector.getHasTemplates() && !editor.templateSelector.isFetching()
                && "t1".equals(editor.editorController.getCurrentTemplate().getId()));

        assertNotNull(editor.templateSelector.getBatchId());
        assertEquals("t1", editor.editorController.getCurrentTemplate().getId());
        assertEquals(IntelligentTemplateEntrance.STATUS_CHANGE, entrance.getStatus());
    }

    /**
     * Once the entrance is laid out, the editor config's tip anchored to it floats above it; a touch elsewhere on
     * the editor dismisses it, and the editor, started again, shows it no more.
     */
    @Test
    public void entranceShowsItsTipTillATouchElsewhere() throws Exception {
        signInAsAMember();
        openEditor();
        SignedIn.untilInTime(() -> editor.mTipsLayout.isShown() && editor.mTipsLayout.getChildCount() > 0
                && editor.mTipsLayout.getChildAt(0).isLaidOut());
        TipLayout tip = (TipLayout) editor.mTipsLayout.getChildAt(0);
        assertEquals("Tap for templates that suit your photo", tip.getText().toString());
        // whole inside the window, across the entrance's middle and above it (its place, less its bob)
        View anchor = panel.intelligentEntrance.findViewById(R.id.template_button_shadow);
        int[] at = new int[2], anchorAt = new int[2];
        tip.getLocationInWindow(at);
        anchor.getLocationInWindow(anchorAt);
        int middle = anchorAt[0] + anchor.getWidth() / 2;
        assertTrue(tip.getHeight() > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + tip.getWidth() <= tip.getRootView().getWidth());
        assertTrue(at[0] < middle && middle < at[0] + tip.getWidth()
                && at[1] - tip.getTranslationY() + tip.getHeight() <= anchorAt[1]);

        SignedIn.untilInTime(() -> editor.mTipsLayout.getAlpha() == 1f);
        SignedIn.tap(editor.mTemplateLayout);
        SignedIn.untilInTime(() -> !editor.mTipsLayout.isShown());
        openEditor();
        View again = panel.intelligentEntrance.findViewById(R.id.template_button_shadow);
        SignedIn.untilInTime(again::isLaidOut);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the first editor showed it sooner
        assertFalse(editor.mTipsLayout.isShown());
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
