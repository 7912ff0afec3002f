package com.by.butter.camera.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.butter.fragment.LazyLoadFragment
import com.by.butter.camera.widget.web.WebViewContainer

/**
 * A tab of the main screen that shows a web page; the subclass loads its page in onLazyLoad, once
 * the tab is first shown.
 */
abstract class MainWebFragment : LazyLoadFragment() {

    lateinit var webViewContainer: WebViewContainer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebViewContainer(inflater.context).also { webViewContainer = it }

    override fun onDestroyView() {
        webViewContainer.release()
        super.onDestroyView()
    }

    /** A button of the page's placeholder was tapped; the main tabs take no action on it. */
    open fun onDialogButtonClicked(requestCode: Int) {}

    /** The page has no native list. */
    override fun getRecyclerView(): RecyclerView? = null

    /** Asks the page to reload its content. */
    override fun refresh() {
        webViewContainer.loadUrl("javascript:pullToRefresh()")
    }
}
