/*
 * Calls two broadcast receivers directly with hand-built intents and checks what they pass on
 * through the Robolectric application shadow. The widget provider relays the enabled and update
 * events as broadcasts inside the app. DownloadManagerReceiver compares a finished download's id
 * with the id saved under LAST_DOWNLOAD_ID_KEY, and only when they match does it start the package
 * installer and reset the saved id. finishedDownload prepares, for both download tests, a request
 * that ShadowDownloadManager reports as successful.
 */
package com.by.butter.camera.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.by.butter.camera.util.PreferenceUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The home-screen widgets hand their lifecycle on to the widget receiver, and a finished app update
 * download opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndDownloadReceiversTest {

    /**
     * Application context shared by every receiver call, preference access and shadow lookup in
     * these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetLifecycleIsHandedOnInsideTheApp() {
        ButterAppWidgetProvider3x4 widget = new ButterAppWidgetProvider3x4();
        widget.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        widget.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{3}));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The relayed broadcasts are the last two sent, in the order the two onReceive calls ran:
        // enabled first, then update.
        Intent enabled = sent.get(sent.size() - 2);
        Intent update = sent.get(sent.size() - 1);
        assertEquals("com.by.butter.camera.appwidget.enabled", enabled.getAction());
        // The enabled broadcast is limited to the app's own package, so other apps do not receive
        // it.
        assertEquals(app.getPackageName(), enabled.getPackage());
        assertEquals("com.by.butter.camera.appwidget.displaynewfirtimage", update.getAction());
    }

    /**
     * Enqueues a request whose destination is the given apk file. The shadow downloads nothing, so
     * the status is set to STATUS_SUCCESSFUL by hand; the returned value is the DownloadManager
     * id.
     */
    private long finishedDownload(File apk) {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("https://cdn.example/app.apk"))
                .setDestinationUri(Uri.fromFile(apk)));
        ShadowDownloadManager shadow = Shadow.extract(manager);
        shadowOf(shadow.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        return id;
    }

    @Test
    public void theSavedUpdateDownloadOpensTheInstaller() {
        long id = finishedDownload(new File(app.getCacheDir(), "app.apk"));
        // Saving this very id marks the download as the one the receiver is waiting for.
        PreferenceUtils.putLong(app, DownloadManagerReceiver.LAST_DOWNLOAD_ID_KEY, id);

        new DownloadManagerReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The standard MIME type for an Android package archive, which is what the system
        // installer opens.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("app.apk"));
        // The saved id reads -1 afterwards, so it is reset once used and no longer matches this
        // download.
        assertEquals(-1L, PreferenceUtils.getLong(app, DownloadManagerReceiver.LAST_DOWNLOAD_ID_KEY));
    }

    @Test
    public void anotherDownloadOpensNothing() {
        long id = finishedDownload(new File(app.getCacheDir(), "other.apk"));
        // id + 1 never equals the broadcast's id, so the receiver treats the download as unrelated
        // and starts nothing.
        PreferenceUtils.putLong(app, DownloadManagerReceiver.LAST_DOWNLOAD_ID_KEY, id + 1);

        new DownloadManagerReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
