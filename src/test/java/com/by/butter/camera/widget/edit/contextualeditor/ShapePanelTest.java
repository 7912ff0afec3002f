package com.by.butter.camera.widget.edit.contextualeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.account.SignedIn;
import app.cache.PersistenceRealmManager;
import app.editor.contextual.EditorPanel;
import app.manager.PrivilegeRepository;
import app.svg.SvgImage;

/** Shapes (E51): a shape chosen from an owned packet is downloaded and lands on the template as a shape element. */
@RunWith(RobolectricTestRunner.class)
public class ShapePanelTest {

    @Test
    public void chosenShapeIsDownloadedAndPlaced() throws Exception {
        signInWithPackets();

        TemplateLayout layout = showOnTemplate(R.layout.edit_panel_glyph);
        RecyclerView shapes = layout.getRootView().findViewById(R.id.fragment_edit_shape_common_grid);
        layGrid(shapes);

        // the owned packet's first shape is not on the device yet: the tap fetches it, then places it
        shapes.getChildAt(0).performClick();
        runStartedDownload();
        SignedIn.until(() -> layout.getChosenElement() instanceof ShapeElement);

        ShapeElement shape = (ShapeElement) layout.getChosenElement();
        assertEquals("circle", shape.getShapeName());
        // the downloaded file is the SVG document the canvas draws the shape from
        SvgImage svg = SvgImage.fromStream(new FileInputStream(PrivilegeRepository.INSTANCE.findShapeByName("circle").getPath()));
        assertEquals(64f, svg.width(), 0f);
    }

    /** A shape panel taken off the screen no longer follows the privileges: the packets the user loses afterwards stay in its list. */
    @Test
    public void aRemovedPanelNoLongerFollowsPrivileges() throws Exception {
        signInWithPackets();
        TemplateLayout layout = showOnTemplate(R.layout.edit_panel_glyph);
        RecyclerView packets = layout.getRootView().findViewById(R.id.fragment_edit_packet_list);
        SignedIn.until(() -> packets.getAdapter().getItemCount() > 1);
        int shown = packets.getAdapter().getItemCount();
        ((ViewGroup) layout.getParent()).removeViewAt(1);
        PersistenceRealmManager.getRealm().executeTransaction(realm -> realm.where(Privileges.class).findFirst().getPackets().clear());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(shown, packets.getAdapter().getItemCount());
    }

    /** alice signs in and her shape packets are loaded, as the main screen loads the privileges. */
    private static void signInWithPackets() throws Exception {
        SignedIn.alice();
        PrivilegeRepository.INSTANCE.clearPrivileges();
        SignedIn.until(() -> !PrivilegeRepository.INSTANCE.getPackets().isEmpty());
    }

    /** A 1080-wide template on a screen with the panel inflated from panelLayout shown on it. */
    public static TemplateLayout showOnTemplate(int panelLayout) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        TemplateLayout layout = new TemplateLayout(activity, null);
        screen.addView(layout, new FrameLayout.LayoutParams(1080, 1080));
        EditorPanel panel = (EditorPanel) LayoutInflater.from(activity).inflate(panelLayout, screen, false);
        screen.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        SignedIn.until(() -> layout.getContainerWidth() == 1080);
        panel.show(layout, null, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        return layout;
    }

    /** Lets the panel's grid lay out its items. */
    public static void layGrid(RecyclerView grid) throws InterruptedException {
        SignedIn.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return grid.getChildCount() > 0;
        });
    }

    /** Runs the download service with the intent a tap started, as the system would; other services started are passed over. */
    public static void runStartedDownload() throws InterruptedException {
        Intent[] started = new Intent[1];
        SignedIn.untilInTime(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && DownloadServiceImpl.class.getName().equals(started[0].getComponent().getClassName()));
        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
    }
}
