package com.by.butter.camera.activity;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import app.account.LoginForTest;
import app.manager.PrivilegeRepository;
import backend.BackendServer;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.productdownload.service.DownloadServiceImpl;

/** F61: the free order of /download?product=… reaches the backend and the filter is downloaded into the persistence Realm. */
@RunWith(RobolectricTestRunner.class)
public class ProductDownloadActivityTest {

    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = SignedIn.backend();
    }
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LoginForTest.login("alice@example.com", "alice123");
    }

    @Test
    public void freeProductIsOrderedAndItsFilterDownloaded() throws Exception {
        Robolectric.buildActivity(ProductDownloadActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("butter://camera/download?product=p-filters"))).setup();
        Intent[] started = new Intent[1];
        assertTrue("no download started", LoginForTest.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        assertEquals(DownloadServiceImpl.class.getName(), started[0].getComponent().getClassName());

        Robolectric.buildService(DownloadServiceImpl.class, started[0]).create().startCommand(0, 1);
        assertTrue("filter not stored", LoginForTest.waitFor(() -> PrivilegeRepository.INSTANCE.findFilter("fl2") != null
                && PrivilegeRepository.INSTANCE.findFilter("fl2").getPath() != null));
        Filter filter = PrivilegeRepository.INSTANCE.findFilter("fl2");
        assertTrue(new File(filter.getPath()).exists());
    }
}
