/*
 * Wraps the legacy android.hardware.Camera API for video capture. It opens a camera of the
 * requested facing, caches that camera's focus modes and exposure range, and writes stabilization,
 * focus, flash, preview size and picture size in one parameter update. The constructor only
 * derives a preview size target from the screen. setupCamera must run before the size getters
 * return real values, because it opens the camera and calls setupPictureSize, which fills those
 * fields. applyCameraPair keeps camera, cameraId, cameraInfo, facing and the cached capabilities
 * in step, and switchCamera and releaseCamera replace or free the open camera.
 */
package app.camera.video;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.butter.camera.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.context.wrap.ToastUtil;
import app.util.ContextExtKt;

import timber.log.Timber;

/**
 * The suppression covers the deprecated android.hardware.Camera API, which every method here uses.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    /**
     * Upper bound in pixels on each side of the chosen picture size; setupPictureSize passes it to
     * pickPictureSize.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int MAX_PICTURE_SIZE = 3000;

    /**
     * Cap in pixels on the preview size target; previewSize is the smaller of this cap and the
     * longer screen side.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int MAX_PREVIEW_SIZE = 1500;

    /**
     * Set by setupPictureSize from the chosen picture size; it stays 0 until setupCamera has
     * configured an open camera.
     */
    public int pictureWidth;

    public int pictureHeight;

    /**
     * Set by setupPictureSize from the chosen preview size; it stays 0 until then.
     */
    public int previewWidth;

    public int previewHeight;

    /**
     * Read once in the constructor; only used to derive previewSize.
     */
    public int screenWidth;

    public int screenHeight;

    /**
     * -1 means no camera has been chosen yet, so openCamera searches by facing instead of
     * reopening a known index.
     */
    public int cameraId = -1;

    /**
     * Largest preview side wanted, in pixels. For example, a 1080x2340 screen gives min(1500,
     * 2340) = 1500.
     */
    public int previewSize;

    /**
     * Only applyCameraPair sets this, and getOrientation reads it, so it is null until a camera
     * has been found through findCamera.
     */
    public Camera.CameraInfo cameraInfo;

    /**
     * The facing that findCamera searches for; applyCameraPair overwrites it with the facing of
     * the camera actually chosen.
     */
    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public Context context;

    /**
     * The open camera, or null when none is open or opening failed.
     */
    public Camera camera;

    /**
     * The flash mode the caller asked for; setupCamera applies it again after sizing whenever the
     * device lists it.
     */
    public String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    public List<String> focusModes = Collections.emptyList();

    /**
     * Exposure bounds read from the open camera; both stay 0 until readCameraParameters succeeds.
     */
    public int maxExposure = 0;

    public int minExposure = 0;

    /**
     * The last compensation applied by setExposureCompensation; setupCamera resets it to 0.
     */
    public int exposureCompensation = 0;

    /**
     * Opens no camera; it only records the context and computes the preview size target.
     */
    public CameraManager(@NonNull final Context context) {
        this.context = context;
        initScreenAndPreview();
    }

    private void initScreenAndPreview() {
        screenWidth = ContextExtKt.getScreenWidth(context);
        screenHeight = ContextExtKt.getScreenHeight(context);

        previewSize = Math.min(MAX_PREVIEW_SIZE, Math.max(screenWidth, screenHeight));

        Timber.d("screen size: " + screenWidth + " x " + screenHeight);
        Timber.d("require preview size: %s", previewSize);
    }

    /**
     * Searches the cameras in index order and returns the first whose facing matches facing,
     * together with its index. With no match the pair is (null, 0); if the match fails to open,
     * the camera is null and the index is kept.
     */
    private Pair<Camera, Integer> findCamera() {

        // One CameraInfo object is refilled for each index instead of being allocated per camera.
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        final int numberOfCameras = Camera.getNumberOfCameras();

        int cameraId = 0;
        Camera camera = null;
        for (int i = 0; i < numberOfCameras; i++) {

            Camera.getCameraInfo(i, cameraInfo);

            if (cameraInfo.facing == facing) {
                cameraId = i;
                camera = tryOpenCamera(i);
                // The search stops at the first match, so a later camera with the same facing is
                // never tried, even when the first one failed to open.
                break;
            }
        }

        return new Pair<>(camera, cameraId);
    }

    /**
     * Does nothing while a camera is open. A known cameraId is reopened directly with Camera.open,
     * which can throw here, unlike tryOpenCamera, and that path re-reads neither cameraInfo nor
     * the capabilities. Otherwise the camera is found by facing and applied through
     * applyCameraPair.
     */
    private void openCamera() {

        if (camera != null) {
            return;
        }

        if (cameraId != -1) {
            camera = Camera.open(cameraId);
        } else {
            applyCameraPair(findCamera());
        }
    }

    /**
     * With no camera, only focusModes is cleared; the exposure bounds keep their previous values.
     */
    private void readCameraParameters() {

        if (camera == null) {
            focusModes = Collections.emptyList();
            return;
        }

        final Camera.Parameters parameters = camera.getParameters();

        focusModes = parameters.getSupportedFocusModes();
        maxExposure = parameters.getMaxExposureCompensation();
        minExposure = parameters.getMinExposureCompensation();

        Timber.d("support focus modes: %s", Arrays.toString(focusModes.toArray()));
        Timber.d("support exposure range: [" + minExposure + "," + maxExposure + "]");
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }

    public int getFacing() {
        return facing;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public int getMaxExposure() {
        return maxExposure;
    }

    public int getMinExposure() {
        return minExposure;
    }

    /**
     * Depends on cameraInfo, which only applyCameraPair fills, so a camera must first have been
     * found by facing or switched to.
     */
    public int getOrientation() {
        return cameraInfo.orientation;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public boolean isFrontFacing() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Returns at once when no camera is open. Any exception during teardown is logged and
     * swallowed. camera is set to null only after release returns.
     */
    public void releaseCamera() {

        try {

            if (camera == null) {
                return;
            }

            // The preview callback is cleared first so that no frames are delivered while the
            // preview stops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;

        } catch (Exception ex) {

            Timber.d("Error in cleaning up camera:%s", ex.getMessage());
        }
    }

    /**
     * Changes only the facing that a later findCamera search uses; openCamera skips that search
     * once cameraId is set.
     */
    public void setFacingBack() {
        facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void setFacingFront() {
        facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Opens a camera if none is open, then builds a single Parameters object and applies it with
     * one setParameters call. If no camera could be opened, it shows a toast and leaves all fields
     * unchanged.
     */
    public void setupCamera() {

        openCamera();

        if (camera == null) {

            ToastUtil.showTextRes(R.string.failed_to_open_camera);

            return;
        }

        // Some devices refuse to mute the shutter and return false here; the result is only
        // logged.
        final boolean disableShutterSoundResult = camera.enableShutterSound(false);

        Timber.d("disableShutterSound result: %s", disableShutterSoundResult);

        final Camera.Parameters parameters = camera.getParameters();

        // Stabilization is enabled only where the device reports support for it.
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }

        // Flash is first forced off, then replaced by the stored mode, when supported, after the
        // sizes are chosen.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        // Continuous video focus is chosen only when the device lists it; otherwise the current
        // focus mode stays.
        if (parameters.getSupportedFocusModes()
                .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

        }

        // Chooses the preview and picture sizes, stores them in the fields and writes them into
        // parameters; nothing is sent to the camera yet.
        setupPictureSize(parameters);

        // getSupportedFlashModes returns null on devices without flash, so flash then stays off.
        final List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }

        // A rejected update is only logged, so the size fields still hold the chosen values even
        // though the camera never received them.
        try {
            camera.setParameters(parameters);
        } catch (final Exception ex) {
            Timber.i("===!!failed to set camera picture and preview size!!===");
        }
        // These parameters carry no compensation value, so the tracked compensation is reset to 0.
        exposureCompensation = 0;
    }

    /**
     * Counts as supported only when both bounds are non-zero and max is greater than min. For
     * example, [-12, 12] passes, while [0, 0] and [0, 4] fail.
     */
    public boolean isExposureSupported() {
        return !(minExposure == 0 || maxExposure == 0 || maxExposure <= minExposure);

    }

    /**
     * Reads the facing of the open camera through its index, releases that camera, then searches
     * for the opposite facing. With no open camera, the current facing is taken as back, so the
     * switch goes to the front camera. applyCameraPair then overwrites cameraId.
     */
    public void switchCamera() {
        int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        if (camera != null) {
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            facing = cameraInfo.facing;

            releaseCamera();
        }

        if (facing != Camera.CameraInfo.CAMERA_FACING_BACK) {
            this.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            applyCameraPair(findCamera());
        } else {
            this.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            applyCameraPair(findCamera());
        }

    }

    /**
     * Checks the mode against the cached focusModes rather than fresh parameters. It returns true
     * only when a camera is open, the mode is listed and setParameters succeeds.
     */
    public boolean setFocusModeIfSupported(final String focusMode) {

        if (camera == null) {
            return false;
        }

        if (!focusModes.contains(focusMode)) {
            return false;
        }

        final Camera.Parameters parameters = camera.getParameters();

        parameters.setFocusMode(focusMode);

        try {

            camera.setParameters(parameters);

            return true;
        } catch (final Exception ex) {

            Timber.i("fail to set focus mode");

            return false;
        }
    }

    /**
     * Keeps the widest size whose aspect ratio is within 0.01 of the preview ratio and whose sides
     * both fit maxPictureSize; with no such size it returns the first listed size. The list must
     * not be empty. For example, a 1440x1080 preview with sizes 4000x3000, 2592x1944 and
     * 1920x1080: 4000x3000 is too large, 1920x1080 has ratio 1.78 and is skipped, so 2592x1944 is
     * returned.
     */
    @SuppressWarnings("WeakerAccess")
    public static Camera.Size pickPictureSize(@NonNull final List<Camera.Size> supportedPictureSizes,
                                              final int previewWidth,
                                              final int previewHeight,
                                              final int maxPictureSize) {

        final double previewRatio = (double) previewWidth / (double) previewHeight;

        Camera.Size pictureSize = null;

        for (final Camera.Size ps : supportedPictureSizes) {

            // The 0.01 tolerance lets nearly equal ratios match, such as 1.3333 against 1.3330.
            if (Math.abs((double) ps.width / (double) ps.height - previewRatio) >= 0.01) {
                continue;
            }

            if (pictureSize == null || pictureSize.width < ps.width) {

                // The bound is checked only after the width comparison, so a wider but oversized
                // match never replaces a smaller size that fits.
                if (ps.width <= maxPictureSize && ps.height <= maxPictureSize) {
                    pictureSize = ps;
                }
            }
        }

        if (pictureSize == null) {
            pictureSize = supportedPictureSizes.get(0);
        }

        return pictureSize;
    }

    /**
     * Starts from the first listed size. While the current pick fits within maxSize, it moves to
     * any later size that fits and is at least as large on both sides. While the pick is
     * oversized, it moves to any size no larger on both sides. The result therefore depends on
     * list order. For example, with max 1500 and the list 1920x1080, 1280x720, 640x480, the
     * oversized 1920x1080 gives way to 1280x720, which then fits, and 640x480 is not larger, so
     * the result is 1280x720.
     */
    @SuppressWarnings("WeakerAccess")
    public static Camera.Size pickPreviewSize(@NonNull final List<Camera.Size> supportedSize,
                                              final int maxSize) {

        @NonNull Camera.Size previewSize = supportedSize.get(0);

        for (final Camera.Size ss : supportedSize) {

            if (previewSize.width <= maxSize
                    && previewSize.height <= maxSize) {

                final boolean largerThanPrevious = ss.width >= previewSize.width
                        && ss.height >= previewSize.height;

                final boolean validSize = ss.width <= maxSize
                        && ss.height <= maxSize;

                if (largerThanPrevious && validSize) {
                    previewSize = ss;
                }

            } else if (ss.width <= previewSize.width && ss.height <= previewSize.height) {
                previewSize = ss;
            }
        }

        return previewSize;
    }

    /**
     * Returns null instead of throwing when the camera cannot be opened, for example when it is in
     * use.
     */
    @Nullable
    private Camera tryOpenCamera(final int cameraId) {
        Camera camera = null;

        try {
            camera = Camera.open(cameraId);
        } catch (final Exception ex) {
            ex.printStackTrace();
            Timber.d("failed to open camera");
        }

        return camera;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * With a non-empty rect, uses it as the only focus area when auto focus is listed and as the
     * only metering area when the device supports at least one, at weight 1000. The rect must
     * already be in Camera.Area's -1000..1000 driver coordinates. The focus mode prefers
     * continuous picture, then auto, from the cached focusModes. A null or empty rect still
     * re-applies the focus mode. Returns false with no camera or when setParameters throws.
     */
    public boolean setFocusAndMeteringArea(final Rect rect) {

        if (camera == null) {
            return false;
        }

        Timber.d("tryToSetupFocusAndMeteringArea: %s", rect);

        final Camera.Parameters parameters = camera.getParameters();

        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            // auto focus mode must have
            if (rect != null && !rect.isEmpty()) {
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }

            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }

        // apply metering area
        if (parameters.getMaxNumMeteringAreas() > 0) {

            if (rect != null && !rect.isEmpty()) {

                parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
        }

        try {
            camera.setParameters(parameters);

            return true;
        } catch (final Exception ex) {
            ex.printStackTrace();
            Timber.i("failed to set parameter while setting up focus");
            return false;
        }

    }

    /**
     * Ignores targets outside [minExposure, maxExposure], so with bounds -4..4 a target of 6
     * changes nothing. The field is updated before setParameters, and an exception from that call
     * is not caught here.
     */
    public void setExposureCompensation(final int target) {

        if (camera == null) {
            return;
        }

        if (isExposureSupported()) {
            if (minExposure <= target && target <= maxExposure) {
                exposureCompensation = target;
                final Camera.Parameters parameters = camera.getParameters();

                parameters.setExposureCompensation(target);

                camera.setParameters(parameters);
            }
        } else {
            Timber.i("exposure adjustment is not supported");
        }
    }

    /**
     * With no camera, or with an empty mode, nothing is stored, so setupCamera will not reapply it
     * later. Once stored, the mode is kept even if applying it fails.
     */
    public void setFlashMode(@NonNull final String flashMode) {

        if (camera == null || TextUtils.isEmpty(flashMode)) {
            return;
        }

        this.flashMode = flashMode;

        Camera.Parameters parameters = camera.getParameters();

        parameters.setFlashMode(this.flashMode);

        try {
            camera.setParameters(parameters);
        } catch (Exception e) {

            Timber.i("failed to apply flash mode");
        }
    }

    /**
     * Adopts the camera and index from findCamera, loads fresh CameraInfo for that index, takes
     * its facing, and re-reads the capabilities. cameraId is updated even when the camera is null.
     */
    private void applyCameraPair(final Pair<Camera, Integer> cameraIntegerPair) {
        camera = cameraIntegerPair.first;
        cameraId = cameraIntegerPair.second;

        cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        facing = cameraInfo.facing;

        readCameraParameters();
    }

    /**
     * Builds a log string such as "1920x1080, 1280x720, " with a trailing separator.
     */
    private String formatSizes(final List<Camera.Size> sizeList) {

        final StringBuilder sb = new StringBuilder();

        for (final Camera.Size size : sizeList) {

            sb.append(size.width).append("x").append(size.height).append(", ");
        }

        return sb.toString();
    }

    /**
     * The preview size is chosen first against the previewSize target, then the picture size is
     * matched to the preview's aspect ratio. The results go into the fields and into parameters,
     * which the caller applies.
     */
    private void setupPictureSize(@NonNull final Camera.Parameters parameters) {

        Timber.d("setupPictureSize");

        final List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        final List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();


        Timber.d("supported picture sizes are: %s", formatSizes(supportedPictureSizes));

        Timber.d("supported preview sizes are: %s", formatSizes(supportedPreviewSizes));


        final Camera.Size previewSize = pickPreviewSize(supportedPreviewSizes, this.previewSize);

        Timber.d("chosen preview size " + previewSize.width + " x " + previewSize.height);

        final Camera.Size pictureSize = pickPictureSize(supportedPictureSizes,
                previewSize.width,
                previewSize.height,
                MAX_PICTURE_SIZE
                );
        Timber.d("chosen picture size " + pictureSize.width + " x " + pictureSize.height);

        pictureWidth = pictureSize.width;
        pictureHeight = pictureSize.height;
        this.previewHeight = previewSize.height;
        this.previewWidth = previewSize.width;

        parameters.setPictureSize(this.pictureWidth, this.pictureHeight);
        parameters.setPreviewSize(this.previewWidth, this.previewHeight);
    }

    /**
     * A plain holder pairing a camera index with an orientation value.
     */
    public static class CameraIdPair {

        public int cameraId;

        public int orientation;

        public CameraIdPair(final int cameraId, final int orientation) {
            this.cameraId = cameraId;
            this.orientation = orientation;
        }
    }
}
