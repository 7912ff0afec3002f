/*
 * Robolectric tests of ProductDownloadActivity opened by a download link for a product. setUp
 * grants storage permission, reports a connected Wi-Fi network and signs in against the test
 * backend. For a free product the activity starts DownloadServiceImpl. The test builds that
 * service from the captured intent itself, waits until PrivilegeRepository holds filter fl2 with a
 * file on disk, and then waits for the activity to finish. For a paid product the activity must
 * finish without starting any service or storing font f2.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import app.account.SignedIn;
import app.manager.PrivilegeRepository;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;

/** F61: the free order of /download?product=… reaches the backend and the filter is downloaded into the persistence Realm. */
@RunWith(RobolectricTestRunner.class)
public class ProductDownloadActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granting WRITE_EXTERNAL_STORAGE on the shadow application lets the flow write its file
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, network type, subtype 0, available true, and state
        // CONNECTED, which describes a connected Wi-Fi network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
    }

    @Test
    public void freeProductIsOrderedAndItsFilterDownloaded() throws Exception {
        ProductDownloadActivity activity = Robolectric.buildActivity(ProductDownloadActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/download?product=p-filters"))).setup().get();
        // A one-element array lets the lambda store the intent, because a captured local variable
        // must be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedService removes the intent it returns, so the assignment keeps it for the
        // checks below.
        SignedIn.until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadServiceImpl.class.getName(), started[0].getComponent().getClassName());

        // Robolectric does not run started services on its own; startCommand(0, 1) passes flags 0
        // and start id 1 to onStartCommand.
        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
        // The filter record can exist before its download completes, so the test also waits for
        // its path.
        SignedIn.until(() -> PrivilegeRepository.INSTANCE.findFilter("fl2") != null
                && PrivilegeRepository.INSTANCE.findFilter("fl2").getPath() != null);
        Filter filter = PrivilegeRepository.INSTANCE.findFilter("fl2");
        assertTrue(new File(filter.getPath()).exists());
        SignedIn.until(activity::isFinishing);
    }

    @Test
    public void paidProductIsNotGrantedByAFreeOrder() throws Exception {
        ProductDownloadActivity activity = Robolectric.buildActivity(ProductDownloadActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/download?product=p-serif"))).setup().get();
        SignedIn.until(activity::isFinishing);
        // A null result shows that the order for the paid product started no download.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(PrivilegeRepository.INSTANCE.findFont("f2"));
    }
}
