/*
 * Runs the camera screen: it opens a camera, draws its frames through a filter and makeup render
 * engine inside a preview rectangle sized to the chosen aspect ratio, and turns taps, long presses
 * and swipes into focus points, photos, videos and filter changes. Preview starts only after the
 * minimum permissions are granted, from onResume, setUserVisibleHint or the permission result.
 * startPreview wires every panel and slider callback and then posts updateStateTask, which lays
 * out the controls and reapplies filter, makeup and template state; cleanUpAll undoes that wiring
 * on pause and when switching cameras. A finished capture is written to a file and may be
 * previewed over the album button. It is then either handed to the pick listener or sent on in an
 * edit intent, together with a template built from the current effects.
 */
package com.by.butter.camera.gallery.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;
import androidx.lifecycle.Lifecycle;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ProductItemSchema;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.entity.Size;
import com.by.butter.camera.entity.edit.AdditionalTemplateBuilder;
import com.by.butter.camera.entity.edit.ButterFilterSchema;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.brush.BitmapBrush;
import com.by.butter.camera.entity.edit.brush.Brush;
import com.by.butter.camera.entity.edit.brush.BrushParser;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.gallery.widget.CameraBottomControlsLayout;
import com.by.butter.camera.gallery.widget.CameraButton;
import com.by.butter.camera.gallery.widget.CameraFiltersPanel;
import com.by.butter.camera.gallery.widget.CameraFloatingHintView;
import com.by.butter.camera.gallery.widget.CameraFocusView;
import com.by.butter.camera.gallery.widget.CameraMakeupPanel;
import com.by.butter.camera.gallery.widget.CameraTopControlsLayout;
import com.by.butter.camera.gallery.widget.PhotoTakenPreviewLayout;
import com.by.butter.camera.gallery.widget.ShutterView;
import com.by.butter.camera.permission.PermissionHintLayout;
import com.by.butter.camera.permission.Permissions;
import com.by.butter.camera.productdownload.widget.DingProgressView;
import com.by.butter.camera.widget.ButterSlider;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.analytics.events.CameraEvents;
import app.analytics.events.EditEvents;
import app.makeup.BitmapUtils;
import app.makeup.FaceAdjustments;
import app.makeup.MakeupPreset;
import app.gesture.MediaSelector;
import app.gesture.PickOptions;
import app.gesture.SwipeTouchListener;
import app.camera.video.CameraManager;
import app.camera.video.CameraRecorder;
import app.camera.video.OrientationSensor;
import app.camera.video.PassThroughFilter;
import app.gallery.loader.UrlMedia;
import app.ui.delegate.CheckableButton;
import app.download.event.DownloadEvent;
import app.download.schema.DownloadServiceLauncher;
import app.event.EventBusUtils;
import app.butter.fragment.BasePermissionFragment;
import app.gson.GsonProvider;
import com.by.butter.camera.util.Logger;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;
import com.by.butter.camera.util.animation.AnimatorListeners;
import app.config.AppIntents;
import app.config.AppPreferences;
import app.notch.CutoutAdjuster;
import app.collections.AppFolders;
import app.collections.ImageUtils;
import app.font.StringUtils;
import video.encode.MediaDurations;
import video.encode.MediaInfo;
import video.encode.RecordingResultListener;
import app.util.AndroidUtilsKt;
import app.util.ViewExtKtKt;
import app.render.pipeline.gl.LicenseManager;
import app.render.pipeline.gl.MakeupEffect;
import app.filter.engine.FrameDrawFilter;
import app.ui.SurfaceEngineWrapper;
import gl.frame.Texture;
import gl.frame.FrameTarget;
import app.router.FragmentRouteKt;
import app.shader.loader.UriFactory;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.concurrent.Callable;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 *  相机界面
 */
