/*
 * A search screen whose results come from a web page loaded from the cached client config's search
 * URL. Keywords typed into the field are sent to that page as JavaScript calls. The page answers
 * through SearchSupporterBridge, which can set the field text or replace the hint and default
 * keyword. The fields pageLoaded, hasLoadError and pendingSearch are shared between the web
 * callbacks and performSearch. Together they queue a search made before the page is ready and
 * replay it when the page loads. initViews needs the views bound by ButterKnife, so onCreate calls
 * it only after binding, and the lifecycle overrides also report to the NBS instrumentation
 * classes.
 */
package com.by.butter.camera.search.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.activity.BaseActivity
import app.cache.CacheRealmManager
import app.search.SearchRecommendation
import app.ui.web.SearchSupporterBridge
import app.ui.web.WebViewIntentHandler
import app.launcher.icon.AndroidUtils
import app.context.wrap.ToastUtil
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.searchUrl
import com.by.butter.camera.widget.styled.ButterEditText
import com.by.butter.camera.widget.web.WebErrorView
import com.by.butter.camera.widget.web.WebViewContainer
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

@NBSInstrumented
class SearchActivity : BaseActivity() {

    /**
     * Implemented once in initViews and handed to SearchSupporterBridge: page text replaces the
     * field contents, and a recommendation resets the hint and the default keyword.
     */
    interface SearchCallback {

        fun onSearchText(text: String?)

        fun onSearchRecommendation(recommendation: SearchRecommendation)
    }

    @BindView(R.id.search_clear)
    lateinit var searchClear: ImageView

    @BindView(R.id.search_edit_text)
    lateinit var searchEditText: ButterEditText

    @BindView(R.id.web_view_container)
    lateinit var webViewContainer: WebViewContainer

    /**
     * Keyword held while the page is not loaded; onPageLoaded replays it once, and clearText drops
     * it.
     */
    private var pendingSearch: String? = null

    /**
     * Set by the error view's onError and cleared on page load; while set, performSearch first
     * asks the placeholder to refresh.
     */
    private var hasLoadError: Boolean = false

    /**
     * False until onPageLoaded runs, and reset by onError, so searches made after a load error are
     * queued rather than sent.
     */
    private var pageLoaded: Boolean = false

    /**
     * Used when the search is started with a blank field; if it is empty, a blank search sends
     * nothing.
     */
    private var defaultKeyword = ""

    private lateinit var placeholder: WebErrorView

    /**
     * Trimmed text, or "" when the editable is null; for example "  cat " gives "cat", and "   "
     * gives "", so a field holding only spaces counts as empty.
     */
    private val inputText: String
        get() = searchEditText.text?.toString()?.trim() ?: ""

    private fun hideKeyboard() {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }

