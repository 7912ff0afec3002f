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
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;

import app.account.SignedIn;
import app.cache.PersistenceRealmManager;
import app.config.AppIntents;
import io.realm.Realm;
import video.encode.RecordingResultListener;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.FilterSchema;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.gallery.widget.CameraButton;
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

    /** Encoders that copy their input, then the camera's surface: what a recording needs on the host. */
    private void recorderUp() {
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", copy);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", copy);
        surfaceUp();
    }

    /** The preview surface comes up, as the system does it on a phone. */
    private void surfaceUp() {
        Surface surface = new Surface(new SurfaceTexture(0));
        ShadowSurfaceView.FakeSurfaceHolder created = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : shadowOf(camera.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(created);
            callback.surfaceChanged(created, PixelFormat.RGBA_8888, 480, 640);
        }
    }

    /** A finger's tap where the view is drawn, dispatched to the window. */
    private void tap(View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            gallery.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the shutter where it is drawn; the camera answers with a JPEG, as a phone's does, to the callback
     * that the app handed to takePicture (Robolectric's camera never answers that call), and the photo is saved.
     */
    private void shoot() throws Exception {
        surfaceUp();
        tap(camera.mCameraButton);
        Camera device = camera.cameraDevice.getCamera();
        Field jpegCallback = Camera.class.getDeclaredField("mJpegCallback");
        jpegCallback.setAccessible(true);
        SignedIn.until(() -> {
            try {
                return jpegCallback.get(device) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ((Camera.PictureCallback) jpegCallback.get(device)).onPictureTaken(jpeg.toByteArray(), device);
        SignedIn.until(() -> camera.outputUri != null);
        assertTrue(new File(camera.outputUri.getPath()).exists());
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
        camera.onClickRatio();
        assertEquals(Ratio.RATIO_9X16, camera.templateBuilder.getCurrentRatio());
        camera.onClickRatio();
        assertEquals(Ratio.RATIO_1X1, camera.templateBuilder.getCurrentRatio());
        camera.onClickRatio();
        assertEquals(Ratio.RATIO_3X4, camera.templateBuilder.getCurrentRatio());

        camera.onClickFlashMode();
        assertTrue(camera.mCameraTopControlsLayout.isFlashOn());
    }

    /** Job 36: recording lights the flash as a torch and holds the capture's turn until it stops. */
    @Test
    public void recordingUsesTheTorchAndHoldsTheTurn() {
        camera.onClickFlashMode();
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

    /** Job 36: holding the shutter records; when the system cancels the held touch (no finger lifts on the shutter), the recording stops. */
    @Test
    public void cancelledHoldStopsTheRecording() {
        Rect shown = new Rect();
        assertTrue(camera.mCameraButton.getGlobalVisibleRect(shown));
        View window = gallery.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper(CameraButton.LONG_PRESS_TIMEOUT, TimeUnit.MILLISECONDS);
        assertTrue(camera.recording);

        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, shown.exactCenterX(), shown.exactCenterY(), 0));
        assertFalse(camera.recording);
    }

    /** Job 36: once the recorder has started, the ring runs, and recording stops by itself at the maximum length. */
    @Test
    public void recordingStopsAtTheMaximumLength() throws Exception {
        recorderUp();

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

    /** Job 36: a recording started by holding the shutter reports its start and no error. */
    @Test
    public void startedRecordingReportsNoError() throws Exception {
        recorderUp();
        int[] readyAndErrors = new int[2];
        camera.cameraController.setRecordingListener(new RecordingResultListener() {
            @Override
            public void onError() {
                readyAndErrors[1]++;
            }

            @Override
            public void onReady() {
                readyAndErrors[0]++;
            }

            @Override
            public void onStopped(File file) {
            }
        });

        camera.mCameraButton.getGestureListener().onLongPress();
        SignedIn.until(() -> readyAndErrors[0] > 0);
        assertEquals(0, readyAndErrors[1]);
    }

    /** Job 33: the album button on the camera's bottom bar, tapped where it is drawn, turns the gallery to its album page. */
    @Test
    public void albumButtonOpensTheAlbumPage() {
        surfaceUp();
        tap(camera.mCameraBottomControlsLayout.albumButton);
        assertEquals(GalleryActivity.PAGE_ALBUM, gallery.viewPager.getCurrentItem());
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

    /** Job 34: a template whose adjustments hold no colour filter opens the camera unfiltered. */
    @Test
    public void templateWithoutFilterOpensUnfiltered() {
        Template.Builder template = new Template.Builder();
        template.setId("t1");
        template.setAdjustments(Collections.singletonList(new FilterSchema("brightness")));
        open(AppIntents.galleryTemplateIntent(app, template.build()));
        surfaceUp();
        ShadowLooper.idleMainLooper();

        assertNull(camera.mFiltersPanel.getChosenFilter());
        assertFalse(gallery.isFinishing());
    }

    /** Job 33: after a shot the card of the photo just taken shows above the album button; a tap on it opens the editor on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapOnTakenPhotoOpensTheEditor() throws Exception {
        shoot();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the card grows into place
        SignedIn.bringOnScreen(camera.mPreviewLayout);
        tap(camera.mPreviewLayout);

        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(Intent.ACTION_EDIT, editor.getAction());
        assertEquals(camera.outputUri, editor.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(editor.getStringExtra("additional_template"));
        assertTrue(gallery.isFinishing());
    }

    /** Jobs 34, 35: with the filter panel open, the shrunk shutter lies above the strip and a touch on it takes the photo, not a filter. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shutterOverOpenPanelTakesThePhoto() throws Exception {
        tap(camera.mCameraBottomControlsLayout.findViewById(R.id.camera_filter_button));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Filter chosen = camera.mFiltersPanel.getChosenFilter();

        shoot();
        assertEquals(chosen, camera.mFiltersPanel.getChosenFilter());
    }

    /** Without the camera permission the page says why it shows no camera, and its Settings opens the app's settings. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deniedCameraShowsTheHintAndItsSettings() {
        openWithoutCamera();

        assertTrue(camera.mPermissionLayout.contentView.getText().toString().contains("Settings"));
        SignedIn.bringOnScreen(camera.mPermissionLayout.contentView);
        tap(camera.mPermissionLayout.findViewById(R.id.settings_text_view));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    /** Job 33: while the system still asks for the camera, the page shows no hint that access is off. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noHintWhileTheCameraIsAskedFor() {
        shadowOf(app).denyPermissions(CameraFragment.MINIMUM_PERMISSIONS);
        open(new Intent(app, GalleryActivity.class));

        assertNotNull(shadowOf(gallery).getLastRequestedPermission());
        assertFalse(camera.mPermissionLayout.getGlobalVisibleRect(new Rect()));
    }

    /** The gallery's camera page opened with the camera permission refused. */
    private void openWithoutCamera() {
        shadowOf(app).denyPermissions(CameraFragment.MINIMUM_PERMISSIONS);
        open(new Intent(app, GalleryActivity.class));
        camera.onRequestPermissionsResult(0, CameraFragment.MINIMUM_PERMISSIONS, new int[]{-1, -1});
        ShadowLooper.idleMainLooper();
    }

    /** Job 33: without the camera permission, Close, where it is drawn, closes the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deniedCameraClosesByClose() {
        openWithoutCamera();

        SignedIn.tap(camera.mCameraTopControlsLayout.closeButton);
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
