/*
 * Provides a horizontally scrolling tab bar that sizes its child tabs to the screen, tracks one
 * selected NavigationItem and reports selections to a listener. The constructor widens each child
 * of the container and gives it a click listener bound to its index. Clicks go through
 * selectIndex, which highlights the tab and then notifies onSelectListener. Other methods show,
 * hide or lock particular tabs by id.
 */
package com.by.butter.camera.widget.edit.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.analytics.events.EditEvents
import app.util.getDimensionPixelSize
import com.by.butter.camera.R

class NavigationLayout(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {

    /**
     * selectedItem is the last highlighted selectable tab, while selectedIndex is the last
     * requested index, so the two can differ after a non-selectable tab is chosen.
     */
    private var selectedItem: NavigationItem? = null
    private var selectedIndex = -1

    /**
     * When true, selectIndex ignores every call, so clicks neither change the selection nor reach
     * the listener, though the click is still reported to analytics.
     */
    var lock: Boolean = false
    var onSelectListener: OnTabSelectListener? = null

    init {
        inflate(context, R.layout.edit_navigation_layout, this)
        val width = context.getDimensionPixelSize(R.dimen.edit_navigation_item_width)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Example: a base width of 100 px on a 1080 px screen gives (1080 - 650) / 14 = 30.7,
        // truncated to 30. Each item then becomes 160 px wide and the container gets 30 px of
        // padding at each end.
        val spacing = ((screenWidth - 6.5f * width) / 14).toInt()
        val newWidth = width + spacing * 2
        findViewById<LinearLayout>(R.id.container).run {
            setPadding(spacing, 0, spacing, 0)
        }
        findViewById<ViewGroup>(R.id.container).run {
            (0..childCount - 1).forEach { index ->
                getChildAt(index).run {
                    layoutParams = layoutParams.apply { this.width = newWidth }
                    // The index is captured per child, so selectIndex receives the child's
                    // position in the container, counting tabs that are hidden.
                    setOnClickListener(ItemClickListener(index, this@NavigationLayout, newWidth))
                }
            }
        }
    }

    fun selectIndex(index: Int) {
        if (lock) return
        if (index < 0) return
        val containerView = findViewById<LinearLayout>(R.id.container)
        if (index >= containerView.childCount) return
        // A repeat of the current index only fires onTabReselected and leaves the highlighting
        // alone.
        if (selectedIndex == index) {
            onSelectListener?.onTabReselected(index)
        } else {
            // The index is stored and onTabSelected fires even when the child is not a selectable
            // NavigationItem; the previous highlight then stays on screen.
            selectedIndex = index
            (containerView.getChildAt(index) as? NavigationItem)?.run {
                if (selectable) {
                    selectedItem?.deselect()
                    selectedItem = this
                    select()
                }
            }
            onSelectListener?.onTabSelected(index)
        }
    }

    fun showMusicTab() {
        findViewById<NavigationItem>(R.id.musicTab).visibility = View.VISIBLE
    }

    fun updateHeaderTab(visible: Boolean, imageUri: String?) {
        when {
            // A null uri hides the header tab whatever the value of visible.
            imageUri != null -> {
                findViewById<NavigationItem>(R.id.headerTab).run {
                    this.visibility = if (visible) View.VISIBLE else View.GONE
                    setImageUri(imageUri)
                }
            }
            else -> {
                findViewById<NavigationItem>(R.id.headerTab).visibility = View.GONE
            }
        }
    }

    fun updateMaskTab(visible: Boolean, free: Boolean) {
        findViewById<NavigationItem>(R.id.maskTab).run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // A tab that is not free is shown as locked.
            setLocked(!free)
        }
    }

    interface OnTabSelectListener {
        fun onTabSelected(index: Int)
        fun onTabReselected(index: Int)
    }

    class ItemClickListener(private val index: Int, private val layout: NavigationLayout, private val itemWidth: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            // Selection happens first, then the analytics report with the same index.
            layout.selectIndex(index)
            EditEvents.reportNavigationClick(index)
        }
    }
}
