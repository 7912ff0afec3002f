/*
 * Opens LinkShareHandler on a bare activity for one ShareInfo with a link and a title, with an
 * image-only package and a link-capable package installed. It checks that only the link-capable
 * platform is offered and that copy link puts the link, unchanged, on the clipboard. Platform
 * buttons are found with ImageSharingDialogTest.findTagged.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.share.sharer.ShareItemImpl;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;

/** H72: a web page's link share offers the installed apps that take a link (not image-only ones) and copies the link. */
@RunWith(RobolectricTestRunner.class)
public class LinkShareHandlerTest {

    @Test
    public void linkGoesToLinkChannelsAndTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        // Both packages are installed, so a missing button means the handler left the platform
        // out, not that its app was absent.
        for (String name : new String[]{"com.instagram.android", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareInfo page = new ShareInfo.ShareInfoBuilder().setLink("https://web.photoapp.example/a?x=1").setTitle("A page").build();
        LinkShareHandler handler = new LinkShareHandler();
        // setup takes a list of ShareInfo; a single page is given here.
        handler.setup(host, Collections.singletonList(page));
        handler.show(host.getSupportFragmentManager(), "link");
        // Idling the main looper runs the pending show so that rootView exists.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup platforms = handler.rootView.findViewById(R.id.platforms);
        assertNotNull(ImageSharingDialogTest.findTagged(platforms, R.id.sharer_weibo));
        // This platform is installed but takes images only, so it must not be offered for a link.
        assertNull(ImageSharingDialogTest.findTagged(platforms, R.id.sharer_instagram));

        handler.onAdditionalAction(new ShareItemImpl(R.drawable.more_btn_copylink, R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The query string stays part of the copied link.
        assertEquals("https://web.photoapp.example/a?x=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
