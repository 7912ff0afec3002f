package com.by.butter.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.activity.InputActivity;
import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor;
import com.by.butter.camera.widget.edit.contextualeditor.ShapePanelTest;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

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
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        SignedIn.until(() -> activity.editFragment.previewBitmap != null && activity.findViewById(R.id.textAddLabel) != null);
        layout = activity.findViewById(R.id.template_layout);
        // the canvas size layoutForRatio gives once the first media frame is in (that frame comes from GL)
        layout.setCanvasSize(1080, 1080);

        activity.findViewById(R.id.textAddLabel).performClick();
        SignedIn.until(() -> layout.getChosenElement() instanceof LabelElement);
        label = (LabelElement) layout.getChosenElement();
        // the label's editor: text panels
        editor = activity.findViewById(R.id.contextual_editor);
        assertTrue(editor.bindEditable(label));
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

    /**
     * The keyboard item opens the text input for a new label (its white is a default colour, so no
     * "no colour" note), and what is typed, one line or two, is what the label shows.
     */
    @Test
    public void typedTextsShowOnTheLabel() throws Exception {
        // before the privileges are stored: the default colour is no reason to stop
        editor.findViewById(R.id.contextual_editor_panel_keyboard).performClick();
        ShadowLooper.idleMainLooper();
        TextView note = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertFalse(note != null && activity.getString(R.string.no_color).contentEquals(note.getText()));

        // the seed has no copy of a new label's font: the label gets the user's font from the font panel
        PrivilegeRepository.INSTANCE.clearPrivileges(); // reloaded, as MainActivity does on start
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getFonts().isEmpty());
        editor.findViewById(R.id.contextual_editor_panel_font).performClick();
        RecyclerView fonts = activity.findViewById(R.id.fonts_view);
        ShapePanelTest.layGrid(fonts);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick(); // after the store entrance
        ShapePanelTest.runStartedDownload();
        SignedIn.until(() -> "Seed Sans".equals(label.getFontName()));

        float oneLine = typeAndMeasure("Hello");
        float twoLines = typeAndMeasure("Hello\nagain");
        assertTrue(twoLines > oneLine * 1.5f);
    }

    /** Types the text in the input the keyboard item opens; the height of the label as then drawn. */
    private float typeAndMeasure(String text) throws Exception {
        editor.findViewById(R.id.contextual_editor_panel_keyboard).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
        InputActivity typing = Robolectric.buildActivity(InputActivity.class, input).setup().get();
        typing.mEditText.setText(text);
        typing.findViewById(R.id.ok).performClick();
        SignedIn.until(() -> text.equals(label.getText()));

        // A label whose font was not there when it was added is not among the drawn elements (its
        // drawing level stays 0), so the label's own drawing is called here.
        Bitmap drawn = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        layout.drawLabel(new Canvas(drawn), label);
        assertFalse(drawn.sameAs(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)));
        return label.convertToRect().height();
    }
}
