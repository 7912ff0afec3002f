/*
 * Hosts an article editor whose page is a WebView loading a template bundle that is downloaded,
 * unzipped and stored under the app's files folder. onCreate sets up the WebView, then either
 * fetches an existing article by its id or offers to recover a local draft; both paths meet in
 * startEditor, which checks the template version and downloads it if needed before loadEditorPage
 * opens index.html. Native code drives the page through EditorCommand, which builds javascript:
 * URLs whose results return through jsBridge.callback with a tag. The page drives native code by
 * navigating to butter URLs, which are matched by URI_MATCHER, and by calling published. The draft
 * lives in the "article_draft_html" preference, which autosave, back press, recovery and publish
 * all read or write.
 */
package com.by.butter.camera.article;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import com.by.butter.camera.api.RequestCallback2;
import com.by.butter.camera.api.UrlBuilder;
import com.by.butter.camera.api.service.ArticleService;
import com.by.butter.camera.api.service.BubbleSource;
import com.by.butter.camera.entity.Article;
import com.by.butter.camera.article.model.EditorTemplate;
import com.by.butter.camera.article.model.TemplateFont;
import com.by.butter.camera.article.progress.ProgressView;
import com.by.butter.camera.download.FileDownloader;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.privilege.FilterPrivileges;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.file.StoragePaths;
import com.by.butter.camera.util.file.ZipExtractor;
import com.by.butter.camera.util.preference.PreferenceUtil;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.widget.web.ButterWebViewClient;
import com.by.butter.camera.widget.web.WebViewContainer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文章编辑界面
 */
public class ArticleEditorActivity extends BaseActivity {

    private static final String TAG = "ArticleEditorActivity";
    /**
     * Must match both the name passed to addJavascriptInterface and the object named in every
     * generated javascript: command, because results are routed back through this name.
     */
    private static final String JS_BRIDGE_NAME = "butterAndroid";
    /**
     * Tag for commands whose JS result is not needed; jsBridge.callback drops any result carrying
     * it.
     */
    private static final String NO_TAG = "no-tag";

    // WebView 消息匹配
    private static final int MATCH_SHOW_TOOLBAR = 1;
    private static final int MATCH_HIDE_TOOLBAR = 2;
    private static final int MATCH_TEXT_ALIGN = 3;

    private static final int DEFAULT_LEVEL = 1;
    private static final int DEFAULT_ALIGN_LEVEL = 1;

    /**
     * Prefix of the unzip folder name "editor-<templateId>-<version>", for example editor-5-12 for
     * template 5 at version 12.
     */
    private static final String EDITOR_PATH = "editor";
    private static final String ENTRY_PAGE = "index.html";
    /**
     * Template used for new articles, whether or not a draft is recovered; existing articles take
     * theirs from the server.
     */
    private static final String DEFAULT_TEMPLATE_ID = "5";
    /**
     * Sentinel read back when no version has been stored for a template, which forces a full
     * download.
     */
    private static final long NO_VERSION = -1;

    // 用于标记自动保存的草稿
    public static final String DRAFT_TAG = "draft";

    // 自动保存间隔，草稿存在本地
    private static final long AUTO_SAVE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * The autosave timestamp fades in over this duration, stays visible for FADE_DELAY_MS, then
     * fades out over the same duration.
     */
    private static final long FADE_DURATION_MS = TimeUnit.SECONDS.toMillis(1);
    private static final long FADE_DELAY_MS = TimeUnit.SECONDS.toMillis(4);

    /**
     * The root matches nothing, so any URL not registered below yields NO_MATCH and falls to the
     * default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("camera", "/texteditor/show-toolbar", MATCH_SHOW_TOOLBAR);
        URI_MATCHER.addURI("camera", "/texteditor/hide-toolbar", MATCH_HIDE_TOOLBAR);
        // The "*" matches exactly one path segment, the alignment name, for example
        // text-align/center.
        URI_MATCHER.addURI("camera", "/texteditor/text-align/*", MATCH_TEXT_ALIGN);
    }

    @BindView(R.id.root)
    ViewGroup mRoot;

    /**
     * Its drawable's level encodes the alignment icon: 0 left, 1 center, 2 right.
     */
    @BindView(R.id.article_change_alignment)
    ImageView mAlign;

