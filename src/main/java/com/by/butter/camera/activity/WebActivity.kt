/*
 * Shows a single web page in a WebViewContainer, set up from query parameters of the launching
 * intent's data URI. parseIntent fills sourceUrl, style and showShareButton before the base
 * activity is created. onCreate then binds views, wires a WebViewIntentHandler whose callbacks
 * drive the title, progress bar, close and share buttons, fullscreen custom views and title bar
 * tint, and loads the URL. Sharing reads page metas from the container asynchronously and opens a
 * LinkShareHandler dialog built from them. Immersive mode saves the decor view's system UI flags
 * so that leaving a fullscreen custom view can put them back.
 */
package com.by.butter.camera.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.activity.IgnoreErrorConsumer.Companion.IGNORE_ERRORS
import com.by.butter.camera.entity.ShareInfo
import com.by.butter.camera.entity.config.app.AppConfig
import com.by.butter.camera.widget.RippleImageView
import com.by.butter.camera.widget.web.WebViewContainer
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import app.activity.BaseActivity
import app.util.setOnSingleClickListener
import app.context.wrap.ToastUtil
import app.ui.web.WebViewIntentHandler
import app.account.AccountManager
import app.network.callback.UrlUtils
import app.share.LinkShareHandler
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * 独立网页浏览的 Activity.
 * <p/>
 * 通过 data 中的查询参数启动：
 *
 * <ul>
 * <li>url: 目标网页地址，没有 scheme 时使用 http</li>
 * <li>style: normal、fullscreen 或 compact，其他值按 normal 处理</li>
 * <li>fullscreen: 未指定 style 时是否全屏</li>
 * </ul>
 *
 * 默认不传递用户信息，可以通过 scheme 里加入 `append_user_info=true` 强制携带（仅限白名单域名）。
 * 也可以在 scheme 入传入 show_share_button=false，关闭顶部栏的分享按钮.
 *
 *  @see WebViewIntentHandler
 *  @see com.by.butter.camera.widget.web.WebViewContainer
 *  @see LinkShareHandler
 */
@NBSInstrumented
class WebActivity : BaseActivity() {

    @BindView(R.id.web_view_container)
    lateinit var webViewContainer: WebViewContainer

    @BindView(R.id.web_progressbar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.title_bar_root)
    lateinit var titleBarRoot: ViewGroup

    @BindView(R.id.web_layout_root)
    lateinit var rootView: ViewGroup

    @BindView(R.id.title_bar_back)
    lateinit var backView: RippleImageView

    @BindView(R.id.title_bar_close)
    lateinit var closeView: RippleImageView

    @BindView(R.id.web_share_btn)
    lateinit var shareView: ImageView

    @BindView(R.id.web_share_root)
    lateinit var shareRoot: ViewGroup

    @BindView(R.id.title_bar_placeholder)
    lateinit var placeholder: View

    @BindView(R.id.web_fullscreen_container)
    lateinit var fullscreenContainer: ViewGroup

    var nbsTraceUnit: NBSTraceUnit? = null

    /**
     * Holds the subscription for the latest page-meta request; loadShareMetas disposes it before
     * starting another, so only the newest request can open a share dialog.
     */
    private var metasDisposable: Disposable? = null
    /**
     * Decor view system UI flags captured by enterImmersiveMode and written back by
     * restoreSystemUi; it stays 0 until immersive mode is first entered.
     */
    private var savedSystemUiVisibility = 0

    private var sourceUrl: String? = null
    /**
     * Set from the show_share_button query parameter; false hides the share area even in normal
     * style.
     */
    private var showShareButton: Boolean = true
    /**
     * The style field determines how the page looks.
     */
    private var style: String = "normal"

    /**
     * Compares against the same literal as STYLE_FULL_SCREEN, so only the fullscreen style returns
     * true; the answer depends on parseIntent having run first.
     */
    override fun shouldFullscreen(): Boolean {
        return style == "fullscreen"
    }

    private fun applyStyle(value: String) {
        // 未知的 style 按 normal 处理
        style = when (value) {
            STYLE_FULL_SCREEN -> STYLE_FULL_SCREEN
            STYLE_COMPACT -> STYLE_COMPACT
            else -> STYLE_NORMAL
        }
    }

