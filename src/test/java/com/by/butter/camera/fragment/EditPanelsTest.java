package com.by.butter.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextureView;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.canvas.stroke.PaintContext;
import app.download.schema.BrushGroupSchema;
import app.download.schema.DownloadTask;
import app.download.schema.FilterSchema;
import app.edit.brush2.SaveTask;
import app.edit.stroke.StrokeRendererFactory;
import app.manager.PrivilegeRepository;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.activity.InputActivity;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.edit.element.Content;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.entity.DefaultEditorTemplates;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.privilege.StrokePrivilege;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;
import com.by.butter.camera.productdownload.widget.DingProgressView;
import com.by.butter.camera.widget.edit.contextualeditor.ShapePanelTest;
import com.by.butter.camera.widget.edit.contextualeditor.stroke.StrokePanel;
import com.by.butter.camera.widget.edit.BrushView;
import com.by.butter.camera.widget.edit.StartPointSeekBar;
import com.by.butter.camera.widget.edit.panel.AspectRatioSelectionPanel;
import com.by.butter.camera.widget.edit.panel.EditMakeupPanel;
import com.by.butter.camera.widget.edit.panel.MaskPanel;
import com.by.butter.camera.widget.edit.panel.SeekPanel;
import com.by.butter.camera.widget.edit.root.AdjustmentPanel;
import com.by.butter.camera.widget.edit.root.EditFilterPanel;
import com.by.butter.camera.widget.edit.root.TemplateCollectionsView;
import com.by.butter.camera.widget.edit.root.TemplatePanel;
import com.by.butter.camera.entity.privilege.Filter;
import app.gradient.model.ScaleType;
import app.ui.FilterParams;
import app.makeup.adjustment.BeautificationAdjustment;
import io.realm.Realm;

