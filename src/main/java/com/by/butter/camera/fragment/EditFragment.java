/*
 * Drives a photo, video or GIF editor inside one fragment. onCreateView reads the launching intent
 * and builds the shared render session, texture transformation, background painter, DingController
 * and draft saver, then wires the RootEditView and TemplateLayout callbacks. A runnable posted
 * after layout evens out the container size and starts initSession, which loads the first media
 * frame off the main thread; openMediaAndSetup then applies ratio and template and runs face
 * detection on an IO thread. Panels and sheets are pushed onto editorStack, and whether that stack
 * is empty decides whether the extra buttons show. Publishing checks storage permission before
 * SaveTask prepares the export and finishes the activity once saving succeeds.
 */
package com.by.butter.camera.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import app.analytics.events.EditEvents;
import app.butter.fragment.BasePermissionFragment;
import app.download.task.TaskSummary;
import app.ui.web.ImageUtils;
import app.edit.brush.PanelRegistry;
import app.edit.brush.BackgroundTrialHolder;
import app.edit.brush.BubbleInputLauncher;
import app.edit.brush.DingController;
import app.edit.brush.MissingPrivilegeSheet;
import app.edit.brush.Modifiable;
import app.edit.brush.TemplateSaver;
import app.edit.brush.panel.AdjustmentItem;
import app.edit.brush.panel.BeautyAdjustItem;
import app.edit.brush.panel.BrushPanel;
import app.edit.brush.panel.BrushItem;
import app.edit.brush.panel.EditItem;
import app.edit.brush.panel.RatioPanelItem;
import app.edit.brush.panel.TemplateItem;
import app.edit.brush2.BackgroundBrushPainter;
import app.edit.brush2.MediaFrame;
import app.edit.brush2.SaveTask;
import app.edit.brush2.TrimPreviewController;
import app.editor.contextual.BackgroundPanelMenu;
import app.editor.contextual.BrushBackgroundParams;
import app.editor.contextual.PanelGroup;
import app.editor.contextual.PanelParams;
import app.editor.contextual.ShapePanelMenu;
import app.editor.contextual.StrokeEditorParams;
import app.editor.contextual.StrokePanelGroup;
import app.editor.contextual.TextboxPanelGroup;
import app.edit.stroke.seek.BrushListController;
import app.feed.edit.canvas.LabelTemplateLayout;
import com.by.butter.camera.entity.DefaultEditorTemplates;
import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.entity.ProductItemSchema;
import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.entity.config.app.AppConfig;
import com.by.butter.camera.entity.edit.FilterSchema;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.brush.Brush;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.edit.element.Content;
import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.edit.element.StrokeElement;
import com.by.butter.camera.entity.edit.element.TextElement;
import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.entity.privilege.Feature;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.Sound;
import com.by.butter.camera.entity.privilege.SoundCategories;
import app.event.EventBusUtils;
import com.by.butter.camera.event.InputEvent;
import com.by.butter.camera.event.AddElementEvent;
import com.by.butter.camera.event.model.DescriptionEvent;
import com.by.butter.camera.event.model.EditFinishedEvent;
import com.by.butter.camera.event.model.ElementReplaceEvent;
import com.by.butter.camera.event.model.ElementUpdateEvent;
import com.by.butter.camera.event.UndoStatusEvent;
import app.util.AndroidUtilsKt;
import app.util.ViewExtKtKt;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;
import app.gson.GsonProvider;
import app.data.feed.FeedImageHelper;
import com.by.butter.camera.permission.Permissions;
import app.manager.PrivilegeRepository;
import app.makeup.BitmapUtils;
import app.makeup.adjustment.Adjustment;
import app.makeup.adjustment.AdjustmentValue;
import app.makeup.adjustment.BeautificationAdjustment;
import app.cache.CacheRealmManager;
import app.cache.PersistenceRealmManager;
import app.cache.RealmConsumer;
import app.launcher.icon.ArchUtils;
import com.by.butter.camera.util.animation.AnimatorListeners;
import app.config.AppIntents;
import app.config.AppPreferences;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.edit.TextureTransformation;
import com.by.butter.camera.util.image.BitmapBytes;
import app.analytics2.LocationTracker;
import app.camera.zoom.IntelligentTemplateLoader;
import app.camera.zoom.TouchZoomListener;
import app.context.wrap.ToastUtil;
import com.by.butter.camera.widget.CoordinatorLayoutEx;
import com.by.butter.camera.widget.FocusSelectionView;
import com.by.butter.camera.widget.TipsLayout;
import com.by.butter.camera.widget.edit.EditWatermarkView;
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor;
import com.by.butter.camera.widget.edit.contextualeditor.stroke.StrokePanel;
import com.by.butter.camera.widget.edit.panel.AspectRatioSelectionPanel;
import com.by.butter.camera.widget.edit.panel.EditPanel;
import com.by.butter.camera.widget.edit.panel.SeekPanel;
import com.by.butter.camera.widget.edit.panel.SimpleEditor;
import com.by.butter.camera.widget.edit.root.RootEditView;
import com.by.butter.camera.widget.edit.root.TemplateCollectionsView;
import com.by.butter.camera.widget.styled.ButterTextView;
import com.by.butter.camera.widget.template.AlignmentLineLayout;
import com.by.butter.camera.widget.template.TemplateLayout;
import app.shader.loader.UriFactory;
import com.daldario.kanvas.KanvasView;
import app.canvas.MatrixMapper;
import app.router.FragmentRouteKt;
import app.render.viewport.TextureDrawer;
import app.ui.AdjustHolder;
import app.ui.FilterParams;
import app.ui.SurfaceEngineWrapper;
import app.render.pipeline.gl.LicenseManager;
import app.render.pipeline.gl.MakeupEffect;
import app.render.pipeline.gl.MakeupFaceDetector;
import app.filter.engine.FrameDrawFilter;
import app.gradient.render.EmptyGraphRenderer;
import gl.frame.Frame;
import gl.frame.Texture;
import gl.frame.FrameTarget;
import app.render.api.ImageInfo;
import app.image.loader.ScreenCapture;
import com.daldario.tracking.ScreenTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensetime.stmobile.model.STHumanAction;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.by.butter.camera.util.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment that owns the whole editing session. Most fields are public and are filled in stages:
 * view bindings and helpers in onCreateView, media size and preview bitmap when the first frame
 * loads, so code that runs earlier sees zeros and nulls. The permissions listed here are what the
 * inherited permissions array holds, and checkStoragePermission tests against it on the first
 * request.
 */