    @BindView(R.id.close)
    View mClose;

    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Shown or hidden by the page through the show-toolbar and hide-toolbar URLs.
     */
    @BindView(R.id.toolbar)
    View mToolBar;

    @BindView(R.id.publish)
    View mPublish;

    @BindView(R.id.container)
    WebViewContainer mContainer;

    /**
     * Anchor whose position, relative to mRoot, places the font popup and its arrow.
     */
    @BindView(R.id.article_change_font_class)
    View mFontClass;

    /**
     * Created while the activity is constructed, so autosave runs are posted to the main thread
     * and may touch views directly.
     */
    private Handler handler = new Handler();

    private Context context;

    /**
     * Reschedules itself on each run, so after startEditor posts it once it repeats every five
     * minutes until the container or its WebView is gone.
     */
    private Runnable autoSaveRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the cycle for good: returning before the re-post below means nothing is
            // scheduled again.
            if (mContainer == null || mContainer.getWebView() == null) {
                return;
            }
            // Asynchronous; the HTML is saved only when the page answers through jsBridge.callback
            // with the draft tag.
            requestDraft();
            handler.postDelayed(autoSaveRunnable, AUTO_SAVE_INTERVAL_MS);
            final Calendar calendar = Calendar.getInstance();
            // Shows the local time of the save, for example 14 and 5 for 14:05, in the title.
            mTitle.setText(getString(R.string.article_auto_save_timestamp, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            // Starts from fully transparent so the fade-in always runs the whole 0→1 range, and
            // the end listener chains the delayed fade-out.
            mTitle.setAlpha(0);
            mTitle.animate().alpha(1).setDuration(FADE_DURATION_MS).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListeners.AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mTitle.animate().alpha(0).setDuration(FADE_DURATION_MS).setStartDelay(FADE_DELAY_MS).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
            }).start();
        }
    };

    /**
     * Inflated lazily on the first font button click and then reused, only toggling visibility.
     */
    private ViewGroup fontPopup;

    /**
     * Time of the last back press that showed the exit hint; a second press within two seconds of
     * it exits.
     */
    private long lastBackPressTime;

    // 本地已下载的模版资源目录
    private String templateFolder;

    private String articleId;
    private String articleHtml;
    private String templateId;

    /**
     * Set only by loadArticle; it disables autosave, makes publish send UPDATE, and makes page
     * load restore articleHtml instead of the local draft.
     */
    private boolean isExistingArticle;
    /**
     * Set once the editor page URL has been requested; until then back press has no page to ask
     * for a draft.
     */
    private boolean pageLoaded;
    /**
     * Makes the restore in onPageFinished run at most once, even if the page finishes loading
     * again.
     */
    private boolean draftRecovered;
    /**
     * Set by the first back press; the next draft callback then finishes the activity after
     * saving.
     */
    private boolean exitPending;

    private Object jsBridge = new Object() {
        @JavascriptInterface
        public void callback(String tag, String s) {
            // isSessionValid comes from BaseActivity; results are ignored whenever it returns
            // false.
            if (!isSessionValid()) {
                return;
            }
            Logger.debug(TAG, "callback: tag:" + tag + ", s:" + s);
            // native 调用 js 时声明 tag 变量用于区分过程
            // js 回调调用 native 时传递的 tag 作为区分
            if (tag == null || TextUtils.equals(tag, NO_TAG)) {
                return;
            }
            // Only the draft tag is acted on: the HTML is stored first, and only then does a
            // pending exit finish, so the draft is saved before the activity closes.
            if (TextUtils.equals(tag, DRAFT_TAG)) {
                saveDraft(s);
                if (exitPending) {
                    finish();
                }
            }
        }

        @JavascriptInterface
        public void published(int value) {
            Logger.debug(TAG, "published: " + value);
            if (value == 1) {
                clearDraft();
                WebViewContainer.reload(getWebViewId());
                finish();
            }
        }
    };

    private ProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_editor);
        ButterKnife.bind(this);

        this.context = this;

        // Runs before any page load so the bridge and URL handling are in place when the editor
        // page first loads.
        setupWebView();

        bindCloseButton();

        Intent intent = getIntent();
        String articleId = null;
        // The article id comes from the "id" query parameter of the intent's data URI, for example
        // ...?id=42; without it a new article is started.
        if (intent != null && intent.getData() != null) {
            articleId = intent.getData().getQueryParameter("id");
        }
        if (articleId != null) {
            loadArticle(articleId);
        } else {
            checkDraftRecovery();
        }
    }

    /**
     * 如果存在临时保存的中间状态，则提示用户是否需要恢复
     */
    private void checkDraftRecovery() {
        // An empty string counts as no draft, which is also what clearDraft writes.
        String draft = PreferenceUtil.getString(context, "article_draft_html");
        templateId = DEFAULT_TEMPLATE_ID;
        if (!TextUtils.isEmpty(draft)) {
            // Both choices start the editor; confirming keeps the stored draft for onPageFinished
            // to restore, while cancelling empties it first so nothing is restored.
            // setCancelable(false) forces a choice.
            new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(context)
                    .setContent(R.string.article_recover_session_content)
                    .setConfirmText(R.string.recover_session_confirm)
                    .setListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                        @Override
                        public void onConfirm(int which) {
                            startEditor();
                        }

                        @Override
                        public void onCancel() {
                            clearDraft();
                            startEditor();
                        }
                    })
                    .setCancelable(false)
                    .build()
                    .show(getSupportFragmentManager(), "ArticleEditorActivity");
        } else {
            startEditor();
        }
    }

    private void loadArticle(String articleId) {
        // Set before the request, so it already holds even if the request never succeeds.
        isExistingArticle = true;
        ArticleService.INSTANCE.getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallback2<Article>() {
                    @Override
                    public void onSuccess(Article body) {
                        // All three fields are filled before startEditor, because the template
                        // check needs templateId and page load needs articleHtml.
                        ArticleEditorActivity.this.articleId = body.id;
                        articleHtml = body.html;
                        templateId = body.templateId;
                        startEditor();
                    }
                });
    }

    private void startEditor() {
        if (!isExistingArticle) {
            // 仅在新建文章时自动保存
            handler.postDelayed(autoSaveRunnable, AUTO_SAVE_INTERVAL_MS);
        }
        checkTemplateVersion();
    }

    /**
     * Called from the io-scheduler steps of downloadTemplate, so the view update is moved to the
     * UI thread.
     */
    private void setProgressStep(final int step) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setStep(step);
            }
        });
    }

    private void checkTemplateVersion() {
        // Versions are stored per template under "article_template_version_<id>"; when none is
        // stored the server check is skipped.
        final long localVersion = PreferenceUtil.getLong(this, "article_template_version_" + templateId, NO_VERSION);
        if (localVersion == NO_VERSION) {
            downloadTemplate();
        } else {
            BubbleSource.INSTANCE.getTemplate(templateId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallback2<EditorTemplate>() {
                        @Override
                        public void onSuccess(EditorTemplate body) {
                            final long cloudVersion = body.version;
                            Logger.debug(TAG, "prepareResources cloud " + cloudVersion + " vs local " + localVersion);
                            // Any difference counts as out of date, not only a newer cloud
                            // version: local 3 with cloud 4, or cloud 2, both lead to a download.
                            if (cloudVersion == localVersion) {
                                loadEditorPage();
                            } else {
                                downloadTemplate();
                            }
                        }
                    });
        }
    }

    private void downloadTemplate() {
        initProgressView();

        // One-element array so the inner function can record the version it fetched.
        final long[] versions = new long[1];

        // Steps signalled to the progress view: 0 while fetching template info, 2 while
        // downloading, 3 while unzipping, 4 on success and 5 on failure.
        Single.just(templateId)
                .flatMap(new Function<String, Single<EditorTemplate>>() {
                    @Override
                    public Single<EditorTemplate> apply(String s) throws Exception {

                        setProgressStep(0);

                        return BubbleSource.INSTANCE.getTemplate(s);
                    }
                })
                .map(new Function<EditorTemplate, Boolean>() {
                    @Override
                    public Boolean apply(EditorTemplate template) {

                        setProgressStep(2);

                        if (template == null) {
                            return null;
                        }
                        versions[0] = template.version;
                        // The zip goes to a fixed path from StoragePaths, while the unzip target
                        // depends on template and version.
                        final File zipFolder = StoragePaths.getTemplateZipFile();
                        if (FileDownloader.download(template.zipUrl, zipFolder)) {

                            // Including the version in the folder name lets a new version be
                            // unpacked beside the old one, which stays usable until the
                            // preferences switch over.
                            final File unzipFolder = new File(context.getFilesDir(), EDITOR_PATH + "-" + templateId + "-" + versions[0]);
                            unzipFolder.mkdirs();

                            // 下载字体
                            final List<TemplateFont> fonts = template.fonts == null ? new ArrayList<TemplateFont>() : template.fonts;

                            for (TemplateFont fontInfo : fonts) {
                                final Font font = FilterPrivileges.INSTANCE.getFont(fontInfo.id);
                                final File dest = new File(unzipFolder, fontInfo.fileName);
                                // Each font file name must resolve inside the unzip folder; a name
                                // such as "../x.ttf" fails the whole download.
                                if (!isInsideFolder(unzipFolder, dest)) {
                                    return false;
                                }
                                // A font that already has a local path is copied; otherwise it is
                                // downloaded from the template's URL. Either failing aborts the
                                // update with false.
                                if (font != null && !TextUtils.isEmpty(font.getPath())) {
                                    // 已经下载
                                    Logger.debug(TAG, "downloadTemplate: font found in local, just copy");
                                    if (!FileUtils.copy(new File(font.getPath()), dest)) {
                                        return false;
                                    }
                                } else {
                                    // 没有下载过，去下载
                                    Logger.debug(TAG, "downloadTemplate: font not found, download from " + fontInfo.url);
                                    if (!FileDownloader.download(fontInfo.url, dest)) {
                                        return false;
                                    }
                                }
                            }

                            setProgressStep(3);

                            // Unpacks into the same folder that already holds the fonts, so the
                            // page and its fonts sit side by side.
                            final List<String> files = ZipExtractor.unzip(
                                    zipFolder.toString(),
                                    unzipFolder.toString()
                            );
                            // The version and folder are recorded only when the unzip yields at
                            // least one file; the old folder is deleted after the new path is
                            // stored, so the preference never points at a deleted folder.
                            if (files != null && !files.isEmpty()) {
                                final String oldFolder = PreferenceUtil.getString(context, "article_template_folder_" + templateId);
                                PreferenceUtil.putLong(context, "article_template_version_" + templateId, versions[0]);
                                PreferenceUtil.putString(context, "article_template_folder_" + templateId, unzipFolder.toString());
                                if (!TextUtils.isEmpty(oldFolder)) {
                                    // 更新成功，删除旧版本（如果有的话）
                                    FileUtils.delete(new File(oldFolder));
                                }
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // true loads the freshly recorded folder; false means a download, copy,
                        // path or unzip step failed.
                        if (result) {
                            setProgressStep(4);
                            loadEditorPage();
                        } else {
                            setProgressStep(5);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        setProgressStep(5);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
     * keeps a sibling such as /files/editor-5-12 from passing as inside /files/editor-5-1. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            final String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void initProgressView() {
        // Created and attached to mRoot only once, even if downloadTemplate runs again.
        if (progressView == null) {
            progressView = new ProgressView(this, null);
            progressView.setProgressListener(new ProgressView.ProgressListener() {
                @Override
                public void onCancel() {
                    // Cancelling the progress view closes the whole editor.
                    finish();
                }

                @Override
                public void onRetry() {
                }
            });
            progressView.attachTo(mRoot);
        }
    }

    /**
     * 加载本地模版中的编辑页面
     */
    private void loadEditorPage() {

        templateFolder = PreferenceUtil.getString(context, "article_template_folder_" + templateId);
        final String url = "file://" + templateFolder + "/" + ENTRY_PAGE;

        mContainer.getWebView().loadUrl(UrlBuilder.build(url));

        // Set as soon as the load is requested, before the page has actually finished.
        pageLoaded = true;
    }

    private void bindCloseButton() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through the same draft-saving exit path as the system back
                // key.
                onBackPressed();
            }
        });
    }

    /**
     * 初始化 WebView
     */
    private void setupWebView() {
        final WebViewContainer.Config config = new WebViewContainer.Config(this);
        final ButterWebViewClient webViewClient = new ButterWebViewClient(config) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 将 butter 协议转换成 content 以便 UriMatcher 匹配
                final Uri loaded = Uri.parse(url.replace("butter", "content"));

                // 取出参数
                final String arg = loaded.getLastPathSegment();

                Logger.debug(TAG, "shouldOverrideUrlLoading: " + loaded);

                switch (URI_MATCHER.match(loaded)) {
                    case MATCH_HIDE_TOOLBAR:
                        mToolBar.setVisibility(View.GONE);
                        break;
                    case MATCH_SHOW_TOOLBAR:
                        mToolBar.setVisibility(View.VISIBLE);
                        break;
                    case MATCH_TEXT_ALIGN:
                        applyAlignment(loaded);
                        break;
                    default:
                        break;
                }

                // Every URL, matched or not, is still passed to ButterWebViewClient, which decides
                // the return value.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Sets the icon from the page's reported alignment; any value other than center or
            // right shows the left icon, level 0.
            private void applyAlignment(Uri loaded) {
                // 设置图标
                int level = 0;
                switch (loaded.getLastPathSegment()) {
                    case "left":
                    default:
                        level = 0;
                        break;
                    case "center":
                        level = 1;
                        break;
                    case "right":
                        level = 2;
                        break;
                }
                // The same drawable that onChangeAlignment cycles, so page reports and local
                // clicks keep one shared level.
                mAlign.getDrawable().setLevel(level);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug(TAG, "onPageFinished: " + url);
                // An existing article is restored from the server HTML once; otherwise a non-empty
                // stored draft is restored once. Because draftRecovered is set either way, later
                // reloads restore nothing.
                if (isExistingArticle && !draftRecovered) {
                    EditorCommand.RECOVER.callWithArgs(mContainer.getWebView(), NO_TAG, articleHtml);
                    draftRecovered = true;
                } else {
                    String draft = PreferenceUtil.getString(context, "article_draft_html");
                    if (!TextUtils.isEmpty(draft) && !draftRecovered) {
                        EditorCommand.RECOVER.callWithArgs(mContainer.getWebView(), NO_TAG, draft);
                        draftRecovered = true;
                    }
                }
            }
        };

        mContainer.init(config, webViewClient, null);
        // Registered after init and before loadEditorPage, so the bridge is already present when
        // the editor page loads.
        mContainer.getWebView().addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
    }

    @OnClick(R.id.publish)
    public void publish(View view) {
        if (isExistingArticle) {
            // Both commands have rawArgs, so the ids are inserted unquoted, for example
            // window.edit('update',42,5); the outcome arrives later through published.
            EditorCommand.UPDATE.callWithArgs(mContainer.getWebView(), NO_TAG, articleId, templateId);
        } else {
            EditorCommand.PUBLISH.callWithArgs(mContainer.getWebView(), NO_TAG, templateId);
        }
        hideKeyboard();
    }

    private String getWebViewId() {
        // Id passed to WebViewContainer.reload once publishing succeeds.
        return getIntent() == null ? null : getIntent().getStringExtra("web_view_id");
    }

    @OnClick(R.id.add_list)
    public void onAddList(View v) {
        EditorCommand.ADD_LIST.call(mContainer.getWebView());
    }


    /**
     * 仅用一个按钮实现三个状态的切换，所以需要自行判断状态
     */
    @OnClick(R.id.article_change_alignment)
    public void onChangeAlignment(View v) {
        // The page is told to change alignment and the icon advances locally through levels
        // 0→1→2→0, because one button stands for three states.
        EditorCommand.CENTER.call(mContainer.getWebView());
        ImageView imageView = (ImageView) v;
        int level = imageView.getDrawable().getLevel();
        imageView.getDrawable().setLevel((level + 1) % 3);
    }

    @OnClick(R.id.article_change_horizontal_line)
    public void onAddHorizontalLine(View v) {
        EditorCommand.ADD_DIVIDING_LINE.call(mContainer.getWebView());
    }

    @OnClick(R.id.article_change_image)
    public void onAddImage(View v) {
        EditorCommand.ADD_IMAGE.call(mContainer.getWebView());
    }

    @OnClick(R.id.dismiss_keyboard)
    public void onDismissKeyboard(View v) {
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        mContainer.destroy();
        super.onDestroy();
    }

    private void hideKeyboard() {
        ArgbColors.hideKeyboard(mContainer);
    }

    private View.OnClickListener fontClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each popup item's tag holds a font class name, sent to the page as a quoted, escaped
            // string; items without a String tag only close the popup.
            final Object tag = v.getTag();
            if (tag instanceof String) {
                final String cls = (String) tag;
                EditorCommand.CHANGE_FONT_CLASS.callWithArgs(mContainer.getWebView(), NO_TAG, cls);
            }
            fontPopup.setVisibility(View.GONE);
        }
    };

    @OnClick(R.id.article_change_font_class)
    public void onChangeFont(View v) {

        if (fontPopup == null) {
            // Built once and added to mRoot; clicking its backdrop or any item hides it.
            fontPopup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.article_editor_font_popup, mContainer, false);

            // set click listener
            final ViewGroup popupBg = (ViewGroup) fontPopup.findViewById(R.id.popup_bg);
            final int childCount = popupBg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View item = popupBg.getChildAt(i);
                item.setOnClickListener(fontClickListener);
            }

            fontPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fontPopup.setVisibility(View.GONE);
                }
            });
            mRoot.addView(fontPopup);
        }

        final View content = fontPopup.findViewById(R.id.content);
        final View arrow = fontPopup.findViewById(R.id.popup_arrow);
        final ViewGroup popupBg = (ViewGroup) fontPopup.findViewById(R.id.popup_bg);
        // The popup background must be a nine-patch, whose padding places the arrow.
        final NinePatchDrawable popupBgDrawable = (NinePatchDrawable) popupBg.getBackground();

        // 获取九宫格填充
        final Rect paddings = new Rect();
        popupBgDrawable.getPadding(paddings);

        // Measured with unspecified specs so sizes are known before the popup has been laid out.
        fontPopup.measure(ArgbColors.UNSPECIFIED_MEASURE_SPEC, ArgbColors.UNSPECIFIED_MEASURE_SPEC);

        final View firstItem = fontPopup.findViewById(R.id.article_font_h2);
        firstItem.measure(ArgbColors.UNSPECIFIED_MEASURE_SPEC, ArgbColors.UNSPECIFIED_MEASURE_SPEC);

        // 计算当前按钮相对 mRoot 的位置
        int left = 0;
        int top = 0;
        View i = mFontClass;
        // Adds each ancestor's offset until mRoot is reached, so mFontClass must be a descendant
        // of mRoot.
        while (i != mRoot) {
            left += i.getLeft();
            top += i.getTop();
            i = (View) i.getParent();
        }

        // 计算箭头适当的位置
        int offset = firstItem.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
        // The arrow's top sits at the background's bottom edge minus the nine-patch's bottom
        // padding, so it joins the visible bubble.
        arrowParams.topMargin = popupBg.getMeasuredHeight() - paddings.bottom;
        // Content is shifted left by the first item's width, so this centres the arrow on the
        // button. With item 120, button 80, arrow 20: margin 150, arrow spans buttonLeft+30 to
        // +50, centre buttonLeft+40.
        arrowParams.leftMargin = firstItem.getMeasuredWidth() + mFontClass.getMeasuredWidth() / 2 - arrow.getMeasuredWidth() / 2;
        arrow.setLayoutParams(arrowParams);

        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        contentParams.leftMargin = left - offset;
        // Places the popup above the button by its content height plus a fixed dimension gap.
        contentParams.topMargin = top - height - getResources().getDimensionPixelSize(R.dimen.article_popup_offset);
        content.setLayoutParams(contentParams);
        fontPopup.setVisibility(View.VISIBLE);
        fontPopup.requestFocus();
    }

    private void saveDraft(String html) {
        PreferenceUtil.putString(context, "article_draft_html", html);
    }

    private void clearDraft() {
        // An empty string rather than removal; every reader treats empty as no draft.
        PreferenceUtil.putString(context, "article_draft_html", "");
    }

    private void requestDraft() {
        // The page's getDraft result returns with the draft tag, where jsBridge.callback saves it.
        EditorCommand.GET_HTML.callWithArgs(mContainer.getWebView(), DRAFT_TAG);
    }

    @Override
    public void onBackPressed() {
        // Pressing back before the page has loaded, or while editing an existing article, finishes
        // at once.
        if (!pageLoaded || isExistingArticle) {
            finish();
        }
        if (exitPending) {
            // Math.abs keeps a clock set backwards from blocking the exit; a second press within
            // two seconds drops the draft and exits, otherwise the hint is shown and the timer
            // restarts.
            if (Math.abs(System.currentTimeMillis() - lastBackPressTime) < TimeUnit.SECONDS.toMillis(2)) {
                clearDraft();
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toaster.show(R.string.article_auto_save_exit_hint);
            }
        } else {
            // The first press asks the page for the current HTML; the activity closes when the
            // draft callback arrives and sees exitPending.
            requestDraft();
            exitPending = true;
        }
    }

    /**
     * Javascript 的 api 列表
     */
    private enum EditorCommand {

        CENTER(false, "center"),

        ADD_LIST(false, "addList"),

        ADD_IMAGE(false, "addImages"),

        CHANGE_FONT_CLASS(false, "changeFontClass"),

        SET_IMAGE_STATE(true, "setImageState"),

        GET_WHOLE_HTML(true, "getWholeHTML"),

        /**
         * @return article html for draft save in producing.
         */
        GET_HTML(false, "getDraft"),

        /**
         * revert draft save to editor.
         */
        RECOVER(false, "recover"),

        GET_HTML_AND_IMAGE_LIST(true, "getHTMLAndImageList"),

        ADD_DIVIDING_LINE(false, "addDividingLine"),

        PUBLISH(true, "publish"),

        UPDATE(true, "update");

        final boolean rawArgs;

        final String jsFunction;

        EditorCommand(boolean rawArgs, String jsFunction) {
            this.rawArgs = rawArgs;
            this.jsFunction = jsFunction;
        }

        /**
         * Without arguments and with NO_TAG, so the JS return value is discarded by the bridge.
         */
        public void call(WebView webView) {
            this.callWithArgs(webView, NO_TAG);
        }

        public void callWithArgs(WebView webView, String tag, String... args) {

            final StringBuilder commandBuilder = new StringBuilder();

            // Produces, for example, javascript:butterAndroid.callback('no-tag',
            // window.edit('changeFontClass','h2')); so the value of window.edit is sent back to
            // native with the tag.
            commandBuilder.append("javascript:")
                    .append(JS_BRIDGE_NAME).append(".callback(")
                    .append("'").append(tag).append("'") // 加单引号所有类型的参数都可以使用一致的处理方法
                    .append(", ")
                    .append("window.edit").append("('").append(jsFunction).append("'");

            if (args != null && args.length > 0) {
                for (String arg : args) {
                    commandBuilder.append(",");
                    if (rawArgs) {
                        commandBuilder.append(arg);
                    } else {
                        commandBuilder.append("'").append(escapeJs(arg)).append("'");
                    }
                }
            }
            commandBuilder.append(")")
                    .append(");");

            Logger.debug(TAG, "evaluate: " + commandBuilder.toString());

            // Loading a javascript: URL evaluates the script in the current page.
            webView.loadUrl(commandBuilder.toString());
        }

        // 转义后放入单引号字符串字面量
        private static String escapeJs(String value) {
            if (value == null) {
                return null;
            }
            return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }
    }
}