    /**
     * Leaves sourceUrl null when the intent has no data or no url parameter, which onCreate treats
     * as an error; style and the share flag are only read when url is present.
     */
    private fun parseIntent() {
        intent.data?.let {
            it.getQueryParameter(URL)?.let { targetUrl ->
                sourceUrl = targetUrl
                if (Uri.parse(sourceUrl).scheme.isNullOrBlank()) {
                    // 没有 scheme 时补上 http
                    sourceUrl = Uri.Builder().scheme("http").appendEncodedPath(sourceUrl).toString()
                }
                val appendUserInfo = it.getBooleanQueryParameter(APPEND_USER_INFO, false)
                // An explicit style wins over the fullscreen flag: style=compact&fullscreen=true
                // gives compact, no style with fullscreen=true gives fullscreen, and style=other
                // falls back to normal in applyStyle.
                applyStyle(it.getQueryParameter(STYLE)
                        ?: if (it.getBooleanQueryParameter(FULL_SCREEN, false)) STYLE_FULL_SCREEN else STYLE_NORMAL)
                showShareButton = it.getBooleanQueryParameter(SHOW_SHARE_BUTTON, true)
                // Common params are appended only when all three hold: append_user_info=true, a
                // valid user, and a host on the AppConfig white list; otherwise the URL is loaded
                // unchanged.
                if (appendUserInfo && AccountManager.isUserValid()) {
                    val host = Uri.parse(sourceUrl).host
                    // 白名单域名才可以传递 token
                    if (AppConfig.isWhiteDomain(host)) {
                        sourceUrl = UrlUtils.appendCommonParams(sourceUrl)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(WebActivity::class.java.name)
        // Runs before super.onCreate so style is set before the base class queries
        // shouldFullscreen().
        parseIntent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Binding must follow setContentView so the annotated views exist, and setupWebView below
        // reads those bound fields.
        ButterKnife.bind(this)
        val theSourceUrl = sourceUrl

        // A missing URL shows an error toast and finishes without wiring or loading the web view.
        if (theSourceUrl == null) {
            ToastUtil.showTextRes(R.string.error_value_empty)
            finish()
        } else {
            setupWebView()
            webViewContainer.loadUrl(theSourceUrl)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun setupWebView() {
        // These callbacks are how page events reach this activity's title bar, progress bar and
        // fullscreen container.
        webViewContainer.setIntentHandler(object : WebViewIntentHandler(this) {

            override fun onTitleReceived(title: String) {
                this@WebActivity.title = title
            }

            // Re-evaluated on every navigation, since close visibility depends on whether the
            // container can go back.
            override fun onUrlChanged(originalUrl: String, currentUrl: String) {
                updateShareButton()
                updateCloseButton()
            }

            override fun onShare(originalUrl: String?, currentUrl: String?) {
                // A null current URL ends the callback without loading metas.
                loadShareMetas(currentUrl ?: return)
            }

            override fun onCustomViewShown(view: View) {
                this@WebActivity.showFullscreenView(view)
            }

            // The bar is made visible on the first update and hidden again once progress reaches
            // 100, so each load shows it from its first progress report to completion.
            override fun onProgressChanged(finished: Int) {
                if (progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = finished
                if (finished == 100) progressBar.visibility = View.GONE
            }

            override fun exitFullscreenView() {
                exitFullscreen()
            }

            override fun respondThemeColor(primaryColor: Int?) {
                this@WebActivity.applyTitleBarColor(primaryColor)
            }

            override fun close() {
                finish()
            }

        })

        // Fullscreen and compact hide the title bar, its placeholder and the share area; normal
        // shows the title bar and keeps the placeholder INVISIBLE, which still reserves its layout
        // space.
        if (style == STYLE_FULL_SCREEN || style == STYLE_COMPACT) {
            titleBarRoot.visibility = View.GONE
            placeholder.visibility = View.GONE
            shareRoot.visibility = View.GONE
        } else {
            titleBarRoot.visibility = View.VISIBLE
            placeholder.visibility = View.INVISIBLE
        }

        // The share button uses the container's current URL at click time, not sourceUrl.
        shareView.setOnSingleClickListener {
            loadShareMetas(webViewContainer.url)
        }
    }

    private fun updateCloseButton() {
        // Close appears only in normal style and only once there is history to go back through; on
        // the first page or in other styles it stays GONE.
        closeView.visibility = if (webViewContainer.canGoBack() && style == STYLE_NORMAL) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateShareButton() {
        // Hides the share area in fullscreen and compact style regardless of the show_share_button
        // parameter.
        shareRoot.visibility = if (showShareButton && style == STYLE_NORMAL) View.VISIBLE else View.GONE
    }

    private fun enterImmersiveMode() {
        val uiFlag = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        window.apply {
            setLoadingState(View.GONE)
            decorView.let {
                // The previous flags must be captured before they are overwritten, otherwise
                // restoreSystemUi would have nothing to put back.
                savedSystemUiVisibility = it.systemUiVisibility
                it.systemUiVisibility = uiFlag
                it.requestLayout()
            }
        }

        // Posted so it runs after the pending layout; padding is zeroed because fitsSystemWindows
        // applies insets as padding, which would otherwise leave gaps around the custom view.
        rootView.post {
            rootView.fitsSystemWindows = false
            rootView.requestFitSystemWindows()
            rootView.setPadding(0, 0, 0, 0)
        }
    }

    private fun restoreSystemUi() {
        setLoadingState(View.VISIBLE)
        window.apply {
            decorView.let {
                it.systemUiVisibility = savedSystemUiVisibility
                it.requestLayout()
            }
        }
        // Turning fitsSystemWindows back on and requesting insets lets the root view apply its
        // system window padding again.
        rootView.post {
            rootView.fitsSystemWindows = true
            rootView.requestFitSystemWindows()
        }
    }

    private fun exitFullscreen() {
        restoreSystemUi()

        // Removing the custom view here pairs with showFullscreenView, which adds it to this
        // container.
        fullscreenContainer.removeAllViews()
        fullscreenContainer.visibility = View.GONE
    }

    private fun applyTitleBarColor(primaryColor: Int?) {
        // Uses weighted luminance. For example, red 0xFFFF0000 scores 255 × 0.2126 ≈ 54 and counts
        // as dark, while green 0xFF00FF00 scores about 182 and counts as light.
        val isLightColor: Boolean

        if (primaryColor == null) {
            // If theme color is not defined, use default colors.
            loadingHelper.applyTint(true)
            titleBarRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow))
            isLightColor = true
        } else {
            // Light background if its luminance is above the midpoint
            isLightColor = Color.red(primaryColor) * 0.2126 + Color.green(primaryColor) * 0.7152 + Color.blue(primaryColor) * 0.0722 > 128

            loadingHelper.updateTintColors(primaryColor, primaryColor, isLightColor)
            titleBarRoot.setBackgroundColor(primaryColor)
        }


        // Light backgrounds get dark icons and gray title text; dark backgrounds get bright icons
        // and white text.
        if (isLightColor) {
            backView.setImageResource(R.drawable.menu_btn_back)
            closeView.setImageResource(R.drawable.web_close_black)
            shareView.setImageResource(R.drawable.btn_share)

            titleView?.setTextColor(ContextCompat.getColor(this, R.color.gray))
        } else {
            backView.setImageResource(R.drawable.menu_btn_back_bright)
            closeView.setImageResource(R.drawable.web_close_bright)
            shareView.setImageResource(R.drawable.btn_share_bright)

            titleView?.setTextColor(Color.WHITE)
        }
    }

    private fun loadShareMetas(url: String) {
        // Errors from getMetas go to IGNORE_ERRORS, so a failed meta read shows no dialog and no
        // message.
        metasDisposable?.dispose()
        metasDisposable = webViewContainer.getMetas()
                .subscribe(Consumer { metas ->
                    showShareDialog(url, metas)
                }, IGNORE_ERRORS)
    }

    @OnClick(R.id.title_bar_close)
    fun onClickClose() {
        finish()
    }

    private fun showFullscreenView(view: View) {
        enterImmersiveMode()
        fullscreenContainer.visibility = View.VISIBLE
        // Clearing first keeps at most one custom view in the container when another one is shown.
        fullscreenContainer.removeAllViews()
        fullscreenContainer.addView(view)
    }

    private fun showShareDialog(url: String, metas: Map<String, String>) {
        // The fallback share link is this processed URL, not the raw one passed in.
        val fullyUrl = UrlUtils.stripAuthParams(url)
        val shareInfosStr = metas["shareInfos"]
        var shareInfos: List<ShareInfo>? = null
        try {
            val gson = Gson()
            shareInfos = if (shareInfosStr != null) {
                try {
                    // Malformed shareInfos JSON is printed and yields null, which falls through to
                    // the fallback below; a valid empty array parses to an empty list and skips
                    // the fallback.
                    gson.fromJson<List<ShareInfo>>(shareInfosStr, ShareInfoListToken().type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        } catch (e: JsonParseException) {
            Timber.e(e)
        }

        // The fallback builds one ShareInfo from the sharecontent meta, the current title and the
        // default image.
        if (shareInfos == null) {
            val shareContent = metas["sharecontent"]
            shareInfos = listOf(ShareInfo.ShareInfoBuilder()
                    .setLink(fullyUrl)
                    .setPicture(DEFAULT_SHARE_IMAGE)
                    .setTitle(titleText)
                    .setContent(shareContent)
                    .build())
        }

        val linkShareHandler = LinkShareHandler()
        linkShareHandler.setup(this, shareInfos)
        linkShareHandler.show(supportFragmentManager, linkShareHandler.tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the container can consume results of activities it launched.
        webViewContainer.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The container gets the first chance at back; only when it returns false does the
        // activity's default back handling run.
        if (!webViewContainer.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webViewContainer.release()
        super.onDestroy()
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with tracing hooks and add
     * no behaviour of their own.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebActivity::class.java.name)
        super.onStop()
    }

    companion object {
        /**
         * Only URL and the STYLE_ values are public; the other keys are read only inside
         * parseIntent.
         */
        const val URL = "url"
        private const val SHOW_SHARE_BUTTON = "show_share_button"
        private const val APPEND_USER_INFO = "append_user_info"
        private const val STYLE = "style"
        /**
         * FULL_SCREEN is a query parameter name and STYLE_FULL_SCREEN a style value; they share
         * the same string but are read in different places.
         */
        private const val FULL_SCREEN = "fullscreen"
        const val STYLE_NORMAL = "normal"
        const val STYLE_FULL_SCREEN = "fullscreen"
        const val STYLE_COMPACT = "compact"

        private const val DEFAULT_SHARE_IMAGE = "http://m0-file.media.example/product/share-img.png"
    }
}