    private fun initViews() {
        // A cached recommendation seeds the hint and default keyword before the page can send one;
        // with nothing cached this step is skipped.
        CacheRealmManager.findCached(SearchRecommendation::class.java)?.apply {
            searchEditText.hint = defaultQuery ?: searchBoxPlaceholder
            defaultKeyword = defaultQuery ?: ""
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so clearText, setText("") and deleting down to only
                // spaces each notify the page and hide the clear button.
                if (inputText.isEmpty()) {
                    // Notify JS the search string is removed
                    notifySearchCleared()
                    searchClear.visibility = View.GONE

                } else {
                    searchClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Returning true consumes the keyboard's search action; any other action falls through to
        // default handling.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        // Inflated with attachToRoot false and handed to the container through setErrorView; the
        // cast requires the layout's root to be a WebErrorView.
        placeholder = LayoutInflater.from(this).inflate(R.layout.search_place_holder, webViewContainer, false) as WebErrorView
        placeholder.loadResultCallback = object : WebErrorView.LoadResultCallback {
            override fun onError(code: Int?, message: String?, url: String?) {
                hasLoadError = true
                pageLoaded = false
            }

            override fun onDismiss(url: String?) {
            }
        }
        val websChromeClient = object : WebViewIntentHandler(this) {
            override fun onPageLoaded() {
                pageLoaded = true
                hasLoadError = false
                // pendingSearch is cleared before the replay, so a queued keyword runs only once.
                pendingSearch?.let {
                    pendingSearch = null
                    performSearch(it)
                }
            }
        }
        webViewContainer.setErrorView(websChromeClient, placeholder)
        // The bridge is attached only when the container exposes a web view.
        webViewContainer.webView?.let {
            val searchBridge = SearchSupporterBridge(object : SearchCallback {
                override fun onSearchText(text: String?) {
                    searchEditText.setText(text)
                    // Puts the cursor at the end of the new text; null text places it at 0.
                    searchEditText.setSelection(text?.length ?: 0)
                }

                override fun onSearchRecommendation(recommendation: SearchRecommendation) {
                    // With no query the hint shows the placeholder, while defaultKeyword becomes
                    // empty so a blank search sends nothing.
                    searchEditText.hint = recommendation.defaultQuery ?: recommendation.searchBoxPlaceholder
                    defaultKeyword = recommendation.defaultQuery ?: ""
                }
            })
            searchBridge.attach(it)
        }
        // Loaded last, after the error view, page-load client and bridge are in place.
        val url = CacheRealmManager.findCached(ClientConfig::class.java).searchUrl
        webViewContainer.loadUrl(url)
    }

    private lateinit var traceUnit: NBSTraceUnit

    /**
     * Calls the page's nativeCallbacks.onSearchContentCleared through a javascript: URL.
     */
    private fun notifySearchCleared() {
        webViewContainer.loadUrl("javascript:nativeCallbacks.onSearchContentCleared()")
    }

    @OnClick(R.id.search_clear)
    fun clearText() {
        // Dropping the queued keyword keeps a cleared search from firing when the page finishes
        // loading; the setText below triggers afterTextChanged.
        pendingSearch = null
        searchEditText.setText("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewContainer.handleActivityResult(requestCode, resultCode, data)
    }

    @OnClick(R.id.title_bar_back)
    override fun onBackPressed() {
        if (!webViewContainer.handleBackPress()) {
            super.onBackPressed()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // Binding must come before initViews, because its lateinit views are filled here, and
        // reading them earlier throws.
        ButterKnife.bind(this)
        initViews()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        webViewContainer.release()
        super.onDestroy()
    }

    @OnClick(R.id.search)
    fun search() {
        // Example: with a blank field and defaultKeyword "sunset", the field is set to "sunset",
        // the cursor moves to the end, and performSearch("sunset") runs; if both are empty no
        // search is made, though the keyboard is still hidden.
        val keyword = when {
            inputText.isNotEmpty() -> inputText
            defaultKeyword.isNotEmpty() -> {
                searchEditText.setText(defaultKeyword)
                searchEditText.setSelection(defaultKeyword.length)
                defaultKeyword
            }
            else -> null
        }
        keyword?.let { performSearch(it) }
        hideKeyboard()
    }

    private fun performSearch(keyword: String) {
        // After an error pageLoaded is false, so the keyword is queued below and sent once the
        // refreshed page calls onPageLoaded.
        if (hasLoadError) {
            placeholder.triggerRefresh()
        }
        if (!pageLoaded) {
            // the search may be started before page loaded
            pendingSearch = keyword
        } else {
            // The network is checked only when sending, so a queued keyword is checked at replay
            // time.
            if (!AndroidUtils.isNetworkAvailable(this)) {
                ToastUtil.showTextRes(R.string.network_not_connected)
            } else {
                // Escape the keyword so it stays inside the JS string literal
                val escaped = keyword.replace("\\", "\\\\").replace("\"", "\\\"")
                // Example: the keyword say "hi" becomes say \"hi\", producing
                // javascript:nativeCallbacks.search("say \"hi\"").
                webViewContainer.loadUrl(String.format("javascript:nativeCallbacks.search(\"%s\")", escaped))
            }
        }
    }

    /**
     * This and the following lifecycle overrides only wrap the base calls with NBS instrumentation
     * calls, keeping their begin, super, end order.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
