package com.by.butter.camera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RadioButton;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.EditActivity;
import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;

/**
 * Text labels (E49): the editor's add-text button puts a label on the template, and the typesetting
 * panel changes its alignment and spacing. (The photo underneath is drawn by GL, which doesn't run here.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTextLabelTest {

    @Test
    public void addedLabelIsTypesetInThePanel() throws Exception {
        SignedIn.alice();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        SignedIn.until(() -> activity.editFragment.previewBitmap != null && activity.findViewById(R.id.textAddLabel) != null);
        TemplateLayout layout = activity.findViewById(R.id.template_layout);
        // the canvas size layoutForRatio gives once the first media frame is in (that frame comes from GL)
        layout.setCanvasSize(1080, 1080);

        activity.findViewById(R.id.textAddLabel).performClick();
        SignedIn.until(() -> layout.getChosenElement() instanceof LabelElement);
        LabelElement label = (LabelElement) layout.getChosenElement();
        assertFalse(label.getText().isEmpty());

        // the label's editor: text panels, typesetting among them
        ContextualEditor editor = activity.findViewById(R.id.contextual_editor);
        assertTrue(editor.bindEditable(label));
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
}
