/*
 * Shows a white panel with a grid of template images that is filled page by page from a request
 * the subclass supplies. loadTemplates(true) resets the state and replaces the items, and each
 * onLoadMore from the scroll listener calls loadTemplates(false), which appends the next page.
 * Each page is fetched with the keyword taken from the previous page's cursor. The one
 * subscription field is shared state: while it is live, page loads are skipped, and setting
 * attached to false disposes it. Taps on items and the outcome of each refresh go to the callback.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.adapter.SimpleItemAdapter
import com.by.butter.camera.api.ObserverCallback
import com.by.butter.camera.api.result.ResultPage
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.extension.setupGrid
import com.by.butter.camera.util.listener.EndlessScrollListener
import com.by.butter.camera.util.listener.ItemClickDetector
import com.by.butter.camera.widget.LoadingFooter
import com.by.butter.camera.widget.LoadingView
import com.by.butter.camera.widget.styled.ButterDraweeView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmField

abstract class TemplatesListLayout(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * The request in flight. Null or disposed means no load is running, which is what
     * loadingTemplates tests.
     */
    private var subscription: Disposable? = null
    private lateinit var onLoadMoreListener: EndlessScrollListener
    private lateinit var templateAdapter: TemplateAdapter
    private lateinit var loadingFooter: LoadingFooter
    /**
     * Paging token copied from the last page's cursor and passed to requestTemplates. A refresh
     * sets it back to null to fetch the first page again.
     */
    private var keyword:String? = null
    var callback: TemplateSelectionCallback? = null
    /**
     * True only while a subscription exists and is not disposed. It reads false once cancelLoading
     * or doFinally has set the field to null.
     */
    private val loadingTemplates get() = subscription?.let { !it.isDisposed } ?: false

    @BindView(R.id.loading_view) lateinit var loadingView: LoadingView
    @BindView(R.id.templates) lateinit var templateRecyclerView: RecyclerView
    @BindDimen(R.dimen.template_collections_template_padding) @JvmField var templatePadding = 0
    @BindDimen(R.dimen.loading_footer_height_expand) @JvmField var expandLoadingFooterHeight = 0

    /**
     * Setting false disposes the running request. onSuccess also checks this flag, so a result
     * that is delivered after detaching leaves the views alone.
     */
    var attached = false
        set(value) {
            field = value
            if (!value) {
                cancelLoading()
            }
        }

    init {
        // Inflating with attachToRoot true adds the child views to this layout before
        // onFinishInflate binds them.
        inflater.inflate(R.layout.templates_list, this, true)
        setBackgroundColor(Color.WHITE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first, because expandLoadingFooterHeight is injected here and is 0
        // until then.
        ButterKnife.bind(this, this)
        // With attachToRoot false the footer gets layout params for this parent but is not added
        // to it. The adapter holds it as its footer view.
        loadingFooter = inflater.inflate(R.layout.loading_footer, this, false) as LoadingFooter
        val layoutParams = loadingFooter.layoutParams
        layoutParams.height = expandLoadingFooterHeight
        loadingFooter.layoutParams = layoutParams
        onLoadMoreListener = object : EndlessScrollListener(context) {
            override fun onLoadMore() {
                loadTemplates(false)
            }
        }
        templateAdapter = TemplateAdapter()
        templateAdapter.addFooterView(loadingFooter)
        templateRecyclerView.addOnScrollListener(onLoadMoreListener)
        templateRecyclerView.adapter = templateAdapter
        templateRecyclerView.setupGrid()
        templateRecyclerView.addOnItemTouchListener(object : ItemClickDetector(templateRecyclerView.context){
            override fun onItemClick(position: Int) {
                // Only positions for which getItem returns a template reach the callback.
                templateAdapter.getItem(position)?.let {
                    callback?.onTemplateSelected(it)
                }
            }
        })
    }

    fun hasData() = templateAdapter.getDataCount() > 0

    fun clearTemplates() = templateAdapter.setItems(null)

    /**
     * With no request running, this only leaves the field null.
     */
    fun cancelLoading() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * Returns one page for the given keyword, where null asks for the first page.
     */
    abstract fun requestTemplates(keyword: String?): Single<ResultPage<Template>>

    fun loadTemplates(refresh: Boolean) {
        if (refresh) {
            loadingView.reset()
            cancelLoading()
            keyword = null
        } else {
            // A page load while a request is live is dropped, so repeated onLoadMore calls do not
            // stack requests.
            if (loadingTemplates) return
            showFooter()
        }
        // A refresh cancels any running request before starting, so it cannot overlap an older
        // page load; paging is guarded by loadingTemplates.
        subscription = requestTemplates(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    loadingFooter.hide()
                    hideFooter()
                }.doFinally { subscription = null }
                .subscribeWith(object : ObserverCallback<ResultPage<Template>>() {
                    override fun onSuccess(result: ResultPage<Template>) {
                        if (!attached) return
                        // A page without a cursor changes nothing: the items, the keyword and the
                        // listener state all stay as they were.
                        result.cursor?.let {
                            keyword = it.keyword
                            val templates = result.items
                            if (refresh) {
                                templateAdapter.setItems(templates)
                                // Reports whether the refresh produced templates. For example, a
                                // null or empty list gives false.
                                callback?.onContentLoaded(!templates.isNullOrEmpty())
                            } else {
                                templateAdapter.appendItems(templates)
                            }
                            hideFooter()
                            // A non-null keyword in the returned cursor is what makes further paging
                            // loadable again; null is the value a refresh starts from.
                            onLoadMoreListener.setLoadable(keyword != null)
                            onLoadMoreListener.reset()
                            loadingView.setFinished(true)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingView.setFinished(true)
                        hideFooter()
                        // Only a refresh reports a failure to the callback. A failed page load
                        // just hides the footer, and because the subscription is cleared, the next
                        // onLoadMore can try again.
                        if (refresh) callback?.onContentLoaded(false)
                    }
                })

    }

    private fun showFooter() {
        loadingFooter.show()
    }

    private fun hideFooter() {
        loadingFooter.hide()
    }

    private inner class TemplateAdapter : SimpleItemAdapter<Template, TemplateViewHolder>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
            // The root of the item layout must be a ButterDraweeView, or this cast throws.
            val simpleDraweeView = inflater.inflate(R.layout.edit_item_more_template, parent, false) as ButterDraweeView
            return TemplateViewHolder(simpleDraweeView)
        }

        override fun bindItemViewHolder(holder: TemplateViewHolder, position: Int) {
            super.bindItemViewHolder(holder, position)
            getItem(position)?.let {
                holder.imageView.apply {
                    // The cell's aspect ratio comes from the template, and the image from its
                    // standard URL. A null pictureSet passes a null URL.
                    setAspectRatio(it.aspectRatio)
                    bindImage(it.pictureSet?.standardUrl, progressive = true)
                }
            }
        }

    }

    private class TemplateViewHolder(val imageView: ButterDraweeView) : RecyclerView.ViewHolder(imageView)

    companion object {
        const private val COLUMN_COUNT = 2

    }

    /**
     * onTemplateSelected fires for tapped items. onContentLoaded fires only after a refresh, with
     * false on error or an empty result.
     */
    interface TemplateSelectionCallback{
        fun onTemplateSelected(template:Template)
        fun onContentLoaded(hasContent:Boolean)
    }
}
