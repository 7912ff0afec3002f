/*
 * A search-bar placeholder that takes no text input and, when tapped, routes to SearchActivity.
 * After inflation it binds its title view and installs the click handler; inside a staggered grid
 * it stretches across every column.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.search.activity.SearchActivity

import app.router.route

class DummySearchBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @BindView(R.id.search_title) lateinit var searchTitle: TextView

    /**
     * A null title keeps whatever text is already shown.
     */
    fun setTitleText(title: String?) {
        if (title != null) {
            searchTitle.text = title
        }
    }

    override fun onAttachedToWindow() {
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
        }
        super.onAttachedToWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must follow super.onFinishInflate so search_title exists; searchTitle is
        // lateinit, so calling setTitleText before this throws.
        ButterKnife.bind(this, this)
        setOnClickListener {
            context.route(Intent(context, SearchActivity::class.java))
        }
    }

}
