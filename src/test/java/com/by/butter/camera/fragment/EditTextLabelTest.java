package com.by.butter.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.activity.InputActivity;
import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor;
import com.by.butter.camera.widget.edit.contextualeditor.FontBrushPanel;
import com.by.butter.camera.widget.edit.contextualeditor.ShapePanelTest;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;
import app.manager.PrivilegeRepository;

/**
 * Text labels (E49): the editor's add-text button puts a label on the template, the typesetting
 * panel changes its alignment and spacing, and the keyboard item opens the text input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTextLabelTest {

    private EditActivity activity;
    private TemplateLayout layout;
    private LabelElement label;
    private ContextualEditor editor;

    @Before
    public void addLabel() throws Exception {
        SignedIn.alice();
        SignedIn.framesInTime();
        // the user's privileges (the labels' font, on the phone, among them), as the main screen loads them on start
        PrivilegeRepository.INSTANCE.clearPrivileges();
        SignedIn.untilInTime(() -> !PrivilegeRepository.INSTANCE.getDownloadedOrBuiltinFonts().isEmpty());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        SignedIn.untilInTime(() -> activity.editFragment.previewBitmap != null && activity.findViewById(R.id.textAddLabel) != null);
        // the smart-template entrance's tip, faded in over the editor
        SignedIn.untilInTime(() -> activity.editFragment.mTipsLayout.isShown() && activity.editFragment.mTipsLayout.getAlpha() == 1f);
        layout = activity.findViewById(R.id.template_layout);
        // the canvas size layoutForRatio gives once the first media frame is in (that frame comes from GL)
        layout.setCanvasSize(1080, 1080);

        // the text tab, then its Add label, tapped where they are drawn
        SignedIn.tap(((ViewGroup) activity.findViewById(R.id.navigationLayout).findViewById(R.id.container)).getChildAt(5));
        tapAddLabel();
        SignedIn.untilInTime(() -> layout.getChosenElement() instanceof LabelElement);
        label = (LabelElement) layout.getChosenElement();
        // the label's editor, told of the new label: text panels
        editor = activity.findViewById(R.id.contextual_editor);
        // its slide up done: its items lie whole in the window
        View keyboard = editor.findViewById(R.id.contextual_editor_panel_keyboard);
        Rect shown = new Rect();
        SignedIn.untilInTime(() -> keyboard.getGlobalVisibleRect(shown) && shown.height() == keyboard.getHeight());
    }

    /** A label just added has its text panels open; the first tap on it opens its text input (the keyboard item). */
    @Test
    public void addedLabelOpensItsTextInputOnTheFirstTap() {
        SignedIn.bringOnScreen(editor.findViewById(R.id.contextual_editor_panel_keyboard));
        // on the canvas where the label is drawn (the test's canvas is larger than the view: the host gives no GL frame)
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, label.getCenterX(), label.getCenterY(), 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals(InputActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A second drag of the label brings its left edge to the canvas's: the left line shows, the grid (the moving background's) does not. */
    @Test
    public void secondDragSnappingTheLabelShowsNoGrid() {
        float x = label.getCenterX(), left = label.convertToRect().left;
        dragLabel(new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE},
                new float[]{x, x + 60, x + 60, x + 60, x + 2 - left, x + 1 - left});
        View lines = activity.editFragment.mAlignmentLineLayout;
        Bitmap drawn = Bitmap.createBitmap(lines.getWidth(), lines.getHeight(), Bitmap.Config.ARGB_8888);
        lines.draw(new Canvas(drawn));
        assertTrue(drawn.getPixel(1, lines.getHeight() / 2) != 0);
        // above the canvas's middle line, which the label's centre also meets
        for (int y = 0; y < lines.getHeight() * 5 / 12; y++) assertEquals(0, drawn.getPixel(lines.getWidth() / 6, y));
    }

    /** The label, added in the canvas's middle, dragged 60 px right and back to 3 px off it, snaps onto the middle. */
    @Test
    public void labelDraggedNearTheCanvasCentreSnapsOntoIt() {
        float x = label.getCenterX();
        dragLabel(new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE}, new float[]{x, x + 60, x + 3});
        assertEquals(1080 / 2f, label.getCenterX(), 0.5f);
    }

    /**
     * A second label, moved a little right, lies over the first; held, its popup's Bottom puts it
     * under the first, and held where only it lies, the popup's Top puts it back over the first.
     */
    @Test
    public void heldLabelsPopupPutsItUnderAndBackOverTheOther() throws Exception {
        tap(editor.findViewById(R.id.confirm));
        SignedIn.untilInTime(() -> editor.getTop() >= ((View) editor.getParent()).getHeight());
        tapAddLabel();
        SignedIn.untilInTime(() -> layout.getChosenElement() instanceof LabelElement && layout.getChosenElement() != label);
        LiteElement upper = layout.getChosenElement();
        float x = label.getCenterX(), y = label.getCenterY();
        dragLabel(new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}, new float[]{x, x + 60, x + 60});
        assertSame(upper, layout.findElementAt(x, y));

        holdAndChoose(x, y, R.id.tv_bottom);
        assertSame(label, layout.findElementAt(x, y));
        holdAndChoose(upper.convertToRect().right - 5, y, R.id.tv_top);
        assertSame(upper, layout.findElementAt(x, y));
    }

    /** Holds the layout at x, y past the long-press time, then taps the option of the popup that opens, once it is drawn. */
    private void holdAndChoose(float x, float y, int option) throws Exception {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        layout.dispatchTouchEvent(down);
        down.recycle();
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        layout.dispatchTouchEvent(up);
        up.recycle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(option));
        // the click comes as the clock moves on from the finger's lift, and closes the popup
        SignedIn.untilInTime(() -> !popup.isShowing());
    }

    /** Sends each action at its x, level with the label's centre; a lifted finger lets the lines fade. */
    private void dragLabel(int[] actions, float[] at) {
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], at[i], label.getCenterY(), 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
            if (actions[i] == MotionEvent.ACTION_UP) ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void addedLabelIsTypesetInThePanel() {
        assertFalse(label.getText().isEmpty());
        editor.findViewById(R.id.contextual_editor_panel_typesetting).performClick();
        float lineSpacing = label.getLineSpacing();
        float wordSpacing = label.getWordSpacing();
        ((RadioButton) editor.findViewById(R.id.fragment_edit_typeset_align_right)).setChecked(true);
        editor.findViewById(R.id.fragment_edit_typeset_line_height_plus_btn).performClick();
        editor.findViewById(R.id.fragment_edit_typeset_spacing_plus_btn).performClick();

        assertEquals("right", label.getHorizontalAlignment());
        assertTrue(label.getFontSize() > 10f);
        // a tap adds a fifth of the font size between lines and a tenth between letters
        assertEquals(lineSpacing + label.getFontSize() / 5, label.getLineSpacing(), 0.5f);
        assertEquals(wordSpacing + label.getFontSize() / 10, label.getWordSpacing(), 0.5f);
    }

    /** A held line-height button repeats until the press ends, also when the press is cancelled (a parent takes the gesture). */
    @Test
    public void cancelledHoldOnLineHeightStopsItsRepeat() {
        tap(editor.findViewById(R.id.contextual_editor_panel_typesetting));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View plus = editor.findViewById(R.id.fragment_edit_typeset_line_height_plus_btn);
        float lineSpacing = label.getLineSpacing();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        plus.dispatchTouchEvent(down);
        down.recycle();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertTrue(label.getLineSpacing() > lineSpacing);
        now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1f, 1f, 0);
        plus.dispatchTouchEvent(cancel);
        cancel.recycle();
        float held = label.getLineSpacing();

        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(held, label.getLineSpacing(), 0f);
    }

    /** Undo right after adding a label takes away just that label: the first keeps its new line height. */
    @Test
    public void undoAfterAddingRemovesJustTheNewLabel() throws Exception {
        tap(editor.findViewById(R.id.contextual_editor_panel_typesetting));
        tap(editor.findViewById(R.id.fragment_edit_typeset_line_height_plus_btn));
        float lineSpacing = label.getLineSpacing();
        int before = layout.getElementsSnapshot(true).size();
        tap(editor.findViewById(R.id.confirm));
        SignedIn.untilInTime(() -> editor.getTop() >= ((View) editor.getParent()).getHeight());
        tapAddLabel();
        SignedIn.untilInTime(() -> layout.getElementsSnapshot(true).size() == before + 1);
        tap(activity.findViewById(R.id.undo));

        List<LiteElement> left = layout.getElementsSnapshot(true);
        assertEquals(before, left.size());
        assertEquals(lineSpacing, ((LabelElement) left.get(before - 1)).getLineSpacing(), 0f);
    }

    /** A tap on a blank part of the colour panel, over the Add label hidden beneath, adds nothing. */
    @Test
    public void tapOnTheColourPanelsBlankPartAddsNothing() throws Exception {
        SignedIn.tap(editor.findViewById(R.id.contextual_editor_panel_color));
        int before = layout.getElementsSnapshot(true).size();
        tapAddLabel();
        assertEquals(before, layout.getElementsSnapshot(true).size());
    }

    /**
     * The colour item's Background, Shadow and Stroke buttons give the label the background and
     * stroke colours of its colour's group (white text: dark ones) and a hard shadow. The tip the
     * editor showed lies over none of them.
     */
    @Test
    public void colourPanelButtonsStyleTheLabel() throws Exception {
        tap(editor.findViewById(R.id.contextual_editor_panel_color));
        tap(editor.findViewById(R.id.fragment_edit_background));
        // the tap's click comes as the clock moves on from the finger's lift
        SignedIn.untilInTime(label::hasBackground);
        editor.findViewById(R.id.fragment_edit_shadow).performClick();
        editor.findViewById(R.id.fragment_edit_stroke).performClick();

        assertTrue(label.hasBackground());
        assertEquals("#FF303030", label.getBackgroundBrushString());
        assertEquals("hard", label.getShadowStyle());
        assertTrue(label.hasStroke());
        assertEquals("#FF303030", label.getStrokeBrushString());
        // the colour list shows the user's text colours (the seed's Chalk), before they are downloaded
        FontBrushPanel panel = (FontBrushPanel) editor.findViewById(R.id.fragment_edit_modify_brush_recycler_view).getParent();
        SignedIn.untilInTime(() -> panel.getOwnedColors().stream().anyMatch(group -> "Chalk".equals(group.getName())));
    }

    /**
     * The keyboard item opens the text input for a new label (its white is a default colour, so no
     * "no colour" note), and what is typed, one line or two, is what the layout draws.
     */
    @Test
    public void typedTextsShowOnTheLabel() throws Exception {
        int oneLine = typeAndDraw("Hello");
        int twoLines = typeAndDraw("Hello\nagain");
        assertTrue(oneLine > 0);
        assertTrue(twoLines > oneLine * 1.5f);
    }

    /**
     * Job 49, the label's font grid: each font once, the store, alice's Seed Sans still to download
     * (its mark), then the phone's fzltxh, the label's font and the one cell chosen. Seed Sans
     * downloaded from its cell (and so chosen) stands once too, in the phone part after the built-in
     * one; with fzltxh chosen again, a tap on the Seed Sans cell applies it again.
     */
    @Test
    public void downloadedFontStandsOnceAndItsCellTakesTapsAgain() throws Exception {
        tap(editor.findViewById(R.id.contextual_editor_panel_font));
        RecyclerView grid = editor.findViewById(R.id.fonts_view);
        SignedIn.untilInTime(() -> !cellsWith(grid, R.id.font_bg).isEmpty());
        assertEquals(3, grid.getChildCount());
        assertEquals(Arrays.asList(1), cellsWith(grid, R.id.font_download));
        assertEquals(Arrays.asList(2), cellsWith(grid, R.id.font_bg));

        tapFontCell(grid, "f1");
        ShapePanelTest.runStartedDownload();
        // the font, once in, is the label's; the grid, told of it, loads its fonts again and lays them out
        SignedIn.untilInTime(() -> "Seed Sans".equals(label.getFontName())
                && !grid.isLayoutRequested() && !cellsWith(grid, R.id.font_bg).contains(RecyclerView.NO_POSITION));
        assertEquals(3, grid.getChildCount());
        assertEquals(Arrays.asList(), cellsWith(grid, R.id.font_download));
        assertEquals(Arrays.asList(2), cellsWith(grid, R.id.font_bg));

        tapFontCell(grid, "217");
        SignedIn.untilInTime(() -> "fzltxh".equals(label.getFontName()));
        tapFontCell(grid, "f1");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Seed Sans", label.getFontName());
    }

    /** The positions of the grid's cells whose view of that id shows (the download mark) or is selected (the chosen frame). */
    private static List<Integer> cellsWith(RecyclerView grid, int id) {
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View mark = grid.getChildAt(i).findViewById(id);
            if (id == R.id.font_bg ? mark.isSelected() : mark.isShown()) cells.add(grid.getChildAdapterPosition(grid.getChildAt(i)));
        }
        return cells;
    }

    /** Taps the view where it is drawn once the clock has run 500 ms: frames (layout, slides) come as the clock moves. */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        SignedIn.tap(view);
    }

    /**
     * Taps, where it is drawn, the grid's cell whose holder shows the font, once the grid has laid
     * out its last change (a layout after the tap would take back the click that waits for a frame).
     */
    private static void tapFontCell(RecyclerView grid, String fontId) throws Exception {
        SignedIn.untilInTime(() -> !grid.hasPendingAdapterUpdates() && !grid.getLayoutManager().isSmoothScrolling());
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            Field bound = Arrays.stream(holder.getClass().getDeclaredFields()).filter(f -> f.getName().equals("boundFont")).findFirst().orElse(null);
            if (bound != null) {
                bound.setAccessible(true);
                if (fontId.equals(((Font) bound.get(holder)).getId())) {
                    SignedIn.tap(holder.itemView);
                    return;
                }
            }
        }
        throw new AssertionError("no cell of font " + fontId);
    }

    /** Taps the text panel's Add label once its slide has brought it whole into the window. */
    private void tapAddLabel() throws InterruptedException {
        View addLabel = activity.findViewById(R.id.textAddLabel);
        Rect shown = new Rect();
        SignedIn.untilInTime(() -> addLabel.getGlobalVisibleRect(shown) && shown.width() == addLabel.getWidth());
        SignedIn.tap(addLabel);
    }

    /** Types the text in the input the keyboard item opens; the rows of the canvas the layout then inks. */
    private int typeAndDraw(String text) throws Exception {
        editor.findViewById(R.id.contextual_editor_panel_keyboard).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
        InputActivity typing = Robolectric.buildActivity(InputActivity.class, input).setup().get();
        typing.mEditText.setText(text);
        typing.findViewById(R.id.ok).performClick();
        SignedIn.untilInTime(() -> text.equals(label.getText()));

        Bitmap drawn = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        layout.renderToExportBitmap(drawn);
        int[] row = new int[1080];
        int inked = 0;
        for (int y = 0; y < 1080; y++) {
            drawn.getPixels(row, 0, 1080, 0, y, 1080, 1);
            for (int pixel : row) {
                if (pixel != 0) {
                    inked++;
                    break;
                }
            }
        }
        return inked;
    }
}
