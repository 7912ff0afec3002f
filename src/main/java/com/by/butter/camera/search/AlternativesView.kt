/*
 * A search-page strip that lays out hot words in a wrapping flexbox list under a title, hiding
 * both when there are none. After inflation it binds its views, sends adapter clicks on to the
 * listener, and subscribes through RealmManager to SearchPageConfig updates. Each update is
 * applied only while the view is attached to a window.
 */
package com.by.butter.camera.search

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.adapter.HotWordAdapter
import com.by.butter.camera.realm.RealmManager
import com.by.butter.camera.widget.decoration.DividerItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import io.realm.RealmResults

class AlternativesView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @BindView(R.id.alt_list)
    lateinit var altList: RecyclerView
    @BindView(R.id.alt_title)
    lateinit var altTitle: View

    private lateinit var altAdapter: HotWordAdapter
    /**
     * Keeps whatever RealmManager.subscribe returns; detaching can remove listeners only when it
     * is a RealmResults.
     */
    private var configSubscription: Any? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must run first, because the lateinit views used below would otherwise throw.
        ButterKnife.bind(this)

        altAdapter = HotWordAdapter(context)
        // Null hot words are ignored, but a null word inside one still reaches the listener as a
        // String?.
        altAdapter.setOnHotWordClickListener { hotWord ->
            if (hotWord != null) {
                listener?.onAlternativeSelected(hotWord.word)
            }
        }

        altList.adapter = altAdapter
        altList.layoutManager = FlexboxLayoutManager(context)
        altList.addItemDecoration(DividerItemDecoration(context))

        configSubscription = RealmManager.subscribe(SearchPageConfig::class.java, { config ->
            // Only update while the view is attached to a window
            if (windowToken != null) {
                applyConfig(config)
            }
        })
    }

    /**
     * The subscription is made once, in onFinishInflate, and the view never comes back to a
     * window: its search fragment inflates a new one each time. So it ends here.
     */
    override fun onDetachedFromWindow() {
        (configSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDetachedFromWindow()
    }

    private fun applyConfig(config: SearchPageConfig) {
        val hotWords = config.hotWords
        // Both views are hidden together, so the title never shows over an empty list; the adapter
        // keeps its previous data.
        if (hotWords == null || hotWords.size == 0) {
            altTitle.visibility = View.GONE
            altList.visibility = View.GONE
        } else {
            altTitle.visibility = View.VISIBLE
            altList.visibility = View.VISIBLE
            altAdapter.setData(hotWords)
        }
    }

    interface AlternativeListener {
        fun onAlternativeSelected(word: String?)
    }

    /**
     * While this is null, the safe call above drops clicks.
     */
    var listener: AlternativeListener? = null
}
