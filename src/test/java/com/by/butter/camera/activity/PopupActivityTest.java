/*
 * Robolectric tests of the pop-up screen reached through the app router. A JSON pop-up body is
 * Base64-encoded into a popup link, and RouterKt.route turns that link into a started
 * PopupActivity. The activity is then built from the captured intent and driven through its
 * opening animation, a button click and its closing animation. The second test checks that a link
 * without the content parameter starts nothing and shows the empty-value toast instead. Both tests
 * read started activities from the application's shadow, which records each start instead of
 * launching it.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.butter.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.account.SignedIn;
import app.router.RouterKt;

/** G70: a server pop-up sent as a /popup link opens with its text and buttons shown whole; its button goes on to its link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupActivityTest {

    @Test
    public void popupLinkOpensThePopupAndItsButtonRoutesOn() {
        // The body has two buttons: the first has no uri, and the second links to the messages
        // route, which the test clicks later.
        String json = "{\"content\":[{\"content\":\"Summer templates are here\"}],"
                + "\"buttons\":[{\"content\":\"Later\"},{\"content\":\"Show me\",\"uri\":\"butter://camera/messages\"}]}";
        // URL_SAFE swaps + and / for - and _ so the value can sit in a query parameter unescaped,
        // and NO_WRAP keeps it on one line, since a line break would split the link.
        String content = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        Application app = RuntimeEnvironment.getApplication();

        // Route returns true when a handler accepted the link, but the activity it starts is only
        // recorded, so the test builds the activity by hand below.
        assertTrue(RouterKt.route(app, "butter://camera/popup?content=" + content));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), opened.getComponent().getClassName());

        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, opened).setup().get();
        assertTrue(((TextView) popup.findViewById(R.id.popup_text_content)).getText().toString().contains("Summer templates"));
        ViewGroup buttons = popup.findViewById(R.id.popup_buttons_layout);
        assertEquals(3, buttons.getChildCount()); // two buttons and the divider between them

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the opening animation
        SignedIn.bringOnScreen(popup.findViewById(R.id.popup_text_content));
        SignedIn.bringOnScreen(buttons.getChildAt(0));
        SignedIn.bringOnScreen(buttons.getChildAt(2));
        // The content panel must be shorter than the window, so the pop-up wraps its content
        // rather than filling the screen.
        assertTrue(popup.findViewById(R.id.popup_content).getHeight() < popup.getWindow().getDecorView().getHeight());
        // Child 2 is the second button, because child 1 is the divider.
        buttons.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the closing animation
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessagesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void popupLinkWithoutContentOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The return value is not checked here; the test relies on nothing being started and on
        // the toast text matching the empty-value error string.
        RouterKt.route(app, "butter://camera/popup");
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(app.getString(R.string.error_value_empty), toast.getText().toString());
    }
}