@Permissions(value = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"}, requestOnNeeded = true)
@NBSInstrumented
public class EditFragment extends BasePermissionFragment {

    // Returned as the page name, used as the tag when the recovery sheet is shown, and used as the
    // log tag in applyFilter.
    public static final String TAG = "EditFragment";

    // Media kinds stored in mediaType. onCreateView starts from TYPE_IMAGE and switches to
    // TYPE_VIDEO when the intent MIME type contains "video", otherwise to TYPE_GIF when it
    // contains "gif"; for example "image/gif" becomes TYPE_GIF and "image/jpeg" stays TYPE_IMAGE.
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_GIF = 2;

    // Delay between renderLoop ticks; 16 ms gives about 62 redraws per second (1000 / 16 = 62.5).
    public static final int FRAME_DELAY_MS = 16;
    // Target size handed to resizeEven before face detection, so detection runs on a small copy of
    // the preview and not on the full bitmap.
    public static final int FACE_DETECT_SIZE = 320;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }

    // ButterKnife fills these views when onCreateView binds the inflated fragment_edit layout.
    // They are null before that, so every method that touches them relies on the view already
    // existing.
    @BindView(R.id.edit_root) public CoordinatorLayoutEx mRoot;
    @BindView(R.id.alignment_line_layout) public AlignmentLineLayout mAlignmentLineLayout;
    @BindView(R.id.surface_view) public SurfaceView mSurfaceView;
    @BindView(R.id.edit_preview_placeholder) public View mPreviewPlaceholder;
    @BindView(R.id.edit_watermark_view) public EditWatermarkView mEditWatermarkView;
    @BindView(R.id.template_layout) public TemplateLayout mTemplateLayout;
    @BindView(R.id.contextual_editor) public ContextualEditor mEditor;
    @BindView(R.id.simple_editor) public SimpleEditor mSimpleEditor;
    @BindView(R.id.tips_layout) public TipsLayout mTipsLayout;
    @BindView(R.id.template_collections) public TemplateCollectionsView mTemplateCollectionsView;
    @BindView(R.id.button_back) public ImageView mButtonBack;
    @BindView(R.id.button_next) public View mButtonNext;
    @BindView(R.id.surface_view_placeholder) public ImageView mSurfaceViewPlaceholder;
    @BindView(R.id.root_edit_view) public RootEditView mRootEditView;
    @BindView(R.id.undo) public View mUndo;
    @BindView(R.id.stroke_drawn_view) public KanvasView mKanvasView;
    @BindView(R.id.stroke_scale) public ButterTextView mStrokeScale;
    @BindView(R.id.focus_selection) public FocusSelectionView mFocusSelection;

    @BindView(R.id.stroke_paint_group_list) public RecyclerView mStrokePaintGroupList;

    @BindView(R.id.template_container) public ViewGroup mTemplateContainer;

    @BindView(R.id.template_preview) public ImageView mTemplatePreviewView;

    // Resolved from a dimension resource at bind time and stays 0 until then. resizeEven uses it
    // for the entrance bitmap and the header thumbnail.
    @BindDimen(R.dimen.edit_fragment_thumbnail_size)
    public int mThumbnailSize = 0;

    @BindView(R.id.font_name) public ButterTextView mFontName;
    @BindView(R.id.additional_buttons_container) public View mAdditionalButtonsContainer;
    @BindView(R.id.reset_adjust) public View mResetAdjustButton;

    // Built once per fragment instance, before any view exists. It becomes the SurfaceHolder
    // callback of mSurfaceView in onCreateView. Filters, adjustments, frame capture, long-press
    // compare and SaveTask all drive this one object, so its state carries across panels.
    public SurfaceEngineWrapper cameraSession = new SurfaceEngineWrapper.Builder()
            .withClipped(true)
            .withCallback(new AdjustHolder())
            .withEffect(new FilterParams())
            .withFilter(new TextureDrawer(ContextCompat.getColor(ButterApplication.getInstance(), R.color.color_f8f8f8)))
            .withEnabled(true)
            .build();

    // Storage permission alone. It is requested directly when the user has been asked before, and
    // it is also passed to PermissionRequester together with the inherited list.
    public static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    // Created in setupRootEditView. That method runs before DingController is built in
    // onCreateView, so the controller receives this instance and not null.
    public IntelligentTemplateLoader templateSelector;
    // Created in onCreateView right after editorController, which it wraps. Panel changes and undo
    // events ask it to save, quitting clears the last saved template, and onDestroyView disposes
    // it.
    public TemplateSaver draftManager;
    public DingController editorController;
    // Paints the background brush or the preview bitmap through cameraSession and
    // textureTransformation. It exists before initSession's posted runnable runs, so
    // setBackgroundBitmap there always has a target.
    public BackgroundBrushPainter filterHolder;
    // Holds the pan, zoom, rotate, flip and crop state of the media. Its listener pushes every
    // change to the session through applyTransformation.
    public TextureTransformation textureTransformation;
    // Touch handler for the filter panel. It is attached to the surface at first, and
    // onTipVisibilityChanged detaches it and attaches it again only while the filter panel is
    // selected.
    public TouchZoomListener previewRenderer;

    // Read from the "originp" intent extra. When that extra gives null, openMediaAndSetup builds a
    // blank template from the media ratio and offers draft recovery, and recovery may replace this
    // field with the restored draft.
    public Template template;
    // Parsed from the "additional_template" JSON extra in initSession. It stays null when the
    // extra is absent or the JSON is malformed.
    public Template additionalTemplate = null;
    public Uri sourceUri;
    // One of the TYPE_ constants. It is fixed in onCreateView from the intent MIME type and then
    // chooses the video, GIF and image paths throughout.
    public int mediaType = 0;
    public String sourceId;
    public String insertSourceId;
    // Set from the first MediaFrame in initSession's onSuccess. Until then these are 0, so ratio
    // and layout code must wait for that callback.
    public int mediaWidth;
    public int mediaHeight;
    public Bitmap previewBitmap;
    // Trim bounds from the intent, 0 when absent. The publish report uses their difference in
    // thousandths: 2000 and 9500 give 7.5, which Math.round turns into 8.
    public long trimIn;
    public long trimOut;
    public boolean mute;
    public Intent intent;
    public Context context;
    // Holds the duration of the loaded frame. For untrimmed video the publish report divides it by
    // 1000; 12345 becomes 12.345 and rounds to 12.
    public long offsetMs;
    // A 0 to 1 float animator that setupRootEditView gives a decelerate interpolator and the
    // default duration.
    public ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);

    public PermissionRequester permissionHelper;
    // Adjustment panels shared with RootEditView and DingController. findMakeupAdjustment looks up
    // its "makeup" entry, and hasChanges decides whether the reset button shows.
    public PanelRegistry adjustmentGroup = new PanelRegistry();
    // Created at the end of setupRootEditView. It is passed to the stroke editor's params and
    // reset when kanvas mode ends.
    public BrushListController strokePaintGroupAdapter;

    // keeps redrawing while an animated filter is applied
    public Runnable renderLoop = new Runnable() {
        @Override
        public void run() {
            // Each tick resets the session so it draws again and then reposts itself. The loop
            // therefore runs until removeCallbacks is called, which happens in applyFilter,
            // onPause and SaveTask's onReady.
            cameraSession.reset();
            handler.postDelayed(renderLoop, FRAME_DELAY_MS);
        }
    };
    // True while an animated graph filter is active. It brings the loop back in onResume, counts
    // as animated content in isEditingInProgressFlag, and is passed to SaveTask. applyFilter and
    // onFilterChosen clear it; applyImageInfo sets it.
    public boolean pendingRefresh;

    // Null until onCreateView creates it. setButtonsVisible, onClickedBack and onClickedNext call
    // it without a null check, so they depend on onCreateView having run.
    public MissingPrivilegeSheet toolbarController = null;

    // Lets a background brush be previewed on trial. Turning the trial on paints the trial brush,
    // turning it off goes back to the controller's own background, and a used trial keeps the
    // trial brush as the painted background.
    public BackgroundTrialHolder brushTrialHelper = new BackgroundTrialHolder(new BackgroundTrialHolder.BackgroundCallback() {
        @Override
        public void onTrialToggled(boolean enable, @NotNull Brush brush) {
            Logger.debug("enableTrial " + brush);
            if (enable) {
                filterHolder.setBackgroundBrush(brush, editorController.isRevealBackground());
            } else {
                filterHolder.setBackgroundBrush(editorController.getBackground(), editorController.isRevealBackground());
            }
        }

        @Override
        public void onTrialUsed(@NotNull Brush brush) {
            Logger.debug("changeToUnlimited " + brush);
            filterHolder.setBackgroundBrush(brush, editorController.isRevealBackground());
        }
    });

    // Created without an explicit Looper, so it posts to the looper of the thread that constructs
    // the fragment. It carries renderLoop and the post in onResume.
    public Handler handler = new Handler();

    // Set to the flag that onPublishPhaseChanged receives and passed to SaveTask.prepare as its
    // last value before the bitmap callback.
    public boolean dirty;

    // Counts clicks on the intelligent template entrance and is reported only when publishing with
    // the completion dialog.
    public int editCount;

    // Open editors and sheets, with the most recent on top; back presses act on the top one.
    // addEditor and removeEditor are the only writers used here, and the pair remove then add
    // moves an editor to the top without pushing it twice.
    public Stack<Modifiable> editorStack = new Stack<>();

    // Holds the scale taken from an animated graph's ImageInfo and is passed to SaveTask.prepare.
    public float initialStrength;
    // Created lazily on the first export and reused afterwards, so the callbacks attached to it
    // are those built on the first call.
    public SaveTask exportTask;

    // Set after the first check, whether or not a draft existed, so recovery is offered at most
    // once per fragment instance.
    public boolean recoverChecked;
    // Written by detectFaces on an IO thread and read when an intelligent template arrives, where
    // it decides whether the makeup adjustment is enabled.
    public boolean hasFaces;

    public NBSTraceUnit traceUnit;
    // Created in onCreateView and flagged for video when mediaType is TYPE_VIDEO. It listens on
    // the session, is bound to the makeup adjustment, and is switched on only during touches for
    // non-image media.
    public MakeupEffect detectConfig;

    // Whatever PersistenceRealmManager.findAllAsync returns. onDestroyView removes its change
    // listeners only when it is a RealmResults.
    public Object privilegeSubscription;
    // watermarkAccessible follows the privilege feature with id "2" and watermarkEnabled follows
    // the stored preference. Wherever the watermark is decided, the expression is
    // !watermarkAccessible || watermarkEnabled, so without access the watermark applies no matter
    // what the preference says.
    public boolean watermarkAccessible;
    public boolean watermarkEnabled;

    // Created once in initSession and reused afterwards. It loads the first frame, plays video,
    // supplies the current sound and is released in releaseSession and onDestroyView.
    public TrimPreviewController trimPreview;

    // Runs on the main thread from initSession's onSuccess, once mediaWidth, mediaHeight and
    // previewBitmap are known. It makes the editor interactive, makes sure a template exists, lays
    // out for the media ratio and applies the template. It then starts a chain that builds the
    // entrance thumbnail and runs face detection off the main thread.
    @SuppressLint("CheckResult")
    private void openMediaAndSetup() {
        if (trimPreview != null) {
            trimPreview.releaseSurface();
        }

        if (mediaType == TYPE_VIDEO) {
            mRootEditView.hideVideoPreview();
            mRootEditView.resetNavigation();
        }
        // onCreateView disabled the root. It is enabled only now that the media is loaded, and the
        // loading placeholder leaves the hierarchy at the same moment.
        mRoot.setEnabled(true);
        mRoot.removeView(mPreviewPlaceholder);

        // Only when no template came with the intent is a blank one built with the media's scale
        // string and recovery offered. An incoming template therefore suppresses the recovery
        // prompt.
        if (template == null) {
            Template.Builder builder = new Template.Builder();
            builder.setScale(Ratio.fromSize(mediaWidth, mediaHeight).getScaleString());
            template = builder.build();

            checkRecoverSession();
        }

        mRootEditView.setDingTemplate(template);
        mRootEditView.setAdjustmentGroup(adjustmentGroup);

        // applyRatio passes no crop rectangle and dissolve set to true, so this first layout
        // redraws the template without a fade-out.
        Ratio ratio = Ratio.fromSize(mediaWidth, mediaHeight);
        mRootEditView.setRatio(ratio);
        applyRatio(ratio);

        // When the additional template carries a "makeup" adjustment, the makeup panel is bound to
        // detectConfig before the template is applied. The loop stops at the first match, so the
        // binding happens once.
        if (this.additionalTemplate != null) {
            if (this.additionalTemplate.getAdjustments() != null) {
                for (FilterSchema adjustment : this.additionalTemplate.getAdjustments()) {
                    if ("makeup".equals(adjustment.getType())) {
                        findMakeupAdjustment(detectConfig);
                        break;
                    }
                }
            }
        }

        // Passing false means no completion dialog for the initial template. A missing
        // "panel_index" extra gives -1 to selectPanelTab.
        applyTemplate(template, additionalTemplate, false);
        mRootEditView.selectPanelTab(intent.getIntExtra("panel_index", -1));

        // Single.just emits on subscribe; each observeOn moves the following steps. The chain
        // resizes on IO, sets the entrance bitmap on the main thread, then detects faces back on
        // IO. The second map returns the original full-size bitmap (input.second), not the
        // thumbnail, so detection gets its own resize. Errors are only printed.
        if (previewBitmap != null) {
            Single.just(new Pair<>(previewBitmap, mThumbnailSize))
                    .observeOn(Schedulers.io())
                    .map(new Function<Pair<Bitmap, Integer>, Pair<Bitmap, Bitmap>>() {
                        @Override
                        public Pair<Bitmap, Bitmap> apply(Pair<Bitmap, Integer> input) {
                            Bitmap resize = resizeEven(input.first, input.second);
                            return new Pair<>(resize, input.first);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Pair<Bitmap, Bitmap>, Bitmap>() {
                        @Override
                        public Bitmap apply(Pair<Bitmap, Bitmap> input) {
                            mRootEditView.setEntranceBitmap(input.first);
                            return input.second;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap previewBitmap) {
                            detectFaces(previewBitmap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
        Logger.info("openMediaAndSetup after open media by uri");
    }

    // Runs from the runnable posted in setupRootEditView, after layoutPreviewSize, so the
    // container has its final size. It reads the trim, mute and extra-template extras, stops early
    // without a source URI, and loads the first frame asynchronously. Success continues in
    // openMediaAndSetup and failure closes the editor.
    private void initSession() {
        try {
            if (intent.hasExtra("additional_template")) {
                String templateString = intent.getStringExtra("additional_template");
                Gson gson = GsonProvider.buildDefault();
                // For any non-null Gson the instanceof test holds, so the instrumented fromJson
                // path is the one taken.
                additionalTemplate = !(gson instanceof Gson) ? gson.fromJson(templateString, Template.class)
                        : NBSGsonInstrumentation.fromJson(gson, templateString, Template.class);
            }
        } catch (JsonSyntaxException imp) {
            additionalTemplate = null;
        }

        trimIn = intent.getLongExtra("trimIn", 0L);
        trimOut = intent.getLongExtra("trimOut", 0L);
        mute = intent.getBooleanExtra("mute", false);

        // Without a source there is nothing to edit; the method toasts, closes and returns before
        // any preview controller is created.
        if (sourceUri == null) {
            ToastUtil.showTextRes(R.string.error_open_media);
            exitEditor();
            return;
        }

        // Reused when it already exists, so trim, mute and source are fixed by the first call.
        if (trimPreview == null) {
            trimPreview = new TrimPreviewController(getActivity(), sourceUri, mediaType, trimIn, trimOut, mute, null, cameraSession);
        }
        trimPreview.loadMediaFrameAsync().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MediaFrame>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MediaFrame frame) {
                // The frame's duration goes into offsetMs; width and height become the media size
                // that every later layout uses.
                mediaWidth = frame.getWidth();
                offsetMs = frame.getDuration();
                mediaHeight = frame.getHeight();
                previewBitmap = frame.getBitmap();

                // The background painter and the transformation receive the bitmap and content
                // size before openMediaAndSetup, because that method lays the views out from them.
                filterHolder.setBackgroundBitmap(previewBitmap);
                textureTransformation.setContentSize(mediaWidth, mediaHeight);
                openMediaAndSetup();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showTextRes(R.string.error_open_media);
                exitEditor(); // close current edit task
            }
        });
    }

    // Called after SaveTask reports success. On the UI thread, and only while attached, it clears
    // the saved draft, finishes the activity if it is still alive, then routes to the main
    // screen's "timeline" when the intent asked to return there or was an ACTION_SEND share.
    private void navigateAfterExit() {
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {
                draftManager.clearLastTemplate();
                if (isActivityAlive()) {
                    deleteCacheAndFinish();
                }

                if (intent.getBooleanExtra("back_to_main_activity", false) || Intent.ACTION_SEND.equals(intent.getAction())) {
                    Intent mainIntent = AppIntents.mainIntent("timeline");
                    FragmentRouteKt.route(EditFragment.this, mainIntent);
                }
            }
        });
    }

    // Activates the face-tracking license on each activity creation; the result is only logged.
    // detectFaces checks isActivated later and skips detection when activation failed.
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (LicenseManager.activate(getContext())) {
            Logger.debug("sense time license valid!");
        } else {
            Logger.error("sense time license not valid!");
        }
    }

    // Publishing goes through here. If the user was asked before, held permissions lead straight
    // to export and missing ones request only storage. If not asked yet, the inherited permission
    // list is tested and PermissionRequester asks for the rest. Results come back through
    // onPermissionResult.
    private void checkStoragePermission() {
        if (permissionHelper.hasAskedPermission()) {
            if (permissionHelper.hasPermissions(getActivity())) {
                onPermissionGranted();
            } else {
                PermissionUtils.PermissionChecker.requestPermissions(this, storagePermissions);
            }
        } else {
            if (PermissionUtils.PermissionChecker.hasPermissions(getContext(), permissions)) {
                onPermissionGranted();
            } else {
                permissionHelper.requestPermissions(this);
            }
        }
    }

    // Both grant paths end in exportTemplate, so export waits until storage access is confirmed.
    @Override
    public void onPermissionGranted() {
        exportTemplate();
    }

    // Denial leads to the settings dialog only when a request actually took place; otherwise
    // nothing is shown and export does not start.
    @Override
    public void onPermissionResult(boolean request) {
        if (permissionHelper.hasPermissions(getActivity())) {
            exportTemplate();
        } else {
            if (request) {
                showPermissionDeniedDialog();
            }
        }
    }

    // Offers the app settings screen. A missing settings activity is ignored, and the dialog is
    // dismissed either way.
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.permission_disabled_external_storage);
        builder.setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = AppIntents.appSettingsIntent(getContext());
                try {
                    FragmentRouteKt.route(EditFragment.this, intent);
                } catch (ActivityNotFoundException e) {
                    // Ignore
                }
            }
        });
        builder.create().show();
    }

    // Used when export fails. It pauses video, hides both still previews and puts mTemplateLayout
    // back at child index 2 if SaveTask's onReady had removed it; the index check prevents adding
    // it twice.
    private void restoreTemplateView() {
        if (mediaType == TYPE_VIDEO) {
            if (trimPreview != null) {
                trimPreview.pause();
            }
        }
        hidePreviews();

        if (mTemplateContainer != null) {
            if (mTemplateContainer.indexOfChild(mTemplateLayout) == -1) {
                mTemplateContainer.addView(mTemplateLayout, 2);
            }
        }
    }

    // Confirming throws away the saved draft and closes the editor; dismissing the sheet keeps
    // everything as it was.
    private void confirmQuit() {
        Context context = getContext();
        //noinspection ConstantConditions
        new ButterBottomSheetDialog.Builder(context)
                .setTitle(R.string.quit_warning_content)
                .addAction(R.string.dialog_confirm)
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int id) {
                        draftManager.clearLastTemplate();
                        exitEditor();
                    }
                })
                .build()
                .show(getFragmentManager(), getTag());
    }

    // Captures the current frame and shows it in the surface placeholder. Once completeDrawing
    // emits for that placeholder, the session background switches to the light gray color. A null
    // capture changes nothing.
    private void captureSurfaceSnapshot() {
        BitmapCallback snapshotReady = new BitmapCallback() {
            @Override
            public void onBitmap(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    showSurfacePlaceholder(bitmap);
                    ViewExtKtKt.completeDrawing(mSurfaceViewPlaceholder, 100L).subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View view) {
                            cameraSession.setBackgroundColor(
                                    ContextCompat.getColor(ButterApplication.getInstance(), R.color.color_f8f8f8));
                        }
                    });
                }
            }
        };
        captureFrame(snapshotReady);
    }

    // Receives captured frames on the UI thread, posted only while the fragment is attached. The
    // bitmap may be null.
    public interface BitmapCallback {
        void onBitmap(@Nullable Bitmap bitmap);
    }

    // Stops rendering before releasing the preview controller; nothing happens when no controller
    // was created.
    private void releaseSession() {
        if (trimPreview != null) {
            trimPreview.stopRendering();
            trimPreview.release();
        }
    }

    // Pops the top entry from editorStack only when it is a ContextualEditor and reports dirty;
    // any other top entry, or an empty stack, leaves things unchanged.
    private void dismissContextualEditor() {
        if (editorStack.isEmpty()) {
            return;
        }
        Modifiable top = editorStack.peek();
        if (top instanceof ContextualEditor) {
            if (top.isDirty()) {
                removeEditor(top);
            }
        }
    }

    // Same rule as dismissContextualEditor, for a SimpleEditor on top of the stack.
    private void dismissSimpleEditor() {
        if (editorStack.isEmpty()) {
            return;
        }
        Modifiable top = editorStack.peek();
        if (top instanceof SimpleEditor) {
            if (top.isDirty()) {
                removeEditor(top);
            }
        }
    }

    // The reset button shows only while the adjustment panel is selected and the adjustment group
    // has changes; every other case hides it.
    private void updateResetButton() {
        if (!mRootEditView.isAdjustmentPanelSelected()) {
            mResetAdjustButton.setVisibility(View.GONE);
            return;
        }
        if (adjustmentGroup.hasChanges()) {
            mResetAdjustButton.setVisibility(View.VISIBLE);
        } else {
            mResetAdjustButton.setVisibility(View.GONE);
        }
    }

    // Captures a frame and sets a thumbnail of it, scaled to mThumbnailSize with an even width, as
    // the RootEditView header.
    private void captureAndShow() {
        BitmapCallback thumbReady = new BitmapCallback() {
            @Override
            public void onBitmap(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap thumbnail = scaleThumbnail(bitmap);
                    mRootEditView.setHeaderBitmap(thumbnail);
                }
            }
        };
        captureFrame(thumbReady);
    }

    // Pushes the transformation's current matrix into the session. Every transform event and every
    // crop applied by layoutForRatio goes through here.
    private void applyTransformation() {
        cameraSession.setMatrix(textureTransformation.getTransformMatrix());
    }

    // Renders the template overlay into an ARGB bitmap of the layout's size and shows it in the
    // preview view, so the overlay stays on screen while mTemplateLayout is hidden or removed.
    // Bitmap.createBitmap throws for a zero width or height, so the layout must already be
    // measured.
    private void updateTemplatePreview() {
        int tw = mTemplateLayout.getWidth();
        int th = mTemplateLayout.getHeight();

        ViewExtKtKt.setDimensions(mTemplatePreviewView, tw, th);
        Bitmap bitmap = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
        mTemplateLayout.renderToExportBitmap(bitmap);

        mTemplatePreviewView.setImageBitmap(bitmap);
        mTemplatePreviewView.setVisibility(View.VISIBLE);
    }

    // Runs once per fragment instance and never after the state is saved. When a draft template
    // string exists, a sheet that cannot be cancelled offers to restore it; declining clears the
    // draft, accepting parses it and applies it with the current additional template.
    private void checkRecoverSession() {
        if (recoverChecked || isStateSaved()) {
            return;
        }
        final String savedTemplate = draftManager.getLastTemplate();
        Logger.debug("edit session: check template: " + savedTemplate);
        if (!TextUtils.isEmpty(savedTemplate)) {
            Context context = getContext();
            //noinspection ConstantConditions
            new ButterBottomSheetDialog.Builder(context)
                    .setTitle(R.string.recover_session_content)
                    .addAction(R.string.recover_session_confirm)
                    .setCancelable(false)
                    .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                        @Override
                        public void onCancel() {
                            draftManager.clearLastTemplate();
                        }

                        @Override
                        public void onActionClick(int id) {
                            Logger.debug("edit session: restore template: " + savedTemplate);
                            Gson gson = GsonProvider.buildDefault();
                            template = !(gson instanceof Gson) ? gson.fromJson(savedTemplate, Template.class)
                                    : NBSGsonInstrumentation.fromJson(gson, savedTemplate, Template.class);
                            mRootEditView.setDingTemplate(template);
                            applyTemplate(template, additionalTemplate, false);
                        }
                    })
                    .build()
                    .show(getFragmentManager(), TAG);
        }
        recoverChecked = true;
    }

    // The first call creates the SaveTask. Its callbacks free the preview, freeze the overlay as a
    // still and stop the render loop once saving is ready, leave the editor on success, and
    // restore the template view on failure. Every call then prepares an export from the current
    // state. For the watermark argument, no access gives true, and access with the preference off
    // gives false.
    private void exportTemplate() {
        if (exportTask == null) {
            exportTask = new SaveTask(getActivity(), sourceUri, mediaType, mediaWidth, mediaHeight, trimIn, trimOut, mute,
                    mTemplateLayout,
                    cameraSession, new SaveTask.SaveCallback() {
                @Override
                public void onReady() {
                    releaseSession();
                    updateTemplatePreview();

                    ViewGroup vg = (ViewGroup) mTemplateLayout.getParent();
                    if (vg != null) {
                        vg.removeView(mEditWatermarkView);
                        vg.removeView(mTemplateLayout);
                    }

                    handler.removeCallbacks(renderLoop);
                }

                @Override
                public void onSaved() {
                    navigateAfterExit();
                }

                @Override
                public void onFailed() {
                    restoreTemplateView();
                }
            });
        }
        exportTask.prepare(pendingRefresh, isEditingInProgressFlag(),
                !watermarkAccessible || watermarkEnabled,
                editorController.getRatio(),
                previewBitmap, detectConfig, textureTransformation.getVisibleRect(),
                textureTransformation.getViewWidth(), trimPreview.getSound(), initialStrength,
                mRootEditView.getDescription(), editorController.buildTemplate(trimPreview.getSound()),
                templateSelector.getBatchId(),
                sourceId, insertSourceId,
                mRootEditView.isPrivate(),
                dirty, new Function1<Bitmap, Unit>() {
                    @Override
                    public Unit invoke(@Nullable Bitmap bitmap) {
                        if (bitmap != null) {
                            showSurfacePlaceholder(bitmap);
                        }
                        return null;
                    }
                });
    }

    // Rounds the container down to even dimensions, for example 1079 by 1921 becomes 1078 by 1920.
    // All later ratio layouts are fitted inside this even box.
    private void layoutPreviewSize() {
        int ch = mTemplateContainer.getHeight();
        int cw = mTemplateContainer.getWidth();
        if (cw % 2 != 0) {
            cw--;
        }
        if (ch % 2 != 0) {
            ch--;
        }
        ViewExtKtKt.setDimensions(mTemplateContainer, cw, ch);
    }

    // Hands undo back to the template layout, replacing the kanvas undo listener set in
    // enterKanvasMode. The button shows only when the layout can undo. A tap closes a dirty
    // contextual editor, shows the buttons again and undoes one step.
    private void enableUndo() {
        TemplateLayout tl = mTemplateLayout;
        tl.setEditable(true);
        mUndo.setVisibility(tl.canUndo() ? View.VISIBLE : View.GONE);
        mUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismissContextualEditor();
                setButtonsVisible(true);
                mTemplateLayout.undo();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // Clears the chosen element unless it is a stroke, then drops the selection. The buttons show
    // again only when nothing stays chosen, so a chosen stroke keeps them hidden.
    private void refreshChosenElement() {
        if (mTemplateLayout.getChosenElement() != null) {
            if (!(mTemplateLayout.getChosenElement() instanceof StrokeElement)) {
                mTemplateLayout.setChosenElement(null);
            }
        }
        mTemplateLayout.clearSelection();
        mTemplateLayout.invalidate();
        setButtonsVisible(mTemplateLayout.getChosenElement() == null);
    }

    // Reverses showSurfacePreview: the layout leaves mask mode, the session drops its background
    // and the snapshot placeholder is hidden.
    private void clearTemplate() {
        mTemplateLayout.exitMaskMode();
        cameraSession.clearBackground();
        mSurfaceViewPlaceholder.setVisibility(View.INVISIBLE);
    }

    // Reverses enterKanvasMode. It detaches the kanvas listeners, clears and hides the canvas and
    // stroke scale, resets the brush list, resets and hides the still previews, shows the template
    // layout again and drops the session background that the snapshot set.
    private void exitKanvasMode() {
        mKanvasView.setUndoListener(null);
        mKanvasView.replaceBrush(null, null);
        mKanvasView.setMatrixChangedListener(null);

        mKanvasView.clearAsync();
        mKanvasView.setVisibility(View.GONE);
        mStrokeScale.setVisibility(View.GONE);
        strokePaintGroupAdapter.reset();

        hidePreviews();
        mTemplateLayout.setVisibility(View.VISIBLE);

        cameraSession.clearBackground();
    }

    // Releases the preview, deletes the cached fonts and finishes the host activity; later work
    // must not rely on the activity staying around.
    private void deleteCacheAndFinish() {
        releaseSession();
        Logger.debug("delete font cache");

        PrivilegeRepository.INSTANCE.deleteFontCache();
        getActivity().finish();
    }

    // Called on every path that abandons the editor. After finishing, it reopens the photo picker
    // when the activity's intent asked to go back there.
    private void exitEditor() {
        deleteCacheAndFinish();
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getBooleanExtra("back_to_pick_photo", false)) {
            openPickPhoto();
        }
    }

    // The matrices go back to identity so the next kanvas session does not start with the previous
    // pan or zoom.
    private void hidePreviews() {
        mSurfaceViewPlaceholder.setImageMatrix(new Matrix());
        mTemplatePreviewView.setImageMatrix(new Matrix());

        mSurfaceViewPlaceholder.setVisibility(View.GONE);
        mTemplatePreviewView.setVisibility(View.GONE);
    }

    // Initial read of the watermark flags; the privileges subscription keeps them current
    // afterwards. A missing feature counts as no access.
    private void loadWatermarkFlags() {
        Feature f = PrivilegeRepository.INSTANCE.getFeature("2");
        if (f != null) {
            watermarkAccessible = f.isAccessible();
        } else {
            watermarkAccessible = false;
        }
        watermarkEnabled = AppPreferences.getBoolean(getString(R.string.preference_video_watermark), false);
    }

    // The layout starts out not editable; panels turn editing on later. Choosing any non-stroke
    // element opens its editor, while clearing the choice or choosing a stroke closes dirty
    // editors and shows the buttons.
    private void setupTemplateLayout() {
        mTemplateLayout.setEditable(false);
        mTemplateLayout.setSupportBatchMode(true);

        mTemplateLayout.setOnChosenChangedListener(new TemplateLayout.ChosenChangedListener() {
            @Override
            public void onChosenChanged(Editable editable) {
                if (editable != null && !(editable instanceof StrokeElement)) {
                    openEditorSimple(editable);
                    return;
                }
                dismissSimpleEditor();
                dismissContextualEditor();
                setButtonsVisible(true);
            }
        });
    }

    // Wires everything that reacts to panel changes and starts loading. At its end it creates
    // templateSelector and the brush list controller and posts layoutPreviewSize followed by
    // initSession. The post runs after onCreateView returns, so the helpers built later in
    // onCreateView already exist when initSession runs.
    private void setupRootEditView() {
        mRootEditView.setupPanels();
        mRootEditView.setCallback(new RootEditView.Callback() {
            // Re-decides every touch and undo handler for the selected panel. Both touch handlers
            // are detached first; the layout panel attaches the transformation and the filter
            // panel attaches zoom. entered is true only when the user has just entered the tab,
            // and only then are the shape and stroke editors opened.
            @Override
            public void onTipVisibilityChanged(boolean entered) {
                textureTransformation.detach();
                previewRenderer.detach();
                mTemplateLayout.setEditable(false);
                if (mRootEditView.isLayoutPanelSelected()) {
                    mTemplateLayout.invalidate();
                    textureTransformation.attach(mSurfaceView);
                }
                if (mRootEditView.isFilterPanelSelected()) {
                    previewRenderer.attachTo(mSurfaceView);
                }
                if (mRootEditView.isAdjustmentPanelSelected()) {
                    updateResetButton();
                } else {
                    mResetAdjustButton.setVisibility(View.GONE);
                }
                // Undo stays hidden unless the text or shape panel is selected, or the stroke
                // panel is selected while the canvas is not yet showing.
                if (!mRootEditView.isTextPanelSelected() && !mRootEditView.isShapePanelSelected()
                        && (!mRootEditView.isStrokePanelSelected() || mKanvasView.getVisibility() == View.VISIBLE)) {
                    mUndo.setVisibility(View.GONE);
                } else {
                    enableUndo();
                    if (mRootEditView.isShapePanelSelected() && entered) {
                        openShapeEditor();
                    }
                    if (mRootEditView.isStrokePanelSelected() && mKanvasView.getVisibility() != View.VISIBLE && entered) {
                        openStrokeEditor();
                    }
                }
                // The template panel needs a fresh header thumbnail and an editable layout, so
                // both are set here.
                if (mRootEditView.isTemplatePanelSelected()) {
                    captureAndShow();
                    mTemplateLayout.setEditable(true);
                }
                draftManager.requestSave();
            }

            @Override
            public void onChangeScaleType() {
                openRatioPanel();
            }

            @Override
            public void onInvokeBackgroundColorPanel() {
                // Any brush change sets it as the controller's background, turns crop mode off and
                // repaints the background through filterHolder, in that order.
                openEditor(BackgroundPanelMenu.INSTANCE, true, new BrushBackgroundParams(new BrushPanel.OnBrushChangeListener() {
                    @Override
                    public void onBrushChanged(@NotNull BrushGroup groupObject) {
                        Logger.debug("onBrushChanged %s", groupObject.getForeground());
                        editorController.setBackground(groupObject.getForeground());
                        editorController.setCropMode(false);
                        filterHolder.setBackgroundBrush(groupObject.getForeground(), editorController.isRevealBackground());
                    }
                }, brushTrialHelper, editorController, previewBitmap));
            }

            @Override
            public void onMoreAdjustments() {
                openSoundPanel();
            }

            public void onResetRequested() {
                textureTransformation.resetTransform();
            }

            @Override
            public void onToggleRotate() {
                textureTransformation.rotate90();
            }

            @Override
            public void onToggleFlip() {
                textureTransformation.toggleFlipHorizontal();
            }

            // Tab 0 is editing and tab 1 is publishing. Entering publish clears the selection,
            // goes back to the saved ratio, starts location tracking, hides the extra buttons and
            // shows the watermark view only when the watermark applies and the content is animated
            // or not a still image.
            @Override
            public void onPanelAnimationStart(int tabIndex) {
                switch (tabIndex) {
                    case 0: {
                        mTipsLayout.dismiss();
                        setButtonsVisibleAnimated(true);
                        mEditWatermarkView.setVisible(false);
                        break;
                    }
                    case 1:
                        mTemplateLayout.setChosenElement(null);
                        mTemplateLayout.invalidate();
                        mTemplateLayout.setEditable(false);
                        mUndo.setVisibility(View.GONE);

                        applyRatio(editorController.getSavedRatio());
                        LocationTracker.INSTANCE.startTracking();

                        setButtonsVisibleAnimated(false);
                        mEditWatermarkView.setVisible((!watermarkAccessible || watermarkEnabled) && isEditingInProgressFlag());
                        break;
                }
            }

            @Override
            public void onPanelAnimationEnd(int panelIndex) {
                switch (panelIndex) {
                    case 0:
                        onTipVisibilityChanged(false);
                        break;
                    case 1:
                        mTipsLayout.showTips("editPublish");
                        textureTransformation.detach();
                        previewRenderer.detach();
                        break;
                }
                draftManager.requestSave();
            }

            @Override
            public void onTemplateSelected(Template pack) {
                applyTemplate(pack, null, true);
            }

            @Override
            public void onFilterChanged(@NotNull Filter filter) {
                openFilterStrengthPanel(filter);
            }

            @Override
            public void onToggleCropMode() {
                // The toggle takes effect in the controller at once, but fit-inside is posted so
                // that it runs after the next layout pass.
                final boolean enabled = editorController.toggleCropMode();
                mTemplateLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        textureTransformation.setFitInside(enabled);
                    }
                });
                mTemplateLayout.invalidate();
            }

            @Override
            public void onAdjustmentSelected(@NotNull Adjustment key) {
                openAdjustmentPanel(key);
            }

            @Override
            public void onTemplateEntranceClick() {
                mTemplateCollectionsView.show();
                addEditor(mTemplateCollectionsView);
            }

            // Puts the layout in mask mode over a frozen snapshot while the template item edits.
            // Dismissing pops the simple editor, shows the buttons, removes the mask and re-runs
            // the panel check.
            @Override
            public void onSecondaryClick() {
                enableUndo();
                showSurfacePreview();
                SimpleEditor.OnEditorDismissListener listener = new SimpleEditor.OnEditorDismissListener() {
                    @Override
                    public void onDismiss() {
                        removeEditor(mSimpleEditor);
                        setButtonsVisible(true);
                        clearTemplate();

                        onTipVisibilityChanged(false);
                    }
                };
                applyItemEditor(new TemplateItem(mTemplateLayout), listener);
            }

            public void onIntelligentTipShown() {
                mTipsLayout.showTips("intelligentTemplate");
            }

            @Override
            public void onCropEnabledChanged(boolean surfaceMode) {
                setButtonsVisibleAnimated(!surfaceMode);
            }

            // Only a real change locks adjustments. pendingRefresh is cleared before applying, so
            // an earlier animated filter stops counting as animated.
            @Override
            public void onFilterChosen(@Nullable Filter filter, boolean changed) {
                if (changed) {
                    editorController.lockAdjustments();
                }
                pendingRefresh = false;
                applyFilter(filter);
            }

            // Once templates have been fetched, the loader's current template is applied again.
            // Otherwise the loader goes on the editor stack and fetches using previewBitmap, and
            // the result comes back through onTemplateReady.
            @Override
            public void onIntelligentEntranceClick() {
                editCount++;
                EditEvents.INSTANCE.reportIntelligentTemplateClicked();
                if (templateSelector.getHasTemplates()) {
                    Template lastPack = templateSelector.getCurrentTemplate();
                    if (lastPack != null) {
                        mRootEditView.refreshTemplateEntrance();
                        applyTemplate(lastPack, null, true);
                    } else {
                        Logger.error("image fetched from templates holder is null");
                    }
                } else {
                    addEditor(templateSelector);
                    templateSelector.setBitmap(previewBitmap).startFetch();
                }
            }

            @Override
            public void onTemplateDeselected() {
                textureTransformation.save();
            }

            @Override
            public void onPrimaryClick() {
                editorController.onDismiss();
                applyItemEditor(new BrushItem(trimPreview), null);
            }

            @Override
            public void onFilterApplied(@NotNull Filter filterGroup) {
                Intent intent = AppIntents.downloadIntent(ProductItemSchema.createList(filterGroup));
                AndroidUtilsKt.startActivitySafely(context, intent, false);
            }

            // Reports the clip length in whole seconds. Untrimmed video uses offsetMs, so 12345
            // rounds to 12; a trim from 2000 to 9500 gives 7.5 and rounds to 8; images report 0.
            // After the reports, the permission check leads to export.
            @Override
            public void onPublishPhaseChanged(boolean showCompleteDialog) {
                dirty = showCompleteDialog;

                float baseValue = (mediaType == TYPE_VIDEO) ? (float) (offsetMs) / 1000f : 0;
                if (trimIn > 0 || trimOut > 0) {
                    baseValue = (float) ((trimOut - trimIn)) / 1000f;
                }

                boolean replaced = templateSelector.containsTemplate(mTemplateLayout.getChosenImageId());
                EditEvents.reportIntelligentTemplatePublish(replaced, mTemplateLayout.getChosenImageId(),
                        editorController.getRatio().toString(), mediaType == TYPE_VIDEO ? Math.round(baseValue) : 0);

                if (showCompleteDialog) {
                    EditEvents.reportIntelligentPublishInfo(editCount, templateSelector.getBatchId());
                }

                Template pack = editorController.buildTemplate(trimPreview.getSound());
                EditEvents.reportStrokeIds(pack);
                EditEvents.reportBubbleIds(pack);
                EditEvents.reportSaveOrPublish(showCompleteDialog);

                checkStoragePermission();
            }
        });

        // A "description" extra pre-fills the publish text.
        if (intent.hasExtra("description")) {
            mRootEditView.setDescription(intent.getStringExtra("description"));
        }

        // Choosing a template passes it through RootEditView. Closing the collection only pops it
        // from the editor stack.
        mTemplateCollectionsView.setListener(new TemplateCollectionsView.TemplateActionListener() {
            @Override
            public void onTemplateChosen(Template template) {
                mRootEditView.selectTemplate(template);
            }

            @Override
            public void onClosed() {
                removeEditor(mTemplateCollectionsView);
            }
        });

        setButtonsVisibleAnimated(true);

        // Created here so it exists before DingController is constructed in onCreateView. It shows
        // its UI inside mRoot.
        templateSelector = new IntelligentTemplateLoader(getActivity(), mRoot);
        templateSelector.setCallback(new IntelligentTemplateLoader.Callback() {
            @Override
            public void onTemplateReady(@Nullable Template template) {
                removeEditor(templateSelector);
                if (!isActivityAlive()) {
                    return;
                }
                if (template == null) {
                    return;
                }
                if (hasFaces) {
                    findMakeupAdjustment(detectConfig).setEnabled(true);
                }

                editorController.setShowCompletedAnimation(true);
                applyTemplate(template, null, true);
                mRootEditView.refreshTemplateEntrance();
            }

            @Override
            public void onCancelled() {
                removeEditor(templateSelector);
            }
        });

        mTemplateLayout.setOnEditListener(new TemplateLayout.EditListener() {
            // The bubble text input is tried first; when it does not launch for the chosen
            // element, the contextual editor's confirm action runs instead.
            @Override
            public void onEditRequested() {
                BubbleInputLauncher bubbleInput = BubbleInputLauncher.INSTANCE;
                if (!bubbleInput.launchBubbleInput(getContext(), mTemplateLayout, mTemplateLayout.getChosenElement())) {
                    mEditor.runConfirmAction();
                }
            }
        });

        // Holding the layout shows the media without effects: the session switches to an empty
        // graph renderer and the overlay is hidden. Releasing sets the resource back to null and
        // shows the overlay.
        mTemplateLayout.setOnLongPressListener(new TemplateLayout.LongPressListener() {
            @Override
            public void onPressed() {
                cameraSession.setResource(new EmptyGraphRenderer(), false);
                cameraSession.reset();
                mTemplateLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReleased() {
                cameraSession.setResource(null, false);
                cameraSession.reset();
                mTemplateLayout.setVisibility(View.VISIBLE);
            }
        });

        mTemplateLayout.setOnAlignmentChangedListener(new TemplateLayout.AlignmentListener() {
            @Override
            public void onAlignmentChanged(int alignment) {
                mAlignmentLineLayout.setAlignment(alignment);
            }

            @Override
            public void onAlignmentReset() {
                mAlignmentLineLayout.hide();
            }
        });

        // The chosen point's three values go to the session as highlights, saturation and
        // sharpness.
        mFocusSelection.setOnSelectedListener(new FocusSelectionView.OnSelectedListener() {
            @Override
            public void onSelected(float highlight, float saturation, float unsharp3x3Color) {
                cameraSession.setHighlights(highlight);
                cameraSession.setSaturation(saturation);
                cameraSession.setSharpness(unsharp3x3Color);
            }
        });

        mEditor.setFontNameView(mFontName);
        mEditor.bindTemplateLayout(mTemplateLayout);

        // Posted so that it runs after the container is laid out and has a real size.
        // layoutPreviewSize must run before initSession, because the later ratio layout reads the
        // evened dimensions.
        mTemplateContainer.post(new Runnable() {
            @Override
            public void run() {
                layoutPreviewSize();
                initSession();
            }
        });

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
        mTemplateContainer.setWillNotCacheDrawing(true);

        strokePaintGroupAdapter = new BrushListController(mStrokePaintGroupList);
    }

    // The container is made visible before fading in so the fade-in can be seen, and it becomes
    // GONE only when a fade-out ends. Each call replaces the previous listener, so a fade-out
    // interrupted by a fade-in does not hide the container.
    private void setButtonsVisibleAnimated(final boolean visible) {
        mAdditionalButtonsContainer.setVisibility(View.VISIBLE);
        mAdditionalButtonsContainer.animate()
                .alpha(visible ? 1.0F : 0.0F)
                .setDuration(getResources().getInteger(R.integer.default_anim_duration_fast))
                .setListener(new AnimatorListeners.Adapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!visible) {
                            mAdditionalButtonsContainer.setVisibility(View.GONE);
                        }
                    }
                })
                .start();
    }

    // The template layout stops accepting edits and is replaced by a frozen snapshot of the
    // surface and a still of the overlay. The canvas is sized to match, and undo follows the
    // canvas history. Canvas pan and zoom are mirrored onto both stills through the matrix
    // listener, so the drawing lines up with the media.
    private void enterKanvasMode() {
        mTemplateLayout.setEditable(false);
        mTemplateLayout.setChosenElement(null);
        mTemplateLayout.clearSelection();
        mTemplateLayout.invalidate();

        ViewExtKtKt.setDimensions(mKanvasView, mTemplateLayout.getWidth(), mTemplateLayout.getHeight());
        mKanvasView.setVisibility(View.VISIBLE);

        mKanvasView.setUndoListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean enabled) {
                mUndo.setVisibility(enabled ? View.VISIBLE : View.GONE);
                return null;
            }
        });

        mUndo.setVisibility(View.GONE);
        mUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mKanvasView.undoAsync();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        captureSurfaceSnapshot();
        updateTemplatePreview();
        mTemplateLayout.setVisibility(View.INVISIBLE);
        mKanvasView.setMatrixChangedListener(new MatrixMapper() {
            @Override
            public void transform(@NotNull Matrix currentMatrix, @NotNull Matrix canvasMatrix, @NotNull RectF crop, @NotNull RectF viewport) {
                mSurfaceViewPlaceholder.setImageMatrix(currentMatrix);
                mTemplatePreviewView.setImageMatrix(currentMatrix);
            }
        });
    }

    // The current state is saved first so that cancelling can go back to it. Each selection
    // changes the ratio live. Confirming passes the final ratio to RootEditView; cancelling
    // re-lays out with the saved rectangle only when applyPendingRatio returns true.
    private void openRatioPanel() {
        editorController.saveCurrentState();
        applyItemEditor(new RatioPanelItem(editorController.getRatio(), new AspectRatioSelectionPanel.RatioSelectListener() {
            @Override
            public void onRatioSelected(@NotNull Ratio ratio) {
                editorController.setRatio(ratio);
                applyRatio(ratio);
            }
        }, new EditPanel.PanelListener() {
            @Override
            public void onConfirm() {
                mRootEditView.setRatio(editorController.getRatio());
            }

            @Override
            public void onCancel() {
                if (editorController.applyPendingRatio()) {
                    applyRatio(editorController.getRatio(), editorController.getSavedRect());
                }
            }
        }), null);
    }

    // Opens a BeautyAdjustItem for the makeup adjustment. It does nothing without detectConfig.
    // Dismissing pops the simple editor and refreshes the reset button and the adjustment list.
    private void openSoundPanel() {
        if (detectConfig == null) {
            return;
        }

        BeautyAdjustItem beautyAdjustItem = new BeautyAdjustItem(findMakeupAdjustment(detectConfig), cameraSession);
        applyItemEditor(beautyAdjustItem, new SimpleEditor.OnEditorDismissListener() {
            @Override
            public void onDismiss() {
                removeEditor(mSimpleEditor);
                setButtonsVisible(true);
                updateResetButton();
                mRootEditView.refreshAdjustments();
            }
        });
    }

    // While the canvas is showing, back only closes a dirty stroke editor. Otherwise the panels
    // move back; -1 means there was no earlier panel, so the quit sheet appears, and any other
    // result brings back Next and the toolbar.
    @OnClick(R.id.button_back)
    public void onClickedBack() {
        if (mKanvasView.getVisibility() == View.VISIBLE) {
            dismissContextualEditor();
            return;
        }

        int ret = mRootEditView.movePanel(false);
        if (ret == -1) {
            confirmQuit();
        } else {
            mButtonNext.setVisibility(View.VISIBLE);
            toolbarController.setEnabled(true);
        }
    }

    // Moving forward hides Next and disables the toolbar; onClickedBack brings both back.
    @OnClick(R.id.button_next)
    public void onClickedNext() {
        mRootEditView.movePanel(true);
        mButtonNext.setVisibility(View.GONE);
        toolbarController.setEnabled(false);
    }

    // Applies the adjustment group's adjuster to the session and redraws the adjustment list.
    @OnClick(R.id.reset_adjust)
    public void resetAdjust() {
        adjustmentGroup.applyAdjuster(cameraSession);
        mRootEditView.refreshAdjustments();
    }

    // Always consumes back. With editors open, only a dirty top editor is popped and nothing else
    // happens; with none open, the back button's logic runs.
    @Override
    public boolean onBackPressed() {
        if (!editorStack.isEmpty()) {
            Modifiable top = editorStack.peek();
            if (top.isDirty()) {
                removeEditor(top);
            }
            return true;
        }

        onClickedBack();
        return true;
    }

    // Opens the gallery with the original intent's extras; nothing opens when the intent or its
    // extras are missing.
    private void openPickPhoto() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                FragmentRouteKt.route(this, AppIntents.galleryIntent(getActivity(), extras, true));
            }
        }
    }

    // The container goes back to match_parent (-1) so it can be measured again. A one-shot global
    // layout listener then evens its size, re-applies the ratio while keeping the visible
    // rectangle, refreshes the header thumbnail and removes itself.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewExtKtKt.setDimensions(mTemplateContainer, -1, -1);
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutPreviewSize();
                applyRatio(editorController.getRatio(), textureTransformation.getVisibleRect());
                captureAndShow();
                mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // Opens the text box panel group through the contextual editor; no element is added here.
    private void addBrushElement() {
        openEditorSimple(TextboxPanelGroup.INSTANCE);
    }

    // Builds a default label scaled to the container width and adds it to the layout.
    private void addLabel() {
        LabelElement labelImage = LabelElement.buildDefault(getContext(), mTemplateLayout.getContainerWidth());
        mTemplateLayout.addElement(labelImage, true, false);
        mTemplateLayout.invalidate();
    }

    private void openShapeEditor() {
        openEditorSimple(ShapePanelMenu.INSTANCE);
    }

    // enterKanvasMode runs first so the canvas is sized and visible before the stroke panel binds
    // to it. If the editor refuses the panel, kanvas mode is undone at once. The dismiss listener
    // is then replaced to leave kanvas mode and restore the back icon, and Next and the toolbar
    // stay off while drawing.
    private void openStrokeEditor() {
        enterKanvasMode();
        StrokeEditorParams params = new StrokeEditorParams(mKanvasView, mStrokeScale, new StrokePanel.StrokeTouchListener() {
            // Back and undo hide while a stroke is drawn, as the stroke panel's list does; undo
            // comes back on release only if it was showing before.
            public boolean undoWasVisible;

            @Override
            public void onTouchUp() {
                mButtonBack.setVisibility(View.VISIBLE);
                if (undoWasVisible) {
                    mUndo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchDown() {
                undoWasVisible = mUndo.getVisibility() == View.VISIBLE;
                mButtonBack.setVisibility(View.GONE);
                mUndo.setVisibility(View.GONE);
            }
        }, strokePaintGroupAdapter);
        if (!openEditor(StrokePanelGroup.INSTANCE, false, params)) {
            exitKanvasMode();
            enableUndo();
        }
        mEditor.setListener(new ContextualEditor.DismissListener() {
            @Override
            public void onDismiss() {
                exitKanvasMode();
                enableUndo();
                removeEditor(mEditor);
                mButtonBack.setImageResource(R.drawable.top_bar_btn_back);
                setButtonsVisible(true);
            }
        });
        mButtonBack.setImageResource(R.drawable.top_bar_btn_close);
        mButtonNext.setVisibility(View.GONE);
        toolbarController.setEnabled(false);
    }

    // Inflates and binds the layout, then builds the session helpers in a fixed order: the
    // transformation before filterHolder, templateSelector (via setupRootEditView) before
    // DingController, and DingController before the privilege sheet and the draft saver. It also
    // registers for EventBus events and subscribes to privilege changes.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(EditFragment.class.getName(),
                "com.by.butter.camera.fragment.EditFragment", container);
        // Behind a preference, and only on non-64-bit builds, TemplateLayout tags are inflated as
        // LabelTemplateLayout. A LayoutInflater accepts a factory only once, so an inflater that
        // already has one is cloned first.
        if (AppPreferences.getBoolean("use_skia_template_layout", false) && !ArchUtils.is64Bit()) {
            if (inflater.getFactory() != null) {
                inflater = inflater.cloneInContext(inflater.getContext());
            }
            LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
                private final String tag = TemplateLayout.class.getName();

                private View createView(String name, Context context, AttributeSet attrs) {
                    if (tag.equals(name)) {
                        return new LabelTemplateLayout(context, attrs);
                    }
                    // Returning null hands every other tag back to normal inflation.
                    return null;
                }

                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    return createView(name, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return createView(name, context, attrs);
                }
            });
        }
        CacheRealmManager.cacheClass(AppConfig.class);

        mRoot = (CoordinatorLayoutEx) inflater.inflate(R.layout.fragment_edit, container, false);
        ButterKnife.bind(this, mRoot);

        // Stays disabled until openMediaAndSetup loads the media.
        mRoot.setEnabled(false);

        context = getActivity();
        intent = getActivity().getIntent();

        // The session gets the surface lifecycle callbacks, so its rendering follows the
        // SurfaceView.
        mSurfaceView.getHolder().addCallback(cameraSession);
        sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        sourceId = intent.getStringExtra("source_id");
        insertSourceId = intent.getStringExtra("insert_source_id");

        template = FeedImageHelper.INSTANCE.getTemplateExtra(intent, "originp");
        mTemplateLayout.setSourceUri(sourceUri);

        String mediaTypeStr = intent.getType();
        Logger.debug("onCreateView: media type " + mediaTypeStr);
        // A null MIME type leaves the media treated as an image.
        if (mediaTypeStr != null) {
            if (mediaTypeStr.contains("video")) {
                mediaType = TYPE_VIDEO;
            } else if (mediaTypeStr.contains("gif")) {
                mediaType = TYPE_GIF;
            }
        }

        detectConfig = new MakeupEffect(mediaType == TYPE_VIDEO, false);

        permissionHelper = new PermissionRequester(storagePermissions, permissions);

        // setupRootEditView posts initSession. Because the post runs after this method returns,
        // everything created below it is ready by the time media starts loading.
        setupRootEditView();
        setupTemplateLayout();
        cameraSession.setColor(Color.WHITE);
        cameraSession.setListener(detectConfig);
        previewRenderer = new TouchZoomListener(context, cameraSession);
        previewRenderer.attachTo(mSurfaceView);

        textureTransformation = new TextureTransformation(context);
        // Every transform event updates the session matrix. A touch down shows the grid and, for
        // video or GIF, switches detection on; a touch up hides the lines and switches it off
        // again.
        textureTransformation.setListener(new TextureTransformation.Listener() {
            @Override
            public void onTransformChanged(int state) {
                applyTransformation();
                switch (state) {
                    case TextureTransformation.EVENT_DOWN:
                        mAlignmentLineLayout.setShowGrid(true);
                        if (mediaType != TYPE_IMAGE) {
                            detectConfig.setEnabled(true);
                        }
                        break;
                    case TextureTransformation.EVENT_UP:
                        mAlignmentLineLayout.hide();
                        if (mediaType != TYPE_IMAGE) {
                            detectConfig.setEnabled(false);
                        }
                        break;
                }
            }

            @Override
            public void onAlignmentChanged(int alignment) {
                mAlignmentLineLayout.setAlignment(alignment);
            }
        });

        filterHolder = new BackgroundBrushPainter(cameraSession, textureTransformation);

        CacheRealmManager.cacheClass(DefaultEditorTemplates.class);
        CacheRealmManager.cacheClass(SoundCategories.class);

        editorController = new DingController(getActivity(), cameraSession, detectConfig, textureTransformation,
                mRootEditView, adjustmentGroup, mTemplateLayout, mRoot,
                templateSelector, mediaType == TYPE_VIDEO);
        editorController.setBackgroundTrialHolder(brushTrialHelper);
        // Showing the privilege sheet pushes it onto the editor stack and hiding pops it. Its
        // enabled state toggles element layout and the crop level and is forwarded to the brush
        // trial.
        toolbarController = new MissingPrivilegeSheet(mRoot, new MissingPrivilegeSheet.SheetCallback() {
            @Override
            public void onHideChanged(@NotNull MissingPrivilegeSheet sheet, boolean shown) {
                if (shown) {
                    addEditor(sheet);
                } else {
                    removeEditor(sheet);
                }
            }

            @Override
            public void onEnabledChanged(boolean enable) {
                mTemplateLayout.setElementLayoutEnabled(enable);
                mRootEditView.setCropModeLevel(enable);
                brushTrialHelper.notifyTrialChanged(enable);
            }
        });
        editorController.setDownloadCallback(toolbarController);
        // Background changes repaint through filterHolder; state changes re-lay out with dissolve
        // equal to !show; sound changes go to the preview controller.
        editorController.setListener(new DingController.EditStateListener() {
            @Override
            public void onBackgroundChanged(Brush groupObject) {
                Logger.debug("onRequestSettingBackground " + groupObject);
                filterHolder.setBackgroundBrush(groupObject, editorController.isRevealBackground());
            }

            @Override
            public void onStateChanged(@NotNull Ratio ratio, @Nullable RectF rect, @Nullable Boolean state, boolean show) {
                layoutForRatio(ratio, rect, state, !show);
            }

            @Override
            public void onSoundChanged(@Nullable Sound sound) {
                applySound(sound);
            }
        });
        draftManager = new TemplateSaver(context, editorController);
        EventBusUtils.register(this);

        loadWatermarkFlags();
        // Runs for each privilege update while the activity is alive. It re-reads watermark
        // access, turns the preference off when access has just been granted, and updates the
        // watermark view during publish. It then relayouts elements, resets the privilege sheet
        // and refreshes the brush trial.
        privilegeSubscription = PersistenceRealmManager.findAllAsync(Privileges.class, new RealmConsumer<Privileges>() {
            @Override
            public void accept(Privileges data) {
                if (!isActivityAlive()) {
                    return;
                }
                Feature feature = data.getFeature("2");
                boolean accessibility = false;
                if (feature != null) {
                    accessibility = feature.isAccessible();
                }

                // the privilege was just granted: the watermark preference starts off
                if (!watermarkAccessible && accessibility) {
                    AppPreferences.putBoolean(getString(R.string.preference_video_watermark), false);
                }

                watermarkAccessible = accessibility;
                watermarkEnabled = AppPreferences.getBoolean(getString(R.string.preference_video_watermark), false);

                // During publish the watermark view shows only when the watermark applies and the
                // content is animated or not a still image; outside publish it always hides.
                if (mRootEditView.isPublishPhase()) {
                    mEditWatermarkView.setVisible(!watermarkAccessible || watermarkEnabled ? isEditingInProgressFlag() : false);
                } else {
                    mEditWatermarkView.setVisible(false);
                }

                mTemplateLayout.relayoutElements();
                if (toolbarController != null) {
                    toolbarController.reset();
                }
                brushTrialHelper.refreshTrial();
            }
        });
        CoordinatorLayoutEx root = mRoot;
        NBSFragmentSession.fragmentOnCreateViewEnd(EditFragment.class.getName(),
                "com.by.butter.camera.fragment.EditFragment");
        return root;
    }

    // Stops event delivery and privilege callbacks before tearing down the controllers. The
    // preview surface is released only once the session reports done, while the preview controller
    // itself is released right away.
    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        // onCreateView makes the privileges subscription again for a new view.
        if (privilegeSubscription instanceof RealmResults) {
            ((RealmResults<?>) privilegeSubscription).removeAllChangeListeners();
        }
        editorController.unregister();
        draftManager.dispose();
        cameraSession.setOnDone(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (trimPreview != null) {
                    trimPreview.releaseSurface();
                }
                return Unit.INSTANCE;
            }
        });
        if (trimPreview != null) {
            trimPreview.release();
        }
        super.onDestroyView();
    }

    // When a finished download's detail is "font", the font found by the task label has its family
    // name applied to the layout; an unknown font is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskSummary task) {
        if (TextUtils.equals(task.getDetail(), "font")) {
            Font font = PrivilegeRepository.INSTANCE.findFont(task.getLabel());
            if (font != null) {
                mTemplateLayout.applyImageId(font.getFontFamilyName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(EditFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(EditFragment.class.getName());
    }

    // Stops location tracking, pauses playback, stops the animated-filter loop and cancels any
    // intelligent template fetch, so nothing keeps rendering or fetching while paused.
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(EditFragment.class.getName(), isVisible());
        LocationTracker.INSTANCE.stopTracking();
        if (trimPreview != null) {
            trimPreview.pause();
        }
        handler.removeCallbacks(renderLoop);
        if (templateSelector != null) {
            templateSelector.cancelFetch();
        }

        mEditor.resetButtonFactory();
        super.onPause();
    }

    // Resumes playback and restarts the redraw loop only when an animated filter was active before
    // the pause.
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(EditFragment.class.getName(), "com.by.butter.camera.fragment.EditFragment");
        super.onResume();
        if (trimPreview != null) {
            trimPreview.resume();
        }
        if (pendingRefresh) {
            handler.post(renderLoop);
        }
        mEditor.refreshPanel(true);
        NBSFragmentSession.fragmentSessionResumeEnd(EditFragment.class.getName(), "com.by.butter.camera.fragment.EditFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(EditFragment.class.getName(), "com.by.butter.camera.fragment.EditFragment");
        super.onStart();
        ScreenTracker.INSTANCE.onStart(getActivity());
        setUserVisibleHint(true);
        NBSFragmentSession.fragmentStartEnd(EditFragment.class.getName(), "com.by.butter.camera.fragment.EditFragment");
    }

    // Stops rendering before the fragment stops; onStart does not restart it, which is left to the
    // preview controller's resume in onResume.
    @Override
    public void onStop() {
        ScreenTracker.INSTANCE.onStop(getActivity());
        setUserVisibleHint(false);
        if (trimPreview != null) {
            trimPreview.stopRendering();
        }
        super.onStop();
    }

    // Undo visibility follows the event, and every undo status change also requests a draft save.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UndoStatusEvent event) {
        mUndo.setVisibility(event.supportsUndo ? View.VISIBLE : View.GONE);
        draftManager.requestSave();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ElementUpdateEvent event) {
        mTemplateLayout.updateElement(event.getPayload());
        mTemplateLayout.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ElementReplaceEvent event) {
        mTemplateLayout.replaceElement(event.getTarget(), event.getReplacement());
        mTemplateLayout.invalidate();
    }

    // When editing finishes on a label whose text is empty, the label is deleted and the selection
    // cleared, so empty labels do not stay. The cast assumes that elements reporting isLabel are
    // TextElements.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditFinishedEvent event) {
        LiteElement chosenElement = mTemplateLayout.getChosenElement();
        if (chosenElement != null && chosenElement.isLabel()
                && TextUtils.isEmpty(((TextElement) chosenElement).getText())) {
            mTemplateLayout.deleteElement(mTemplateLayout.getChosenElement(), true);
            mTemplateLayout.setChosenElement(null);
            mTemplateLayout.invalidate();
        }
    }

    // The text typed in InputActivity goes to the chosen text element, or to the region of the
    // chosen bubble it was typed for; InputActivity posts its EditFinishedEvent right after, which
    // removes the label if the text was left empty.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InputEvent event) {
        // Only the chosen element receives the text; with no text or bubble element chosen, the
        // event is ignored.
        LiteElement chosenElement = mTemplateLayout.getChosenElement();
        if (chosenElement instanceof TextElement) {
            ((TextElement) chosenElement).setText(event.getContent());
            mTemplateLayout.invalidate();
        } else if (chosenElement instanceof BubbleElement) {
            for (Content content : ((BubbleElement) chosenElement).getContents()) {
                // A null index writes the first region; otherwise the region with a matching
                // index. Only one region changes, and its measured content is cleared so that it
                // is measured again.
                if (event.getIndex() == null || event.getIndex() == content.getIndex()) {
                    content.setContent(event.getContent());
                    content.setMeasuredContent(null);
                    break;
                }
            }
            mTemplateLayout.updateElement(chosenElement);
        }
    }

    // Labels are added directly, while bubbles, shapes and strokes open their editors; type 4 goes
    // to the stroke editor.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddElementEvent event) {
        switch (event.type) {
            case AddElementEvent.LABEL:
                addLabel();
                break;
            case AddElementEvent.BUBBLE:
                addBrushElement();
                break;
            case AddElementEvent.SHAPE:
                openShapeEditor();
                break;
            case 4:
                openStrokeEditor();
                break;
            default:
                // Only LABEL, BUBBLE, SHAPE and 4 are handled; any other type throws.
                throw new RuntimeException("illegal type for AddElementEvent");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DescriptionEvent event) {
        mRootEditView.setDescription(event.description);
    }

    // Pushes the editor. The stack can never be empty after this, so the extra buttons always fade
    // out.
    private void addEditor(Modifiable editor) {
        editorStack.add(editor);

        setButtonsVisibleAnimated(editorStack.isEmpty());
    }

    // Removes the first occurrence and does nothing when the editor is absent. The buttons fade
    // back in only when the stack becomes empty.
    private void removeEditor(Modifiable editor) {
        editorStack.remove(editor);
        setButtonsVisibleAnimated(editorStack.isEmpty());
    }

    // Installs a draw filter that binds the output target on the render thread, reads it into a
    // bitmap at its size and posts the result to the UI thread. For images a reset forces a new
    // frame, because nothing else redraws a still image; other media are captured on their next
    // drawn frame.
    private void captureFrame(final BitmapCallback callback) {
        cameraSession.setDrawFilter(new FrameDrawFilter() {
            @Override
            public boolean shouldDraw(@NotNull FrameTarget output, @NotNull Texture input) {
                output.bind();
                int width = output.getWidth();
                int height = output.getHeight();
                final Bitmap bitmap = ScreenCapture.instance.screenBitmapR(width, height);
                runOnUiThreadIfAttached(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmap(bitmap);
                    }
                });
                return true;
            }
        });
        if (mediaType == TYPE_IMAGE) {
            cameraSession.reset();
        }
    }

    // Lays out with no crop rectangle.
    private void applyRatio(Ratio ratio) {
        applyRatio(ratio, null);
    }

    // Always lays out with dissolve set to true, so these calls never fade the template out.
    private void applyRatio(Ratio ratio, @Nullable RectF rect) {
        layoutForRatio(ratio, rect, null, true);
    }

    // Fits the ratio into the container with fitRect and gives the fitted size to the template
    // layout, alignment lines, session output and zoom handler, and the fitted offset to the
    // transformation viewport. The crop is posted so it runs after the layout pass with the new
    // sizes, and the matrix is pushed afterwards.
    private void layoutForRatio(Ratio ratio, @Nullable final RectF rect, @Nullable final Boolean state, boolean dissolve) {
        int cw = mTemplateContainer.getWidth();
        int ch = mTemplateContainer.getHeight();

        Rect rectangle = new Rect();
        BitmapUtils.fitRect(cw, ch, ratio, rectangle);

        cw = rectangle.width();
        ch = rectangle.height();
        ViewExtKtKt.setDimensions(mTemplateLayout, cw, ch);
        ViewExtKtKt.setDimensions(mAlignmentLineLayout, cw, ch);
        textureTransformation.setViewport(rectangle.left, rectangle.top, cw, ch);
        cameraSession.setOutputSize(cw, ch);
        previewRenderer.setViewSize(cw, ch);

        // When setCanvasSize returns false and dissolve is off, the template fades out; in every
        // other case it is simply redrawn.
        if (!mTemplateLayout.setCanvasSize(cw, ch) && !dissolve) {
            mTemplateLayout.fadeOut();
        } else {
            mTemplateLayout.invalidate();
        }

        mTemplateLayout.post(new Runnable() {
            @Override
            public void run() {
                textureTransformation.applyCrop(rect, state);
                applyTransformation();
            }
        });
    }

    // Scales a capture to mThumbnailSize with an even width.
    @WorkerThread
    private Bitmap scaleThumbnail(Bitmap bitmap) {
        return resizeEven(bitmap, mThumbnailSize);
    }

    // Scales to size and then trims one column when the width is odd; a 241-pixel-wide result
    // becomes 240 wide, while the height is left as it is.
    @WorkerThread
    private Bitmap resizeEven(Bitmap previewBitmap, int size) {
        Bitmap thumb = ImageUtils.scaleBitmap(previewBitmap, size);
        // drop the last column so that the width is even
        return thumb.getWidth() % 2 == 1 ?
                Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth() - 1, thumb.getHeight()) :
                thumb;
    }

    // Runs on an IO thread from openMediaAndSetup and exits early without an activated license. It
    // converts a small even-width copy to BGR bytes, wraps it in a Frame and records whether any
    // face was found. A null detection result leaves hasFaces as it was. The detector is released
    // only when its model initialized.
    @WorkerThread
    private void detectFaces(Bitmap previewBitmap) {
        if (!LicenseManager.isActivated()) {
            Logger.info("SenseTime is not activated");
            return;
        }
        MakeupFaceDetector detector = new MakeupFaceDetector(false);
        detector.loadModel();

        if (detector.getInitialized()) {
            Bitmap resizedBitmap = resizeEven(previewBitmap, FACE_DETECT_SIZE);
            byte[] bgrBytes = BitmapBytes.toBgr(resizedBitmap);
            Frame rc = new Frame(2, bgrBytes, 180, resizedBitmap.getWidth(), resizedBitmap.getHeight());
            STHumanAction action = detector.detect(rc, false);
            if (action != null) {
                hasFaces = action.faceCount > 0;
                if (hasFaces) {
                    Logger.debug("There are some faces in preview image");
                }
            }
            detector.release();
        } else {
            Logger.info("failed to initialize mMakeupFaceDetectorAlt");
        }
    }

    // Works on the first value from maxValue and does nothing when that list is empty. The label
    // comes from commit(), falling back to defaultValue() when that is 0. Confirming commits the
    // value, cancelling re-applies the original to the session, and center-aligned adjustments
    // disable the session while the slider is dragged and size the focus view to the template.
    private void openAdjustmentPanel(final Adjustment adjustment) {
        final List<AdjustmentValue> values = adjustment.maxValue();
        if (values.isEmpty()) {
            return;
        }

        setButtonsVisibleAnimated(false);
        if (adjustment.isCenterAligned()) {
            mFocusSelection.setSize(mTemplateLayout.getWidth(), mTemplateLayout.getHeight());
        }
        final AdjustmentValue originalConfig = values.get(0);
        int configNameRes = adjustment.commit();
        if (configNameRes == 0) {
            configNameRes = adjustment.defaultValue();
        }
        final String configName = getContext().getString(configNameRes);
        EditPanel.PanelListener panelListener = new EditPanel.PanelListener() {
            @Override
            public void onConfirm() {
                originalConfig.commit();
                mRootEditView.notifyAdjustments();
            }

            @Override
            public void onCancel() {
                originalConfig.apply(cameraSession);
            }
        };
        SeekPanel.OnSeekListener seekListener = new SeekPanel.OnSeekListener() {
            @Override
            public void onTrackingStarted() {
                if (adjustment.isCenterAligned()) {
                    cameraSession.setEnabled(false);
                }
            }

            @Override
            public void onTrackingStopped() {
                if (adjustment.isCenterAligned()) {
                    cameraSession.setEnabled(true);
                }
            }

            @Override
            public void onProgressChanged(@NotNull AdjustmentValue adjustmentValue, int progress) {
                // Any slider movement locks adjustments before the new value is applied to the
                // session.
                editorController.lockAdjustments();
                adjustmentValue.apply(cameraSession, progress);
            }
        };
        SimpleEditor.OnEditorDismissListener dismissListener = new SimpleEditor.OnEditorDismissListener() {
            @Override
            public void onDismiss() {
                removeEditor(mSimpleEditor);
                setButtonsVisible(true);

                mFocusSelection.hide();
                updateResetButton();
            }
        };
        AdjustmentItem item = new AdjustmentItem(originalConfig, configName, seekListener, panelListener);
        applyItemEditor(item, dismissListener);
    }

    // Does nothing when the simple editor refuses the item. Otherwise it installs the given
    // dismiss listener, or by default one that pops the editor and shows the buttons, then moves
    // the simple editor to the top of the stack and hides the buttons.
    private void applyItemEditor(EditItem item, SimpleEditor.OnEditorDismissListener dismissListener) {
        if (!mSimpleEditor.openItem(item)) {
            return;
        }

        if (dismissListener == null) {
            dismissListener = new SimpleEditor.OnEditorDismissListener() {
                @Override
                public void onDismiss() {
                    removeEditor(mSimpleEditor);
                    setButtonsVisible(true);
                }

            };
        }
        mSimpleEditor.setOnEditorDismissListener(dismissListener);
        removeEditor(mSimpleEditor);
        addEditor(mSimpleEditor);
        setButtonsVisible(false);
    }

    // A null filter clears the session's filter. Otherwise the redraw loop stops, the strength
    // goes to setRotation, and the filter loads by type: a LUT from its resource path, shown on
    // the surface only for images; a graph from shader.json in its folder; an encrypted graph
    // through a URI carrying its key. Graph types may restart the loop in applyImageInfo, and
    // unknown types are only logged.
    private void applyFilter(Filter filter) {
        pendingRefresh = false;
        if (filter == null) {
            cameraSession.clear();
        } else {
            handler.removeCallbacks(renderLoop);
            cameraSession.setRotation((float) filter.getStrength().intValue());
            Logger.debug(TAG, String.valueOf(filter));
            switch (filter.getType()) {
                case "lut":
                    cameraSession.load(Uri.parse(filter.getFilterResPath()));
                    cameraSession.setVisible(mediaType == TYPE_IMAGE);
                    break;
                case "graph":
                    applyImageInfo(cameraSession.load(Uri.fromFile(new File(filter.getPath(), "shader.json"))));
                    break;
                case "encryptedGraph":
                    Uri uri = UriFactory.INSTANCE.fileUri(filter.getPath(), "shader.json", filter.loadKey());
                    applyImageInfo(cameraSession.load(uri));
                    break;
                default:
                    Logger.info("unknown filter type: " + filter.getType());
            }
        }
    }

    // Returns false without calling the controller when both templates are null; otherwise returns
    // the controller's result.
    private boolean applyTemplate(Template template, Template additional, boolean showCompleteDialog) {
        if (template == null && additional == null) {
            return false;
        }
        return editorController.applyTemplate(template, additional, showCompleteDialog);
    }

    // Opens the contextual editor with clearCurrent true and no params, which replaces the dismiss
    // listener and hides the buttons.
    private boolean openEditorSimple(Object groups) {
        return openEditor(groups, true, null);
    }

    // May return null when no "makeup" panel is registered. The detector is set as its listener
    // only when both exist.
    private BeautificationAdjustment findMakeupAdjustment(MakeupEffect detector) {
        BeautificationAdjustment adjustment = (BeautificationAdjustment) adjustmentGroup.findPanel("makeup");
        if (adjustment != null && detector != null) {
            adjustment.setListener(detector);
        }

        return adjustment;
    }

    // Sound changes are dropped until the preview controller exists.
    private void applySound(@Nullable Sound sound) {
        if (trimPreview != null) {
            trimPreview.updateSound(sound);
        }
    }

    // Animated graphs keep a redraw loop running every FRAME_DELAY_MS; images hide the surface
    // while animated. The graph interval is stored in initialStrength. ImageInfo carries the
    // effect's dynamic flag in isFlipped and its length in scale.
    private void applyImageInfo(ImageInfo metadata) {
        if (metadata == null) {
            return;
        }

        if (mediaType == TYPE_IMAGE) {
            cameraSession.setVisible(!metadata.isFlipped());
        }

        if (metadata.isFlipped()) {
            initialStrength = metadata.getScale();
            pendingRefresh = true;
            handler.post(renderLoop);
        }
    }

    // Accepts an Editable, bound directly, or a PanelGroup, bound with params; anything else, or a
    // failed bind, returns false. A dirty simple editor leaves the stack first, and the contextual
    // editor moves to the top. With clearCurrent, dismissing also clears the chosen element and
    // the buttons hide; without it, the caller sets its own listener, as openStrokeEditor does.
    private boolean openEditor(Object groups, boolean clearCurrent, @Nullable PanelParams params) {
        Logger.info("invoke editor");
        boolean directEdit = groups instanceof Editable;

        if (!directEdit && !(groups instanceof PanelGroup)) {
            return false;
        }
        if (mSimpleEditor.isDirty()) {
            removeEditor(mSimpleEditor);
        }

        if (directEdit) {
            if (!mEditor.bindEditable((Editable) groups)) {
                return false;
            }
        } else {
            if (!mEditor.bindEditorConfig((PanelGroup) groups, params)) {
                return false;
            }
        }

        removeEditor(mEditor);
        addEditor(mEditor);
        if (clearCurrent) {
            mEditor.setListener(new ContextualEditor.DismissListener() {
                @Override
                public void onDismiss() {
                    removeEditor(mEditor);
                    refreshChosenElement();
                }
            });

            setButtonsVisible(false);
        }

        return true;
    }

    // Does nothing for a null filter. The slider runs from 0 to 100 and starts at the current
    // strength; each move writes the strength to the filter and the session. Cancelling writes the
    // original strength back, and both outcomes hide the seek bar.
    private void openFilterStrengthPanel(final Filter filter) {
        if (filter == null) {
            return;
        }
        setButtonsVisibleAnimated(false);

        final int originalStrength = filter.getStrength();
        EditPanel.PanelListener listener = new EditPanel.PanelListener() {
            @Override
            public void onConfirm() {
                mRootEditView.hideSeek();
            }

            @Override
            public void onCancel() {
                filter.setStrength(originalStrength);
                cameraSession.setRotation((float) originalStrength);
                mRootEditView.hideSeek();
            }
        };
        SeekPanel.OnSeekListener progressListener = new SeekPanel.OnSeekListenerAdapter() {
            @Override
            public void onProgressChanged(@NotNull AdjustmentValue adjustmentValue, int progress) {
                editorController.lockAdjustments();
                filter.setStrength(progress);
                cameraSession.setRotation((float) progress);
            }
        };
        AdjustmentValue config = AdjustmentValue.Companion.create(0, 100, originalStrength);
        AdjustmentItem item = new AdjustmentItem(config, filter.getName(), progressListener, listener);
        SimpleEditor.OnEditorDismissListener dismissListener = new SimpleEditor.OnEditorDismissListener() {
            @Override
            public void onDismiss() {
                removeEditor(mSimpleEditor);
                setButtonsVisible(true);
                setButtonsVisibleAnimated(true);
            }
        };
        applyItemEditor(item, dismissListener);
    }

    // Back, Next and the privilege toolbar always change together.
    private void setButtonsVisible(boolean visible) {
        mButtonBack.setVisibility(visible ? View.VISIBLE : View.GONE);
        mButtonNext.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolbarController.setEnabled(visible);
    }

    // True for video and GIF, for templates with animated shapes and while an animated filter
    // runs. A still image with no animation gives false, which hides the watermark view even when
    // the watermark applies.
    private boolean isEditingInProgressFlag() {
        return mediaType != TYPE_IMAGE || mTemplateLayout.hasAnimatedShape() || pendingRefresh;
    }

    // Masks the template layout over a frozen surface snapshot, using the placeholder as its
    // background.
    private void showSurfacePreview() {
        mTemplateLayout.enterMaskMode();
        captureSurfaceSnapshot();

        mTemplateLayout.setBackground(mSurfaceViewPlaceholder);
    }

    // The placeholder takes the template layout's size so the snapshot lines up with the overlay.
    private void showSurfacePlaceholder(Bitmap snapshot) {
        ViewExtKtKt.setDimensions(
                mSurfaceViewPlaceholder, mTemplateLayout.getWidth(), mTemplateLayout.getHeight());
        mSurfaceViewPlaceholder.setImageBitmap(snapshot);
        mSurfaceViewPlaceholder.setVisibility(View.VISIBLE);
    }

    // The page name reported here is TAG.
    @Override
    public String getPageName() {
        return TAG;
    }

}
