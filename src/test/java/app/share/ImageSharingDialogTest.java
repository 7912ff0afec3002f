/*
 * Installs platform packages, signs in against the local backend, caches image i1 in Realm and
 * opens ImageSharingDialog on a bare activity. Its listener records callback names in calls and
 * the last requested intent in started. Tests either press platform buttons found by their tag or
 * call onAdditionalAction with a menu item. They then check the sent intent, the clipboard, a
 * toast or the backend state. findTagged is also used by the other share-sheet tests.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.event.logger.LoginManager;
import app.remote.api.ImageApi;
import app.router.RouterKt;
import app.share.sharer.ShareItemImpl;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.WebActivity;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import io.realm.Realm;

/** H71, H73: the share sheet of one's own artwork shares it to a platform app, prints it, copies its link, changes its visibility and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageSharingDialogTest {
    private Application app;
    /**
     * Kept so the host activity can be recreated in sheetSurvivesItsScreenBeingRecreated.
     */
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private ImageSharingDialog dialog;
    /**
     * Names of listener callbacks in the order they fired; tests poll it for the one they expect.
     */
    private final java.util.List<String> calls = new java.util.ArrayList<>();
    /**
     * The last intent the dialog asked the listener to start, or null if it asked for none.
     */
    private Intent started;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These packages only need to be known to the package manager for their platforms to be
        // offered; no app code is installed.
        for (String name : new String[]{"com.instagram.android", "com.tencent.mobileqq", "com.facebook.katana"}) {
            PackageInfo platform = new PackageInfo();
            platform.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(platform);
        }
        PackageInfo wechat = new PackageInfo(); // with the certificate that the WeChat SDK checks before it sends
        wechat.packageName = "com.tencent.mm";
        // The expected signature is read by reflection from the SDK class, so the installed
        // package passes the SDK's check.
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        // The image is fetched from the backend and stored in the cache Realm. It is then read
        // back as a managed object, which is what the dialog is given.
        FeedImage fetched = ImageApi.INSTANCE.getImage("i1", null).blockingGet();
        Realm realm = CacheRealmManager.getRealm();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(fetched));
        FeedImage image = realm.where(FeedImage.class).equalTo("managedId", fetched.getManagedId()).findFirst();

        // setup takes the activity through create, start and resume, so fragments can be shown on
        // it.
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        dialog = new ImageSharingDialog();
        dialog.init(host, image, new ImageSharingDialog.ShareActionListener() {
            public void startIntent(Intent intent) { started = intent; }
            public void onReported() { calls.add("reported"); }
            public void onDeleting() { calls.add("deleting"); }
            public void onVisibilityChanged() { calls.add("visibility"); }
            public void onSaveBlocked() { calls.add("blocked"); }
            public void onSaveAllowed() { calls.add("save"); }
        });
        dialog.show(host.getSupportFragmentManager(), "share");
        // Idling the main looper runs the pending show, which attaches the dialog so that rootView
        // is available.
        shadowOf(Looper.getMainLooper()).idle();
        // Setup ends only once LoginManager reports a bound mobile for this account, which arrives
        // asynchronously.
        SignedIn.until(() -> LoginManager.INSTANCE.hasBindMobile());
    }

    /**
     * Treats any runtime error from fetching the image as the image being gone; used to poll after
     * deletion.
     */
    private static boolean gone(String id) {
        try {
            ImageApi.INSTANCE.getImage(id, null).blockingGet();
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    @Test
    public void platformShareSendsTheImageToTheApp() throws Exception {
        ViewGroup platforms = dialog.rootView.findViewById(R.id.platforms);
        View instagram = findTagged(platforms, R.id.sharer_instagram);
        assertNotNull("installed platform not offered", instagram);
        instagram.performClick();
        Intent[] sent = new Intent[1];
        // The share is sent asynchronously, so the started activity is polled. The one-element
        // array lets the lambda hand out the intent it found.
        SignedIn.until(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.instagram.android", sent[0].getPackage());
        Uri stream = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-negative first read shows the stream URI resolves to actual content, not only that
        // it is set.
        assertTrue(app.getContentResolver().openInputStream(stream).read() >= 0);
    }

    /** The screen under the open sheet is made anew (as after a configuration change): the sheet comes back without a crash. */
    @Test
    public void sheetSurvivesItsScreenBeingRecreated() {
        // recreate destroys the activity and builds a new one. The fragment manager restores the
        // sheet under its tag, and its rootView must be set again.
        hostController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageSharingDialog) hostController.get().getSupportFragmentManager().findFragmentByTag("share")).rootView);
    }

    /** The WeChat sticker reaches WeChat as a sticker message, not as a picture. */
    @Test
    public void wechatStickerSendsAStickerMessage() throws Exception {
        // The sticker button has its own platform tag, separate from the regular picture share to
        // the same app.
        findTagged(dialog.rootView.findViewById(R.id.platforms), R.id.sharer_wechat_emoji).performClick();
        Intent[] sent = new Intent[1];
        SignedIn.until(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // The message is rebuilt from the intent's extras with the SDK's own builder so that its
        // media object type can be checked.
        assertTrue(WXMediaMessage.Builder.fromBundle(sent[0].getExtras()).mediaObject instanceof WXEmojiObject);
    }

    /** QQ's stand-in answers Qzone cancelled; Facebook's SDK finds neither its app's share nor a signed-in web share. */
    @Test
    public void qzoneAndFacebookTakeTheirSdksAnswers() throws Exception {
        // The Facebook SDK's init provider is run first, as it would be at app start.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread are collected instead of ending the run. The previous handler is
        // restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ViewGroup platforms = dialog.rootView.findViewById(R.id.platforms);
            findTagged(platforms, R.id.sharer_qzone).performClick();
            findTagged(platforms, R.id.sharer_facebook).performClick();
            // Both buttons are pressed before the wait, and the failure toast is polled because
            // the answers arrive asynchronously.
            SignedIn.until(() -> ShadowToast.getLatestToast() != null);
            // The toast uses its own layout, so its text is read from the toast_text view.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            assertEquals(app.getString(R.string.share_failed), toast.getText().toString());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void printOpensTheConfiguredPrintPageForTheImage() {
        // Loads the client config into the cache Realm and blocks until it is there, since the
        // print page address comes from it.
        CacheRealmManager.loadObservable(CacheRealmManager.getRealm(), ClientConfig.class, null).blockingGet();
        dialog.onAdditionalAction(new ShareItemImpl(R.drawable.more_btn_print, R.string.print));
        assertNotNull("print started nothing", started);
        // The print intent goes back through the router, which must open WebActivity with the page
        // address in its url query parameter.
        assertTrue(RouterKt.route(app, started));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is the backend base URL plus files/web/print.html with the image id
        // i1.
        assertEquals(System.getProperty("butter.backend.url") + "files/web/print.html?imageId=i1", web.getData().getQueryParameter("url"));
    }

    @Test
    public void copyLinkVisibilityAndDeleteReachTheBackend() throws Exception {
        dialog.onAdditionalAction(new ShareItemImpl(R.drawable.more_btn_copylink, R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy-link action puts the share URL for i1 on the clipboard straight away, so no
        // wait is needed here.
        assertEquals(System.getProperty("butter.backend.url") + "share/images/i1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.onAdditionalAction(new ShareItemImpl(R.drawable.more_btn_toprivate, R.string.picture_public_to_private));
        SignedIn.until(() -> calls.contains("visibility"));
        // Once the listener reports the change, the image is fetched again to check that it is no
        // longer public.
        assertTrue(!ImageApi.INSTANCE.getImage("i1", null).blockingGet().isPublic());

        dialog.onAdditionalAction(new ShareItemImpl(R.drawable.more_btn_delete, R.string.delete));
        // Delete first asks for confirmation in a second bottom sheet, which is polled for as a
        // second fragment.
        SignedIn.until(() -> host.getSupportFragmentManager().getFragments().size() > 1);
        ButterBottomSheetDialog confirm = null;
        for (Object f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ButterBottomSheetDialog) confirm = (ButterBottomSheetDialog) f;
        }
        assertNotNull("no delete confirmation", confirm);
        // The first action of the confirmation sheet is pressed. Deletion is then complete once
        // fetching i1 fails.
        confirm.mActionsContainer.getChildAt(0).performClick();
        SignedIn.until(() -> gone("i1"));
    }

    /**
     * Depth-first search for a view whose tag_platform_id tag equals id. It returns the view
     * itself on a match, otherwise the first match among its children, or null if there is none.
     */
    static View findTagged(View view, int id) {
        // Integer.valueOf(id).equals is false for a missing or non-Integer tag, so untagged views
        // are skipped without a cast.
        if (Integer.valueOf(id).equals(view.getTag(R.id.tag_platform_id))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTagged(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
