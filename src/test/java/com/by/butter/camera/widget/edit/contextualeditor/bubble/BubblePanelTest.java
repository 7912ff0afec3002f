package com.by.butter.camera.widget.edit.contextualeditor.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.edit.element.Content;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;
import app.edit.bubble.draw.TextLayoutBase;
import app.manager.PrivilegeRepository;

/** Speech bubbles (E50): a bubble chosen in the panel lands on the template with its text laid out in its region. */
@RunWith(RobolectricTestRunner.class)
public class BubblePanelTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
        // the user's privileges, her bubble among them, as the main screen loads them
        PrivilegeRepository.INSTANCE.clearPrivileges();
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getBubbles().isEmpty());
    }

    @Test
    public void chosenBubbleIsDownloadedPlacedAndItsTextLaidOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        TemplateLayout layout = new TemplateLayout(activity, null);
        screen.addView(layout, new FrameLayout.LayoutParams(1080, 1080));
        BubblePanel panel = (BubblePanel) LayoutInflater.from(activity).inflate(R.layout.edit_panel_bubble_grid, screen, false);
        screen.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        SignedIn.until(() -> layout.getContainerWidth() == 1080);

        panel.show(layout, null, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        RecyclerView bubbles = panel.findViewById(R.id.bubbles);
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the grid lay out its items
            return bubbles.getChildCount() > 0;
        });
        View item = bubbles.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.download).getVisibility());

        // not on the device yet: the tap fetches it, and the finished download places it
        item.performClick();
        Intent[] started = new Intent[1];
        SignedIn.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
        SignedIn.until(() -> layout.getChosenElement() instanceof BubbleElement);

        BubbleElement bubble = (BubbleElement) layout.getChosenElement();
        assertEquals("bb1", bubble.getBubbleId());
        // 1500 of 3000 units wide: half the template
        assertEquals(540f, bubble.getWidth(), 0.5f);
        assertEquals(360f, bubble.getHeight(), 0.5f);
        Content text = bubble.getContents().get(0);
        assertEquals(activity.getString(R.string.default_label_hint), text.getContent());

        layout.renderToExportBitmap(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        TextLayoutBase laidOut = text.getMeasuredContent();
        assertNotNull(laidOut);
        // the text fits the region's box (1200 x 700 bubble units)
        assertTrue(laidOut.getLines().size() >= 1);
        assertTrue(laidOut.getWidth() <= 1200.1f);
        assertTrue(laidOut.getHeight() <= 700.1f);
    }
}