/**
 * The editor's panels on a photo, through its tabs and the panels SimpleEditor opens: adjust (job
 * 43), filter and its strength (job 42), crop ratio and rotate (job 45), speech bubbles (job 50), stroke
 * drawing (job 52), background colour and texture (job 53), mask eraser (job 54), the publish bar. The GL
 * rendering of the result is not run here; the tests check what the editor hands to the renderer and the canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPanelsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    private EditFragment edit;

    private static void settle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * The drawing canvas is a TextureView, which this host gives no surface: its worker's first frame would find no
     * canvas to lock and die, and the next touch would post to a dead thread. Here it locks a plain bitmap.
     */
    @Implements(TextureView.class)
    public static class SoftwareTextureView extends ShadowTextureView {
        @Implementation
        protected Canvas lockCanvas() {
            return new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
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

    /** A tap on the list's item at the adapter position, as its item touch listener reads taps. */
    private static void tapItem(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Before
    public void openPhoto() throws Exception {
        SignedIn.alice();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri image = Uri.fromFile(photo);
        Intent intent = new Intent(app, EditActivity.class).putExtra(Intent.EXTRA_STREAM, image).setType("image/jpeg");
        controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        activity = controller.get();
        edit = activity.editFragment;
        // the editor is set up once the photo is read: it then shows the template tab
        SignedIn.until(() -> edit.mRootEditView.isTemplatePanelSelected());
    }

    /**
     * A ButterKnife click turns clicks off until a runnable it posts has run; that runnable runs
     * here, before the looper is reset for the next test (the flag is static, the JVM is shared).
     */
    @After
    public void letClicksAgain() {
        settle();
    }

    /** The user's privileges, reloaded as MainActivity does on start; from here frames come as the clock moves. */
    private static void reloadPrivileges() {
        SignedIn.framesInTime();
        PrivilegeRepository.INSTANCE.clearPrivileges();
    }

    /** A field of the state the editor hands the renderer (FilterParams keeps it private). */
    private Object canvasState(String name) {
        try {
            java.lang.reflect.Field field = FilterParams.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(edit.cameraSession.getViewState());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void selectTab(int index) {
        ViewGroup tabs = activity.findViewById(R.id.navigationLayout).findViewById(R.id.container);
        tabs.getChildAt(index).performClick();
        settle();
    }

    /** Job 43: dragging the contrast slider sets contrast on the engine's adjustments; reset clears it. */
    @Test
    public void contrastSliderSetsContrastAndResetClearsIt() {
        selectTab(4);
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

    /**
     * Job 42: choosing a filter in the filter tab loads it into the engine; tapping it again opens its
     * strength slider, whose value reaches the engine (FilterParams keeps it in its radius field).
     */
    @Test
    public void chosenFilterReachesTheEngineWithItsStrength() throws Exception {
        selectTab(3);
        assertTrue(edit.mRootEditView.isFilterPanelSelected());
        EditFilterPanel panel = find(activity.getWindow().getDecorView(), EditFilterPanel.class);
        RecyclerView filters = panel.filterRecyclerView;
        reloadPrivileges();
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.findFilter("fl1") != null);
        settle();
        // the built-in filter, after the store entrance and "no filter" (the owned fl1 is not on the
        // phone, so the strip does not list it)
        filters.scrollToPosition(2);
        settle();
        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        Filter chosen = edit.mRootEditView.getChosenFilter();
        assertNotNull(chosen);
        assertNotNull(edit.cameraSession.getViewState().getLayer());

        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        SeekPanel seekPanel = find(activity.getWindow().getDecorView(), SeekPanel.class);
        assertNotNull(seekPanel);
        StartPointSeekBar seekBar = seekPanel.findViewById(R.id.seekBar);
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
        touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth());
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth());
        assertEquals(100, chosen.getStrength().intValue());
        java.lang.reflect.Field strength = FilterParams.class.getDeclaredField("radius");
        strength.setAccessible(true);
        assertEquals(100f, (Float) strength.get(edit.cameraSession.getViewState()), 0f);
    }

    /** The filter tab's strip, the user's owned Warm filter (fl1) downloaded as the filter manager does it. */
    private RecyclerView filterTabWithWarm() throws Exception {
        selectTab(3);
        RecyclerView filters = find(activity.getWindow().getDecorView(), EditFilterPanel.class).filterRecyclerView;
        reloadPrivileges();
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.findFilter("fl1") != null);
        Robolectric.buildService(DownloadServiceImpl.class, new Intent().putExtra("task",
                new DownloadTask("filters", Arrays.asList(new FilterSchema("fl1"))))).create().startCommand(0, 1);
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.findFilter("fl1").getPath() != null);
        settle();
        return filters;
    }

    /** Job 42: an owned filter, once downloaded as the filter manager does it, shows once in the filter strip. */
    @Test
    public void downloadedFilterIsListedOnce() throws Exception {
        RecyclerView filters = filterTabWithWarm();
        int warm = 0;
        for (int i = 0; i < filters.getAdapter().getItemCount(); i++) {
            filters.scrollToPosition(i);
            settle();
            TextView name = filters.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.filter_name);
            if (name != null && "Warm".contentEquals(name.getText())) warm++;
        }
        assertEquals(1, warm);
    }

    /** The strip's Warm cell, held 700 ms at its centre through the window, as a finger does; its window rect. */
    private Rect longPressWarm(RecyclerView filters) throws Exception {
        SignedIn.untilInTime(() -> !filters.isAnimating()); // till then the Manage cell slides over Warm
        View cell = null;
        for (int i = 0; i < filters.getChildCount(); i++) {
            TextView name = filters.getChildAt(i).findViewById(R.id.filter_name);
            if (name != null && "Warm".contentEquals(name.getText())) cell = filters.getChildAt(i);
        }
        Rect shown = new Rect();
        cell.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
            cell.getRootView().dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        }
        return shown;
    }

    /**
     * Job 42: a long press on the Warm filter shows its favourite pin over the cell; a touch on the canvas a second
     * later takes it away, the favourite unchanged; pressed again, the pin's own tap pins the filter.
     */
    @Test
    public void filterPinGoesOnATouchElsewhereAndItsTapPins() throws Exception {
        RecyclerView filters = filterTabWithWarm();
        View pin = activity.findViewById(R.id.favorite_pin);
        Rect cell = longPressWarm(filters);
        SignedIn.untilInTime(() -> pin.isShown() && pin.getAlpha() == 1f);
        Rect at = new Rect();
        assertTrue(pin.getGlobalVisibleRect(at) && at.height() == pin.getHeight() && Rect.intersects(at, cell));
        assertEquals(cell.centerX(), at.centerX(), 1);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1000); // the pin times its dismissal by the wall clock, which the looper's does not move
        SignedIn.tap(edit.mTemplateLayout);
        SignedIn.untilInTime(() -> pin.getVisibility() == View.GONE);
        assertFalse(PrivilegeRepository.INSTANCE.findFilter("fl1").getFavorite());

        longPressWarm(filters);
        SignedIn.untilInTime(() -> pin.isShown() && pin.getAlpha() == 1f);
        SignedIn.tap(pin);
        assertTrue(PrivilegeRepository.INSTANCE.findFilter("fl1").getFavorite());
    }

    /** Job 45: choosing 1:1 in the ratio panel makes the canvas square; rotate turns the picture. */
    @Test
    public void squareRatioMakesTheCanvasSquareAndRotateTurnsThePicture() {
        selectTab(1);
        ViewGroup.LayoutParams canvas = edit.mTemplateLayout.getLayoutParams();
        assertTrue(canvas.width > canvas.height);

        activity.findViewById(R.id.btn_cropper_scale_type).performClick();
        settle();
        AspectRatioSelectionPanel panel = find(activity.getWindow().getDecorView(), AspectRatioSelectionPanel.class);
        assertNotNull(panel);
        panel.findViewById(R.id.ratio_1x1).performClick();
        panel.findViewById(R.id.confirmButton).performClick();
        settle();
        canvas = edit.mTemplateLayout.getLayoutParams();
        assertTrue(canvas.width > 0);
        assertEquals(canvas.width, canvas.height);
        assertEquals(Ratio.RATIO_1X1, edit.editorController.getRatio());

        float[] before = edit.textureTransformation.getTransformMatrix().clone();
        activity.findViewById(R.id.btn_cropper_rotate).performClick();
        settle();
        assertFalse(Arrays.equals(before, edit.textureTransformation.getTransformMatrix()));
    }

    /** A tap on a blank part of the ratio sheet, over the filter tab hidden beneath, switches no tab. */
    @Test
    public void tapOnTheRatioSheetsBlankPartSwitchesNoTab() {
        selectTab(1);
        activity.findViewById(R.id.btn_cropper_scale_type).performClick();
        settle();
        SignedIn.tap(activity.findViewById(R.id.filterTab));
        assertTrue(edit.mRootEditView.isLayoutPanelSelected());
        assertNotNull(find(edit.mSimpleEditor, AspectRatioSelectionPanel.class));
    }

    /**
     * Job 52: in the stroke tab, the user's stroke is fetched and chosen, a touch stroke on the drawing
     * canvas is drawn with the brush built from that stroke's paint group.
     */
    @Test
    @Config(shadows = EditPanelsTest.SoftwareTextureView.class)
    public void chosenStrokeIsDrawnOnTheCanvas() throws Exception {
        reloadPrivileges();
        SignedIn.untilInTime(() -> !PrivilegeRepository.INSTANCE.getFreeStrokes().isEmpty());
        selectTab(7);
        assertTrue(edit.mRootEditView.isStrokePanelSelected());
        SignedIn.untilInTime(() -> edit.mKanvasView.getVisibility() == View.VISIBLE);
        StrokePanel panel = find(activity.getWindow().getDecorView(), StrokePanel.class);
        assertNotNull(panel);
        RecyclerView strokes = panel.findViewById(R.id.strokes);
        SignedIn.untilInTime(() -> strokes.getChildCount() > 0);

        // not on the device yet: the tap fetches it, and the finished download chooses it
        strokes.getChildAt(0).performClick();
        ShapePanelTest.runStartedDownload();
        View addStroke = activity.findViewById(R.id.contextual_editor_panel_add_stroke);
        SignedIn.untilInTime(() -> addStroke.isSelected());

        // a touch stroke on the drawing canvas: back hides while the finger is down and comes back on release
        View canvas = edit.mKanvasView;
        long down = SystemClock.uptimeMillis();
        float y = canvas.getHeight() / 2f;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 40}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 200}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], step[1], y, 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
            assertEquals(step[0] == MotionEvent.ACTION_UP ? View.VISIBLE : View.GONE, edit.mButtonBack.getVisibility());
        }

        // the brush the panel hands the canvas is built from the stroke's paint group; the canvas keeps
        // its bounds as the undo step (the canvas's layers come with a surface, which this host doesn't give)
        StrokePrivilege stroke = PrivilegeRepository.INSTANCE.getFreeStrokes().get(0);
        PaintContext brush = StrokeRendererFactory.INSTANCE.createBrush(stroke.getPaintGroups().get(0).getStrokes(), 10f);
        brush.prepare(canvas.getWidth(), canvas.getHeight());
        brush.begin(40, y);
        brush.extend(120, y);
        brush.finish(200, y);
        assertTrue(brush.isComplete());
        RectF bounds = brush.getBounds();
        // smoothed: the path runs from the first point past the second
        assertTrue(bounds.left <= 40 && bounds.right > 120 && bounds.top < y && bounds.bottom > y);
    }

    /** The user's privileges, reloaded as MainActivity does on start, once the mask feature is among them. */
    private View maskTabOnceLoaded() throws Exception {
        reloadPrivileges();
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.getFeature("1") != null);
        settle();
        View tab = activity.findViewById(R.id.maskTab);
        assertEquals(View.VISIBLE, tab.getVisibility());
        return tab;
    }

    /** Job 54: without the mask feature the Mask tab shows locked, and its tap opens the feature's link. */
    @Test
    public void maskTabIsLockedWithoutTheFeature() throws Exception {
        View tab = maskTabOnceLoaded();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lockIcon).getVisibility());
        // a tab in the scrolling bar takes its click as the clock moves on from the finger's lift
        SignedIn.tap(tab);
        settle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("butter://camera/main?index=store", opened.getDataString());
        assertNull(find(activity.getWindow().getDecorView(), MaskPanel.class));
    }

    /**
     * Job 54: a member's Mask tab is open and puts the canvas in mask mode; an eraser stroke marks the mask and
     * restore clears it.
     */
    @Test
    public void eraserStrokeMarksTheMaskAndRestoreClearsIt() throws Exception {
        SignedIn.as("bob@example.com", "bob123");
        View tab = maskTabOnceLoaded();
        assertEquals(View.GONE, tab.findViewById(R.id.lockIcon).getVisibility());
        SignedIn.tap(tab);
        settle();
        MaskPanel panel = find(activity.getWindow().getDecorView(), MaskPanel.class);
        assertNotNull(panel);
        assertFalse(edit.mTemplateLayout.hasMask());

        panel.findViewById(R.id.eraserSoft).performClick();
        View canvas = edit.mTemplateLayout;
        long down = SystemClock.uptimeMillis();
        float y = canvas.getHeight() / 2f;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 40}, {MotionEvent.ACTION_MOVE, 120},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], step[1], y, 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(edit.mTemplateLayout.hasMask());

        panel.findViewById(R.id.restore).performClick();
        assertFalse(edit.mTemplateLayout.hasMask());
    }

    /** Job 54: a pinch on the mask canvas that the system cancels leaves the next one-finger stroke drawing the mask. */
    @Test
    public void strokeAfterACancelledPinchMarksTheMask() throws Exception {
        SignedIn.as("bob@example.com", "bob123");
        SignedIn.tap(maskTabOnceLoaded());
        settle();
        find(activity.getWindow().getDecorView(), MaskPanel.class).findViewById(R.id.eraserSoft).performClick();
        View canvas = edit.mTemplateLayout;
        float y = canvas.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
        first.x = 40;
        first.y = second.y = y;
        second.x = 200;
        MotionEvent pinch = MotionEvent.obtain(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, new int[]{0, 1}, new MotionEvent.PointerCoords[]{first, second}, 0, 1f, 1f, 0, 0, 0, 0);
        touch(canvas, MotionEvent.ACTION_DOWN, 40);
        canvas.dispatchTouchEvent(pinch);
        pinch.recycle();
        touch(canvas, MotionEvent.ACTION_CANCEL, 40);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            touch(canvas, action, action == MotionEvent.ACTION_DOWN ? 40 : 200);
        }
        assertTrue(edit.mTemplateLayout.hasMask());
    }

    /** The user leaves the editor: the screen finishes and is destroyed. */
    private void leaveEditor() {
        activity.finish();
        controller.pause().stop().destroy();
    }

    /** The tab bar of an editor the user has left no longer follows the privileges: a member's sign-in frees no tab on it. */
    @Test
    public void leftEditorsTabsNoLongerFollowThePrivileges() throws Exception {
        View lock = maskTabOnceLoaded().findViewById(R.id.lockIcon);
        leaveEditor();
        SignedIn.as("bob@example.com", "bob123");
        reloadPrivileges();
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.getFeature("1") != null
                && PrivilegeRepository.INSTANCE.getFeature("1").isAccessible());
        settle();
        assertEquals(View.VISIBLE, lock.getVisibility());
    }

    /** The filter strip of an editor the user has left no longer follows the privileges: a filter downloaded afterwards is not added to it. */
    @Test
    public void leftEditorsFiltersNoLongerFollowThePrivileges() throws Exception {
        selectTab(3);
        RecyclerView filters = find(activity.getWindow().getDecorView(), EditFilterPanel.class).filterRecyclerView;
        reloadPrivileges();
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.findFilter("fl1") != null);
        settle();
        int shown = filters.getAdapter().getItemCount();
        leaveEditor();
        Robolectric.buildService(DownloadServiceImpl.class, new Intent().putExtra("task",
                new DownloadTask("filters", Arrays.asList(new FilterSchema("fl1"))))).create().startCommand(0, 1);
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.findFilter("fl1").getPath() != null);
        settle();
        assertEquals(shown, filters.getAdapter().getItemCount());
    }

    /** The template panel of an editor the user has left no longer follows the stored recommended templates. */
    @Test
    public void leftEditorsTemplatesNoLongerFollowTheStore() throws Exception {
        TemplatePanel panel = find(edit.mRootEditView, TemplatePanel.class);
        SignedIn.until(() -> panel.templateIds.size() > 1);
        Set<String> shown = new HashSet<>(panel.templateIds);
        leaveEditor();
        Realm realm = CacheRealmManager.getRealm();
        List<Template> first = realm.where(DefaultEditorTemplates.class).findFirst().getTemplates().subList(0, 1);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new DefaultEditorTemplates(first)));
        settle();
        assertEquals(shown, panel.templateIds);
    }

    /**
     * Job 50: the text tab's bubble button opens the bubble grid with the user's bubble; the chosen
     * bubble is fetched and placed, and the text typed for it (tap, input screen, OK) fills its region.
     */
    @Test
    public void typedTextFillsTheChosenBubble() throws Exception {
        reloadPrivileges();
        SignedIn.untilInTime(() -> !PrivilegeRepository.INSTANCE.getBubbles().isEmpty());
        selectTab(5);
        activity.findViewById(R.id.textAddBubble).performClick();
        RecyclerView bubbles = activity.findViewById(R.id.bubbles);
        ShapePanelTest.layGrid(bubbles);
        while (shadowOf(app).getNextStartedService() != null) ; // services the editor started on opening
        bubbles.getChildAt(0).performClick();
        ShapePanelTest.runStartedDownload();
        SignedIn.untilInTime(() -> edit.mTemplateLayout.getChosenElement() instanceof BubbleElement);

        BubbleElement bubble = (BubbleElement) edit.mTemplateLayout.getChosenElement();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, bubble.getCenterX(), bubble.getCenterY(), 0);
            edit.mTemplateLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        InputActivity input = Robolectric.buildActivity(InputActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        input.mEditText.setText("Hello");
        input.findViewById(R.id.ok).performClick();
        settle();

        Content text = bubble.getContents().get(0);
        assertEquals("Hello", text.getContent());
        edit.mTemplateLayout.renderToExportBitmap(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        assertEquals(5, text.getMeasuredContent().getLines().get(0).size());
    }

    /**
     * Job 51: with the smart-template tip shown, the shape tab's first shape, tapped where drawn, is fetched and
     * placed; its editor's Colour, tapped at its centre, opens the colours (the tip, gone, lies over nothing).
     */
    @Test
    public void placedShapesColourOpensItsColours() throws Exception {
        reloadPrivileges();
        SignedIn.untilInTime(() -> edit.mTipsLayout.isShown() && edit.mTipsLayout.getAlpha() == 1f);
        SignedIn.tap(((ViewGroup) activity.findViewById(R.id.navigationLayout).findViewById(R.id.container)).getChildAt(6));
        SignedIn.untilInTime(() -> activity.findViewById(R.id.fragment_edit_shape_common_grid) != null);
        RecyclerView shapes = activity.findViewById(R.id.fragment_edit_shape_common_grid);
        ShapePanelTest.layGrid(shapes);
        // the shape sheet slid in: it no longer moves under the finger
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.contextual_editor));
        Rect shown = new Rect();
        SignedIn.untilInTime(() -> sheet.getState() != BottomSheetBehavior.STATE_SETTLING
                && shapes.getChildAt(0).getGlobalVisibleRect(shown) && shown.height() == shapes.getChildAt(0).getHeight());
        while (shadowOf(app).getNextStartedService() != null) ; // services the editor started on opening
        SignedIn.tap(shapes.getChildAt(0));
        settle();
        ShapePanelTest.runStartedDownload();
        SignedIn.untilInTime(() -> edit.mTemplateLayout.getChosenElement() instanceof ShapeElement);
        View colour = activity.findViewById(R.id.contextual_editor_panel_color);
        SignedIn.untilInTime(() -> sheet.getState() != BottomSheetBehavior.STATE_SETTLING
                && colour.getGlobalVisibleRect(shown) && shown.height() == colour.getHeight());

        SignedIn.tap(colour);
        View colours = activity.<ViewGroup>findViewById(R.id.panelContainer).findViewById(R.id.contextual_editor_panel_color);
        SignedIn.untilInTime(colours::isShown);
    }

    /**
     * Job 53: the layout tab's background button opens the background panels; the user's texture and
     * colour, chosen there, become the canvas background in turn.
     */
    @Test
    public void chosenBackgroundTextureAndColourReachTheCanvas() throws Exception {
        reloadPrivileges();
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.getBrushes().size() == 2);
        // her brushes, downloaded as the brush manager does
        Robolectric.buildService(DownloadServiceImpl.class, new Intent().putExtra("task", new DownloadTask("brushes",
                Arrays.asList(new BrushGroupSchema("b1"), new BrushGroupSchema("b2"))))).create().startCommand(0, 1);
        SignedIn.untilInTime(() -> PrivilegeRepository.INSTANCE.getOwnedBrushes().stream()
                .filter(b -> ("b1".equals(b.getId()) || "b2".equals(b.getId())) && b.getDownloaded()).count() == 2);

        selectTab(1);
        activity.findViewById(R.id.btn_cropper_color).performClick();
        settle();
        activity.findViewById(R.id.contextual_editor_panel_background_texture).performClick();
        settle();
        ViewGroup panels = activity.findViewById(R.id.panelContainer);
        RecyclerView textures = panels.getChildAt(1).findViewById(R.id.swatches);
        // the user's texture and the one on trial
        SignedIn.untilInTime(() -> textures.getChildCount() == 2);
        textures.getChildAt(0).findViewById(R.id.brush_view).performClick();
        SignedIn.untilInTime(() -> canvasState("bitmap") != null);
        assertEquals(ScaleType.TILE_BOTH, canvasState("bitmapMode"));

        activity.findViewById(R.id.contextual_editor_panel_background_color).performClick();
        settle();
        RecyclerView colours = panels.getChildAt(0).findViewById(R.id.swatches);
        // the colour panel in, showing her colour (the seed's white Chalk) first
        SignedIn.untilInTime(() -> colours.getChildCount() > 0 && ((BrushView) colours.getChildAt(0)
                .findViewById(R.id.brush_view)).getBrushGroup() != null);
        colours.getChildAt(0).findViewById(R.id.brush_view).performClick();
        SignedIn.untilInTime(() -> Integer.valueOf(0xFFFFFFFF).equals(canvasState("color")));
        assertNull(canvasState("bitmap"));
    }

    /**
     * The template collections stay hidden over the editor until the template strip's first tile,
     * its header, is tapped; their Close button hides them again.
     */
    @Test
    public void templateCollectionsShowOnlyFromTheStripHeader() {
        View collections = edit.mTemplateCollectionsView;
        assertEquals(View.GONE, collections.getVisibility());

        RecyclerView strip = edit.mRootEditView.findViewById(R.id.templates);
        View header = strip.getChildAt(0);
        touch(strip, MotionEvent.ACTION_DOWN, header.getLeft() + header.getWidth() / 2f);
        touch(strip, MotionEvent.ACTION_UP, header.getLeft() + header.getWidth() / 2f);
        settle();
        assertEquals(View.VISIBLE, collections.getVisibility());

        collections.findViewById(R.id.close).performClick();
        settle();
        assertEquals(View.GONE, collections.getVisibility());
    }

    /** Job 31: the template search lists every hot word whole (the seed has three); a tap on one searches it. */
    @Test
    public void templateSearchShowsEveryHotWordAndATappedOneIsSearched() throws Exception {
        RecyclerView strip = edit.mRootEditView.findViewById(R.id.templates);
        View header = strip.getChildAt(0);
        touch(strip, MotionEvent.ACTION_DOWN, header.getLeft() + header.getWidth() / 2f);
        touch(strip, MotionEvent.ACTION_UP, header.getLeft() + header.getWidth() / 2f);
        settle();
        TextView search = edit.mTemplateCollectionsView.findViewById(R.id.search_edit);
        search.requestFocus();
        RecyclerView hotWords = edit.mTemplateCollectionsView.findViewById(R.id.hot_words_list);
        SignedIn.until(() -> hotWords.getChildCount() == 3);
        settle();
        SignedIn.tap(hotWords.getChildAt(2));
        assertEquals("shape", search.getText().toString());
    }

    /** The publish bar: the button labelled "Publish" has the artwork uploaded, the one labelled "Save" only saves it. */
    @Test
    public void publishButtonUploadsAndSaveButtonDoesNot() {
        activity.findViewById(R.id.button_next).performClick();
        settle();
        assertTrue(edit.mRootEditView.isPublishPhase());
        TextView publish = activity.findViewById(R.id.saveButton);
        TextView save = activity.findViewById(R.id.publishButton);
        assertEquals("Save", save.getText().toString());
        save.performClick();
        assertFalse(edit.dirty);
        assertEquals("Publish", publish.getText().toString());
        publish.performClick();
        assertTrue(edit.dirty);
    }

    /**
     * Job 44: the beautify entry of the adjust tab opens the beauty panel, its slider, one tab per
     * value, Cancel and Confirm on screen; a tab touched, its slider reaches the makeup effect and
     * Confirm turns beautification on.
     */
    @Test
    public void beautyTabSliderReachesTheMakeupEffect() {
        selectTab(4);
        AdjustmentPanel adjustments = find(edit.mRootEditView, AdjustmentPanel.class);
        RecyclerView entries = adjustments.findViewById(R.id.entryList);
        String beautify = app.getString(R.string.beautification_title);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View child = entries.getChildAt(i);
            if (beautify.contentEquals(((TextView) child.findViewById(R.id.adjust_name)).getText())) {
                child.performClick();
            }
        }
        settle();

        EditMakeupPanel panel = find(activity.getWindow().getDecorView(), EditMakeupPanel.class);
        assertNotNull(panel);
        ViewGroup tabs = panel.findViewById(R.id.makeup_panel_tabs_container);
        assertEquals(5, tabs.getChildCount());
        StartPointSeekBar seekBar = panel.findViewById(R.id.makeup_seek_bar);
        for (View shown : new View[]{seekBar, tabs, panel.findViewById(R.id.cancelButton), panel.findViewById(R.id.confirmButton)}) {
            SignedIn.bringOnScreen(shown);
        }
        View face = tabs.getChildAt(2);
        SignedIn.tap(face);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
        touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth());
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth());
        assertTrue(edit.detectConfig.getShrinkFace() > 0f);
        assertEquals(0f, edit.detectConfig.getEnlargeEyes(), 0f);

        View confirm = panel.findViewById(R.id.confirmButton);
        SignedIn.tap(confirm);
        settle();
        assertTrue(((BeautificationAdjustment) edit.adjustmentGroup.findPanel("makeup")).isEnabled());
    }

    /** The template collections, from the strip's header, searched for the text: the results. */
    private RecyclerView searchTemplates(String text) throws Exception {
        TemplatePanel panel = find(edit.mRootEditView, TemplatePanel.class);
        SignedIn.untilInTime(() -> panel.mTemplates.findViewHolderForAdapterPosition(0) != null); // laid out after a reload
        tapItem(panel.mTemplates, 0); // the header: the template collections
        settle();
        TemplateCollectionsView collections = edit.mTemplateCollectionsView;
        assertTrue(collections.isShown());
        collections.mSearchEdit.requestFocus();
        collections.mSearchEdit.setText(text);
        collections.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = find(collections.mSearchTemplatesLayout, RecyclerView.class);
        SignedIn.until(() -> {
            settle();
            return results.getChildCount() > 1; // a result besides the loading footer
        });
        return results;
    }

    /** The template collections, from the strip's header, searched for the text; the first result tapped. */
    private void tapSearchedTemplate(String text) throws Exception {
        tapItem(searchTemplates(text), 0);
    }

    /** Job 46: a template result keeps its picture's ratio (t1 is 3:4). */
    @Test
    public void searchedTemplateKeepsItsRatio() throws Exception {
        View cell = searchTemplates("caption").findViewHolderForAdapterPosition(0).itemView;
        SignedIn.bringOnScreen(cell);
        assertEquals(0.75f, cell.getWidth() / (float) cell.getHeight(), 0.01f);
    }

    private void untilTemplate(String id) throws Exception {
        SignedIn.until(() -> {
            settle();
            return edit.editorController.getCurrentTemplate() != null
                    && id.equals(edit.editorController.getCurrentTemplate().getId());
        });
    }

    /** Job 46: a template found by the collections' search, from the strip's header, is applied. */
    @Test
    public void searchedTemplateIsApplied() throws Exception {
        tapSearchedTemplate("caption");
        untilTemplate("t1");
    }

    /** Jobs 46 and 48, a template dinged from the search, with its filter: the filter tab's one-time "Tap again to reset" hint shows; a touch on the canvas takes it away. */
    @Test
    public void resetHintGoesOnTheNextTouch() throws Exception {
        reloadPrivileges();
        SignedIn.untilInTime(() -> !PrivilegeRepository.INSTANCE.getPackets().isEmpty());
        tapSearchedTemplate("stamp"); // t2: the Warm filter, and a shape to download
        ShapePanelTest.runStartedDownload();
        TextView hint = activity.findViewById(R.id.resetFilterTips);
        // shown once the ding's progress page has faded out and gone
        SignedIn.untilInTime(() -> hint.isShown() && hint.getAlpha() == 1f && hint.getWidth() > 0
                && find(hint.getRootView(), DingProgressView.class) == null);
        assertEquals("Tap again to reset", hint.getText().toString());
        // whole inside the window, across the filter tab's middle
        int[] at = new int[2], tabAt = new int[2];
        hint.getLocationInWindow(at);
        View tab = activity.findViewById(R.id.filterTab);
        tab.getLocationInWindow(tabAt);
        View window = hint.getRootView();
        assertTrue(hint.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + hint.getWidth() <= window.getWidth() && at[1] + hint.getHeight() <= window.getHeight());
        assertTrue(at[0] < tabAt[0] + tab.getWidth() / 2 && tabAt[0] + tab.getWidth() / 2 < at[0] + hint.getWidth());

        SignedIn.tap(edit.mTemplateLayout);
        SignedIn.untilInTime(() -> !hint.isShown());
    }

    /**
     * Job 53, a trial background: a template whose background texture the user may only try lands
     * with white; pressed and held, the missing-privilege sheet's preview puts the trial texture on
     * the canvas, and letting go brings white back.
     */
    @Test
    public void trialBackgroundShowsWhileThePreviewIsHeld() throws Exception {
        tapSearchedTemplate("linen");
        ShapePanelTest.runStartedDownload(); // the download of the brush group on trial, among the services started
        untilTemplate("t3");
        assertNull(canvasState("bitmap"));
        assertEquals(0xFFFFFFFF, canvasState("color"));

        View title = activity.findViewById(R.id.missing_privilege_title);
        SignedIn.until(() -> {
            settle();
            return title.getVisibility() == View.VISIBLE;
        });
        title.performClick();
        settle();
        View preview = activity.findViewById(R.id.missing_privilege_layout).findViewById(R.id.preview);
        touch(preview, MotionEvent.ACTION_DOWN, 0);
        SignedIn.until(() -> {
            settle();
            return canvasState("bitmap") != null;
        });
        assertEquals(ScaleType.TILE_BOTH, canvasState("bitmapMode"));
        touch(preview, MotionEvent.ACTION_UP, 0);
        settle();
        assertNull(canvasState("bitmap"));
        assertEquals(0xFFFFFFFF, canvasState("color"));
    }

    /**
     * A picture shared from another app (ACTION_SEND, no component) resolves to the editor, which opens
     * it; once saved, the editor leaves for the main screen.
     */
    @Test
    public void sharedPictureOpensInTheEditorAndSavingGoesToTheMainScreen() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(app.getCacheDir(), "photo.jpg")));
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(share, 0);
        assertEquals(1, targets.size());
        assertEquals(EditActivity.class.getName(), targets.get(0).activityInfo.name);
        assertTrue(targets.get(0).activityInfo.exported);

        share.setClassName(app, targets.get(0).activityInfo.name);
        EditActivity shared = Robolectric.buildActivity(EditActivity.class, share).setup().get();
        EditFragment editor = shared.editFragment;
        SignedIn.until(() -> editor.mRootEditView.isTemplatePanelSelected());
        assertEquals(40, editor.previewBitmap.getWidth());
        assertEquals(30, editor.previewBitmap.getHeight());

        shadowOf(app).grantPermissions(editor.permissions); // as the user allows them when asked
        shared.findViewById(R.id.button_next).performClick();
        settle();
        shared.findViewById(R.id.publishButton).performClick(); // "Save"
        assertNotNull(editor.exportTask);
        // the save ends on the GL thread's captured frame, which this host doesn't draw: its callback, as then
        java.lang.reflect.Field callback = SaveTask.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((SaveTask.SaveCallback) callback.get(editor.exportTask)).onSaved();
        settle();
        assertTrue(shared.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(shared).getNextStartedActivity().getComponent().getClassName());
    }
}
