package com.by.butter.camera.gallery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;

import app.cache.PersistenceRealmManager;
import app.config.AppIntents;
import io.realm.Realm;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.gallery.widget.CameraFiltersPanel;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.gallery.GalleryActivity;

/** The camera page's controls, its orientation handling and the tap on the photo just taken. */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private GalleryActivity gallery;
    private CameraFragment camera;

    @Before
    public void openCamera() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        open(new Intent(app, GalleryActivity.class));
    }

    private void open(Intent intent) {
        intent.putExtra("initial_gallery_index", GalleryActivity.PAGE_CAMERA);
        gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        camera = (CameraFragment) gallery.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + GalleryActivity.PAGE_CAMERA);
    }

    private void tilt(float x, float y) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    /** Job 33: turning the phone turns the controls and the capture; lying flat keeps the last turn. */
    @Test
    public void orientationTurnsTheCapture() {
        tilt(9.8f, 0f);
        assertEquals(90, camera.rotation);
        tilt(1f, 1f);
        assertEquals(90, camera.rotation);
        tilt(0f, -9.8f);
        assertEquals(180, camera.rotation);
        tilt(0f, 9.8f);
        assertEquals(0, camera.rotation);
    }

    @Test
    public void ratioButtonCyclesAndFlashToggles() {
        camera.onClickRatio2();
        assertEquals(Ratio.RATIO_9X16, camera.templateBuilder.getCurrentRatio());
        camera.onClickRatio2();
        assertEquals(Ratio.RATIO_1X1, camera.templateBuilder.getCurrentRatio());
        camera.onClickRatio2();
        assertEquals(Ratio.RATIO_3X4, camera.templateBuilder.getCurrentRatio());

        camera.onClickFlashMode2();
        assertTrue(camera.mCameraTopControlsLayout.isFlashOn());
    }

    /** Job 36: recording lights the flash as a torch and holds the capture's turn until it stops. */
    @Test
    public void recordingUsesTheTorchAndHoldsTheTurn() {
        camera.onClickFlashMode2();
        camera.mCameraButton.getGestureListener().onLongPress();
        assertTrue(camera.recording);
        assertEquals("torch", camera.cameraDevice.getFlashMode());
        tilt(9.8f, 0f);
        assertEquals(0, camera.rotation);

        camera.mCameraButton.getGestureListener().onLongPressEnd();
        assertEquals("on", camera.cameraDevice.getFlashMode());
        tilt(0f, -9.8f);
        assertEquals(180, camera.rotation);
    }

    /** Job 36: once the recorder has started, the ring runs, and recording stops by itself at the maximum length. */
    @Test
    public void recordingStopsAtTheMaximumLength() throws Exception {
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", copy);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", copy);
        // The preview surface comes up, as the system does it on a phone.
        Surface surface = new Surface(new SurfaceTexture(0));
        ShadowSurfaceView.FakeSurfaceHolder created = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : shadowOf(camera.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(created);
        }

        ShadowChoreographer.setPaused(true); // the ring's frames come only as the clock moves
        camera.mCameraButton.getGestureListener().onLongPress();
        for (int i = 0; i < 500 && !camera.recordAnimator.isStarted(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); // the recorder reports from its own thread
        }
        for (int frame = 0; frame < 100; frame++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(camera.recording);
        float progress = camera.mCameraButton.getProgress();
        assertTrue(String.valueOf(progress), progress > 0f && progress < 1f);

        ShadowLooper.idleMainLooper(app.getResources().getInteger(R.integer.video_max_length_millis_default), TimeUnit.MILLISECONDS);
        assertFalse(camera.recording);
    }

    /** Job 34: the front camera's default filter is not stored, so the page opens unfiltered; a swipe picks the next filter. */
    @Test
    public void swipePicksTheNextFilter() {
        CameraFiltersPanel panel = camera.mFiltersPanel;
        assertNull(panel.getChosenFilter());

        camera.onSwipe(true);
        assertEquals("1", panel.getChosenFilter().getId());
        assertEquals(1, panel.getSelectedFilterPosition());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    /** Job 34: the stored filters are listed; choosing one turns the filter on. */
    @Test
    public void storedFilterIsListedAndApplied() {
        CameraFiltersPanel panel = camera.mFiltersPanel;
        assertEquals("1", panel.getFilterAt(1).getId());
        panel.selectFilterById("1");
        assertEquals("1", panel.getChosenFilter().getId());
        assertTrue(camera.mCameraBottomControlsLayout.getFilterOn());
    }

    /** Job 34: a filter migrated from the old shaders is not applied but sent to the download page. */
    @Test
    public void migratedFilterOpensTheDownload() {
        Realm realm = PersistenceRealmManager.getRealm();
        realm.executeTransaction(r -> {
            Filter legacy = new Filter();
            legacy.setId("90");
            legacy.setMigratedFromLegacyShader(true);
            legacy.setVisible(true);
            Privileges privileges = new Privileges();
            privileges.getFilters().add(legacy);
            r.copyToRealmOrUpdate(privileges);
        });
        camera.mFiltersPanel.reloadFilters();
        Filter before = camera.mFiltersPanel.getChosenFilter();
        camera.mFiltersPanel.selectFilterById("90");

        Intent download = shadowOf(gallery).getNextStartedActivity();
        assertNotNull(download);
        assertEquals("com.by.butter.camera.activity.ProductDownloadActivity", download.getComponent().getClassName());
        assertTrue(download.getDataString().contains("90"));
        assertEquals(before, camera.mFiltersPanel.getChosenFilter());
    }

    /** Job 33: tapping the preview of the photo just taken opens the editor on it. */
    @Test
    public void tapOnTakenPhotoOpensTheEditor() {
        Uri photo = Uri.fromFile(new File(app.getCacheDir(), "taken.jpg"));
        camera.outputUri = photo;
        camera.mPreviewLayout.performClick();

        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(Intent.ACTION_EDIT, editor.getAction());
        assertEquals(photo, editor.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(editor.getStringExtra("additional_template"));
        assertTrue(gallery.isFinishing());
    }

    /** Job 37: picking with the camera returns the photo just taken to the caller. */
    @Test
    public void pickedPhotoIsReturnedToTheCaller() {
        open(AppIntents.galleryPickIntent(app, false, true, false));
        Uri photo = Uri.fromFile(new File(app.getCacheDir(), "picked.jpg"));
        camera.outputUri = photo;
        camera.mPreviewLayout.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(photo, shadowOf(gallery).getResultIntent().getData());
        assertTrue(gallery.isFinishing());
    }
}
