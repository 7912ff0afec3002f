package com.by.butter.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.widget.edit.StartPointSeekBar;
import com.by.butter.camera.widget.edit.panel.SeekPanel;
import com.by.butter.camera.widget.edit.root.AdjustmentPanel;

/**
 * Job 43: in the editor's adjustment tab, dragging the contrast slider sets contrast on what the
 * editor hands to the renderer (its SurfaceEngineWrapper's adjustments); reset puts it back. The GL
 * rendering of the adjusted image is not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAdjustmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void settle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void contrastSliderSetsContrastAndResetClearsIt() throws Exception {
        SignedIn.alice();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri image = Uri.fromFile(photo);
        Intent intent = new Intent(app, EditActivity.class).putExtra(Intent.EXTRA_STREAM, image).setType("image/jpeg");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        EditFragment edit = activity.editFragment;
        // the editor is set up once the photo is read: it then shows the template tab
        SignedIn.until(() -> edit.mRootEditView.isTemplatePanelSelected());

        ViewGroup tabs = activity.findViewById(R.id.navigationLayout).findViewById(R.id.container);
        tabs.getChildAt(4).performClick();
        settle();
        assertTrue(edit.mRootEditView.isAdjustmentPanelSelected());

        AdjustmentPanel panel = find(edit.mRootEditView, AdjustmentPanel.class);
        RecyclerView entries = panel.findViewById(R.id.entryList);
        String contrast = app.getString(R.string.filter_adjustment_contrast);
        View contrastEntry = null;
        for (int i = 0; i < entries.getChildCount(); i++) {
            View child = entries.getChildAt(i);
            if (contrast.contentEquals(((TextView) child.findViewById(R.id.adjust_name)).getText())) {
                contrastEntry = child;
            }
        }
        assertNotNull(contrastEntry);
        contrastEntry.performClick();
        settle();

        SeekPanel seekPanel = find(activity.getWindow().getDecorView(), SeekPanel.class);
        assertNotNull(seekPanel);
        StartPointSeekBar seekBar = seekPanel.findViewById(R.id.seekBar);
        // drag the thumb from the middle (0) to the right end (100)
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
        touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth());
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth());
        assertEquals(100f, edit.cameraSession.getContrast(), 0f);

        seekPanel.findViewById(R.id.confirmButton).performClick();
        settle();
        assertTrue(edit.adjustmentGroup.hasChanges());
        assertEquals(View.VISIBLE, edit.mResetAdjustButton.getVisibility());

        edit.mResetAdjustButton.performClick();
        assertEquals(0f, edit.cameraSession.getContrast(), 0f);
        assertFalse(edit.adjustmentGroup.hasChanges());
    }
}
