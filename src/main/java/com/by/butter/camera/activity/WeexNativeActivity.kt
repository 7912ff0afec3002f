/*
 * Hosts a Weex page whose module name is the second path segment of the launching URI, and renders
 * its template into a RenderContainer. onCreate reads the name and the query parameters, creates
 * the renderer, registers this activity as its render listener and starts loading. The template
 * arrives through an Rx observable on the main thread and is rendered with the query parameters
 * plus "bundleUrl". Lifecycle calls are passed on to the Weex instance, and a download event for
 * the same module starts loading again. A missing name, a load error, a render exception or a
 * failed download all show a toast and finish the activity.
 */
package com.by.butter.camera.activity

import app.activity.BaseActivity

import android.net.Uri
import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import app.event.EventBusUtils
import app.share.LinkShareHandler
import app.util.startActivitySafely
import com.by.butter.camera.eventbus.event.WeexDownloadEvent
import com.by.butter.camera.entity.ShareInfo
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.ToastUtils
import com.by.butter.camera.utils.IntentUtils
import com.by.butter.camera.weex.WeexNavigationListener
import com.by.butter.camera.weex.WeexRenderer
import com.by.butter.camera.weex.WeexTemplateLoader
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.RenderContainer
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy
import org.greenrobot.eventbus.Subscribe
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

class WeexNativeActivity : BaseActivity(), WeexNavigationListener, IWXRenderListener {

    /**
     * Stays null when onCreate finishes early, so every lifecycle callback reaches it through ?.
     * and skips it in that case.
     */
    private var weexInstance: WXSDKInstance? = null
    private var fullscreen = false
    private val queryParams = mutableMapOf<String, String>()
    /**
     * Kept after onCreate so download events can be matched against it; for a URI path
     * "/weex/profile" it is "profile".
     */
    private var moduleName: String? = null
    @BindView(R.id.root)
    lateinit var rootView: RenderContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the module name before super.onCreate because fullscreen must be known when the
        // base class asks shouldFullscreen().
        moduleName = intent.data?.pathSegments?.getOrNull(1)
        Logger.info(TAG, "loading module names:$moduleName")
        // Android requires super.onCreate to run even when the activity finishes at once, so it is
        // still called before finishing.
        if (moduleName.isNullOrEmpty()) {
            super.onCreate(savedInstanceState)
            finishWithError()
            return
        }
        // query parameters are forwarded to the weex page as render options
        intent.data.queryParameterNames.forEach {
            queryParams[it] = intent.data.getQueryParameter(it)
        }
        // Only the exact lowercase string "true" enables fullscreen; "TRUE" or "1" leave it off.
        fullscreen = queryParams[FULLSCREEN_PARAM] == "true"

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weex_native)
        // Must run before setRenderContainer below, because rootView is lateinit and is only
        // assigned by this binding.
        ButterKnife.bind(this)
        weexInstance = WeexRenderer(this, this)
        weexInstance?.registerRenderListener(this)
        weexInstance?.setRenderContainer(rootView)
        // The !! cannot fail here, because null or empty names returned above.
        loadTemplate(moduleName!!)
    }

    override fun shouldFullscreen() = fullscreen

    private fun loadTemplate(name: String) {
        val templateLoader = WeexTemplateLoader(name)
        val observable = templateLoader.observable
        // With no observable there is no template to render, so the activity ends with the error
        // toast.
        if (observable == null) {
            finishWithError()
        } else {
            // Switching to the main thread lets onNext call render and onError call finish from
            // the UI thread.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<String>() {
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            finishWithError()
                        }

                        override fun onCompleted() {
                        }

                        override fun onNext(template: String) {
                            // The loader's own module name, not the name passed in, becomes the
                            // page's bundleUrl.
                            val loadedModuleName = templateLoader.moduleName!!
                            val params = buildParams(loadedModuleName)
                            weexInstance?.render(TAG, template, params, null, WXRenderStrategy.APPEND_ONCE)
                        }
                    })
        }
    }

    override fun onResume() {
        super.onResume()
        weexInstance?.onActivityResume()
        // The event bus subscription lives only between onResume and onPause, so download events
        // reach this activity only while it is in the foreground.
        EventBusUtils.register(this)
    }

    override fun onPause() {
        super.onPause()
        weexInstance?.onActivityPause()
        EventBusUtils.unregister(this)
    }

    override fun onStop() {
        super.onStop()
        weexInstance?.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        weexInstance?.onActivityDestroy()
    }

    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        Logger.info(TAG, "onRefreshSuccess")
    }

    override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
        Logger.error(TAG, "onException:code: $errCode, msg:$msg")
        finishWithError()
    }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        Logger.info(TAG, "onViewCreated")
    }

    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        Logger.info(TAG, "onRenderSuccess")
    }

    /**
     * Shared failure path for every error case; it shows the same error string each time.
     */
    private fun finishWithError() {
        ToastUtils.showToast(R.string.error_value_empty)
        finish()
    }

    override fun onClose() {
        if (isAlive()) {
            finish()
        }
    }

    /**
     * A null or empty URL is ignored; any other URL is parsed into an intent and started through
     * startActivitySafely.
     */
    override fun openUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            val intent = IntentUtils.createIntent(Uri.parse(url))
            startActivitySafely(intent)
        }
    }

    /**
     * "bundleUrl" goes in first and query parameters are copied over it, so a query parameter
     * named "bundleUrl" replaces the module name.
     */
    private fun buildParams(bundleUrl: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>("bundleUrl" to bundleUrl)
        queryParams.forEach {
            map[it.key] = it.value
        }
        return map
    }

    /**
     * A successful download of another module is ignored, but any failed download finishes this
     * activity whatever module it names.
     */
    @Subscribe
    fun onReceivedDownloaded(e: WeexDownloadEvent) {
        if (e.isSuccess && e.file != null) {
            Logger.info(TAG, "succeeded to download weex module: ${e.moduleName}")
            if (e.moduleName == moduleName) {
                loadTemplate(moduleName!!)
            }
        } else {
            Logger.info(TAG, "failed to download weex module, ${e.errorMessage}")
            finishWithError()
        }
    }

    /**
     * Shares one ShareInfo built from the page's arguments, and only while isAlive() holds.
     */
    override fun share(socialMediaText: String?, iconUrl: String?, title: String?, url: String?) {
        if (isAlive()) {
            val shareHelper = LinkShareHandler()
            shareHelper.setup(this, listOf(ShareInfo.ShareInfoBuilder()
                    .setLink(url).setPicture(iconUrl).setTitle(title).setContent(socialMediaText).build()))
            shareHelper.show(supportFragmentManager, shareHelper.tag)
        }
    }

    companion object {
        private const val TAG = "WeexNativeActivity"
        /**
         * Query parameter key read in onCreate to set fullscreen.
         */
        private const val FULLSCREEN_PARAM = "fullscreen"
    }

}
