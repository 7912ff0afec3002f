package com.by.butter.camera.activity;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.IBinder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.data.ImageManager;
import com.by.butter.camera.entity.Filter;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.event.DownloadMissingProductEvent;
import com.by.butter.camera.filter.FilterLoader;
import com.by.butter.camera.filter.TextureUtils;
import com.by.butter.camera.intent.IntentExtras;
import com.by.butter.camera.service.ButterService;
import com.by.butter.camera.util.DisplayUtils;
import com.by.butter.camera.util.EditorIntents;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.ThreadHelper;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.widget.FocusIndicatorView;
import com.by.butter.camera.widget.LoadingView;
import com.by.butter.camera.widget.template.TemplateLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public class CameraActivity extends Activity {

    /**
     * Adapter positions run as two padding tiles (0 and 1), the "None" tile at NONE_ITEM_INDEX,
     * filters from FILTER_OFFSET on, then two more padding tiles; with 6 filters that is 0-1
     * padding, 2 None, 3-8 filters, 9-10 padding, 11 items in all, which is why EXTRA_ITEM_COUNT
     * is 5.
     */
    private static final int FILTER_OFFSET = 3;
    private static final int NONE_ITEM_INDEX = 2;
    private static final int EXTRA_ITEM_COUNT = FILTER_OFFSET + 2;
    private static final String TAG = "CameraActivity";

    @BindView(R.id.root)
    ViewGroup mRoot;
    @BindView(R.id.flash_mode)
    ImageView mFlash;
    @BindView(R.id.shoot)
    View mShoot;
    @BindView(R.id.close)
    View mClose;
    @BindView(R.id.album)
    View mAlbum;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.facing)
    ImageView mFacing;
    @BindView(R.id.ratio)
    ImageView mRatio;
    private GLSurfaceView previewView;
    private Camera camera;
    /**
     * Stays -1 until the first camera is chosen; releaseCamera keeps it, so ensureCameraOpen
     * reopens the same camera after onStop.
     */
    private int cameraId = -1;
    /**
     * Degrees from Camera.CameraInfo.orientation, used both to rotate the saved bitmap and to
     * choose the preview texture rotation.
     */
    private int sensorOrientation;
    /**
     * Read by the GL thread on every frame, so changing it reshapes the preview viewport without
     * any further call.
     */
    private AspectRatio aspectRatio = AspectRatio.RATIO_1X1;
    /**
     * Set only by the service connection callbacks; onStop checks it before unbinding.
     */
    private boolean serviceBound;
    private RecyclerView filterList;
    private ButterService butterService;
    private Image originImage;
    private TemplateLayout templateLayout;
    private List<Filter> filters;
    /**
     * Builds one centered TextView per position; getItemCount reads filters, so the adapter is
     * attached only after the filter loader has delivered a list.
     */
    private RecyclerView.Adapter<FilterViewHolder> filterAdapter = new RecyclerView.Adapter<FilterViewHolder>() {

        private static final int TYPE_EMPTY = 0;
        private static final int TYPE_FILTER = 1;
        private static final int TYPE_PLACEHOLDER = 2;
        private static final int TYPE_PADDING = 3;

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tile is the container width divided by filtersPerScreen, so that many tiles
            // fill the strip; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height. Example:
            // 1080 px and 5 per screen give 216 px tiles.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mContainer.getWidth()
                    / filtersPerScreen, -2);
            TextView label = new TextView(CameraActivity.this);
            label.setGravity(Gravity.CENTER);
            label.setLayoutParams(layoutParams);
            return new FilterViewHolder(label);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            // Padding positions get no text or color. Position 2 shows "None" and each later
            // position p shows filter p - 3, so position 3 is filters.get(0).
            if (position < NONE_ITEM_INDEX || position >= filters.size() + FILTER_OFFSET) {
            } else {
                if (position == NONE_ITEM_INDEX) {
                    holder.label.setText("None");
                } else {
                    holder.label.setText(filters.get(position - FILTER_OFFSET).getDisplayName());
                }
                // selectedFilterIndex is an adapter position, so it is compared with position
                // directly, not with an index into filters.
                if (position == selectedFilterIndex) {
                    holder.label.setTextColor(filterNameColorSelected);
                } else {
                    holder.label.setTextColor(filterNameColor);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the "None" item and the filters are padding at both ends
            int type = TYPE_PLACEHOLDER;
            if (position < NONE_ITEM_INDEX || position >= filters.size() + FILTER_OFFSET) {
                type = TYPE_PADDING;
            } else {
                if (position != FILTER_OFFSET) {
                    type = TYPE_FILTER;
                }
            }
            return type;
        }

        @Override
        public int getItemCount() {
            // Five extra tiles: two padding at each end plus the "None" tile. Calling this while
            // filters is null would throw, hence the late setAdapter.
            return filters.size() + EXTRA_ITEM_COUNT;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);
        ButterKnife.bind(this);
        // touchSlop is the system distance a finger may travel before a touch counts as a drag; it
        // drives the tap test and the size of tap focus areas.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        Logger.log(TAG, "touch slop " + touchSlop);
        // focusBounds is a square around the camera's center, ten slops each way in the
        // -1000..1000 focus space; a 16 px slop gives (-160, -160, 160, 160), the default focus
        // area applied whenever the preview starts.
        int slop10 = touchSlop * 10;
        focusBounds = new Rect(-slop10, -slop10, slop10, slop10);
        // How many filter tiles share the strip's width; also the divisor for the tile width when
        // snapping and stepping the strip.
        filtersPerScreen = getResources().getInteger(R.integer.camera_activity_filter_per_screen);
        filterNameColor = getResources().getColor(R.color.filter_name_color);
        filterNameColorSelected = getResources().getColor(R.color.filter_name_color_selected);

        mRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchAspectRatio();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        mFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashMode();
            }
        });
        mFacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the origin image, activity id and pick mode on to the gallery, then
                // finishes this screen.
                Intent intent = new Intent(CameraActivity.this, GalleryActivity.class);
                if (originImage != null) {
                    IntentExtras.putImage(intent, "originp", originImage);
                }
                if (activityId != null) {
                    intent.putExtra("activity_id", activityId);
                }
                // FLAG_ACTIVITY_FORWARD_RESULT makes the gallery answer this activity's caller
                // directly, as this activity finishes right after starting it.
                if (pickMode) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("pick_mode", true);
                }
                startActivity(intent);
                finish();
            }
        });
        // Filters arrive through this callback; only then are the adapter and a horizontal layout
        // manager set, because the adapter dereferences filters.
        filterLoader = new FilterLoader(this, true, new FilterLoader.FilterLoadListener() {
            @Override
            public void onFiltersLoaded(List<Filter> filterList) {
                filters = filterList;
                CameraActivity.this.filterList.setAdapter(filterAdapter);
                CameraActivity.this.filterList.setLayoutManager(
                        new LinearLayoutManager(CameraActivity.this, LinearLayoutManager.HORIZONTAL, false));
            }
        });
        previewView = new GLSurfaceView(this);
        previewView.setId(R.id.preview);
        // The GLES 2 context version has to be set before setRenderer, which starts the render
        // thread.
        previewView.setEGLContextClientVersion(2);
        previewView.setRenderer(renderer);
        previewView.setOnTouchListener(touchListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the preview beneath every other child of the container; the focus
        // indicator added next goes on top.
        mContainer.addView(previewView, 0, params);

        focusIndicator = new FocusIndicatorView(this, null);
        mContainer.addView(focusIndicator, params);

        this.filterList = (RecyclerView) findViewById(R.id.filter_view);
        // disableControls removes this listener during capture and enableControls puts the same
        // one back.
        filterList.setOnScrollListener(scrollListener);

        Intent intent = getIntent();
        if (intent != null) {
            Image image = IntentExtras.getImage(intent, "originp");
            if (image != null) {
                originImage = ImageManager.getInstance().resolve(image);
            }
            activityId = intent.getStringExtra("activity_id");
            // Pick mode is on whenever the extra is present, whatever its value.
            pickMode = intent.hasExtra("pick_mode");
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread while this activity is
     * registered, between onStart and onStop. The first event creates and attaches one
     * LoadingView; later events only update it until it reports cancel or complete and the field
     * is cleared.
     */
    public void onEventMainThread(DownloadMissingProductEvent e) {
        Logger.log(TAG, "received download-missing-product event");

        if (missingProductDialog == null) {
            missingProductDialog = new LoadingView(this, null);
            missingProductDialog.setProgressListener(new LoadingView.ProgressListener() {

                @Override
                public void onCancel() {
                    missingProductDialog = null;
                }

                @Override
                public void onComplete() {
                    missingProductDialog = null;
                    // On completion the origin image is bound into the template again and the
                    // template redrawn.
                    templateLayout.bindImage(originImage);
                    templateLayout.invalidate();
                }
            });
            missingProductDialog.attachTo(mRoot);
        }
        missingProductDialog.update(e);
    }

    /**
     * Creates a read-only template overlay, screen width on both sides, showing the origin image,
     * inserted at index 1 directly above the preview.
     */
    private void setupTemplateLayout() {
        templateLayout = new TemplateLayout(this, null);
        final int size = DisplayUtils.getScreenWidth(this);
        templateLayout.setTemplateSize(size, size);
        templateLayout.bindImage(originImage);
        templateLayout.setEditable(false);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.width = size;
        params.height = size;
        mContainer.addView(templateLayout, 1, params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so bus events reach this screen only while it is
        // started.
        EventBus.getDefault().register(this);
        Logger.log(TAG, "origin entity " + originImage);
        // The service, and with it the template overlay, is used only when an origin image was
        // passed in.
        if (originImage != null) {
            final Intent serviceIntent = new Intent(this, ButterService.class);
            bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);
        }
        // ensureCameraOpen runs first; startPreview returns without effect if no camera could be
        // opened.
        ensureCameraOpen();
        startPreview();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // unbindService throws when there is no binding, hence the flag check; the camera is
        // released here and reopened by ensureCameraOpen in onStart.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        releaseCamera();
    }

    /**
     * Cycles the ratio and sizes the template overlay to the largest box of that ratio inside the
     * container; the preview follows because the renderer reads aspectRatio each frame. Example
     * for a 1080x1920 container: 1:1 gives 1080x1080, 4:3 gives 1080x810, 16:9 gives 1080x607, 3:4
     * gives 1080x1440 and 9:16 gives 1080x1920.
     */
    private void switchAspectRatio() {
        aspectRatio = aspectRatio.next();
        final int width = mContainer.getWidth();
        final int height = mContainer.getHeight();
        final ViewGroup.LayoutParams params;
        // Without a template the params object is scratch and only the ratio icon visibly changes.
        if (templateLayout == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        } else {
            params = templateLayout.getLayoutParams();
        }
        switch (aspectRatio) {
            case RATIO_1X1:
                mRatio.setImageResource(R.drawable.camera_1x1);
                params.width = Math.min(width, height);
                params.height = Math.min(width, height);
                break;
            case RATIO_4X3:
                mRatio.setImageResource(R.drawable.camera_4x3);
                params.width = width;
                params.height = (int) (width / 4f * 3);
                break;
            case RATIO_16X9:
                mRatio.setImageResource(R.drawable.camera_16x9);
                params.width = width;
                params.height = (int) (width / 16f * 9);
                break;
            case RATIO_3X4:
                mRatio.setImageResource(R.drawable.camera_3x4);
                // Tall ratios try full width first and switch to full height when that would
                // overflow: for 3:4 in 1200x1400, 1200 / 3 * 4 = 1600 > 1400, so the box becomes
                // 1050x1400.
                if (width / 3f * 4 > height) {
                    params.height = height;
                    params.width = (int) (height / 4f * 3);
                } else {
                    params.width = width;
                    params.height = (int) (width / 3f * 4);
                }
                break;
            case RATIO_9X16:
                mRatio.setImageResource(R.drawable.camera_9x16);
                if (width / 9f * 16 > height) {
                    params.height = height;
                    params.width = (int) (height / 16f * 9);
                } else {
                    params.width = width;
                    params.height = (int) (width / 9f * 16);
                }
                break;
            default:
                throw new RuntimeException("unknown ratio " + aspectRatio);
        }
        if (templateLayout != null) {
            templateLayout.setLayoutParams(params);
            templateLayout.setTemplateSize(params.width, params.height);
            templateLayout.invalidate();
        }
    }

    /**
     * Selects the filter under the strip's probe point once the strip rests on a tile boundary;
     * tileWidth is one tile in pixels. Padding tiles and the None tile clear lookupBitmap, which
     * turns the lookup pass off in both preview and capture.
     */
    private void selectFilter(int tileWidth) {
        if (filters == null) {
            return;
        }
        Logger.log(TAG, "filter size " + filters.size());
        // Probes 2.5 tiles from the left edge, the middle of the third tile; with 216 px tiles
        // that is x = 540.
        final View view = filterList.findChildViewUnder(tileWidth * 2.5f, 1f);
        int index = filterList.f(view);
        // NO_POSITION leaves both the filter and the highlight unchanged.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        if (index < FILTER_OFFSET || index >= filters.size() + FILTER_OFFSET) {
            lookupBitmap = null;
        } else {
            lookupBitmap = filters.get(index - FILTER_OFFSET).getFilterRes(this);
        }
        // Stored as an adapter position so onBindViewHolder can highlight it.
        selectedFilterIndex = index;
        // runOnUiThread keeps the adapter refresh on the main thread whichever thread ThreadHelper
        // ran this method on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                filterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the facing of the open camera, releases it and opens the first camera of the opposite
     * facing; with no open camera it assumes front and so opens a back camera. setCamera then
     * refreshes orientation and facing, and startPreview configures the new device.
     */
    private void switchCamera() {
        final Pair<Camera, Integer> cameraInfo;
        int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (camera != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            facing = info.facing;
            releaseCamera();
        }
        switch (facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                cameraInfo = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mFacing.setImageResource(R.drawable.camera_frontcam);
                break;
            default:
                cameraInfo = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                mFacing.setImageResource(R.drawable.camera_backcam);
        }
        setCamera(cameraInfo);
        startPreview();
    }

    /**
     * Adopts a camera and id from findCamera and records its orientation and facing; the camera
     * may be null if opening failed, which updateFocusModes and the released-camera checks
     * tolerate.
     */
    private void setCamera(Pair<Camera, Integer> cameraInfo) {
        camera = cameraInfo.first;
        cameraId = cameraInfo.second;
        updateFocusModes();
        Camera.CameraInfo info1 = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info1);
        sensorOrientation = info1.orientation;
        cameraFacing = info1.facing;
        // Clearing this makes the GL thread rebuild texture coordinates on its next frame for the
        // new orientation and facing.
        vertexDataUploaded = false;
        Logger.log(TAG, "orientation " + info1.orientation);
    }

    /**
     * Caches the focus modes of the open camera, or an empty list when there is none; setupFocus
     * picks its mode from this cache.
     */
    private void updateFocusModes() {
        supportedFocusModes = camera == null
                ? Collections.<String>emptyList()
                : camera.getParameters().getSupportedFocusModes();
    }

    /**
     * Order matters: the preview size is set and the preview texture attached before
     * camera.startPreview, and autoFocus is only valid on a running preview.
     */
    private void startPreview() {
        if (isCameraReleased()) {
            return;
        }
        setupPictureSize();
        setupFocus(focusBounds);
        setupTexture();
        updateFlashModeIcon();
        camera.startPreview();
        autoFocus();
    }

    /**
     * Returns null instead of throwing when the device cannot be opened, after showing a toast;
     * callers pass the null on.
     */
    private Camera openCamera(int index) {
        Camera camera = null;
        try {
            camera = Camera.open(index);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(CameraActivity.this, R.string.failed_to_open_camera);
        }
        return camera;
    }

    /**
     * Opens and returns the first camera id whose facing matches. Example: with a back camera at
     * id 0 and a front one at id 1, asking for front stops the loop at 1. The Pair's camera can be
     * null if opening failed.
     */
    private Pair<Camera, Integer> findCamera(int targetFacing) {
        Camera camera = null;
        Camera.CameraInfo info = new Camera.CameraInfo();
        final int numberOfCameras = Camera.getNumberOfCameras();
        int cameraId = 0;
        while (cameraId < numberOfCameras) {
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == targetFacing) {
                camera = openCamera(cameraId);
                break;
            } else {
                cameraId++;
            }
        }
        // No camera with the wanted facing: fall back to id 0
        if (cameraId >= numberOfCameras) {
            cameraId = 0;
            camera = openCamera(cameraId);
        }
        final Pair<Camera, Integer> cameraInfo = new Pair<>(camera, cameraId);
        return cameraInfo;
    }

    /**
     * On first start cameraId is -1 and a back camera is searched for; later starts reopen the
     * remembered id, whose orientation and facing fields are still current, so only the focus
     * modes are refreshed.
     */
    private void ensureCameraOpen() {
        if (camera == null) {
            if (cameraId != -1) {
                camera = openCamera(cameraId);
                updateFocusModes();
            } else {
                setCamera(findCamera(Camera.CameraInfo.CAMERA_FACING_BACK));
            }
        }
    }

    /**
     * Stops the preview before releasing; the null left behind is what isCameraReleased tests.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Chooses a picture size within about 2000 px per side and a preview size of the same shape,
     * applies both, then swaps previewWidth and previewHeight so they describe the portrait frame
     * the renderer draws.
     */
    private void setupPictureSize() {
        Logger.log(TAG, "setupPictureSize");
        final Camera.Parameters parameters = camera.getParameters();
        final List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        int maxSide = 2000;
        // Grow towards the largest size below the limit, or shrink while the current one is too big
        Camera.Size chosen = supportedPictureSizes.get(0);
        // Example with sizes listed as 4000x3000, 1920x1080, 1600x1200, 640x480: 4000x3000 is too
        // big, 1920x1080 is smaller on both sides and taken, and neither later size beats it on
        // both sides, so 1920x1080 wins. The outcome depends on the list order.
        for (Camera.Size size : supportedPictureSizes) {
            if (chosen.width <= maxSide && chosen.height <= maxSide) {
                if (size.width > chosen.width && size.height > chosen.height
                        && size.width < maxSide && size.height < maxSide) {
                    chosen = size;
                }
            } else if (size.width < chosen.width && size.height < chosen.height) {
                chosen = size;
            }
        }
        // The first preview size within the limit is the fallback; a later one replaces it only if
        // its height/width ratio is within 0.01 of the picture's and both sides are larger.
        previewWidth = 0;
        previewHeight = 0;
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            if (s.width <= maxSide && s.height <= maxSide) {
                if (previewWidth == 0 && previewHeight == 0) {
                    previewWidth = s.width;
                    previewHeight = s.height;
                }
                // Example: picture 1920x1080 (0.5625) with previews 1280x720, 1920x1080, 640x480
                // takes 1280x720 first, then 1920x1080, which has the same ratio and is larger.
                if (Math.abs(s.height * 1f / s.width - chosen.height * 1f / chosen.width) < 0.01) {
                    if (s.height > previewHeight && s.width > previewWidth) {
                        previewWidth = s.width;
                        previewHeight = s.height;
                    }
                }
            }
        }
        Logger.log(TAG, "chosen size " + chosen.width + " - " + chosen.height);
        parameters.setPictureSize(chosen.width, chosen.height);
        parameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(parameters);
        // After the swap a 1920x1080 preview is stored as width 1080 and height 1920.
        int temp = previewWidth;
        previewWidth = previewHeight;
        previewHeight = temp;
    }

    /**
     * Flips between off and on; any other mode, such as auto, also becomes off. A null mode, which
     * the camera reports when it has no flash setting, leaves everything unchanged.
     */
    private void toggleFlashMode() {
        if (isCameraReleased()) {
            return;
        }
        String flashMode = camera.getParameters().getFlashMode();
        if (flashMode != null) {
            switch (flashMode) {
                case Camera.Parameters.FLASH_MODE_OFF:
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                default:
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    break;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
            updateFlashModeIcon();
        }
    }

    /**
     * Shows the flash-off icon when no camera is open or the mode is anything but on; a null mode
     * keeps the current icon.
     */
    private void updateFlashModeIcon() {
        Logger.log(TAG, "updateFlashModeUi");
        String flashMode = Camera.Parameters.FLASH_MODE_OFF;
        if (!isCameraReleased()) {
            flashMode = camera.getParameters().getFlashMode();
        }
        if (flashMode != null) {
            switch (flashMode) {
                case Camera.Parameters.FLASH_MODE_ON:
                    mFlash.setImageResource(R.drawable.camera_flash);
                    break;
                case Camera.Parameters.FLASH_MODE_OFF:
                default:
                    mFlash.setImageResource(R.drawable.camera_noflash);
                    break;
            }
        }
    }

    /**
     * Read from an integer resource in onCreate; it must be positive, as it divides the container
     * width.
     */
    private int filtersPerScreen;

    /**
     * False until the GL thread has filled the texture coordinate buffer for the current camera.
     */
    private boolean vertexDataUploaded;

    /**
     * Hold the chosen preview size with sides swapped, so previewHeight / previewWidth is the
     * portrait frame's height-to-width ratio used by the renderer.
     */
    private int previewWidth;
    private int previewHeight;

    /**
     * Snaps the strip whenever scrolling settles and selects a filter once it rests on a whole
     * tile. totalDx is the running sum of horizontal scroll since the listener was created, so its
     * remainder by the tile width is the strip's offset within a tile.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private int totalDx = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Each idle state triggers a snap; the snap's own correcting scroll ends in another
            // idle state, which finds the remainder zero and selects.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapToNearestItem();
            }
        }

        // Align the strip to a whole item; once aligned, pick the filter under the center
        private void snapToNearestItem() {
            final int itemWidth = mContainer.getWidth() / filtersPerScreen;
            if (totalDx % itemWidth == 0) {
                ThreadHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        selectFilter(itemWidth);
                    }
                });
            } else if (totalDx % itemWidth > itemWidth / 2) {
                // Example with 216 px tiles: a remainder of 140 exceeds 108, so 76 is passed, the
                // distance to the next boundary; a remainder of 50 goes to the branch below, which
                // passes -50, the distance back to the previous one.
                filterList.a(itemWidth - totalDx % itemWidth, 0);
            } else {
                filterList.a(-totalDx % itemWidth, 0);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dx is signed, so scrolling back lowers the total.
            totalDx += dx;
        }
    };
    /**
     * Separates taps from horizontal drags on the preview. A drag past touchSlop steps the filter
     * strip once per gesture; a release within touchSlop on both axes, with no drag, focuses there
     * and shows the indicator.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        private PointF downPoint = new PointF();
        private boolean scrolled;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Computed before the switch; only MOVE and UP use them, both measured from the last
            // DOWN.
            final float dx = event.getX() - downPoint.x;
            final float dy = event.getY() - downPoint.y;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // scrolled stays true until UP or CANCEL, so one gesture steps at most one
                    // tile however far it goes.
                    if (Math.abs(dx) > touchSlop && !scrolled) {
                        scrollFilterList((int) dx);
                        scrolled = true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    scrolled = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop && !scrolled) {
                        focusOnTouch(v, event);
                        float x = event.getX();
                        float y = event.getY();
                        focusIndicator.showFocus(new Point((int) x, (int) y));
                    }
                    scrolled = false;
                    break;
            }
            // Consuming every event, DOWN included, keeps the following MOVE and UP events coming
            // to this listener.
            return true;
        }
    };

    /**
     * Passes one tile width against the drag direction: a drag to the right (dx > 0) passes minus
     * one tile width, any other drag plus one.
     */
    private void scrollFilterList(int dx) {
        if (dx > 0) {
            filterList.a(-mContainer.getWidth() / filtersPerScreen, 0);
        } else {
            filterList.a(mContainer.getWidth() / filtersPerScreen, 0);
        }
    }

    /**
     * Used while a picture is being taken, so no second shot, camera switch, focus tap or filter
     * change can start; enableControls undoes each step.
     */
    private void disableControls() {
        mFlash.setClickable(false);
        mRatio.setClickable(false);
        mFacing.setClickable(false);
        mAlbum.setClickable(false);
        mClose.setClickable(false);
        previewView.setOnTouchListener(null);
        mShoot.setClickable(false);
        filterList.setOnScrollListener(null);
    }

    private void enableControls() {
        mFlash.setClickable(true);
        mRatio.setClickable(true);
        mFacing.setClickable(true);
        mAlbum.setClickable(true);
        mClose.setClickable(true);
        previewView.setOnTouchListener(touchListener);
        mShoot.setClickable(true);
        filterList.setOnScrollListener(scrollListener);
    }

    /**
     * Example: a tap at (270, 480) in a 1080x1920 view gives x1 = 0.5 and y1 = -0.5, so the center
     * is (-500, 500); with a 16 px slop the area spans 32 units each way, (-532, 468, -468, 532).
     */
    private void focusOnTouch(View v, MotionEvent event) {
        if (isCameraReleased()) {
            return;
        }
        // Map the touch point to the camera's -1000..1000 area coordinates, axes swapped
        float width0 = v.getWidth();
        float height0 = v.getHeight();
        float x1 = (width0 - event.getX()) * 1f / width0 * 2f - 1f;
        float y1 = (event.getY() * 1f / height0 * 2f - 1f);
        int tx = (int) (y1 * 1000);
        int ty = (int) (x1 * 1000);
        // Any focus run in progress is cancelled before the new area is applied.
        camera.cancelAutoFocus();
        Rect area = new Rect();
        area.left = clampFocusCoordinate(tx - touchSlop * 2);
        area.top = clampFocusCoordinate(ty - touchSlop * 2);
        area.right = clampFocusCoordinate(tx + touchSlop * 2);
        area.bottom = clampFocusCoordinate(ty + touchSlop * 2);
        Logger.log(TAG, "chosen area " + area);
        // Clamping can collapse a side to zero: a touch reported far enough below the view makes
        // tx - 32 exceed 1000, so left and right both clamp to 1000 and the area is skipped.
        if (area.width() > 0 && area.height() > 0) {
            setupFocus(area);
        } else {
            Logger.log(TAG, "malformed rect, return");
        }
    }

    /**
     * Limits a value to -1000..1000, the coordinate range of Camera.Area.
     */
    private int clampFocusCoordinate(int v) {
        return Math.max(Math.min(v, 1000), -1000);
    }

    /**
     * Applies area as both the focus and the metering area with weight 1000, then selects
     * continuous-picture focus if supported, else auto. Fixed-focus cameras and cameras without
     * auto focus are left alone, and a null or empty area keeps the current areas. Requires an
     * open camera.
     */
    private void setupFocus(Rect area) {
        Logger.log(TAG, "setupFocus");
        Camera.Parameters parameters = camera.getParameters();
        if (TextUtils.equals(parameters.getFocusMode(), Camera.Parameters.FOCUS_MODE_FIXED)) {
            return;
        }
        if (!parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return;
        }
        if (area != null && !area.isEmpty()) {
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area,
                    1000)));
            parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(area,
                    1000)));
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // A rejected parameter set is only logged, leaving the camera's previous settings in
        // force.
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback only logs; the focus result is not used further.
     */
    private void autoFocus() {
        if (!isCameraReleased()) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Logger.log(TAG, "onAutoFocus");
                }
            });
        }
    }

    /**
     * Passes shutter, raw and JPEG callbacks, and only the JPEG one does work. Controls are
     * disabled right after the call and stay so unless saving fails, since success finishes the
     * activity.
     */
    private void takePicture() {
        if (!isCameraReleased()) {
            camera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    Logger.log(TAG, "shutter");
                }
            }, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    Logger.log(TAG, "post view");
                }
            }, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    saveJpeg(data);
                }
            });
            disableControls();
        }
    }

    /**
     * Turns the JPEG bytes into the final file: decode, rotate by the sensor orientation, crop to
     * the chosen ratio, mirror for the front camera, apply the lookup filter if one is selected,
     * and write at quality 100 to a file named by the current time in milliseconds in the app's
     * external files directory.
     */
    private void saveJpeg(byte[] data) {
        final File targetFile = new File(getExternalFilesDir(null), System.currentTimeMillis()
                + ".jpg");
        Logger.log(TAG, "file " + targetFile);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(targetFile);
            Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length);
            original = rotateBitmap(original, sensorOrientation);
            // Cropping trims equal bands from top and bottom, or from both sides when the image is
            // too short for the target ratio.
            original = cropToAspectRatio(original);
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                original = mirrorBitmap(original);
            }
            boolean succeeded;
            // The lookup filter is rendered off screen into a pixel buffer the size of the cropped
            // photo, and the result is read back as a new bitmap.
            if (lookupBitmap != null) {
                GPUImageLookupFilter filter = new GPUImageLookupFilter();
                filter.setBitmap(lookupBitmap);
                final GPUImageRenderer imageRenderer = new GPUImageRenderer(filter);
                PixelBuffer pixelBuffer = new PixelBuffer(original.getWidth(),
                        original.getHeight());
                pixelBuffer.setRenderer(imageRenderer);
                imageRenderer.setImageBitmap(original);
                original = pixelBuffer.getBitmap();
            }
            // A false return from compress is only logged; the result or editor step still
            // follows.
            succeeded = original.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Logger.log(TAG, "succeeded:" + succeeded);
            Uri uri = Uri.fromFile(targetFile);
            // In pick mode the file Uri goes back as the activity result; otherwise the editor
            // opens with the ratio label, such as "4:3", and the origin image.
            if (pickMode) {
                Intent intent = new Intent();
                intent.setData(uri);
                setResult(Activity.RESULT_OK, intent);
            } else {
                final Intent intent = EditorIntents.create(this, uri);
                intent.putExtra("photo_aspect_ratio", aspectRatio.toString());
                IntentExtras.putImage(intent, "originp", originImage);
                startActivity(intent);
            }
            finish();

        } catch (Exception e) {
            // Any failure keeps the screen open: controls come back and the preview, which
            // takePicture stops, is started again.
            e.printStackTrace();
            enableControls();
            if (!isCameraReleased()) {
                camera.startPreview();
            }
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isCameraReleased() {
        return camera == null;
    }

    /**
     * A 90 degree rotation turns a 4000x3000 decode into 3000x4000; zero returns the same bitmap.
     */
    private Bitmap rotateBitmap(Bitmap original, int sensorOrientation) {
        if (sensorOrientation != 0) {
            final int width = original.getWidth();
            final int height = original.getHeight();
            final android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setRotate(sensorOrientation);
            return Bitmap.createBitmap(original, 0, 0, width, height, matrix, false);
        } else {
            return original;
        }
    }

    /**
     * Offsets use integer division, which truncates before multiplying. For a 3000x4000 photo: 1:1
     * trims 500 px top and bottom to 3000x3000, 4:3 trims 875 to 3000x2250, 16:9 computes 3000 /
     * 16 * 9 = 1683 and trims 1158 to 3000x1684, and 3:4 trims nothing.
     */
    private Bitmap cropToAspectRatio(Bitmap original) {
        final int width = original.getWidth();
        final int height = original.getHeight();
        final int offset;
        switch (aspectRatio) {
            case RATIO_1X1:
                offset = (height - width) / 2;
                break;
            case RATIO_4X3:
                offset = (height - width / 4 * 3) / 2;
                break;
            case RATIO_16X9:
                offset = (height - width / 16 * 9) / 2;
                break;
            case RATIO_3X4:
                offset = (height - width / 3 * 4) / 2;
                break;
            case RATIO_9X16:
                // For 9:16 a full-width band would be taller than the photo, so the sides are
                // trimmed instead: 3000x4000 gives xOffset (3000 - 2250) / 2 = 375 and a 2250x4000
                // result.
                if (width / 9 * 16 > height) {
                    final int xOffset = (width - height / 16 * 9) / 2;
                    return Bitmap.createBitmap(original, xOffset, 0, width - xOffset * 2, height, null, false);
                }
                offset = (height - width / 9 * 16) / 2;
                break;
            default:
                offset = 0;
                break;
        }
        return Bitmap.createBitmap(original, 0, offset, width, height - offset * 2, null, false);
    }

    /**
     * Scaling x by -1 flips the picture left to right; createBitmap applies the matrix to the
     * whole bitmap.
     */
    private Bitmap mirrorBitmap(Bitmap bitmap) {
        final android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(-1, 1);
        final int width1 = bitmap.getWidth();
        final int height1 = bitmap.getHeight();
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width1, height1, matrix, false);
        return bitmap;
    }

    /**
     * Runs on every preview start: makes an external texture, passing the previous id in, wraps it
     * in a new SurfaceTexture and points the camera's preview output at it. Each new frame
     * requests a redraw of the GL view, whose onDrawFrame latches it.
     */
    private void setupTexture() {
        Logger.log(TAG, "setupTexture");
        cameraTextureId = TextureUtils.createExternalTexture(cameraTextureId);
        surfaceTexture = new SurfaceTexture(cameraTextureId);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                previewView.requestRender();
            }
        });
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound only when an origin image exists. On connect it keeps the service, builds the template
     * overlay once, then asks the service to check and to download what the origin image lacks, in
     * that order.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            butterService = ((ButterService.LocalBinder) service).getService();
            serviceBound = true;
            if (templateLayout == null) {
                setupTemplateLayout();
            }
            butterService.checkMissingProducts(originImage);
            butterService.downloadMissingProducts(originImage);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    /**
     * Replaced on each preview start by setupTexture; onDrawFrame skips drawing while it is null.
     */
    private SurfaceTexture surfaceTexture;
    private FocusIndicatorView focusIndicator;
    /**
     * Adapter position of the highlighted tile; 0 until a filter is first selected.
     */
    private int selectedFilterIndex;
    /**
     * Empty whenever no camera is open.
     */
    private List<String> supportedFocusModes = Collections.emptyList();
    /**
     * Program id created on the GL thread in onSurfaceCreated.
     */
    private int shaderProgram;
    /**
     * Shared between selectFilter, the GL thread and saveJpeg; null means no filter.
     */
    private Bitmap lookupBitmap;
    /**
     * Texture id of the uploaded lookup image, or -1 while no filter is set.
     */
    private int lookupTextureId = -1;
    /**
     * Camera.CameraInfo facing of the open camera; front makes the saved photo mirrored and the
     * preview coordinates flipped.
     */
    private int cameraFacing;
    private int touchSlop;
    private Rect focusBounds;
    private int filterNameColor;
    private int filterNameColorSelected;
    /**
     * Copied from the launching intent and handed on to the gallery.
     */
    private String activityId;
    private boolean pickMode;
    /**
     * Non-null while a download progress view is attached; cleared on cancel or complete.
     */
    private LoadingView missingProductDialog;
    private FilterLoader filterLoader;
    /**
     * External texture that receives preview frames; bound on texture unit 0 when drawing.
     */
    private int cameraTextureId;


    /**
     * Each constant names its successor, giving the cycle 1:1, 4:3, 16:9, 3:4, 9:16 and back to
     * 1:1; toString gives the label sent to the editor.
     */
    private static enum AspectRatio {

        RATIO_1X1 {
            @Override
            AspectRatio next() {
                return RATIO_4X3;
            }

            @Override
            public String toString() {
                return "1:1";
            }
        }, RATIO_4X3 {
            @Override
            AspectRatio next() {
                return RATIO_16X9;
            }

            @Override
            public String toString() {
                return "4:3";
            }
        }, RATIO_16X9 {
            @Override
            AspectRatio next() {
                return RATIO_3X4;
            }

            @Override
            public String toString() {
                return "16:9";
            }
        }, RATIO_3X4 {
            @Override
            AspectRatio next() {
                return RATIO_9X16;
            }

            @Override
            public String toString() {
                return "3:4";
            }
        }, RATIO_9X16 {
            @Override
            AspectRatio next() {
                return RATIO_1X1;
            }

            @Override
            public String toString() {
                return "9:16";
            }
        }

        ;

        abstract AspectRatio next();
    }

    /**
     * Holds the TextView built in onCreateViewHolder; the cast relies on every item view being a
     * TextView.
     */
    private class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView;
        }
    }

    /**
     * Draws each camera frame through a shader that can apply the lookup filter, into a viewport
     * shaped by aspectRatio and centered in the view. GLSurfaceView calls these methods on its
     * render thread.
     */
    private GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {

        // Uniform and attribute handles, valid for the program built by the latest
        // onSurfaceCreated.
        private int texMatrixLocation;
        private int hasLookupLocation;
        private int lookupTextureLocation;
        private int vertexMatrixLocation;
        private int positionLocation;
        private int texturePositionLocation;

        private float[] vertexCoords;
        private FloatBuffer textureCoordBuffer;
        private FloatBuffer vertexBuffer;
        private int viewWidth;
        private int viewHeight;

        {
            // Four vertices of two floats at four bytes each is 32 bytes; glVertexAttribPointer
            // reads direct buffers in native byte order.
            textureCoordBuffer = ByteBuffer.allocateDirect(4 * 2 * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer = ByteBuffer.allocateDirect(4 * 2 * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
        }

        // language=glsl
        private static final String VERTEX_SHADER =
                "attribute vec2 position;\r\n" +
                        "attribute vec2 texturePosition;\r\n" +
                        "\r\n" +
                        "uniform mat4 vertexMatrix;\r\n" +
                        "uniform mat4 texMatrix;\r\n" +
                        "\r\n" +
                        "varying vec2 coordinate;\r\n" +
                        "varying vec2 fragCoordinate;\r\n" +
                        "\r\n" +
                        "void main() {\r\n" +
                        "    gl_Position = vertexMatrix * vec4(position, 0.0, 1.0);\r\n" +
                        "    fragCoordinate = gl_Position.xy;\r\n" +
                        "    coordinate = texturePosition;\r\n" +
                        "}\r\n";

        // language=glsl
        private static final String FRAGMENT_SHADER =
                "#extension GL_OES_EGL_image_external : require\r\n" +
                        "\r\n" +
                        "precision mediump float;\r\n" +
                        "\r\n" +
                        "uniform samplerExternalOES texture;\r\n" +
                        "uniform sampler2D lookupTexture;\r\n" +
                        "uniform int hasLookup;\r\n" +
                        "\r\n" +
                        "varying vec2 coordinate;\r\n" +
                        "varying vec2 fragCoordinate;\r\n" +
                        "\r\n" +
                        "void main() {\r\n" +
                        "    if (hasLookup == 0) {\r\n" +
                        "        gl_FragColor = texture2D(texture, coordinate);\r\n" +
                        "        return;\r\n" +
                        "    }\r\n" +
                        "\r\n" +
                        "    highp vec4 result  = texture2D(texture, coordinate);\r\n" +
                        "    result = result * vec4(0.9, 0.9, 0.9, 1.0) + vec4(0.05, 0.05, 0.05, 0.0);\r\n" +
                        "\r\n" +
                        "    // lookup filter\r\n" +
                        "    highp float blueColor = result.b * 63.0;\r\n" +
                        "    highp vec2 quad1;\r\n" +
                        "    quad1.y = floor(floor(blueColor) / 8.0);\r\n" +
                        "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\r\n" +
                        "\r\n" +
                        "    highp vec2 quad2;\r\n" +
                        "    quad2.y = floor(ceil(blueColor) / 8.0);\r\n" +
                        "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\r\n" +
                        "\r\n" +
                        "    highp vec2 texPos1;\r\n" +
                        "    texPos1.x = (quad1.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.r);\r\n" +
                        "    texPos1.y = (quad1.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.g);\r\n" +
                        "\r\n" +
                        "    highp vec2 texPos2;\r\n" +
                        "    texPos2.x = (quad2.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.r);\r\n" +
                        "    texPos2.y = (quad2.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * result.g);\r\n" +
                        "\r\n" +
                        "    highp vec4 newColor1 = texture2D(lookupTexture, texPos1);\r\n" +
                        "    highp vec4 newColor2 = texture2D(lookupTexture, texPos2);\r\n" +
                        "\r\n" +
                        "    highp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\r\n" +
                        "    result = vec4(newColor.rgb, result.w);\r\n" +
                        "\r\n" +
                        "    gl_FragColor = result;\r\n" +
                        "}\r\n";

        // Builds the program and caches its handles. The quad is in triangle-strip order, top
        // left, bottom left, top right, bottom right, which covers the rectangle with two
        // triangles.
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Logger.log(TAG, "onSurfaceCreated");
            // Runs again whenever the GL context is recreated, so the program and handles are
            // rebuilt with it.
            shaderProgram = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            texMatrixLocation = GLES20.glGetUniformLocation(shaderProgram, "texMatrix");
            hasLookupLocation = GLES20.glGetUniformLocation(shaderProgram, "hasLookup");
            lookupTextureLocation = GLES20.glGetUniformLocation(shaderProgram, "lookupTexture");
            vertexMatrixLocation = GLES20.glGetUniformLocation(shaderProgram, "vertexMatrix");
            positionLocation = GLES20.glGetAttribLocation(shaderProgram, "position");
            texturePositionLocation = GLES20.glGetAttribLocation(shaderProgram, "texturePosition");
            vertexCoords = new float[]{
                    -1f, 1f,    // top left
                    -1f, -1f,   // bottom left
                    1f, 1f,     // top right
                    1f, -1f,    // bottom right
            };
            vertexBuffer.put(vertexCoords).position(0);
        }

        // The viewport set here spans the view, but onDrawFrame replaces it each frame with the
        // ratio box.
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Logger.log(TAG, "onSurfaceChanged " + width + " " + height);
            GLES20.glViewport(0, 0, width, height);
            this.viewWidth = width;
            this.viewHeight = height;
        }

        // Each frame picks the ratio viewport, latches the newest camera frame, sets uniforms and
        // draws the quad. The vertex matrix scales the quad so it always spans the viewport's
        // width at the preview's own shape, cropping the rest.
        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0.16f, 0.16f, 0.16f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Nothing is drawn until a preview texture exists and the view has a size; the clear
            // above still paints a gray background.
            if (surfaceTexture == null || previewView.getWidth() == 0 || previewView.getHeight() == 0) {
                return;
            }
            final int vpXy;
            final int vpWidth;
            final int vpHeight;
            final int vpX;
            float visibleSide;
            // The boxes nearly match switchAspectRatio's template sizes for a view the size of the
            // container, and visibleSide is the box's width-to-height ratio. Example for
            // 1080x1920: 1:1 gives 1080x1080 at y offset 420, 4:3 gives 1080x810 at 555, 3:4 gives
            // 1080x1440 at 240.
            switch (aspectRatio) {
                case RATIO_1X1:
                    visibleSide = 1;
                    vpHeight = Math.min(viewWidth, viewHeight);
                    vpWidth = vpHeight;
                    vpX = (viewWidth - vpHeight) / 2;
                    vpXy = (viewHeight - vpHeight) / 2;
                    break;
                case RATIO_4X3:
                    visibleSide = 4 * 1f / 3;
                    final float targetHeight1 = viewWidth / 4f * 3;
                    // The int cast comes before the halving: (int) (1920 - 810) / 2 = 555, so
                    // vpHeight = 1920 - 1110 = 810.
                    vpXy = (int) (viewHeight - targetHeight1) / 2;
                    vpWidth = viewWidth;
                    vpX = 0;
                    vpHeight = viewHeight - vpXy * 2;
                    break;
                case RATIO_16X9:
                    visibleSide = 16 * 1f / 9;
                    final float targetHeight2 = viewWidth / 16f * 9;
                    vpXy = (int) (viewHeight - targetHeight2) / 2;
                    vpWidth = viewWidth;
                    vpX = 0;
                    vpHeight = viewHeight - vpXy * 2;
                    break;
                case RATIO_3X4:
                    visibleSide = 3f / 4;
                    if (viewWidth / 3f * 4 > viewHeight) {
                        vpHeight = viewHeight;
                        final float targetWidth = viewHeight / 4f * 3;
                        vpX = (int) (viewWidth - targetWidth) / 2;
                        vpXy = 0;
                        vpWidth = viewWidth - vpX * 2;
                    } else {
                        vpX = 0;
                        final float targetHeight = viewWidth / 3f * 4;
                        vpXy = (int) (viewHeight - targetHeight) / 2;
                        vpHeight = viewHeight - vpXy * 2;
                        vpWidth = viewWidth;
                    }
                    break;
                case RATIO_9X16:
                    visibleSide = 9f / 16;
                    if (viewWidth / 9f * 16 > viewHeight) {
                        vpHeight = viewHeight;
                        final float targetWidth = viewHeight / 16f * 9;
                        vpX = (int) (viewWidth - targetWidth) / 2;
                        vpXy = 0;
                        vpWidth = viewWidth - vpX * 2;
                    } else {
                        vpX = 0;
                        final float targetHeight = viewWidth / 9f * 16;
                        vpXy = (int) (viewHeight - targetHeight) / 2;
                        vpHeight = viewHeight - vpXy * 2;
                        vpWidth = viewWidth;
                    }
                    break;
                default:
                    visibleSide = 0;
                    vpX = 0;
                    vpXy = 0;
                    vpWidth = 0;
                    vpHeight = 0;
                    break;
            }
            // Shares the box with the focus indicator so it stays within the visible preview.
            focusIndicator.setPreviewArea(vpX, vpXy, vpWidth, vpHeight);
            GLES20.glViewport(vpX, vpXy, vpWidth, vpHeight);

            // Latches the newest camera frame into cameraTextureId; it must run on this thread,
            // which holds the GL context.
            surfaceTexture.updateTexImage();
            GLES20.glUseProgram(shaderProgram);

            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            float[] surfaceMatrix = new float[16];
            surfaceTexture.getTransformMatrix(surfaceMatrix);
            // texMatrix gets the identity; orientation is handled by the texture coordinates from
            // createTexCoords instead.
            GLES20.glUniformMatrix4fv(this.texMatrixLocation, 1, false, matrix, 0);

            // With a lookup image, the shader pulls colors into 0.05..0.95, then treats the lookup
            // image as a 512 px square of 8 by 8 tiles: blue times 63 picks two neighbouring tiles
            // (floor and ceil), red and green pick a point inside each with a half-texel inset,
            // and the two colors are mixed by the blue fraction. Example: blue 0.5 gives 31.5,
            // tiles 31 (row 3, column 7) and 32 (row 4, column 0), mixed half and half.
            boolean hasLookup;
            if (lookupBitmap != null) {
                // Uploads the lookup image on every frame while a filter is selected, handing the
                // previous id back in.
                lookupTextureId = OpenGlUtils.loadTexture(lookupBitmap, lookupTextureId, false);
                hasLookup = true;
            } else {
                lookupTextureId = -1;
                hasLookup = false;
            }
            GLES20.glUniform1i(this.hasLookupLocation, hasLookup ? 1 : 0);
            // The lookup sampler uses unit 3 and the camera texture unit 0; the "texture" sampler
            // is never set, so it keeps the default value 0, matching that unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
            GLES20.glUniform1i(lookupTextureLocation, 3);

            // The drawn quad's height is vpHeight / vy = vpWidth * previewHeight / previewWidth.
            // Example: a 1080x1920 preview (ratio 1.778) in a 1080x1080 box gives vy = 0.5625, so
            // the quad is 1080x1920 and 420 px at top and bottom fall outside the viewport.
            final float previewHeightRatio = previewHeight * 1f / previewWidth;
            float vy = 1f / (previewHeightRatio * visibleSide);
            float[] vertexMatrix = new float[16];
            Matrix.setIdentityM(vertexMatrix, 0);
            Matrix.orthoM(vertexMatrix, 0, -1f, 1f, -vy, vy, -1f, 1f);
            GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, vertexMatrix, 0);

            // Texture coordinates are rebuilt only after setCamera clears the flag, then reused on
            // each frame.
            if (!vertexDataUploaded) {
                textureCoordBuffer.position(0);
                final float[] coords = createTexCoords(sensorOrientation, cameraFacing);
                textureCoordBuffer.put(coords);
                vertexDataUploaded = true;
            }

            textureCoordBuffer.position(0);
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionLocation);
            GLES20.glVertexAttribPointer(texturePositionLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(texturePositionLocation);
            // The camera texture is an external OES texture, so it binds to
            // GL_TEXTURE_EXTERNAL_OES rather than GL_TEXTURE_2D.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId);
            // Four vertices in strip order draw the two triangles of the quad; the texture and
            // attribute arrays are then unbound and disabled.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
            GLES20.glDisableVertexAttribArray(positionLocation);
            GLES20.glDisableVertexAttribArray(texturePositionLocation);
            GLES20.glUseProgram(0);
        }

        // Maps the sensor orientation to a texture rotation 90 degrees behind it: 90 gives normal,
        // 180 gives 90, 270 gives 180, and 0 or any other value gives 270. For the front camera
        // the third argument of getRotation, the vertical flip, is set.
        private float[] createTexCoords(int sensorOrientation, int facing) {
            final Rotation rotationMode;
            switch (sensorOrientation) {
                case 180:
                    rotationMode = Rotation.ROTATION_90;
                    break;
                case 270:
                    rotationMode = Rotation.ROTATION_180;
                    break;
                case 90:
                    rotationMode = Rotation.NORMAL;
                    break;
                default:
                    rotationMode = Rotation.ROTATION_270;
                    break;
            }
            return TextureRotationUtil.getRotation(
                    rotationMode,
                    false,
                    facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            );
        }
    };
}
