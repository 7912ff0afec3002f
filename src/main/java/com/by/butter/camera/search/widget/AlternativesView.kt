/*
 * Shows a titled, wrapping list of hot keywords taken from the stored SearchKeyword record and
 * reports taps on them. Once inflated, the view binds its children, builds the adapter and starts
 * observing SearchKeyword through RealmHelper. Each update that arrives while the view has a
 * window token goes to showHotWords, which hides both title and list when there are no hot words.
 * Taps flow from the adapter to listener as plain keyword strings, and the observation is dropped
 * on detach.
 */
package com.by.butter.camera.search.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.adapter.HotWordAdapter
import app.cache.RealmHandlerThread.RealmCallback
import com.by.butter.camera.realm.RealmHelper
import com.by.butter.camera.search.HotWord
import com.by.butter.camera.search.SearchKeyword
import com.by.butter.camera.widget.decoration.ItemSpacingDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import io.realm.RealmResults

/**
 * Show alternative keywords
 */
class AlternativesView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @BindView(R.id.alt_title)
    lateinit var altTitle: View
    @BindView(R.id.alt_list)
    lateinit var altList: RecyclerView

    private lateinit var adapter: HotWordAdapter
    /**
     * Holds the handle returned by RealmHelper.observe; it is released in onDetachedFromWindow.
     */
    private var subscription: Any? = null
    /**
     * Receives the keyword of a tapped hot word; while it is null, taps are dropped.
     */
    var listener: KeywordListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // Relies on the ButterKnife bind above, since altList is only set after it; a null HotWord
        // from the adapter is ignored.
        adapter = HotWordAdapter(context).apply {
            setOnHotWordClickListener(object : HotWordAdapter.OnHotWordClickListener {
                override fun onHotWordClick(hotWord: HotWord?) {
                    hotWord?.let {
                        this@AlternativesView.listener?.onKeywordClick(it.keyword)
                    }
                }
            })
        }.also {
            altList.adapter = it
        }
        // FlexboxLayoutManager places the items in rows that wrap instead of a single scrolling
        // line.
        altList.layoutManager = FlexboxLayoutManager(context)
        altList.addItemDecoration(ItemSpacingDecoration(context))
        subscription = RealmHelper.observe(SearchKeyword::class.java,
            RealmCallback<SearchKeyword> { searchPageConfig ->
                // check view is attached to window
                if (windowToken != null) {
                    showHotWords(searchPageConfig)
                }
            })
    }

    /**
     * The subscription is made once, in onFinishInflate, and the view never comes back to a
     * window: its search fragment inflates a new one each time. So it ends here.
     */
    override fun onDetachedFromWindow() {
        (subscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDetachedFromWindow()
    }

    private fun showHotWords(searchPageConfig: SearchKeyword) {
        val hotWords = searchPageConfig.hotWords
        // Null and empty lists both count as zero, so the !! below runs only when hotWords is
        // non-null; a list of 3 shows the title and the list and hands all 3 to the adapter.
        if (hotWords?.size ?: 0 == 0) {
            altTitle.visibility = View.GONE
            altList.visibility = View.GONE
        } else {
            altTitle.visibility = View.VISIBLE
            altList.visibility = View.VISIBLE
            adapter.setHotWords(hotWords!!)
        }
    }

    interface KeywordListener {
        fun onKeywordClick(keyword: String?)
    }

}
