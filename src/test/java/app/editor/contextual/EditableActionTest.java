/*
 * Drives EditableAction.perform on a label whose font id the signed-in user is expected to lack,
 * then checks the snackbar it shows and where its action leads. Setup signs in, clears the cached
 * privileges and waits for them to reload, so perform works against freshly loaded privileges and
 * not an emptied cache.
 */
package app.editor.contextual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.widget.template.TemplateLayout;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;
import app.manager.PrivilegeRepository;

/** Text labels and fonts (E49): editing a label whose font the user lacks offers that font (FontApi). */
@RunWith(RobolectricTestRunner.class)
public class EditableActionTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        // the user's privileges (her brush colours among them), as the main screen loads them
        PrivilegeRepository.INSTANCE.clearPrivileges();
        // Brushes being non-empty again marks the reload as finished; without this wait perform
        // could run before the privileges arrive.
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getBrushes().isEmpty());
    }

    @Test
    public void labelInAMissingFontOffersTheFont() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The app theme is set before inflation so the edit layout's themed views, and the
        // Material snackbar, resolve their attributes.
        activity.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_edit, null);
        activity.setContentView(root);
        TemplateLayout layout = root.findViewById(R.id.template_layout);
        LabelElement label = new LabelElement();
        // The name feeds the expected message below; f2 is the font id the test expects the user
        // not to hold.
        label.setFontName("Seed Serif");
        label.setFontId("f2");

        EditableAction.INSTANCE.perform(activity, layout, label);
        // The snackbar appears asynchronously, so the test polls until its text view is in the
        // hierarchy before reading it.
        SignedIn.until(() -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.no_font, "Seed Serif"), text.getText().toString());
        // Pressing the snackbar action starts an activity; its data string must be the main
        // screen's store route.
        root.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals("butter://camera/main?index=store", product.getDataString());
    }
}
