/*
 * Runs a rich-text article editor as an HTML template page inside a WebView and connects it to
 * native code through a JavaScript bridge. On creation it compares the stored template version
 * with the server's, downloads and unzips a new template when needed, then loads its index page
 * and restores any saved draft. Native code drives the page by loading javascript: URLs that call
 * window.edit and pass the result to the bridge's callback with a tag. The page signals the app by
 * navigating to bridging URLs matched by a UriMatcher. Picked images are imported, uploaded with
 * per-id state, and published together with title, content and HTML collected from the page
 * through a blocking queue.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.ArticleService;
import app.request.FileDownloader;
import com.by.butter.camera.entity.ArticleTemplate;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.entity.UploadInfo;
import com.by.butter.camera.event.DownloadMissingProductEvent;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.file.StoragePaths;
import app.artwork.info.dialog.DialogFactory;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.PreferenceUtils;
import com.by.butter.camera.util.ToastUtils;
import app.collections.ZipUtils;
import com.by.butter.camera.qiniuupload.QiniuUploadService;
import com.by.butter.camera.upload.UploadCallback;
import com.by.butter.camera.widget.BridgeWebViewClient;
import com.by.butter.camera.widget.LoadingView;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.by.butter.camera.widget.styled.ButterTextView;
import app.ui.overlay.ViewDrawer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleEditorActivity extends BaseActivity {

    private static final String TAG = "ArticleEditorActivity";

    /**
     * Request codes for the image picker; onActivityResult passes either one to importImages as
     * the mode that selects cover or body insertion.
     */
    private static final int REQUEST_COVER = 0;
    private static final int REQUEST_IMAGES = 1;

    /**
     * Codes returned by URI_MATCHER and dispatched in shouldOverrideUrlLoading when the page
     * navigates to a bridging URL.
     */
    private static final int ACTION_ADD_COVER = 0;
    private static final int ACTION_SHOW_TOOLBAR = 1;
    private static final int ACTION_HIDE_TOOLBAR = 2;
    private static final int ACTION_DELETE_IMAGE = 3;
    private static final int ACTION_UPLOAD_IMAGE = 4;

    /**
     * Name the bridge object is registered under, and the global the generated scripts call as
     * butterandroid.callback.
     */
    private static final String JS_BRIDGE_NAME = "butterandroid";

    /**
     * Results tagged NO_TAG are dropped by the bridge callback. A result tagged POISON_TAG is
     * replaced by the EMPTY_MESSAGE sentinel that ends the publish stream.
     */
    private static final String NO_TAG = "no-tag";
    private static final String POISON_TAG = "poison";
    private static final String TEMPLATE_ID = "5";
    /**
     * Default for the stored template version; it means no template was downloaded yet, so
     * prepareResources downloads without asking the server first.
     */
    private static final long NO_VERSION = -1;
    /**
     * These keys are both callback tags and request parameter names: publishArticle puts each
     * queued result under its tag. KEY_DRAFT results are stored in preferences instead of being
     * queued.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_HTML_AND_IMAGES = "htmlAndImages";
    public static final String KEY_CONTENT_HTML = "contentHtml";
    public static final String KEY_IMAGES = "images";
    public static final String KEY_DRAFT = "draft";
    /**
     * The first auto-save runs one interval after onCreate, and each run schedules the next, so
     * saves happen every five minutes.
     */
    private static final long AUTO_SAVE_INTERVAL = TimeUnit.MINUTES.toMillis(5);
    /**
     * The auto-save timestamp fades in over one second, waits four seconds, then fades out over
     * one second.
     */
    private static final long FADE_DURATION = TimeUnit.SECONDS.toMillis(1);
    private static final long FADE_DELAY = TimeUnit.SECONDS.toMillis(4);
    private static final String INDEX_PAGE = "index.html";
    private static final String TEMPLATE_IMAGE_DIR = "/sdcard/butter/template/image/";
    private static final String EDITOR_DIR_NAME = "editor";
    /**
     * State values sent to the page's setImageState; they are inserted as raw script, so they
     * reach the page as numbers.
     */
    private static final String STATUS_FAILED = "0";
    private static final String STATUS_UPLOADING = "1";
    private static final String STATUS_SUCCESS = "2";

    /**
     * Paths are matched after shouldOverrideUrlLoading swaps the scheme to content, so authority
     * camera and path /texteditor/... must match exactly. A '*' matches one segment, which holds
     * the numeric image id read by getLastPathSegment.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        URI_MATCHER.addURI("camera", "/texteditor/add-cover", ACTION_ADD_COVER);
        URI_MATCHER.addURI("camera", "/texteditor/show-toolbar", ACTION_SHOW_TOOLBAR);
        URI_MATCHER.addURI("camera", "/texteditor/hide-toolbar", ACTION_HIDE_TOOLBAR);
        URI_MATCHER.addURI("camera", "/texteditor/delete-image/*", ACTION_DELETE_IMAGE);
        URI_MATCHER.addURI("camera", "/texteditor/upload-image/*", ACTION_UPLOAD_IMAGE);
    }

    private Dialog progressDialog;
    private LoadingView loadingView;
    private KPSwitchPanelLinearLayout utilityPanel;
    private WebViewContainer webContainer;
    private Context context;
    private TextView autoSaveText;
    private ViewGroup rootView;
    private View toolbar;
    private View closeButton;
    private View publishButton;

    private String templateFolder;
    private boolean keyboardVisible;
    /**
     * Set when the keyboard is hidden on purpose, so the following layout change keeps the utility
     * panel open; the layout listener clears it after each height change it detects.
     */
    private boolean ignoreKeyboardEvent;
    /**
     * Set in loadTemplate; until then, back finishes the activity because there is no page to take
     * a draft from.
     */
    private boolean templateReady;
    /**
     * Keeps the draft from being restored again when the page finishes loading a second time.
     */
    private boolean draftRestored;
    private Handler handler = new Handler();
    /**
     * Two-step exit state: the first back press requests a draft and sets exitRequested, and
     * lastBackPressTime times the next presses.
     */
    private boolean exitRequested;
    private long lastBackPressTime;

    /**
     * Static counter, so image ids keep growing across every editor instance in the process and
     * are never reused.
     */
    private static int idCounter = 0;
    /**
     * Maps the id of each body image to its path. It is sorted by id, so publish lists images in
     * insertion order; delete-image URLs remove entries. The cover is never added here.
     */
    private SortedMap<Integer, String> localImages = new TreeMap<>();
    private int coverIndex = -1;



    /**
     * Holds the last URL reported by upload progress for each id; the page's upload-image retry
     * passes it back to resumeUpload.
     */
    private Map<Integer, String> uploadedUrls = new HashMap<>();
    /**
     * Filled only by a successful upload whose id equals coverIndex, and read when the publish
     * request is built.
     */
    private String coverImageUrl;
    private String coverImageId;
    /**
     * Ids, as strings, whose upload has reported progress but no success or failure yet; publish
     * refuses to run while it is non-empty.
     */
    private Set<String> uploadingIds = new ConcurrentSkipListSet<>();

    /**
     * Returns the current value, then increments it, so ids start at 0 and go 0, 1, 2 and on.
     */
    private static int nextId() {
        return idCounter++;
    }

    /**
     * Each constant names a function of the page's window.edit dispatcher. rawArgs chooses whether
     * arguments are inserted as JavaScript source or quoted as JSON strings.
     */
    private enum EditorCommand {
        CENTER(false, "center"),
        ADD_LIST(false, "addList"),
        ADD_IMAGE(false, "addImage"),
        DELETE_IMAGE(false, "deleteImg"),
        ADD_NOTE_FOR_IMAGE(false, "addNoteForImg"),
        CHANGE_FONT_CLASS(false, "changeFontClass"),
        PLAIN_TEXT_CONTENT(false, "getPlainTextOfContent"),
        PLAIN_TEXT_TITLE(false, "getPlainTextOfTitle"),
        SET_IMAGE_STATE(true, "setImageState"),
        GET_WHOLE_HTML(true, "getWholeHTML"),
        GET_HTML(false, "getHTML"),
        RECOVER(false, "recover"),
        GET_HTML_AND_IMAGE_LIST(true, "getHTMLAndImageList"),
        ADD_COVER(false, "addCover"),
        ADD_DIVIDING_LINE(false, "addDividingLine"),
        ;

        final boolean rawArgs;
        final String jsFunction;

        EditorCommand(boolean rawArgs, String jsFunction) {
            this.rawArgs = rawArgs;
            this.jsFunction = jsFunction;
        }

        /**
         * Uses NO_TAG, so whatever the JS returns is dropped by the bridge callback.
         */
        public void evaluate(WebView webView) {
            evaluateWithTag(webView, NO_TAG);
        }

        // The JS result is handed back to the bridge's callback together with the tag.
        public void evaluateWithTag(WebView webView, String tag, String... args) {
            // Example: GET_HTML with tag draft builds javascript:butterandroid.callback('draft',
            // window.edit('getHTML')); and CHANGE_FONT_CLASS with f1 gives
            // window.edit('changeFontClass',"f1") inside the same wrapper. The tag is placed in
            // single quotes without escaping, so tags must not contain a quote.
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:");
            builder.append(JS_BRIDGE_NAME).append(".callback(");
            builder.append("'").append(tag).append("'");
            builder.append(", ");
            builder.append("window.edit").append("(").append("'").append(jsFunction).append("'");
            if (args != null && args.length > 0) {
                for (String arg : args) {
                    builder.append(",");
                    // Raw arguments must already be valid JavaScript. For example, setImageState
                    // passes '3' and 2, which yields window.edit('setImageState','3',2).
                    if (rawArgs) {
                        builder.append(arg);
                    } else {
                        builder.append(JSONObject.quote(arg));
                    }
                }
            }
            builder.append(")");
            builder.append(");");
            Logger.debug(TAG, "evaluate: " + builder.toString());
            // Loading a javascript: URL runs the script in the current page. The value comes back
            // later, and asynchronously, through jsBridge.callback rather than from this call.
            webView.loadUrl(builder.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Before the template page has loaded there is no editor content to save, so back finishes
        // at once.
        if (!templateReady) {
            finish();
        }

        // Once a draft request is pending, back needs a double press. The first press here finds
        // lastBackPressTime old, shows the hint and records the time. A second press under 2000 ms
        // later, for example 1500 ms, clears the draft and finishes; a press 3000 ms later only
        // shows the hint again.
        if (exitRequested) {
            long now = System.currentTimeMillis();
            if (Math.abs(now - lastBackPressTime) < TimeUnit.SECONDS.toMillis(2)) {
                // Storing an empty draft means onPageFinished will find nothing to restore next
                // time.
                PreferenceUtils.putString(context, "article_draft_html", "");
                finish();
            } else {
                lastBackPressTime = now;
                ToastUtils.show(context, R.string.article_auto_save_exit_hint);
            }
        } else {
            requestDraft();
            exitRequested = true;
        }
    }

    /**
     * Asks the page for its HTML under KEY_DRAFT. The bridge callback stores it in preferences and
     * finishes the activity if an exit was requested.
     */
    private void requestDraft() {
        EditorCommand.GET_HTML.evaluateWithTag(webContainer.getWebView(), KEY_DRAFT);
    }

    /**
     * Reschedules itself on every run, so the single post in onCreate starts a loop that only
     * onDestroy's removeCallbacks ends. It stops early, without rescheduling, once the web view is
     * gone.
     */
    private Runnable autoSaveRunnable = new Runnable() {
        @Override
        public void run() {
            if (webContainer == null || webContainer.getWebView() == null) {
                return;
            }
            requestDraft();
            handler.postDelayed(this, AUTO_SAVE_INTERVAL);
            // Shows the time of this save as hour of day and minute, formatted by the string
            // resource.
            Calendar now = Calendar.getInstance();
            autoSaveText.setText(
                    getString(
                            R.string.article_auto_save_timestamp,
                            now.get(Calendar.HOUR_OF_DAY),
                            now.get(Calendar.MINUTE)));
            // Resetting alpha to 0 makes every save start the fade-in from invisible, even if the
            // previous fade has not finished.
            autoSaveText.setAlpha(0);
            autoSaveText.animate().alpha(1).setDuration(FADE_DURATION).setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListeners.AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The fade-out is started from the end listener, so it begins only
                            // after the fade-in has completed, and then waits FADE_DELAY.
                            autoSaveText.animate().alpha(0).setDuration(FADE_DURATION).setStartDelay(FADE_DELAY).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                        }
                    })
                    .start();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_editor);
        context = this;
        rootView = (ViewGroup) findViewById(R.id.root);
        utilityPanel = (KPSwitchPanelLinearLayout) findViewById(R.id.utility_panel);
        toolbar = findViewById(R.id.toolbar);
        closeButton = findViewById(R.id.close);
        autoSaveText = (TextView) findViewById(R.id.title);
        webContainer = (WebViewContainer) findViewById(R.id.container);
        publishButton = findViewById(R.id.publish);
        setupWebView();
        setupKeyboardListener();
        setupFontButtons();
        setupCloseButton();
        // The first auto-save is delayed a full interval, giving the page time to load.
        handler.postDelayed(autoSaveRunnable, AUTO_SAVE_INTERVAL);
        prepareResources();
    }

    @Override
    protected void onDestroy() {
        // Removes the self-rescheduling auto-save task so it does not run after the activity is
        // destroyed.
        handler.removeCallbacks(autoSaveRunnable);
        super.onDestroy();
    }

    /**
     * Posts to the UI thread because downloadTemplate calls this from its io-scheduler steps. The
     * pipeline reports 0, 2 and 3 at its stages, 4 on success and 5 on failure.
     */
    private void reportProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.update(new DownloadMissingProductEvent(2, progress));
            }
        });

    }

    /**
     * With no stored version, the template is downloaded directly. Otherwise the server's template
     * record is fetched and the local copy is loaded only when its version matches.
     */
    private void prepareResources() {

        final long localVersion = PreferenceUtils.getLong(this, "article_template_version", NO_VERSION);

        if (localVersion == NO_VERSION) {
            downloadTemplate();
        } else {
            ApiClient.getInstance().create(ArticleService.class).getTemplate(TEMPLATE_ID).enqueue(new ApiCallback<ArticleTemplate>(this) {
                @Override
                public void onSuccess(Response<ArticleTemplate> response) {
                    // Only equality is tested, so any different cloud version, higher or lower,
                    // triggers a fresh download.
                    long cloudVersion = response.body().version;
                    Logger.debug(TAG, "prepareResources cloud " + cloudVersion + " vs local " + localVersion);
                    if (cloudVersion == localVersion) {
                        loadTemplate();
                    } else {
                        downloadTemplate();
                    }
                }
            });
        }

    }

    /**
     * Creates and attaches the loading view once, and cancelling it finishes the editor. The
     * download, unzip and bookkeeping then run as one Rx chain on the io scheduler, with the
     * result handled on the main thread.
     */
    private void downloadTemplate() {

        if (loadingView == null) {
            loadingView = new LoadingView(this, null);
            loadingView.setProgressListener(new LoadingView.ProgressListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onComplete() {

                }
            });
            loadingView.attachTo(rootView);
        }

        // A one-element array lets the later unzip step read the version captured in an earlier
        // step, since anonymous classes can only capture effectively final locals.
        final long[] versionHolder = new long[1];

        Observable.just(TEMPLATE_ID)
                .map(new Func1<String, ArticleTemplate>() {
                    @Override
                    public ArticleTemplate call(String s) {
                        reportProgress(0);
                        Call<ArticleTemplate> call = ApiClient.getInstance().create(ArticleService.class).getTemplate(s);
                        return ApiClient.execute(context, call, true);
                    }
                })
                .map(new Func1<ArticleTemplate, File>() {
                    @Override
                    public File call(ArticleTemplate articleTemplate) {
                        reportProgress(2);
                        // A null template record or a failed download yields a null file, which
                        // the next step turns into false.
                        if (articleTemplate != null) {
                            versionHolder[0] = articleTemplate.version;
                            File file = StoragePaths.getTemplateZipFile();
                            if (FileDownloader.download(articleTemplate.downloadUrl, file)) {
                                return file;
                            }
                        }
                        return null;
                    }
                })
                .map(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        reportProgress(3);

                        if (file == null) {
                            return false;
                        }

                        // The directory name includes the version, so version 12 unzips into
                        // files/editor-12 beside the previous template before the old folder is
                        // deleted.
                        File editorDirectory = new File(context.getFilesDir(), "editor-" + versionHolder[0]);
                        List<String> files = ZipUtils.unzip(file.toString(), editorDirectory.toString());

                        // The version and folder preferences change only when the unzip produced
                        // files, and only after that is the previous folder deleted.
                        if (files != null && !files.isEmpty()) {
                            String oldFolder = PreferenceUtils.getString(context, "article_template_folder");
                            PreferenceUtils.putLong(context, "article_template_version", versionHolder[0]);
                            PreferenceUtils.putString(context, "article_template_folder", editorDirectory.toString());

                            if (!TextUtils.isEmpty(oldFolder)) {
                                FileUtils.delete(new File(oldFolder));
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception in any step is reported with the same failure progress
                        // value as a false result.
                        reportProgress(5);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            reportProgress(4);
                            loadTemplate();
                        } else {
                            reportProgress(5);
                        }
                    }
                });
    }

    private void loadTemplate() {
        String templateFolder = PreferenceUtils.getString(context, "article_template_folder");
        webContainer.getWebView().loadUrl("file://" + templateFolder + "/" + INDEX_PAGE);
        this.templateFolder = templateFolder;
        templateReady = true;
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Pair with named accessors for a callback tag and its value; publishArticle queues these.
     */
    private static class TagValuePair extends Pair<String, String> {
        public TagValuePair(String tag, String value) {
            super(tag, value);
        }

        String getTag() {
            return first;
        }

        String getValue() {
            return second;
        }
    }

    // Sentinel that ends the publish stream.
    private static final TagValuePair EMPTY_MESSAGE = new TagValuePair("", "");
    /**
     * Filled by the bridge callback, which runs on a WebView bridge thread, and drained by
     * publishArticle's worker thread; take() blocks that worker until results arrive.
     */
    private BlockingQueue<TagValuePair> messageQueue = new LinkedBlockingQueue<>();

    @SuppressWarnings("unused")
    private Object jsBridge = new Object() {
        @JavascriptInterface
        public void callback(String tag, String value) {
            if (!isDraftReady()) {
                return;
            }
            Logger.debug(TAG, "callback: tag:" + tag + ", s:" + value);
            // Results of fire-and-forget commands, and null tags, stop here.
            if (tag == null || TextUtils.equals(tag, NO_TAG)) {
                return;
            }
            if (TextUtils.equals(tag, POISON_TAG)) {
                // The exact EMPTY_MESSAGE instance is queued because the consumer compares by
                // identity.
                messageQueue.add(EMPTY_MESSAGE);
            } else if (TextUtils.equals(tag, KEY_DRAFT)) {
                // Saves the page HTML as the draft. When the save came from a back press,
                // finishing here completes that exit.
                PreferenceUtils.putString(context, "article_draft_html", value);
                if (exitRequested) {
                    finish();
                }
            } else {
                // Every other tag is queued for publishArticle, which expects the poison result to
                // come after the results it requested before it.
                messageQueue.add(new TagValuePair(tag, value));
            }
        }
    };

    private void setupWebView() {
        WebViewContainer.WebViewHost host = new WebViewContainer.WebViewHost(this);
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(host) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url.replace("butter-bridging", "content"));
                final String lastSegment = uri.getLastPathSegment();
                Logger.debug(TAG, "shouldOverrideUrlLoading: " + uri);
                switch (URI_MATCHER.match(uri)) {
                    case ACTION_ADD_COVER: {
                        Intent intent = new Intent(ArticleEditorActivity.this, ImagePickerActivity.class);
                        intent.putExtra("pick_single", true);
                        // Opens the picker in single-pick mode; the result returns through
                        // onActivityResult with REQUEST_COVER.
                        startActivityForResult(intent, REQUEST_COVER);
                        break;
                    }
                    case ACTION_SHOW_TOOLBAR: {
                        toolbar.setVisibility(View.VISIBLE);
                        showPanel();
                        break;
                    }
                    case ACTION_HIDE_TOOLBAR: {
                        toolbar.setVisibility(View.GONE);
                        hidePanel();
                        break;
                    }
                    case ACTION_DELETE_IMAGE: {
                        // Integer.decode also accepts 0x hex and leading-zero octal forms; a
                        // non-numeric segment throws NumberFormatException.
                        localImages.remove(Integer.decode(lastSegment));
                        break;
                    }
                    case ACTION_UPLOAD_IMAGE: {
                        // Retries with the last progress URL recorded for that id and a new
                        // callback bound to the same id, so state updates reach the same image in
                        // the page.
                        ButterApplication.getInstance().getUploadManager().resumeUpload(uploadedUrls.get(Integer.decode(lastSegment)), createUploadCallback(Integer.decode(lastSegment)));
                        break;
                    }
                }
                // Every URL, whether matched or not, still gets its return value from the base
                // client.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Restores the stored draft once, by passing it to RECOVER as a JSON-quoted
                // string; an empty draft restores nothing.
                super.onPageFinished(view, url);
                String draft = PreferenceUtils.getString(context, "article_draft_html");
                if (!TextUtils.isEmpty(draft) && !draftRestored) {
                    EditorCommand.RECOVER.evaluateWithTag(webContainer.getWebView(), NO_TAG, draft);
                    draftRestored = true;
                }
            }
        };
        webContainer.setup(host, webViewClient, null);
        // Registers the bridge under the name the generated scripts call, so the two must stay
        // equal.
        webContainer.getWebView().addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
    }

    /**
     * Detects the keyboard by comparing the parent's height with the visible frame height plus the
     * status bar height. Example: parent 1920, visible frame 1100 and status bar 60 give 1160 and
     * a difference of 760. That is above the minimum keyboard height, so the panel is shown. A
     * full 1860 frame gives 0, which hides the panel unless ignoreKeyboardEvent is set.
     */
    private void setupKeyboardListener() {
        KeyboardUtil.attach(this, utilityPanel, null);


        final Context appContext = getApplicationContext();

        final Rect rect = new Rect();
        utilityPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, which no absolute difference can equal, so the first layout pass is
            // always evaluated.
            private int lastDiff = -1;

            @Override
            public void onGlobalLayout() {
                View parentView = (View) utilityPanel.getParent();
                parentView.getWindowVisibleDisplayFrame(rect);

                int workingHeight = (rect.bottom - rect.top) + StatusBarHeightUtil.getStatusBarHeight(appContext);
                int heightDiff = Math.abs(parentView.getHeight() - workingHeight);
                // Only a change in the difference is acted on, so repeated layouts at the same
                // size do nothing.
                if (heightDiff != lastDiff) {
                    lastDiff = heightDiff;
                    keyboardVisible = heightDiff > KeyboardUtil.getMinKeyboardHeight(appContext);
                    if (keyboardVisible) {
                        showPanel();
                    } else if (!ignoreKeyboardEvent) {
                        hidePanel();
                    }
                    // The ignore flag lasts for one detected height change only.
                    ignoreKeyboardEvent = false;
                }
            }
        });
    }

    /**
     * Takes the font class name from the clicked view's tag; views without a String tag send
     * nothing.
     */
    private View.OnClickListener fontClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof String) {
                String fontClass = (String) tag;
                EditorCommand.CHANGE_FONT_CLASS.evaluateWithTag(webContainer.getWebView(), NO_TAG, fontClass);
            }
        }
    };

    /**
     * Wires the four font buttons to the shared listener and gives ButterTextView buttons an
     * underline decorator.
     */
    private void setupFontButtons() {
        final Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.linegray));
        linePaint.setStrokeWidth(1);

        ViewDrawer decorator = new ViewDrawer() {
            @Override
            public void drawOverlay(View view, Canvas canvas) {
                int w = view.getWidth();
                int h = view.getHeight();
                // The underline is inset 5% on each side at the bottom pixel row: width 200 gives
                // r = 10, a line from x 10 to x 190 at y = h - 1.
                int r = (int) (w * 0.05);
                canvas.drawLine(r, h - 1, w - r, h - 1, linePaint);
            }
        };

        int[] fontButtonIds = new int[]{R.id.editor_font_f1, R.id.editor_font_f2, R.id.editor_font_f3, R.id.editor_font_f4};
        for (int fontButtonId : fontButtonIds) {
            View fontButton = utilityPanel.findViewById(fontButtonId);
            fontButton.setOnClickListener(fontClickListener);
            if (fontButton instanceof ButterTextView) {
                ((ButterTextView) fontButton).setDecorator(decorator);
            }
        }
    }

    /**
     * Click handler referenced from the layout. It refuses while any upload is pending, lists
     * local body image paths in id order, and disables the button; the button is enabled again on
     * publish error or failure.
     */
    public void publish(@SuppressWarnings("unused") View publishButton) {

        if (!uploadingIds.isEmpty()) {
            ToastUtils.show(context, R.string.article_publish_uploading_image);
            return;
        }

        List<String> imageList = new LinkedList<>();
        for (Map.Entry<Integer, String> entry : localImages.entrySet()) {
            imageList.add(entry.getValue());
        }
        this.publishButton.setEnabled(false);
        publishArticle(imageList);
    }

    /**
     * Progress marks the id as uploading and records its URL. Failure and success update the image
     * state in the page and clear the id, so publish can proceed.
     */
    private UploadCallback createUploadCallback(final int uploadId) {
        return new UploadCallback() {
            @Override
            public void onProgress(int progress, String url, double percent) {
                super.onProgress(progress, url, percent);
                uploadedUrls.put(uploadId, url);
                uploadingIds.add(String.valueOf(uploadId));
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Logger.debug(TAG, "onUploadFailure: " + error);
                setImageState(STATUS_FAILED, uploadId);
                uploadingIds.remove(String.valueOf(uploadId));
            }

            @Override
            public void onSuccess(int progress, String key, JSONObject info) {
                super.onSuccess(progress, key, info);

                Logger.debug(TAG, "onUploadSuccess: " + key);
                setImageState(STATUS_SUCCESS, uploadId);
                uploadingIds.remove(String.valueOf(uploadId));

                // coverIndex holds the latest cover's id, so only the most recent cover upload
                // sets the cover id and the 640 URL parsed from the upload info.
                if(uploadId == coverIndex) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Image qiniuImage = gson.fromJson(info.toString(), Image.class);
                    coverImageId = qiniuImage.getImageId();
                    coverImageUrl = qiniuImage.getPicUrl().getX640();
                }

            }
        };
    }

    private void uploadImage(int uploadId, String filePath) {

        if (filePath.startsWith("file://")) {
            filePath = filePath.substring("file://".length());
        }
        File file = new File(filePath);
        Logger.debug(TAG, "uploadImage: file.exists:" + file.exists());
        Logger.debug(TAG, "uploadImage: file.path:" + file.getAbsolutePath());

        UploadInfo uploadInfo = new UploadInfo();
        String ACTIVITY_ID = "article_image_activity_id";
        uploadInfo.setActivityId(ACTIVITY_ID);
        uploadInfo.setFilePath(filePath);
        String isPrivate = "1";
        uploadInfo.setIsPrivate(isPrivate);
        String imageInfo = "{'scale':'1:1'}";
        uploadInfo.setImageInfo(imageInfo);

        // The callback is bound to the same id the page was given, so its state updates land on
        // that image.
        QiniuUploadService.getInstance(ButterApplication.getInstance()).upload(uploadInfo, createUploadCallback(uploadId));
    }

    private void setImageState(String state, int id) {
        // The id is wrapped in quotes because this command takes raw arguments, so the page gets
        // it as a string while the state stays numeric; id 3 failing yields
        // window.edit('setImageState','3',0).
        EditorCommand.SET_IMAGE_STATE.evaluateWithTag(webContainer.getWebView(), NO_TAG, "'" + id + "'", state);
    }

    /**
     * Two halves work together. A worker on a new thread drains messageQueue until the sentinel
     * and turns each result into parameters on the main thread. Then four scripts are evaluated
     * whose results feed that queue. Items queued before the worker starts are kept by the
     * blocking queue, so the order of the two halves does not lose results.
     */
    private void publishArticle(final List<String> images) {

        final ApiClient.ParameterMap<Object> parameterMap = new ApiClient.ParameterMap<>();
        parameterMap.put("images", images);

        Observable.create(new Observable.OnSubscribe<TagValuePair>() {
            @Override
            public void call(Subscriber<? super TagValuePair> subscriber) {
                try {
                    TagValuePair valuePair;
                    while (true) {
                        valuePair = messageQueue.take();
                        // The sentinel ends the loop and leads to onCompleted, which sends the
                        // request.
                        if (valuePair == EMPTY_MESSAGE) {
                            break;
                        }

                        // An empty title fails the stream; onError logs it and enables the publish
                        // button again.
                        if (TextUtils.equals(valuePair.getTag(), KEY_TITLE)
                                && TextUtils.isEmpty(valuePair.getValue())) {
                            subscriber.onError(new Throwable("empty title"));
                        } else if (TextUtils.equals(valuePair.getTag(), KEY_HTML_AND_IMAGES)) {
                            JSONObject object;
                            try {
                                object = new JSONObject(valuePair.getValue());
                                String html = object.getString("html");
                                String imgList = object.getString("imgList");
                                subscriber.onNext(new TagValuePair(KEY_CONTENT_HTML, html));
                                subscriber.onNext(new TagValuePair(KEY_IMAGES, imgList));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Other results, such as title and content, go through with their tag
                            // as the parameter name.
                            subscriber.onNext(valuePair);
                        }
                    }
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TagValuePair>() {
                    @Override
                    public void onCompleted() {
                        // Cover fields are read when the stream completes and stay null if no
                        // cover upload succeeded.
                        parameterMap.put("coverImageUrl", coverImageUrl);
                        parameterMap.put("coverImageId", coverImageId);
                        parameterMap.put("templateId", TEMPLATE_ID);
                        Call<Object> call = ApiClient.getInstance().create(ArticleService.class).publishArticle(parameterMap);

                        ApiCallback<Object> callback = new ApiCallback<Object>(getApplicationContext()) {
                            @Override
                            public void onSuccess(Response<Object> response) {
                                // A successful publish closes the editor; failure enables the
                                // button again so the user can retry.
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                super.onFailure();
                                publishButton.setEnabled(true);
                            }
                        };

                        call.enqueue(callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(TAG, "onError: " + e.getMessage());
                        publishButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(TagValuePair tagValuePair) {
                        Logger.debug(TAG, "onNext: " + tagValuePair.getTag() + " " + tagValuePair.getValue());
                        parameterMap.put(tagValuePair.getTag(), tagValuePair.getValue());
                    }
                });

        // Each local path becomes an object with url and a fixed imageId of "1". Because
        // GET_HTML_AND_IMAGE_LIST takes raw arguments, the array reaches the page as a JavaScript
        // array literal.
        JSONArray imageList = new JSONArray();
        for (String image : images) {
            JSONObject imageObject = new JSONObject();
            try {
                imageObject.put("url", image);
                imageObject.put("imageId", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            imageList.put(imageObject);
        }
        String imageListString = imageList.toString();

        // The order matters: the poison request is evaluated last so its sentinel follows the
        // title, content and HTML results.
        EditorCommand.PLAIN_TEXT_TITLE.evaluateWithTag(webContainer.getWebView(), KEY_TITLE);
        EditorCommand.PLAIN_TEXT_CONTENT.evaluateWithTag(webContainer.getWebView(), KEY_CONTENT);
        EditorCommand.GET_HTML_AND_IMAGE_LIST.evaluateWithTag(webContainer.getWebView(), KEY_HTML_AND_IMAGES, imageListString);
        // PLAIN_TEXT_TITLE is reused only to carry POISON_TAG; its value is discarded because the
        // callback queues the sentinel instead.
        EditorCommand.PLAIN_TEXT_TITLE.evaluateWithTag(webContainer.getWebView(), POISON_TAG);
    }

    public void panelList(@SuppressWarnings("unused") View view) {
        EditorCommand.ADD_LIST.evaluate(webContainer.getWebView());
    }

    /**
     * Cycles the icon's drawable level 0, 1, 2, 0 on each center command; level 2 gives (2 + 1) %
     * 3 = 0.
     */
    public void panelAlignment(@SuppressWarnings("unused") View view) {
        EditorCommand.CENTER.evaluate(webContainer.getWebView());
        ImageView imageView = (ImageView) view;
        int level = imageView.getDrawable().getLevel();
        imageView.getDrawable().setLevel((level + 1) % 3);
    }

    public void panelAddDividingLine(@SuppressWarnings("unused") View view) {
        EditorCommand.ADD_DIVIDING_LINE.evaluate(webContainer.getWebView());
    }

    public void panelAddImage(@SuppressWarnings("unused") View view) {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        startActivityForResult(intent, REQUEST_IMAGES);
    }

    public void panelCloseKeyboard(@SuppressWarnings("unused") View view) {
        // Passing false lets the layout listener also hide the panel when the keyboard goes away.
        closeKeyboard(false);
        hidePanel();
    }

    /**
     * Sizes the panel to the keyboard height KeyboardUtil reports, so it fills the space the
     * keyboard used.
     */
    private void showPanel() {

        int keyboardHeight = KeyboardUtil.getKeyboardHeight(this);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) utilityPanel.getLayoutParams();
        params.height = keyboardHeight;
        utilityPanel.setLayoutParams(params);
        utilityPanel.setVisibility(View.VISIBLE);
    }

    private void hidePanel() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) utilityPanel.getLayoutParams();
        params.height = 0;
        utilityPanel.setLayoutParams(params);
        utilityPanel.setVisibility(View.GONE);
    }

    /**
     * With true, the next keyboard-hidden layout change keeps the panel instead of collapsing it.
     */
    private void closeKeyboard(boolean ignoreNextEvent) {
        ignoreKeyboardEvent = ignoreNextEvent;
        KeyboardUtil.hideKeyboard(utilityPanel);
    }

    /**
     * Because ADD_IMAGE and ADD_COVER are not raw, the id, path and status all arrive as JSON
     * strings, with status as "true" or "false".
     */
    private void runCommand(EditorCommand command, String id, String url, String status) {
        command.evaluateWithTag(webContainer.getWebView(), NO_TAG, id, url, status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The picker must return path and upload-status arrays of equal length, because each
            // index pairs an image with its realtime-upload flag; otherwise the result is ignored.
            String[] paths = data.getStringArrayExtra("path_array");
            boolean[] realtimeUploadTasks = data.getBooleanArrayExtra("upload_status_array");
            if (paths == null || realtimeUploadTasks == null || paths.length != realtimeUploadTasks.length) {
                return;
            }

            switch (requestCode) {
                case REQUEST_COVER:
                    importImages(REQUEST_COVER, paths, realtimeUploadTasks);
                    break;


                case REQUEST_IMAGES:
                    importImages(REQUEST_IMAGES, paths, realtimeUploadTasks);
                    break;
            }

        }
    }

    /**
     * Shows a progress dialog, imports images in the background, then adds them on the UI thread
     * either as the cover or as body images, depending on mode.
     */
    private void importImages(final int mode, final String[] paths, final boolean[] realtimeTasks) {

        progressDialog = DialogFactory.createProgressDialog(context, getString(R.string.article_importing_image_hint), false);
        if (progressDialog != null) {
            progressDialog.show();
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (int i = 0; i < paths.length; i++) {
                    // Only images not uploaded in realtime are imported into the template folder;
                    // if importImage returns no path, the picker's path is kept.
                    if (!realtimeTasks[i] && !TextUtils.isEmpty(importImage(paths[i]))) {
                        paths[i] = importImage(paths[i]);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                switch (mode) {
                    case REQUEST_COVER:
                        addCover();
                        break;
                    case REQUEST_IMAGES:
                        addImages();
                        break;
                }
            }

            // Every picked image gets a new id and is inserted into the page with its path and
            // realtime flag. Images that are not realtime are uploaded now, and every image is
            // recorded in localImages for publishing.
            private void addImages() {
                for (int i = 0; i < paths.length; i++) {
                    int id = nextId();
                    String idString = String.valueOf(id);
                    boolean useRealtimeUpload = realtimeTasks[i];
                    String path = paths[i];
                    runCommand(EditorCommand.ADD_IMAGE, idString, path, String.valueOf(useRealtimeUpload));
                    if (!useRealtimeUpload) {
                        uploadImage(id, path);
                    }
                    localImages.put(id, path);
                }
            }

            // Uses only the first picked path. It sets coverIndex before uploading, so the upload
            // callback recognizes the cover and records its URL and id.
            private void addCover() {

                int id = nextId();
                String idString = String.valueOf(id);
                coverIndex = id;
                runCommand(EditorCommand.ADD_COVER, idString, paths[0], String.valueOf(realtimeTasks[0]));
                if (!realtimeTasks[0]) {
                    uploadImage(id, paths[0]);
                }
            }

        }.execute();
    }

    // Copies small images as they are and re-encodes larger ones, keeping them within 2000px.
    private String importImage(String url) {
        // Named by the current time in milliseconds under the template folder: folder
        // .../editor-12 gives .../editor-12/image/<millis>.
        File imageFile = new File(templateFolder + "/image/" + System.currentTimeMillis());

        // Creates the image directory on the first import.
        imageFile.getParentFile().mkdirs();
        int[] dim = FileUtils.getImageSize(context, Uri.parse(url));
        Logger.debug(TAG, "importImage: dim " + dim[0] + " - " + dim[1] + ", max " + 2000);
        boolean success;
        // Example: 1800x1900 is copied, while 1800x2400 has one side above 2000 and is re-encoded.
        if (dim[0] <= 2000 && dim[1] <= 2000) {
            success = copyImageToFile(url, imageFile);
        } else {
            success = compressImageToFile(url, imageFile);
        }

        return success ? imageFile.getAbsolutePath() : null;
    }

    /**
     * Reads through the ContentResolver, so both content and file URIs work. On an IOException it
     * deletes the partial target and returns false; both streams are closed in finally.
     */
    private boolean copyImageToFile(String uriString, File target) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(Uri.parse(uriString));
            out = new FileOutputStream(target);
            FileUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    private boolean compressImageToFile(String uriString, File target) {
        // Decodes with 2000 as the size limit and writes JPEG at quality 90; a null bitmap, a
        // missing file or an OutOfMemoryError returns false.
        Bitmap bitmap = FileUtils.decodeBitmap(context, Uri.parse(uriString), 2000);
        if (bitmap != null) {
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(target);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                return true;
            } catch (FileNotFoundException | OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public void fontClass(@SuppressWarnings("unused") View view) {
        // Sets the ignore flag before hiding the keyboard, so the layout listener keeps the panel
        // that showPanel opens here at the keyboard's height.
        ignoreKeyboardEvent = true;
        KeyboardUtil.hideKeyboard(utilityPanel);
        showPanel();
    }

}