@NBSInstrumented
@Permissions(
        value = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"},
        requestOnNeeded = true
)
public class CameraFragment extends BasePermissionFragment implements
        CameraTopControlsLayout.TopControlsListener,
        CameraBottomControlsLayout.ControlsCallback,
        SwipeTouchListener.SwipeListener {

    public static final String DEFAULT_FILTER_ID = "17";
    // Both ids hold the same value; startPreview reads this one to preselect a filter when the
    // front camera is in use and no filter is chosen yet.
    public static final String FRONT_CAMERA_FILTER_ID = "17"; // 前置摄像头默认滤镜Id
    public static final String TAG = "CameraFragment";

    /**
     *  曝光强度条隐藏延时
     */
    public static final long EXPOSURE_SLIDER_HIDE_DELAY = 2000L; //毫秒

    /**
     *  动画时长 200ms
     */
    public static final long PREVIEW_ANIMATION_DURATION = 200L; //毫秒

    /**
     *  滤镜强度条隐藏延时
     */
    public static final long FILTER_SLIDER_HIDE_DELAY = 3000L; //毫秒

    /**
     *  必要权限
     */
    public static String[] MINIMUM_PERMISSIONS = {
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    // Used with mBottomLayoutHeight in animatePanelIn to work out how far the camera button moves
    // when a panel opens.
    @BindDimen(R.dimen.camera_filters_item_height) public int mCameraFiltersItemHeight;
    // Also the distance the bottom controls slide down in animateBottomControls while a panel is
    // shown.
    @BindDimen(R.dimen.camera_bottom_controls_height) public int mBottomLayoutHeight; //底部布局高度
    @BindDimen(R.dimen.camera_panel_height) public int mPanelHeight; //滤镜面板高度

    @BindView(R.id.root) public ViewGroup mRoot;
    @BindView(R.id.surface_view_container) public ViewGroup mContainer; // surface容器

    @BindView(R.id.focus_view) public CameraFocusView mFocusView; // 对焦视图

    @BindInt(R.integer.camera_activity_filter_per_screen) public int mFiltersPerScreen; // 滤镜面板一屏最多容纳滤镜个数
    @BindColor(R.color.filter_name_color) public int mFilterNameColor;
    @BindColor(R.color.filter_name_color_selected) public int mFilterNameColorSelected;

    @BindView(R.id.camera_top_controls_layout) public CameraTopControlsLayout mCameraTopControlsLayout; // 顶部布局
    @BindView(R.id.camera_bottom_controls_layout) public CameraBottomControlsLayout mCameraBottomControlsLayout; // 底部布局（美妆、滤镜）

    @BindView(R.id.camera_makeup_panel) public CameraMakeupPanel mMakeupPanel; // 美妆面板
    @BindView(R.id.camera_filters_panel) public CameraFiltersPanel mFiltersPanel; // 滤镜面板

    @BindView(R.id.permission_hint_layout) public PermissionHintLayout mPermissionLayout; // 权限提示布局

    @BindView(R.id.exposure_slider) public ButterSlider mExposureSlider; // 曝光强度Slider

    @BindView(R.id.filter_slider) public ButterSlider mFilterSlider; // 滤镜强度Slider

    @BindView(R.id.makeup_slider) public ButterSlider mMakeupSlider; // 美妆强度Slider

    @BindView(R.id.filter_floating_hint_view) public CameraFloatingHintView mFloatingHintView; // 滤镜提示视图
    @BindView(R.id.preview_layout) public PhotoTakenPreviewLayout mPreviewLayout; // 拍摄完图片时的预览视图
    @BindView(R.id.shoot_flash) public ShutterView mShutterView; // 快门
    @BindView(R.id.camera_button) public CameraButton mCameraButton; // 拍照、录制按钮

    @BindView(R.id.preview_placeholder) public View mPreviewPlaceholder; // 预览占位View
    @BindView(R.id.processing_progress_view) public MaterialProgressBar mProcessingProgressView; // 处理表现的视图
    @BindView(R.id.camera_album_button) public View mAlbumButton; // 相册视图

    // 动画时长
    @BindInt(R.integer.default_anim_duration_fast) public int mPanelAnimationDurationMillis;
    @BindInt(R.integer.default_anim_duration_fast) public int mDuration;

    // Set by configure. When true, finishWithResult hands the capture to listener instead of
    // opening the editor, and captures skip the preview overlay.
    public boolean pickMode;
    // Set by configure; enables long-press recording on the camera button and decides whether the
    // bottom hint is kept and later scheduled to hide.
    public boolean pickVideo;
    // A non-null template makes updateStateTask start downloads of its materials, suppresses the
    // preview overlay and makes each successful capture finish the screen.
    public Template template;

    // Assigned from getActivity in onCreateView; used for resources, file names, intents and the
    // media scanner.
    public Context context;

    // Receives the captured media in pick mode.
    public MediaSelector listener;

    public CameraRecorder cameraController; // 相机控制

    public CameraManager cameraDevice; // 相机设备

    public OrientationSensor orientationListener; // 设备方向传感监听
    // Takes only 90, 0, -90 or 180. It is passed negated to the camera controller and is used to
    // rotate the controls and to offset the album frame in showPreviewLayout.
    public int rotation = 0; // Set by Orientation Listener（角度：degrees）

    // Gets the surface's touches once startPreview runs; it is disabled together with the other
    // controls, and its bounds follow visibleRect.
    public SwipeTouchListener touchHandler;

    // Created on the first download event and set back to null by its own callbacks, so a later
    // download session builds a fresh view.
    public DingProgressView dingProgressView; //缺少product时，显示的下载进度view

    // Holds the current ratio, the selected filter and the beauty values. It is created once, by
    // whichever of setTemplate or onCreateView runs first, and finishWithResult builds the result
    // template from it.
    public AdditionalTemplateBuilder templateBuilder = null; //效果构造类

    // Blocks a second takePhoto until doFinally of the running capture clears it.
    public boolean capturing;// 正在拍摄标识
    // Flipped at the very start of toggleVideoRecord; the long-press callbacks and
    // recordEndListener read it to decide whether to toggle.
    public boolean recording; // 正在录制标识

    // Written by postPreviewBitmap and consumed by showPreviewLayout, which nulls it so each
    // bitmap is shown once.
    public Bitmap pendingPreviewBitmap; // 预览图片
    public File outputFile; // 输出文件
    // Cleared when a photo capture starts and set on success; hasCaptureTarget and
    // finishWithResult do nothing useful until it is non-null.
    public Uri outputUri; // 输出

    public NBSTraceUnit traceUnit;

    // Read in onCreateView; twice this value is the half-size of the tap focus area in camera
    // coordinates.
    public int touchSlop;

    // 曝光强度Slider定时隐藏任务
    public Runnable hideExposureSliderTask = new Runnable() {
        // Posted by showExposureSlider with EXPOSURE_SLIDER_HIDE_DELAY. It only fades alpha; the
        // end listener set in onCreateView turns alpha 0 into GONE.
        @Override
        public void run() {
            // Animate alpha to 0 to hide exposure slider
            mExposureSlider.animate().alpha(0).start();
        }
    };

    // 滤镜强度Slider定时隐藏任务
    public Runnable hideFilterSliderTask = new Runnable() {
        // Posted with FILTER_SLIDER_HIDE_DELAY by showFilterSlider and onFilterChanged, and run at
        // once by hideFilterSlider.
        @Override
        public void run() {
            // Animate alpha to 0 to hide filter strength slider
            mFilterSlider.animate().alpha(0).start();
        }
    };

    // 美妆强度Slider定时隐藏任务
    public Runnable hideMakeupSliderTask = new Runnable() {
        // Run directly by hideMakeupSlider, which dismissPanels calls; fading to alpha 0 lets the
        // end listener from onCreateView set GONE.
        @Override
        public void run() {
            // Animate alpha to 0 to hide makeup strength slider
            mMakeupSlider.animate().alpha(0).start();
        }
    };

    // 视频录制结束监听
    public Animator.AnimatorListener recordEndListener = new AnimatorListeners.AnimatorEndListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Reached when the record progress animation runs to its maximum length, which stops
            // the recording. ValueAnimator.cancel also reports an end, but toggleVideoRecord has
            // already set recording to false by then, so this guard prevents a second toggle.
            if (recording) {
                toggleVideoRecord();
            }
        }
    };

    // Created in onCreateView and placed behind the container's other children; the renderer is
    // its holder callback.
    public SurfaceView surfaceView; // 负责显示相机预览

    // Set through setRecordListener; it is told after each photo and when close is clicked.
    public MediaListener mediaListener;

    // Reused as the target frame for the preview overlay and offset by rotation in
    // showPreviewLayout.
    public Rect albumRect = new Rect(); // 相册视图矩形
    public Rect rootRect = new Rect(); // 相机界面包裹视图的矩形
    public Rect topControlsRect = new Rect(); // 顶部按钮栏矩形
    public Rect bottomControlsRect = new Rect(); // 底部按钮（美妆、滤镜）栏矩形
    // Filled by layoutCropRect. cleanUpAll empties it, which makes the next layoutControls animate
    // from a centre line instead of from the old rectangle.
    public Rect visibleRect = new Rect(); // 预览可见矩形
    // The per-frame interpolated preview rectangle, shifted to measure from the root's bottom
    // before it becomes the viewport.
    public Rect lastVisibleRect = new Rect();
    // Camera focus coordinates ranging from -1000 to 1000, not screen pixels.
    public Rect focusRect = new Rect(); // 摄像头聚焦矩形

    // The renderer's filter; animatePreviewRect changes its viewport and background colour on
    // every frame.
    public PassThroughFilter previewTransform;

    public SurfaceEngineWrapper renderer;

    // Set in startPreview and cleared in cleanUpAll, so startPreview does its work once per cycle
    // and updateStateTask returns early after cleanup.
    public boolean cameraStarted; // 相机预览已开启
    // Built by prepareRecordAnimator in each startPreview and dropped by cleanUpAll.
    public ValueAnimator recordAnimator; // 视频录制进度动画
    public ValueAnimator previewAnimator; // 预览区域变化动画
    // Set by layoutControls so that the slider is moved into the preview the next time it is
    // visible.
    public boolean filterSliderNeedsLayout; // 滤镜强度条是否需要进行位移
    public boolean makeupSliderNeedsLayout; // 同上（美妆强度)
    // True when the preview overlaps the bottom bar; it drives the panel styles, the compact
    // button, the navigation bar and the preview background colour.
    public boolean darkMode; // 预览区域与底部栏重叠
    // Shared with the renderer as its listener and with the controller as its makeup plugin, so
    // the setters in applyBeautyParams change the live preview.
    public MakeupEffect beautyParams = new MakeupEffect(true, true); // 美妆效果参数

    // Background colour at the start of the next preview animation; it is updated to that
    // animation's end colour when it finishes.
    public int previewStartColor = Color.WHITE; // 预览背景动画的起始颜色
    public PermissionRequester permissionRequester; // 权限请求器

    // 状态刷新任务
    public Runnable updateStateTask = new Runnable() {
        // Posted on the container by startPreview so that view sizes are measured before layout.
        // It returns if cleanup has already cleared cameraStarted.
        @Override
        public void run() {
            if (!cameraStarted) {
                return;
            }

            layoutControls();

            // A filter chosen in the panel wins. Otherwise the builder's saved filter, for example
            // one stored by saveSelectedFilter, is looked up by id, and nothing happens if the
            // panel has no filter with that id.
            Filter filter = mFiltersPanel.getChosenFilter();
            if (filter != null) {
                // 应用滤镜
                applyFilter(filter);
            } else {
                // 使用模板中已选择的滤镜
                ButterFilterSchema butterFilterSchema = templateBuilder.getSelectedFilter();
                if (butterFilterSchema != null
                        && !StringUtils.isEmpty(butterFilterSchema.getFilterId())) {
                    applyFilterById(butterFilterSchema.getFilterId());
                }
            }

            // Makeup is reapplied only when the panel reports it as applied.
            if (mMakeupPanel.isApplied()) {
                // 应用美妆效果
                applyMakeupPreset(mMakeupPanel.getPreset());
            }

            // 如果Template不为空，检查并下载其所需的素材
            if (template != null && !StringUtils.isEmpty(template.getId())) {
                String background = template.getBackground();

                // The template background is parsed into a brush; only a bitmap brush contributes
                // a group id to the download request.
                Brush brush = BrushParser.INSTANCE.get(background);

                String brushGroupId = brush instanceof BitmapBrush ? ((BitmapBrush) brush).getBrushGroupId() : null;

                // When the launcher returns false, the template's filter is selected now.
                // Otherwise download events arrive in onEventMainThread, and its onDismiss reloads
                // filters and then selects it.
                if (!DownloadServiceLauncher.INSTANCE.startTemplateDownload(template.getId(), null, null, template.getButterFilterSchemas(), brushGroupId)) {
                    selectTemplateFilter();
                }
            }
        }
    };

    /**
     * 设置布局参数
     */
    private void layoutControls() {
        // Nothing to lay out before onCreateView has created the surface.
        if (surfaceView == null) {
            return;
        }

        int width = mContainer.getWidth();
        int height = mContainer.getHeight();

        Ratio currentRatio = templateBuilder.getCurrentRatio();
        Ratio ratioToLayout;
        ratioToLayout = currentRatio;

        // 设置顶部控件的比例和旋转角度
        mCameraTopControlsLayout.rotateRatio(ratioToLayout, rotation);

        // The bottom bar's band sits at the root's lower edge: for a 2000-high root and a 300-high
        // bar it spans 1700 to 2000.
        rootRect.set(0, 0, mRoot.getWidth(), mRoot.getHeight());
        topControlsRect.set(0, 0, mCameraTopControlsLayout.getWidth(), mCameraTopControlsLayout.getHeight());
        bottomControlsRect.set(0, mRoot.getHeight() - mCameraBottomControlsLayout.getHeight(), mCameraBottomControlsLayout.getWidth(), mRoot.getHeight());

        // The first layout after cleanup starts from a zero-height line across the root's vertical
        // centre, so the preview opens outward. Later layouts start from the current rectangle, so
        // a ratio change morphs the preview.
        Rect startRect = new Rect();
        if (visibleRect.isEmpty()) {
            startRect.set(0, rootRect.centerY(), rootRect.width(), rootRect.centerY());
        } else {
            startRect.set(visibleRect);
        }

        // 按照比例（1:1、3:4、9:16）计算预览可见区域
        BitmapUtils.layoutCropRect(ratioToLayout, rootRect, topControlsRect, bottomControlsRect, visibleRect);

        {
            // topControlsRect.top was just set to 0, and clamp(y, 0, y) returns y or 0 when y is
            // negative, so this animates the top bar back to no translation whenever it was moved.
            int y = topControlsRect.top;
            y = MathUtils.clamp(y, 0, y);
            float translationY = mCameraTopControlsLayout.getTranslationY();
            if (translationY != y) {
                mCameraTopControlsLayout.animate().translationY(y).start();
            }
        }

        // 可见区域与顶、底栏有重叠时，使用黑暗模式
        mCameraTopControlsLayout.setDarkMode(visibleRect.intersects(topControlsRect.left, topControlsRect.top, topControlsRect.right, topControlsRect.bottom));
        // Overlap with the bottom bar decides darkMode for every bottom-side widget and for the
        // navigation bar.
        darkMode = visibleRect.intersects(bottomControlsRect.left, bottomControlsRect.top, bottomControlsRect.right, bottomControlsRect.bottom);

        mCameraBottomControlsLayout.setDarkMode(darkMode);
        mFiltersPanel.setDarkMode(darkMode);
        mMakeupPanel.setDarkMode(darkMode);
        mPreviewLayout.setDarkMode(darkMode);

        mCameraButton.setCompactMode(darkMode);

        applyStatusBarMode();

        // Zoom follows the aspect ratio of the ratio being laid out.
        cameraController.setZoom(ratioToLayout.getAspectRatio());

        // Taps outside the new visible rectangle are ignored through the touch handler's bounds.
        lastVisibleRect.set(visibleRect);
        touchHandler.setBounds(visibleRect);

        // Both flags are raised before adjusting. A hidden slider returns early with its flag
        // still set, so showing it later runs the move.
        filterSliderNeedsLayout = true;
        makeupSliderNeedsLayout = true;
        adjustFilterSliderPosition();
        adjustMakeupSliderPosition();
        // Must run after visibleRect is final, since the animation reads both ends of the change.
        animatePreviewRect(startRect, visibleRect);
    }

    /**
     * 把当前选择的滤镜保存到模板中
     */
    private void saveSelectedFilter() {
        // Copies the chosen filter's id, name and strength into the builder for the result
        // template and for later state refreshes. With no chosen filter the builder keeps its
        // earlier selection.
        if (templateBuilder != null) {
            Filter chosenFilter = mFiltersPanel.getChosenFilter();
            if (chosenFilter != null) {
                ButterFilterSchema schema = new ButterFilterSchema();
                schema.setFilterId(chosenFilter.getId());
                schema.setFilterName(chosenFilter.getName());
                schema.setStrength(chosenFilter.getStrength());
                templateBuilder.setSelectedFilter(schema);
            }
        }
    }

    /**
     * 是否具有录音权限
     * @return true|false
     */
    private boolean hasAudioPermission() {
        // RECORD_AUDIO is outside MINIMUM_PERMISSIONS, so preview can run without it; startPreview
        // reads this to configure the controller.
        return PermissionUtils.INSTANCE.isGranted(getContext(), "android.permission.RECORD_AUDIO");
    }

    /**
     * 面板是否在显示
     * 1. 滤镜面板
     * 2. 美妆面板
     * @return true|false
     */
    private boolean isPanelShowing() {
        // An open panel suppresses the post-capture preview overlay, and its state is reported in
        // analytics.
        return mFiltersPanel.getVisibility() == View.VISIBLE
                || mMakeupPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * 相机是否已打开
     * @return true|false
     */
    private boolean isCameraOpen() {
        // Captures, recording and taps all use this guard; it means getCamera returned a camera.
        return cameraDevice.getCamera() != null;
    }

    @UiThread
    private void showPreviewLayout() {
        // Both a bitmap and a result are needed; showPreviewLayout is also reached with a null
        // bitmap, and returns here in that case.
        if (pendingPreviewBitmap == null || outputUri == null) {
            return;
        }

        // The bitmap is taken and the field nulled, so a repeated call cannot show it twice.
        Bitmap bitmap = pendingPreviewBitmap;
        pendingPreviewBitmap = null;

        ViewExtKtKt.getFrameTo(mAlbumButton, mRoot, albumRect);

        int width = mAlbumButton.getWidth();
        int height = mAlbumButton.getHeight();

        // Moves the frame so it lines up with the rotated album button: at 180 a 120x120 frame at
        // (900,1800) moves to (780,1680); at 90 only x shifts, and at -90 only y.
        switch (rotation) {
            case -90:
                albumRect.offset(0, -height);
                break;
            case 90:
                albumRect.offset(-width, 0);
                break;
            case 180:
                albumRect.offset(-width, -height);
                break;
            default:
                break;
        }

        Timber.d("about to show preview layout");
        mPreviewLayout.showPreview(bitmap, albumRect, mRoot.getWidth());
    }

    @UiThread
    private void finishWithResult() {
        // Nothing has been captured yet, so there is no result to pass on.
        if (outputUri == null) {
            return;
        }

        // Pick mode returns the result to the selector; otherwise the editor opens with the
        // activity's extras copied, so incoming parameters travel on.
        if (pickMode) {
            listener.select(new UrlMedia(outputUri.toString()));
        } else {
            EditEvents.reportCameraCapture(cameraDevice.isFrontFacing());

            Intent intent = AppIntents.editImageIntent(context, outputUri);

            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // The builder's template, when one is built, travels as JSON under
            // "additional_template".
            Template tempTemplate = null;
            if (templateBuilder != null) {
                tempTemplate = templateBuilder.build();
            }
            if (tempTemplate != null) {
                Gson gson = GsonProvider.INSTANCE.buildDefault();
                intent.putExtra("additional_template",
                        !(gson instanceof Gson) ? gson.toJson(tempTemplate) : NBSGsonInstrumentation.toJson(gson, tempTemplate));
            }

            // The camera activity finishes right after routing, so back from the editor does not
            // return here.
            FragmentRouteKt.route(this, intent);
            getActivity().finish();
        }
    }

    /**
     * 按照当前比例计算相机预览大小
     * @return 相机预览大小
     */
    private Size buildPreviewSize() {
        int width = mContainer.getWidth();
        int height = mContainer.getHeight();
        Ratio adjustedRatio = templateBuilder.getCurrentRatio();

        Rect outRect = new Rect();

        BitmapUtils.fitRect(width, height, adjustedRatio, outRect);

        return new Size(outRect.width(), outRect.height());
    }

    /**
     * 处理缺失素材的下载事件
     * @param event 下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        Timber.d("received download-missing-product event");
        // 创建缺失素材下载视图
        if (dingProgressView == null) {
            // The view is created once per download session; each of its three callbacks nulls the
            // field so the next event starts a new one.
            dingProgressView = new DingProgressView(context, null);

            dingProgressView.setShowDingCompletedAnimation(false);

            dingProgressView.setProgressListener(new DingProgressView.ProgressListener() {
                @Override
                public void onCancel() {
                    dingProgressView = null;
                    // Cancelling stops the download for the current template's id.
                    DownloadServiceLauncher.INSTANCE.cancelDing(template.getId());
                }

                @Override
                public void onDismiss() {
                    // After the download dialog closes, filters are reloaded so new ones exist
                    // before the template filter is selected by id.
                    dingProgressView = null;
                    mFiltersPanel.reloadFilters();
                    selectTemplateFilter();
                }

                @Override
                public void onComplete() {
                    dingProgressView = null;
                }
            });

            dingProgressView.attachAndShow(mRoot);
            dingProgressView.setTemplateId(template.getId());
        }
        // Every event, the first one included, is forwarded to the progress view.
        dingProgressView.handleDingEvent(event);
    }

    @Override
    public void onClickClose() {
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when a panel was actually closed.
        if (dismissPanels()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void onClickFacing() {

        // Switching requires the minimum permissions. The sequence is: switch the device, fully
        // clean up, start preview again, then store the facing that onCreateView reads on the next
        // launch.
        if (!PermissionUtils.INSTANCE.areGranted((Context) getActivity(), MINIMUM_PERMISSIONS)) {
            return;
        }

        // 切换相机
        cameraDevice.switchCamera();

        // 清理所有相机资源
        cleanUpAll();

        // 启动相机
        startPreview();

        // 保存是否为前置摄像头
        AppPreferences.putBoolean("start_front_camera", cameraDevice.isFrontFacing());
    }

    /**
     * 点击切换比例按钮的行为
     */
    @Override
    public void onClickRatio() {
        // Ratios cycle 1:1 to 3:4 to 9:16; 9:16 or any other value goes back to 1:1.
        if (!PermissionUtils.INSTANCE.areGranted((Context) getActivity(), MINIMUM_PERMISSIONS)) {
            return;
        }

        Ratio newRatio = Ratio.RATIO_1X1;
        Ratio currentRatio = templateBuilder.getCurrentRatio();

        if (currentRatio == Ratio.RATIO_1X1) {
            newRatio = Ratio.RATIO_3X4;
        } else if (currentRatio == Ratio.RATIO_3X4) {
            newRatio = Ratio.RATIO_9X16;
        }

        // The builder must hold the new ratio before layoutControls, which reads it for the crop
        // rectangle, the zoom and the animation.
        mCameraTopControlsLayout.rotateRatio(newRatio, rotation);
        templateBuilder.setCurrentRatio(newRatio);
        layoutControls();
    }

    @Override
    public void onMakeupClick() {
        CameraEvents.INSTANCE.trackClickMakeup();

        // 显示美妆面板
        animatePanelIn(mMakeupPanel);

        // Opening the panel for the first time applies the panel's preset so the preview shows
        // makeup at once.
        if (!mMakeupPanel.isApplied()) {
            applyMakeupPreset(mMakeupPanel.applyPreset());
        }
    }

    /**
     * 闪光灯开关切换
     */
    @Override
    public void onClickFlashMode() {
        String flashMode;
        // The next mode comes from the top bar's state rather than the camera, and the bar is then
        // updated to match.
        if (mCameraTopControlsLayout.isFlashOn()) {
            flashMode = "off"; // 关闭闪光灯
        } else {
            flashMode = "on";
        }

        // 设置相机闪光灯模式（off、on)
        cameraDevice.setFlashMode(flashMode);
        mCameraTopControlsLayout.setFlashOn(!"off".equals(flashMode));

        Timber.d("flash mode:%s", flashMode);
    }

    @Override
    public void onCloseClick() {
        // Close taps are only forwarded; this fragment does not finish itself here.
        if (mediaListener != null) {
            mediaListener.onClickRecord();
        }
    }

    /**
     * 是否存在模板
     * @return true|false
     */
    public boolean hasTemplate() {
        return template != null;
    }

    @Override
    public void onFilterClick() {
        CameraEvents.INSTANCE.trackClickFilter();
        animatePanelIn(mFiltersPanel);
        // With no filter and no beautification, opening the panel selects the first normal filter;
        // the panel is then told about the current selection.
        if (!hasActiveEffects()) {
            mFiltersPanel.selectFirstNormalFilter();
        }
        mFiltersPanel.notifySelectedFilter();
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Both guards return silently: no camera, or a capture already running.
        if (!isCameraOpen()) {//相机没有打开时，返回
            return;
        }

        if (capturing) { //正在拍照时，返回
            return;
        }

        // Controls stay locked in button status 2 until doFinally or onComplete restore status 0.
        disableControls(2, false);

        // 快门闪烁一下
        mShutterView.flash();

        // The controller is marked released for the whole capture and set back in doFinally.
        cameraController.setReleased(true);

        // 是否向相册中保存原图
        boolean saveOriginal;
        // With the preference off the original is kept only when no filter or beautification is
        // active; with it on the original is always kept.
        if (!AppPreferences.getUserBoolean(getString(R.string.preference_save_source_picture), false, false)) {
            // If user have no preference, save source picture only when no effect is present.
            saveOriginal = !hasActiveEffects();
        } else {
            // User have preference, always save source picture.
            saveOriginal = true;
        }

        // 创建照片文件
        long time = System.currentTimeMillis();
        // When the original is not kept, the filtered file goes to the image cache instead of the
        // photo folder.
        final File filteredFile = createPhotoFile(!saveOriginal, time);

        // 有特效时，额外创建一份原图文件
        final File originalFile;
        if (hasActiveEffects()) {
            // time + 1 keeps the two names apart, since both come from the same millisecond
            // format.
            originalFile = createPhotoFile(false, time + 1);
        } else {
            originalFile = null;
        }

        final boolean saveSrcFile = saveOriginal;

        // Clearing outputUri keeps hasCaptureTarget false until this capture succeeds.
        capturing = true;
        outputUri = null;

        Disposable phothoTakeTask = cameraController.takePhoto(filteredFile, originalFile)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    mCameraBottomControlsLayout.showSavingHint();

                    // 显示处理进度
                    mProcessingProgressView.setVisibility(View.VISIBLE);
                }
            })
            .doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    // doFinally runs after the observer's onComplete or onError, so the progress
                    // view shown in onComplete is hidden here and controls come back even after an
                    // error.
                    cameraController.setReleased(false);
                    capturing = false;
                    mCameraBottomControlsLayout.hideHint();
                    mProcessingProgressView.setVisibility(View.GONE);
                    if (!hasCaptureTarget()) {
                        setUiStatus(0);
                    }
                }
            })
            .subscribeWith(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // Update result uri.
                    outputUri = Uri.fromFile(filteredFile);

                    // Save filter setting
                    saveSelectedFilter();

                    // The preview overlay appears only for a plain capture: no template, not
                    // picking, and no panel open.
                    if (template == null && !pickMode && !isPanelShowing()) {
                        // 优先显示原图（否则使用拍摄的图片）
                        File fileToShow = (originalFile == null) ? filteredFile : originalFile;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 8 decodes at one eighth of each side, so a 4000x3000 photo
                        // becomes 500x375.
                        options.inSampleSize = 8;
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(fileToShow.getAbsolutePath(), options);

                        postPreviewBitmap(bitmap);
                    }

                    // The filtered file is scanned only when it was written to the photo folder;
                    // the original, when made, is always scanned.
                    if (saveSrcFile) {
                        ImageUtils.notifyMediaScanner(context, filteredFile);
                    }

                    if (originalFile != null) {
                        ImageUtils.notifyMediaScanner(context, originalFile);
                    }

                    // Notify listener about captured photo.
                    if (mediaListener != null) {
                        mediaListener.onPhotoTaken();
                    }

                    reportCapture(false, 0);

                    mProcessingProgressView.setVisibility(View.VISIBLE);

                    // A template or pick mode ends the screen with the result; otherwise the
                    // camera stays ready.
                    if (hasCaptureTarget()) {
                        // Finish camera if in pick mode or template mode is active.
                        finishWithResult();
                    } else {
                        setUiStatus(0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            })
        ;
    }


    /**
     *  开始或停止录制
     */
    private void toggleVideoRecord() {
        // Without a template, recording starts with the filter off and the builder's filter is
        // cleared.
        boolean filterOff = template == null;

        Timber.d("toggleVideoRecord, before displaySelectedFilter: %s", recording);

        // 相机被释放，返回
        if (surfaceView == null) {
            return;
        }

        // recording flips before the camera check, so the start branch may return with recording
        // already true.
        boolean startRecording = recording = !recording;

        Timber.d("toggleVideoRecord, after recording: %s", recording);

        if (startRecording) {

            if (!isCameraOpen()) {
                return;
            }

            // 闪光灯开启时，录制期间改为torch（手电筒模式)
            if (!"off".equals(cameraDevice.getFlashMode())) {
                // Any flash mode other than off becomes torch for the length of the recording.
                cameraDevice.setFlashMode("torch");
            }

            // Disable all controls in recording mode.
            disableControls(0, false);

            // While recording, the button expands, panels close and the bottom controls fade out.
            mCameraButton.setExpandedWithCallback(true, null);

            dismissPanels();
            fadeBottomControls(false);

            // 开始录制
            cameraController.startRecording(filterOff);
            // With a template, the chosen filter is saved into the builder so the result carries
            // it.
            if (filterOff) {
                clearTemplateFilter();
            } else {
                saveSelectedFilter();
            }
        } else {
            // Torch reverts to the top bar's on or off state.
            if ("torch".equals(cameraDevice.getFlashMode())) {
                cameraDevice.setFlashMode(mCameraTopControlsLayout.isFlashOn() ? "on" : "off");
            }

            // The progress animation is stopped before the controller stops recording.
            cancelRecordProgress();

            mCameraButton.setExpandedWithCallback(false, null);
            fadeBottomControls(true);

            // 停止录制
            cameraController.stopRecording();
        }
    }

    /**
     * 设置滤镜Slider位置
     */
    private void adjustFilterSliderPosition() {
        // Runs only once per layout change and only while the slider is visible.
        if (!filterSliderNeedsLayout) {
            return;
        }

        if (mFilterSlider.getVisibility() != View.VISIBLE) {
            return;
        }

        // Pulls the slider into the preview: a slider bottom at 1600 with a visible bottom of 1500
        // gives translationY -100.
        int visibleLimit = visibleRect.bottom;

        // 向上移动
        if (mFilterSlider.getBottom() > visibleLimit) {
            // Move filter slider into preview area
            mFilterSlider.setTranslationY(visibleLimit - mFilterSlider.getBottom());
        } else {
            // Set back filter slider to original position
            mFilterSlider.setTranslationY(0);
        }

        // Layout done for filter slider
        filterSliderNeedsLayout = false;
    }

    // Same rule as adjustFilterSliderPosition, applied to the makeup slider.
    private void adjustMakeupSliderPosition() {
        if (!makeupSliderNeedsLayout) {
            return;
        }

        if (mMakeupSlider.getVisibility() != View.VISIBLE) {
            return;
        }

        int visibleLimit = visibleRect.bottom;
        if (mMakeupSlider.getBottom() > visibleLimit) {
            mMakeupSlider.setTranslationY(visibleLimit - mMakeupSlider.getBottom());
        } else {
            mMakeupSlider.setTranslationY(0);
        }

        makeupSliderNeedsLayout = false;
    }

    /**
     * 根据黑暗模式设置导航栏样式
     */
    private void applyStatusBarMode() {
        // When the preview meets the bottom bar, the default navigation bar is used; otherwise the
        // light one.
        if (darkMode) {
            AndroidUtilsKt.setDefaultNavigationBar(getActivity());
        } else {
            AndroidUtilsKt.setLightNavigationBar(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only when both visible and resumed; onResume covers the other order, so preview
        // starts on whichever event comes last.
        boolean userIsActive = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);

        if (!isVisibleToUser || !userIsActive) {
            return;
        }

        applyStatusBarMode();

        // Permissions are requested at most once; later refusals wait for the result callback or
        // the settings link.
        if (permissionRequester.hasPermissions(getActivity())) {
            startPreview();
        } else if (!permissionRequester.hasAskedPermission()) {
            permissionRequester.requestPermissions(this);
        }
    }

    /**
     * 检查授权并初始化方向传感器
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activation result is only logged; preview starts either way.
        if (LicenseManager.activate(getActivity())) {
            Timber.d("sense time license valid!");
        } else {
            Timber.w("sense time license not valid!");
        }

        // 初始化方向传感器
        orientationListener = new OrientationSensor(getActivity());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CameraFragment.class.getName(), "com.by.butter.camera.gallery.fragment.CameraFragment");
        super.onResume();

        // Listening to device orientation to update button icons
        orientationListener.setListener(new OrientationSensor.OrientationListener() {
            @Override
            public void onOrientationChanged(OrientationSensor.Orientation orientation) {
                // Sensor orientation maps to rotation: DEG0 gives 90, DEG90 gives 0, DEG180 gives
                // -90, DEG270 gives 180, anything else gives 0.
                int previousRotation = rotation;
                switch (orientation) {
                    case DEG0:
                        rotation = 90;
                        break;
                    case DEG90:
                        rotation = 0;
                        break;
                    case DEG180:
                        rotation = -90;
                        break;
                    case DEG270:
                        rotation = 180;
                        break;
                    default:
                        rotation = 0;
                        break;
                }

                // Controls are animated only when the controller accepts the negated angle;
                // otherwise the previous rotation is restored.
                if (previousRotation != rotation) {
                    if (cameraController.setRotation(-rotation)) {
                        mCameraTopControlsLayout.animateRotation((float) previousRotation, rotation);
                        mCameraTopControlsLayout.rotateRatio(null, rotation);
                        mCameraBottomControlsLayout.animateRotation((float) previousRotation, rotation);
                    } else {
                        rotation = previousRotation;
                    }
                }
            }
        });

        // Start orientation listener
        orientationListener.start();

        // Starts preview here only when the fragment is also user-visible; setUserVisibleHint
        // handles the case where visibility comes later.
        if (this.getUserVisibleHint()) {
            if (permissionRequester.hasPermissions(getActivity())) {
                // Has minimum permissions, start showing preview.
                startPreview();
            } else if (!permissionRequester.hasAskedPermission()) {
                permissionRequester.requestPermissions(this);
            }
        }
        // Filters are reloaded on each resume, and the event bus registration is paired with the
        // one removed in onPause.
        mFiltersPanel.reloadFilters();
        EventBusUtils.register(this);
        NBSFragmentSession.fragmentSessionResumeEnd(CameraFragment.class.getName(), "com.by.butter.camera.gallery.fragment.CameraFragment");
    }


    /**
     * 清理多余资源
     */
    @Override
    public void onDestroy() {
        // Releasing the frame renderer is deferred until the renderer reports it is done.
        renderer.setOnDone(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                cameraController.releaseFrameRenderer();
                return Unit.INSTANCE;
            }
        });

        super.onDestroy();
    }

    /**
     * How to populate capture result to image editor?
     * 1. Pick mode is active
     * 2. Template is selected
     *
     * @return whether result should be populated
     */
    private boolean hasCaptureTarget() {
        // Both parts must hold: a template or pick mode, and a captured result.
        return (template != null || pickMode) && outputUri != null;
    }

    /**
     * 是否存在有效的效果
     * @return true|false
     */
    private boolean hasActiveEffects() {

        // Either a chosen filter or enabled beautification counts as an active effect.
        if (mFiltersPanel.getChosenFilter() != null) {
            return true;
        }

        return templateBuilder.isBeautificationEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CameraFragment.class.getName());
        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(CameraFragment.class.getName());
    }

    /**
     * 页面绘制
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState saved instance state
     * @return 视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CameraFragment.class.getName(), "com.by.butter.camera.gallery.fragment.CameraFragment", container);
        // Inflated without a parent; the returned view is attached by the fragment framework.
        View view = inflater.inflate(R.layout.fragment_gallery_camera, null);

        ButterKnife.bind(this, view);

        context = getActivity();

        // The surface is inserted at index 0 so the focus view, sliders and controls draw over it.
        surfaceView = new SurfaceView(context, null);
        mContainer.addView(surfaceView, 0);

        cameraDevice = new CameraManager(context);
        touchHandler = new SwipeTouchListener(context);
        touchHandler.setListener(this);

        previewTransform = new PassThroughFilter();

        cameraController = new CameraRecorder(getActivity());

        // The renderer starts disabled and unclipped, with the pass-through filter whose viewport
        // animatePreviewRect drives.
        renderer = new SurfaceEngineWrapper.Builder()
                .withClipped(false)
                .withEnabled(false)
                .withFilter(previewTransform)
                .build();
        renderer.setListener(beautyParams);
        surfaceView.getHolder().addCallback(renderer);

        // The controller shares the renderer, the makeup effect and the camera device, so later
        // calls on each reach the recorder.
        cameraController.attachEngine(renderer);
        cameraController.attachMakeupPlugin(beautyParams);
        cameraController.attachCameraProvider(cameraDevice);

        // Tapping the preview overlay takes the last capture on to its result.
        mPreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CameraEvents.INSTANCE.trackClickPreview();
                finishWithResult();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Only MINIMUM_PERMISSIONS gate preview; the settings link opens settings for the full
        // permission list.
        permissionRequester = new PermissionRequester(MINIMUM_PERMISSIONS, permissions);
        mPermissionLayout.setOnClickSetting(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PermissionUtils.INSTANCE.openSettings(CameraFragment.this, permissions);
                return Unit.INSTANCE;
            }
        });

        // Covers the case where setTemplate was never called; setTemplate does the same if it runs
        // first.
        if (templateBuilder == null) {
            templateBuilder = AdditionalTemplateBuilder.from(template);
        }

        // 支持长按录制
        mCameraButton.setSupportLongPress(pickVideo);

        if (!pickVideo) {
            mCameraBottomControlsLayout.hideHint();
        }

        // A long press starts recording and its release stops it, each guarded by the current
        // state; a plain tap takes a photo.
        mCameraButton.setGestureListener(new CameraButton.GestureListener() {
            @Override
            public void onLongPressEnd() { // 结束长按（停止录制）
                if (recording) {
                    toggleVideoRecord();
                }
            }

            @Override
            public void onLongPress() { // 开始长按（开始录制）
                if (!recording) {
                    toggleVideoRecord();
                }
            }

            @Override
            public void onClick() {
                takePhoto();
            }
        });

        mCameraTopControlsLayout.setCallback(this);
        mCameraBottomControlsLayout.setCallback(this);

        // View.animate returns the same animator for a view, so this listener also sees later show
        // and hide animations; only those ending at alpha 0 set GONE.
        mExposureSlider.animate().setListener(new AnimatorListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mExposureSlider.getAlpha() == 0) {
                    mExposureSlider.setVisibility(View.GONE);
                }
            }
        });

        mFilterSlider.animate().setListener(new AnimatorListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mFilterSlider.getAlpha() == 0) {
                    mFilterSlider.setVisibility(View.GONE);
                }
            }
        });

        mMakeupSlider.animate().setListener(new AnimatorListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mMakeupSlider.getAlpha() == 0) {
                    mMakeupSlider.setVisibility(View.GONE);
                }
            }
        });

        // Defaults to the front camera. onClickFacing stores the last choice.
        boolean startWithFrontCamera = AppPreferences.getBoolean("start_front_camera", true);
        // The facing is set before preview, so startPreview's front-camera defaults see it.
        if (startWithFrontCamera) {
            cameraDevice.setFacingFront();
        } else {
            cameraDevice.setFacingBack();
        }

        // Shifts the top controls clear of a display cutout.
        CutoutAdjuster.INSTANCE.adjustForCutout(getActivity(), mCameraTopControlsLayout);

        NBSFragmentSession.fragmentOnCreateViewEnd(CameraFragment.class.getName(), "com.by.butter.camera.gallery.fragment.CameraFragment");
        return view;
    }

    // Counterpart of disableControls: it enables the top bar, bottom bar and touch handler and
    // sets the button status.
    private void setUiStatus(int status) {
        mCameraTopControlsLayout.setButtonsEnabled(true);
        mCameraBottomControlsLayout.setButtonsEnabled(true);
        touchHandler.setEnabled(true);
        mCameraButton.setUiStatus(status);
    }

    @UiThread
    private void cancelRecordProgress() {
        Timber.d("cancelRecordProgressAnimation");
        // Resets the button progress to 0. cancel on a running animator also reports an end,
        // handled by recordEndListener's guard.
        if (recordAnimator != null) {
            recordAnimator.cancel();
            recordAnimator.removeAllListeners();
            mCameraButton.setProgress(0);
        }
    }

    // Listeners are removed and the field nulled, so prepareRecordAnimator builds a new animator
    // on the next start.
    private void releaseRecordAnimator() {
        if (recordAnimator == null) {
            return;
        }
        cancelRecordProgress();
        recordAnimator.removeAllUpdateListeners();
        recordAnimator.removeAllListeners();
        recordAnimator = null;
    }

    private void animateBottomControls(boolean in) {
        if (in) {
            mPreviewLayout.hideImmediately();
        }

        // Out slides the bar down by its own height; in returns it to 0 and first hides the
        // preview overlay.
        mCameraBottomControlsLayout.animate().translationY(in ? 0 : mBottomLayoutHeight).start();
    }

    private void fadeBottomControls(boolean in) {
        // Used while recording; only alpha changes, and the bar keeps its place.
        mCameraBottomControlsLayout.animate().alpha(in ? 1f : 0f).start();
    }

    private void animatePanelIn(CheckableButton panel) {

        // Checking the panel makes it show; dismissPanels unchecks it.
        panel.setChecked(true);

        // Lock current position of record button.
        int bottomOffset = (mBottomLayoutHeight - mCameraFiltersItemHeight) / 2;
        int recordMargin = mRoot.getHeight() - mCameraButton.getBottom();
        int dy = mCameraButton.getHeight() / 2 + recordMargin - bottomOffset;
        mCameraButton.animateCompactMode(true, dy);

        // The progress view shrinks to 60 percent and follows the button's offset.
        mProcessingProgressView.setScaleX(0.6f);
        mProcessingProgressView.setScaleY(0.6f);
        mProcessingProgressView.setTranslationY(dy);

        animateBottomControls(false);
    }

    private boolean dismissPanels() {
        // Sliders are hidden even when no panel is open, which tapping the preview relies on.
        hideFilterSlider();
        hideMakeupSlider();
        boolean dismissed = false;
        if (mFiltersPanel.getVisibility() == View.VISIBLE) {
            mFiltersPanel.setChecked(false);
            hideFilterSlider();
            dismissed = true;
        }

        if (mMakeupPanel.getVisibility() == View.VISIBLE) {
            mMakeupPanel.setChecked(false);
            dismissed = true;
        }

        // Undoes every step of animatePanelIn only when some panel was closed.
        if (dismissed) {
            mCameraButton.animateCompactMode(false, 0);
            mProcessingProgressView.setScaleX(1f);
            mProcessingProgressView.setScaleY(1f);
            mProcessingProgressView.setTranslationY(0f);
            animateBottomControls(true);
        }
        return dismissed;
    }

    /**
     * Start preview, called when permissions needed is granted.
     */
    private void startPreview() {
        // Re-entry is blocked until cleanUpAll clears cameraStarted.
        if (cameraStarted) { //相机预览已开启
            return;
        }

        mPermissionLayout.setVisibility(View.GONE);

        // 准备录制进度动画
        prepareRecordAnimator();

        touchHandler.setEnabled(true);

        cameraDevice.setupCamera();

        // The controller gets the negated rotation and the current ratio's aspect ratio.
        cameraController.startPreview(-rotation, templateBuilder.getCurrentRatio().getAspectRatio());

        // The first frame the renderer offers hides the placeholder on the UI thread; returning
        // true lets every frame draw.
        renderer.setDrawFilter(new FrameDrawFilter() {
            @Override
            public boolean shouldDraw(FrameTarget output, Texture input) {
                runOnUiThreadIfAttached(new Runnable() {
                    @Override
                    public void run() {
                        mPreviewPlaceholder.setVisibility(View.GONE);

                        if (template != null) {
                            mFloatingHintView.showTextResource(R.string.camera_ding_hint);
                        }
                    }
                });
                return true;
            }
        });

        // Set before the open check, so a camera that failed to open skips the wiring below while
        // preview still counts as started.
        cameraStarted = true;

        // 相机不能被打开
        if (!isCameraOpen()) {
            return;
        }

        orientationListener.start();

        int degrees = rotation;

        // The same start and end angle snaps the controls to the current rotation without
        // animating.
        mCameraTopControlsLayout.animateRotation(degrees, degrees);
        mCameraTopControlsLayout.rotateRatio(null, rotation);

        int bottomDegrees = rotation;
        mCameraBottomControlsLayout.animateRotation(bottomDegrees, bottomDegrees);

        cameraController.setRecordingListener(new RecordingResultListener() {

            @Override
            public void onError() {

            }

            @Override
            public void onStopped(File path) {
                // Only an existing file is processed; onError does nothing.
                if (path != null && path.exists()) {
                    processRecordedVideo(path);
                }
            }

            @Override
            public void onReady() { //录制已启动
                // Once recording is live, the flash mode is set with null and the progress
                // animation is posted to the UI thread through the button.
                cameraDevice.setFlashMode(null);

                mCameraButton.post(new Runnable() {
                    @Override
                    public void run() {
                        startRecordAnimation();
                    }
                });
            }
        });

        // The controller's preview flag is on only while audio permission is missing.
        cameraController.setPreviewEnabled(!hasAudioPermission());

        // 触摸事件被分发到touchHandler
        surfaceView.setOnTouchListener(touchHandler);

        // 设置自动对焦
        cameraDevice.setFocusModeIfSupported("continuous-picture");

        // Without exposure support the slider gets no callback, and showExposureSlider refuses to
        // show it.
        if (cameraDevice.isExposureSupported()) {
            mExposureSlider.setCallback(new ButterSlider.ValueChangeListener() {
                @Override
                public void onValueChanged(float value, boolean fromUser) {
                    if (fromUser) {
                        showExposureSlider();
                    }
                    applyExposure(value);
                }
            });
        } else {
            mExposureSlider.setCallback(null);
        }

        mFiltersPanel.setCallback(new CameraFiltersPanel.Callback() {
            @Override
            public void onLegacyFilterSelected(@NotNull Filter filter) { //点击不可用滤镜时，打开下载页
                // Picking a filter that cannot be used opens the download screen for it.
                Intent intent = AppIntents.downloadIntent(ProductItemSchema.createList(filter));
                AndroidUtilsKt.startActivitySafely(context, intent, false);
            }

            @Override
            public void onFilterReselected(@Nullable Filter filter) {
                // Selecting the chosen filter again toggles its strength slider, after loading
                // that filter's strength.
                if (filter != null) {
                    // 切换滤镜强度条

                    mFilterSlider.setValue(filter.getStrength().intValue());
                    mFilterSlider.invalidate();

                    if (mFilterSlider.getVisibility() == View.VISIBLE) {
                        hideFilterSlider();
                    } else {
                        showFilterSlider();
                    }
                } else {
                    hideFilterSlider();
                }
            }

            // A new filter loads its strength into the slider and, if the slider is showing,
            // restarts its hide timer; null clears the renderer through applyFilter.
            @Override
            public void onFilterChanged(@Nullable Filter filter) {
                CameraEvents.INSTANCE.trackSwitchFilterClick();
                if (filter != null) {
                    mFilterSlider.setValue(filter.getStrength().intValue());
                    mFilterSlider.invalidate();
                    if (mFilterSlider.getVisibility() == View.VISIBLE) {
                        mFilterSlider.removeCallbacks(hideFilterSliderTask);
                        mFilterSlider.postDelayed(hideFilterSliderTask, FILTER_SLIDER_HIDE_DELAY);
                    }
                }

                applyFilter(filter);
            }
        });

        mMakeupPanel.setCallback(new CameraMakeupPanel.Callback() {
            @Override
            public void onPresetChanged(@Nullable FaceAdjustments adjustments) {
                applyBeautyParams(adjustments);
            }

            @Override
            public void onParamSelected(int parameterIndex) {
                // The slider is set only while the makeup panel is visible.
                if (mMakeupPanel.getVisibility() != View.VISIBLE) {
                    return;
                }

                MakeupPreset preset = mMakeupPanel.getPreset();
                // Panel values are fractions scaled to the slider: a default factor of 0.8 gives a
                // max of 80, and the anchor and value scale the same way.
                float max = MakeupPreset.defaultFactor(parameterIndex) * 100.0F;
                float anchor = preset.getScaledWeight(parameterIndex) * 100.0F;
                float parameterValue = preset.getValue(parameterIndex) * 100.0F;
                mMakeupSlider.setAnchorValue(anchor);
                mMakeupSlider.setMax(max);
                mMakeupSlider.setValue(parameterValue);
                mMakeupSlider.invalidate();

                showMakeupSlider();
            }

            @Override
            public void onClear() {
                // Clearing closes panels and zeroes every beauty value in both the builder and the
                // live effect.
                dismissPanels();
                CameraEvents.INSTANCE.trackClearMakeup();
                applyBeautyParams(null);
            }
        });

        mFilterSlider.setCallback(new ButterSlider.ValueChangeListener() {
            @Override
            public void onValueChanged(float value, boolean fromUser) {
                Filter chosenFilter = mFiltersPanel.getChosenFilter();
                boolean hasChosen = (chosenFilter != null);

                // Only user drags with a chosen filter show the slider and store the strength, as
                // an int; the renderer gets the value either way.
                if (fromUser && hasChosen) {
                    showFilterSlider();
                    chosenFilter.setStrength((int) value);
                }
                renderer.setScaleFactor(value);
            }
        });

        mMakeupSlider.setCallback(new ButterSlider.ValueChangeListener() {
            @Override
            public void onValueChanged(float value, boolean fromUser) {
                // The slider value is truncated to an int before the panel applies it; user drags
                // also show the slider.
                mMakeupPanel.applyParamValue((int) value); //根据slider的值更新效果
                if (fromUser) {
                    showMakeupSlider();
                }
            }
        });

        // Set controls initial state.
        setUiStatus(0);

        // In video pick mode the hint that onCreateView kept is scheduled to hide.
        if (pickVideo) {
            mCameraBottomControlsLayout.scheduleHintHide();
        }

        // When front camera used and no filter chosen, pick the default one.
        if (mFiltersPanel.getChosenFilter() == null && cameraDevice.isFrontFacing()) {
            // Leaves the panel with no selection if no filter has this id.
            mFiltersPanel.selectFilterById(FRONT_CAMERA_FILTER_ID);
        }

        // The front camera always starts with the panel's preset applied.
        if (cameraDevice.isFrontFacing()) {
            applyMakeupPreset(mMakeupPanel.getPreset());
        }

        // Posted so that layout reads measured sizes.
        mContainer.post(updateStateTask);
    }

    // Each call restarts the two-second timer, so repeated drags keep the slider visible.
    private void showExposureSlider() {
        if (!cameraDevice.isExposureSupported()) {
            return;
        }

        mExposureSlider.removeCallbacks(hideExposureSliderTask);
        mExposureSlider.setVisibility(View.VISIBLE);
        mExposureSlider.animate().alpha(1f).start();
        mExposureSlider.postDelayed(hideExposureSliderTask, EXPOSURE_SLIDER_HIDE_DELAY);
    }

    // Position is adjusted after the next layout pass, once the slider is VISIBLE and measured.
    private void showFilterSlider() {
        mFilterSlider.removeCallbacks(hideFilterSliderTask);
        mFilterSlider.setVisibility(View.VISIBLE);
        mFilterSlider.animate().alpha(1f).start();
        mFilterSlider.post(new Runnable() {
            @Override
            public void run() {
                adjustFilterSliderPosition();
            }
        });
        mFilterSlider.postDelayed(hideFilterSliderTask, FILTER_SLIDER_HIDE_DELAY);
    }

    // Unlike the other two sliders, this one has no auto-hide timer; it stays until
    // hideMakeupSlider runs.
    private void showMakeupSlider() {
        mMakeupSlider.setVisibility(View.VISIBLE);
        mMakeupSlider.animate().alpha(1f).start();
        mMakeupSlider.post(new Runnable() {
            @Override
            public void run() {
                adjustMakeupSliderPosition();
            }
        });
    }

    // Runs from 0 to 1 linearly over the configured maximum video length, and sets the button
    // progress as a fraction.
    private void prepareRecordAnimator() {
        if (recordAnimator != null) {
            return;
        }

        recordAnimator = ValueAnimator.ofFloat(0, 1.0f);
        recordAnimator.setDuration(context.getResources().getInteger(R.integer.video_max_length_millis_default));
        recordAnimator.setInterpolator(new LinearInterpolator());
        recordAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCameraButton.setProgress((Float) animation.getAnimatedValue());
            }
        });
    }

    // Selects the template's filter by id in the panel, which also makes it the chosen filter.
    private void selectTemplateFilter() {
        if (template == null) {
            return;
        }
        ButterFilterSchema butterFilterSchema = template.getButterFilterSchema();
        if (butterFilterSchema != null) {
            mFiltersPanel.selectFilterById(butterFilterSchema.getFilterId());
        }
    }

    // Drops the builder's filter so the result template carries none.
    private void clearTemplateFilter() {
        if (templateBuilder != null) {
            templateBuilder.clearFilter();
        }
    }

    private void applyFilterAt(int position) {
        Filter filter = mFiltersPanel.getFilterAt(position);
        if (filter != null) {
            applyFilter(filter);
        }
    }

    // A missing id leaves the current filter untouched.
    private void applyFilterById(String filterId) {
        Filter filter = mFiltersPanel.getFilterById(filterId);
        if (filter != null) {
            applyFilter(filter);
        }
    }

    /**
     * 启动录制动画
     */
    @UiThread
    private void startRecordAnimation() {
        // Cancel existing record animator to prevent duplicate listeners.
        cancelRecordProgress();

        Timber.d("startRecordAnimation");

        // Null after cleanUpAll until the next startPreview; then only one end listener is
        // attached per recording.
        if (recordAnimator != null) {
            recordAnimator.addListener(recordEndListener);
            recordAnimator.start();
        }
    }

    /**
     * 清理回收所有绘制资源
     */
    private void cleanUpAll() {
        // Clearing cameraStarted first stops updateStateTask and lets startPreview run again.
        Timber.d("clean up all");
        cameraStarted = false;

        // Listeners are removed before cancel, so the cancelled preview animation does not
        // re-enable controls or reset the renderer's callbacks.
        if (previewAnimator != null) {
            previewAnimator.removeAllListeners();
            previewAnimator.removeAllUpdateListeners();
            previewAnimator.cancel();
        }

        // 释放预览资源
        cameraController.releasePreview();
        // 取消状态刷新任务
        mContainer.removeCallbacks(updateStateTask);
        // 清空滤镜选择回调
        mFiltersPanel.setCallback(null);
        // 清空美妆回调
        mMakeupPanel.setCallback(null);

        touchHandler.setEnabled(false);
        orientationListener.stop();

        // 关闭相机
        cameraDevice.releaseCamera();

        // Recording state is dropped without stopping the controller here.
        releaseRecordAnimator();
        recording = false;

        // Status 1 with translation true keeps the close button usable while the rest is locked.
        disableControls(1, true);

        // Empty rect makes the next layout open from the centre line.
        visibleRect.set(0, 0, 0, 0);

        // 进度回调
        mMakeupSlider.setCallback(null);
        mFilterSlider.setCallback(null);
        mExposureSlider.setCallback(null);

        cancelRecordProgress();
        // 退出扩展模式
        mCameraButton.setExpandedWithCallback(false, null);
    }

    private void animatePreviewRect(final Rect fromRect, final Rect toRect) {
        final int startLeft = fromRect.left;
        final int startTop = fromRect.top;
        final int startRight = fromRect.right;
        final int startBottom = fromRect.bottom;

        final int endLeft = toRect.left;
        final int endTop = toRect.top;
        final int endRight = toRect.right;
        final int endBottom = toRect.bottom;

        final int lastColor = previewStartColor;
        final int nextColor = darkMode ? Color.BLACK : Color.WHITE;
        previewAnimator = ValueAnimator.ofFloat(0f, 1f);
        previewAnimator.setDuration(PREVIEW_ANIMATION_DURATION);
        previewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = animation.getAnimatedFraction();

                // Linear blend of each edge: from top 1000 to top 300, a fraction of 0.5 gives
                // 650.
                int left = (int) ((endLeft - startLeft) * ratio + startLeft);
                int top = (int) ((endTop - startTop) * ratio + startTop);
                int right = (int) ((endRight - startRight) * ratio + startRight);
                int bottom = (int) ((endBottom - startBottom) * ratio + startBottom);

                lastVisibleRect.set(left, top, right, bottom);
                // Keeps width and height but puts left at 0 and top at the distance from the
                // rectangle's bottom to the root's bottom: root bottom 2000 with top 300 and
                // bottom 1740 becomes top 260 and bottom 1700.
                lastVisibleRect.offsetTo(0, rootRect.bottom - lastVisibleRect.bottom);

                // Blends the background from the last mode's colour to this one. The first run
                // starts from previewStartColor, opaque white.
                int color = ColorUtils.blendARGB(lastColor, nextColor, ratio);
                previewTransform.setViewport(lastVisibleRect);
                previewTransform.setBackgroundColor(color);
                renderer.reset();
            }
        });

        previewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // During the animation the controller is marked released, the renderer background
                // turns black, and the controls are locked.
                cameraController.setReleased(true);
                renderer.setBackgroundColor(Color.BLACK);
                disableControls(1, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Listeners are removed before the final steps, so this end logic runs once per
                // animation.
                previewAnimator.removeAllUpdateListeners();
                previewAnimator.removeAllListeners();
                renderer.resetCallbacks();
                cameraController.setReleased(false);

                setUiStatus(0);

                // The next animation blends from this one's final colour.
                previewStartColor = nextColor;
            }
        });
        previewAnimator.start();
    }

    /**
     * 给出预览图，展示预览图片
     * @param preview 预览图片
     */
    @UiThread
    private void postPreviewBitmap(final Bitmap preview) {
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {
                // A null preview keeps any pending bitmap; showPreviewLayout then needs both a
                // bitmap and a result.
                if (preview != null) {
                    pendingPreviewBitmap = preview;
                }

                showPreviewLayout();
            }
        });
    }

    /**
     * 禁用控件
     * @param status 相机按钮状态
     * @param translation 是否启用顶部关闭按钮
     */
    private void disableControls(int status, boolean translation) {
        // Always disables the top bar, bottom bar and touch input; the status picks the camera
        // button look, and 1 or 2 are used here during processing or capture.
        mCameraTopControlsLayout.setButtonsEnabled(false);
        mCameraBottomControlsLayout.setButtonsEnabled(false);

        touchHandler.setEnabled(false);
        mCameraButton.setUiStatus(status);

        if (translation) {
            mCameraTopControlsLayout.enableCloseButton();
        }
    }

    private void applyBeautyParams(@Nullable FaceAdjustments preset) {
        // Each preset value goes to the builder as is and to the live effect multiplied by 100;
        // null zeroes all six in both.
        if (preset != null) {
            templateBuilder.setShrinkFace(preset.getBrighten());
            templateBuilder.setShrinkJaw(preset.getSharpen());
            templateBuilder.setEnlargeEye(preset.getSmooth());
            templateBuilder.setSmooth(preset.getTint());
            templateBuilder.setWhiten(preset.getGlow());
            templateBuilder.setRedden(preset.getShade());

            beautyParams.setShrinkFace(preset.getBrighten() * 100);
            beautyParams.setThinJaw(preset.getSharpen() * 100);
            beautyParams.setEnlargeEyes(preset.getSmooth() * 100);
            beautyParams.setSmoothing(preset.getTint() * 100);
            beautyParams.setWhitening(preset.getGlow() * 100);
            beautyParams.setRuddiness(preset.getShade() * 100);
        } else {
            templateBuilder.setShrinkFace(0);
            templateBuilder.setShrinkJaw(0);
            templateBuilder.setEnlargeEye(0);
            templateBuilder.setSmooth(0);
            templateBuilder.setWhiten(0);
            templateBuilder.setRedden(0);

            beautyParams.setShrinkFace(0);
            beautyParams.setThinJaw(0);
            beautyParams.setEnlargeEyes(0);
            beautyParams.setSmoothing(0);
            beautyParams.setWhitening(0);
            beautyParams.setRuddiness(0);
        }

        // The bottom bar's makeup indicator follows the builder, not the panel.
        mCameraBottomControlsLayout.setMakeupOn(templateBuilder.isBeautificationEnabled());
    }

    private void applyMakeupPreset(@Nullable MakeupPreset preset) {
        // A null preset clears all beauty values.
        applyBeautyParams((preset != null) ? preset.getAdjustments() : null);
    }

    private void hideMakeupSlider() {
        hideMakeupSliderTask.run();
    }

    private void hideFilterSlider() {
        // Removing the pending task first keeps a later delayed run from fading a slider shown
        // again.
        mFilterSlider.removeCallbacks(hideFilterSliderTask);
        hideFilterSliderTask.run();
    }

    /**
     * 选择滤镜效果
     * @param filter 滤镜
     */
    private void applyFilter(@Nullable Filter filter) {
        // The panel, bottom indicator and floating hint are updated even for null, which clears
        // the renderer.
        final boolean valid = filter != null;
        mFiltersPanel.setChosenFilter(filter);
        mCameraBottomControlsLayout.setFilterOn(valid);

        mFloatingHintView.showFilter(filter);

        if (filter == null) {
            renderer.clear();
        } else {
            // The filter's strength becomes the renderer's scale factor before the shader loads.
            renderer.setScaleFactor((float) filter.getStrength().intValue());

            Logger.debug(TAG, String.valueOf(filter));

            // Lut filters load from their resource path, graph filters from shader.json in their
            // folder, encrypted graphs through a key-bearing uri; other types are only logged.
            switch (filter.getType()) {
                case "lut": {
                    renderer.load(Uri.parse(filter.getFilterResPath()));
                    break;
                }

                case "graph": {
                    File shaderFile = new File(filter.getPath(), "shader.json");
                    Uri shaderUri = Uri.fromFile(shaderFile);
                    renderer.load(shaderUri);
                    break;
                }

                case "encryptedGraph": {
                    Uri uri = UriFactory.INSTANCE.fileUri(filter.getPath(), "shader.json", filter.loadKey());
                    renderer.load(uri);
                    break;
                }

                default: {
                    Timber.e("unknown filter type: %s", filter.getType());
                    break;
                }
            }
        }
    }

    private void reportCapture(boolean isVideo, float duration) {

        int panelState;
        String chosenName = null;
        int chosenStrength = 0;

        // Panel state is 1 for filters, 2 for makeup, and 0 when neither is visible.
        if (mFiltersPanel.getVisibility() == View.VISIBLE) {
            panelState = 1;
        } else if (mMakeupPanel.getVisibility() == View.VISIBLE) {
            panelState = 2;
        } else {
            panelState = 0;
        }

        Filter chosen = mFiltersPanel.getChosenFilter();
        if (chosen != null) {
            chosenName = chosen.getName();
            chosenStrength = chosen.getStrength();
        }

        // Rotation is reported negated, matching what the controller receives; flash counts only
        // when the camera reports on.
        CameraEvents.INSTANCE.trackShoot(hasTemplate(), isVideo
                , cameraDevice.isFrontFacing()
                , duration
                , templateBuilder.getCurrentRatio().getAspectRatio()
                , -rotation, cameraDevice.getExposureCompensation()
                , "on".equals(cameraDevice.getFlashMode())
                , panelState
                , chosenName
                , chosenStrength
                , !beautyParams.isEnabled()
                , beautyParams.getShrinkFace()
                , beautyParams.getThinJaw()
                , beautyParams.getEnlargeEyes()
                , beautyParams.getWhitening()
                , beautyParams.getRuddiness());
    }

    private File createPhotoFile(boolean temp, Long time) {
        // Temp files go to the image cache, others to the photo folder; the name formats the time
        // with the default photo name resource.
        String basePath = temp ? AppFolders.getImageCachePath() : AppFolders.getPhotoDirPath();
        String name;

        // A null time falls back to the current millisecond.
        if (time == null) {
            time = System.currentTimeMillis();
        }

        name = String.format(context.getString(R.string.default_photo_name), time);
        return new File(basePath, name);
    }

    private void processRecordedVideo(final File videoFile) {
        // The later subscribeOn(main) makes doOnSubscribe run on the main thread, while the
        // earlier subscribeOn(io) keeps this callable on the io scheduler.
        Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    MediaInfo info = MediaDurations.getMediaInfo(Uri.parse(videoFile.getAbsolutePath()));
                    Timber.d("record stopped,duration:" + info.getDuration() + ", file:" + videoFile.getAbsolutePath());
                    // Videos shorter than the minimum length are deleted and never become the
                    // result.
                    if (info.getDuration() < context.getResources().getInteger(R.integer.video_min_length_millis)) {
                        // Delete invalid short videos.
                        videoFile.delete();
                    } else {
                        Bitmap thumbnail = info.getFrame();
                        // Setting outputUri makes hasCaptureTarget true for the completion
                        // handlers.
                        outputUri = Uri.fromFile(videoFile);
                        if (template == null && !pickMode && !isPanelShowing() && thumbnail != null) {
                            postPreviewBitmap(thumbnail);
                        }

                        ImageUtils.notifyMediaScanner(context, videoFile);
                    }

                    // Duration is reported in seconds: 4500 ms becomes 4.5.
                    reportCapture(true, info.getDuration() / 1000f);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading the video deletes the file.
                    videoFile.delete();
                }

                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disableControls(1, false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Controls come back unless the screen is about to finish with the result.
                        if (!hasCaptureTarget()) {
                            setUiStatus(0);
                        }
                    }
                })
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (hasCaptureTarget()) {
                            finishWithResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private void applyExposure(float weight) {
        if (!cameraDevice.isExposureSupported()) {
            return;
        }

        int range = cameraDevice.getMaxExposure() - cameraDevice.getMinExposure();
        // Maps the slider's percentage onto the device range: with -12 to 12 the range is 24, so
        // 0.5 gives 0.5 * 24 - 12 = 0.
        float evc = mExposureSlider.getPercentage() * range + cameraDevice.getMinExposure();

        cameraDevice.setExposureCompensation((int) evc);
    }

    /**
     * 点击预览区域对焦
     * @param event 点击点
     */
    @Override
    public void onTap(View v, MotionEvent event) {

        // 相机处于关闭状态中
        if (!isCameraOpen()) {
            return;
        }

        CameraEvents.INSTANCE.trackClickFocus();

        float x = event.getX();
        float y = event.getY();

        // Uses the touch position in the surface's coordinates against visibleRect.
        if (!visibleRect.contains((int) x, (int) y)) {
            // Do not respond to touches out side preview visible area.
            return;
        }

        // A focus tap closes panels and shows the exposure slider.
        dismissPanels();

        // 在点击处播放对焦动画
        mFocusView.startFocusAnimation(x, y);

        showExposureSlider();

        float w = v.getWidth();
        float h = v.getHeight();

        // 换算到相机坐标系（-1000 ~ 1000），相机坐标相对屏幕旋转了90度
        float horizontal = (w - event.getX()) * 1.0F / w * 2.0F - 1.0F;

        // The screen y becomes the camera's horizontal axis. For example, on a 1920-high view a
        // tap at y=480 gives 0.25*2-1 = -0.5, so centerX = -500.
        int centerX = (int) ((event.getY() * 1.0F / h * 2.0F - 1.0F) * 1000.0F);
        // Screen x, reversed, becomes the camera's vertical axis: on a 1080-wide view a tap at
        // x=270 gives 810 / 1080 * 2 - 1 = 0.5, so centerY = 500.
        int centerY = (int) (horizontal * 1000.0F);

        // Stops any running focus before the new area is set.
        cameraDevice.getCamera().cancelAutoFocus();

        // 获得对焦区域范围
        int offset = touchSlop * 2;
        // Each edge is clamped, so a tap near the edge gives a smaller area: centerX 1000 with
        // offset 48 gives left 952 and right 1000.
        int left = clampStrength(centerX - offset);
        int right = clampStrength(offset + centerX);
        int top = clampStrength(centerY - offset);
        int bottom = clampStrength(offset + centerY);

        focusRect.set(left, top, right, bottom);

        // An area with no width or height is not sent to the camera.
        if (focusRect.width() > 0 && focusRect.height() > 0) {
            // 设置相机对焦区域
            cameraDevice.setFocusAndMeteringArea(focusRect);
        } else {
            Timber.d("malformed rect, return");
        }
    }

    /**
     * 把坐标限制在相机坐标系的范围内（-1000 ~ 1000）
     * @param strength 坐标值
     * @return 限制后的坐标值
     */
    private int clampStrength(int strength) {
        // Limits a value to -1000 to 1000: 1048 becomes 1000 and -1100 becomes -1000.
        return Math.max(Math.min(strength, 1000), -1000);
    }

    @Override
    public void onSwipe(boolean next) {
        Timber.d("onRequestSwitchFilter, advanced: %s", next);
        CameraEvents.INSTANCE.trackSwitchFilterSwipe();
        // The swipe direction picks the neighbour in the filter panel.
        mFiltersPanel.selectNeighbor(next);
    }

    public void configure(PickOptions options) {
        pickMode = options.isInPickMode();
        // Video needs both non-null local types and video allowed.
        pickVideo = options.getLocalTypes() != null && options.getLocalTypes().isVideoAllowed();

        Timber.d("configure, pick mode: " + pickMode + ", pick video: " + pickVideo);
    }

    public void setTemplate(Template template) {
        // The builder is made only once, so a later template replaces the field but keeps the
        // existing builder.
        this.template = template;
        if (templateBuilder == null) {
            templateBuilder = AdditionalTemplateBuilder.from(template);
        }
    }

    public void setListener(MediaSelector listener) {
        this.listener = listener;
    }

    @Override
    public String getPageName() {
        return "CameraFragment";
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CameraFragment.class.getName(), "com.by.butter.camera.gallery.fragment.CameraFragment");
        super.onStart();

        NBSFragmentSession.fragmentStartEnd(CameraFragment.class.getName(), "com.by.butter.camera.gallery.fragment.CameraFragment");
    }

    @Override
    public void onPause() {
        // Pending slider hides are cancelled before cleanup, and event bus registration is removed
        // to match onResume.
        NBSFragmentSession.getInstance().fragmentSessionPause(CameraFragment.class.getName(), isVisible());
        // 取消Slider的定时隐藏任务
        mExposureSlider.removeCallbacks(hideExposureSliderTask);
        mFilterSlider.removeCallbacks(hideFilterSliderTask);

        // 清理所有相机资源
        cleanUpAll();

        // The makeup preset is loaded into the panel again after cleanup.
        mMakeupPanel.loadPreset(getContext());
        EventBusUtils.unregister(this);

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Camera and storage are enough to preview; otherwise controls lock, except close, and the
        // permission hint shows.
        if (PermissionUtils.INSTANCE.areGranted((Context) getActivity(), MINIMUM_PERMISSIONS)) {
            Timber.d("onRequestPermissionsResult, minimum permissions granted");
            startPreview();
        } else {
            disableControls(1, true);
            mPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setRecordListener(MediaListener l) {
        this.mediaListener = l;
    }

    public interface ControlCallback {
        void onCapture();

        void onSelection(int selection, boolean noPreview);
    }

    // Implemented by the host; set through setRecordListener.
    public interface MediaListener {
        // 图片完成抓拍后，回调
        void onPhotoTaken();

        void onClickRecord();
    }
}
