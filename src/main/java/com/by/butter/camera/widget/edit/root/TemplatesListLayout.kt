/*
 * Abstract paged list of templates shown as a waterfall grid, where subclasses supply the request
 * and the empty-state resources while this layout drives loading. loadTemplates fetches a page on
 * the io scheduler and hands the result to the adapter on the main thread. The scroll listener
 * calls it again for later pages, and the next cursor from each response becomes the keyword for
 * the following request. Setting attached to false cancels any running request, and tapping an
 * item reports it to callback and then to onKeywordChanged.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.widget.LoadingFooter
import com.by.butter.camera.widget.LoadingView
import com.by.butter.camera.widget.styled.ButterDraweeView
import app.data.paging.PagedResponse
import app.feed.adapter.HeaderFooterAdapter
import app.network.callback.ResponseCallback
import app.scroll.ItemClickListener
import app.scroll.LoadMoreListener
import app.util.dip2px
import app.util.setWaterfall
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

    @BindView(R.id.loading_view)
    lateinit var loadingView: LoadingView

    /**
     * Height for the loading footer, filled in by ButterKnife binding, so it stays 0 until bind
     * runs in onFinishInflate.
     */
    @JvmField
    @BindDimen(R.dimen.loading_footer_height_expand)
    var expandLoadingFooterHeight: Int = 0

    @BindView(R.id.templates)
    lateinit var templateRecyclerView: RecyclerView

    @BindView(R.id.templates_empty_tips)
    lateinit var emptyTipsView: TextView

    private lateinit var templateAdapter: TemplateAdapter
    private lateinit var loadingFooter: LoadingFooter
    private lateinit var onLoadMoreListener: LoadMoreListener

    /**
     * Paging cursor passed to requestTemplates: null asks for the first page, otherwise it holds
     * the previous response's next value.
     */
    private var keyword: String? = null
    /**
     * Handle of the running request; non-null and not disposed means a load is in progress, as
     * read by loadingTemplates.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Clearing this disposes any running request, and onSuccess drops responses that arrive while
     * it is false.
     */
    var attached: Boolean = false
        set(value) {
            field = value
            if (!value) {
                cancelLoading()
            }
        }

    abstract val emptyTipsDrawableResId: Int

    abstract val emptyTipsStringResId: Int

    init {
        inflater.inflate(R.layout.templates_list, this, true)
        setBackgroundColor(Color.WHITE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must come before the footer setup below, which reads expandLoadingFooterHeight filled in
        // by this binding.
        ButterKnife.bind(this, this)
        loadingFooter = inflater.inflate(R.layout.loading_footer, this, false) as LoadingFooter
        loadingFooter.layoutParams = loadingFooter.layoutParams.apply {
            height = expandLoadingFooterHeight
        }
        // Scroll-triggered loads are non-refresh, so they append to the list and continue from the
        // stored cursor.
        onLoadMoreListener = object : LoadMoreListener(context) {
            override fun onLoadMore() {
                loadTemplates(false)
            }
        }
        templateAdapter = TemplateAdapter().apply {
            setFooterView(loadingFooter)
        }
        templateRecyclerView.run {
            addOnScrollListener(onLoadMoreListener)
            adapter = templateAdapter
            setWaterfall()
            addOnItemTouchListener(object : ItemClickListener(context) {
                override fun onItemClick(position: Int) {
                    templateAdapter.getItemAt(position)?.let {
                        callback?.onTemplateSelected(it)
                        // The chosen template's id is passed on as a keyword; the base
                        // implementation ignores it.
                        onKeywordChanged(it.id)
                    }
                }
            })
        }
    }

    fun clearTemplates() {
        templateAdapter.setItems(null)
    }

    fun cancelLoading() {
        loadDisposable?.dispose()
        loadDisposable = null
    }

    fun hasData() = templateAdapter.dataCount > 0

    fun loadTemplates(refresh: Boolean) {
        // A refresh restarts from the first page: it drops any running request, shows the full
        // loading view and clears the cursor.
        if (refresh) {
            cancelLoading()
            loadingView.show()
            keyword = null
        } else {
            // Non-refresh loads never overlap: a load-more while one is running returns at once.
            if (loadingTemplates) return else hideLoadingFooter()
        }
        hideEmptyTips()
        loadDisposable = requestTemplates(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                finishLoading()
            }
            .doFinally {
                // Runs after success, error or disposal, which makes loadingTemplates false again
                // so the next load-more can start.
                loadDisposable = null
            }
            .subscribeWith(object : ResponseCallback<PagedResponse<Template>>() {
                override fun onSuccess(result: PagedResponse<Template>) {
                    // A response that arrives after detach changes nothing, not even the cursor.
                    if (!attached) return

                    // A non-null next becomes the argument of the following requestTemplates call;
                    // null marks the last page.
                    keyword = result.context?.next
                    val list = result.data
                    if (refresh) {
                        templateAdapter.setItems(list)
                    } else {
                        templateAdapter.addItems(list)
                    }
                    finishLoading()
                    // The load-more listener is enabled only when next is not null.
                    onLoadMoreListener.setEnabled(keyword != null)
                    onLoadMoreListener.resetLoading()
                    // Tips depend on the whole adapter list, so an empty later page leaves earlier
                    // items visible without tips.
                    if (templateAdapter.items?.isEmpty() == true) {
                        showEmptyTips()
                    } else {
                        hideEmptyTips()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    finishLoading()
                    // The empty tips show on any failure, even when earlier pages are still in the
                    // list.
                    showEmptyTips()
                }
            })
    }

    open fun onKeywordChanged(keyword: String?) {}

    abstract fun requestTemplates(keyword: String?): Single<PagedResponse<Template>>

    private fun hideEmptyTips() {
        emptyTipsView.visibility = View.GONE
    }

    private fun showEmptyTips() {
        // Nothing is shown if the drawable can't be loaded; bounds are set to the intrinsic size
        // because setCompoundDrawables draws with the drawable's own bounds.
        ContextCompat.getDrawable(context, emptyTipsDrawableResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            emptyTipsView.setCompoundDrawables(null, this, null, null)
            emptyTipsView.text = context.getString(emptyTipsStringResId) ?: ""
            emptyTipsView.compoundDrawablePadding = dip2px(context, 10f)
            emptyTipsView.visibility = View.VISIBLE
        }
    }

    private fun hideLoadingFooter() {
        loadingFooter.hide()
    }

    private fun finishLoading() {
        loadingView.hide()
        loadingFooter.show()
    }

    /**
     * True only while a request handle exists and is not yet disposed.
     */
    private val loadingTemplates: Boolean
        get() = loadDisposable?.isDisposed?.not() ?: false

    var callback: OnTemplateSelectedListener? = null

    interface OnTemplateSelectedListener {
        fun onTemplateSelected(template: Template)
    }

    inner class TemplateAdapter : HeaderFooterAdapter<Template, TemplateViewHolder>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
            val imageView = inflater.inflate(
                R.layout.edit_item_more_template,
                parent,
                false
            ) as ButterDraweeView
            return TemplateViewHolder(imageView)
        }

        override fun onBindItem(holder: TemplateViewHolder, position: Int) {
            super.onBindItem(holder, position)
            val item = getItemAt(position)
            item?.let {
                holder.imageView.run {
                    // The aspect ratio is set before the image request, so the cell takes the
                    // template's proportions.
                    aspectRatio = it.aspectRatio
                    setImageUriWithOptions(it.pictureSet?.standardUrl)
                }
            }
        }
    }

    class TemplateViewHolder(val imageView: ButterDraweeView) : RecyclerView.ViewHolder(imageView)
}
