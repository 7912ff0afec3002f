/*
 * Builds one tab of the edit navigation bar from XML attributes, showing either a single image or
 * an icon with a label, plus optional lock and new-feature tip indicators. The constructor reads
 * the attributes and fills the views, then decides whether to show the tip. After that, the parent
 * layout drives the tab through select, deselect and setLocked. Whether the tip was already used
 * is a boolean preference whose key is built from the label text, and handleTap and
 * updateNewTipsVisibility both read it.
 */
package com.by.butter.camera.widget.edit.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppIntents
import app.config.AppPreferences
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView

class NavigationItem(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Read by the parent layout; when false, the parent never highlights this item or calls select
     * on it.
     */
    val selectable: Boolean
    private val showNewTips: Boolean
    private val menuKey: String?

    init {
        inflate(context, R.layout.edit_navigation_item, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.NavigationItem)
        val label = a.getString(R.styleable.NavigationItem_navLabel)
        val icon = a.getResourceId(R.styleable.NavigationItem_navIcon, View.NO_ID)
        val singleIcon = a.getResourceId(R.styleable.NavigationItem_navSingleIcon, View.NO_ID)
        selectable = a.getBoolean(R.styleable.NavigationItem_navSelectable, true)
        showNewTips = a.getBoolean(R.styleable.NavigationItem_navShowNewTips, false)
        menuKey = a.getString(R.styleable.NavigationItem_navMenuKey)

        a.recycle()

        // A single icon takes precedence, and in that case the icon and label views are neither
        // filled nor made visible here.
        if (singleIcon != View.NO_ID) {
            findViewById<ButterDraweeView>(R.id.imageViewSingle).run {
                visibility = View.VISIBLE
                setImageResource(singleIcon)
            }
        } else {
            findViewById<ImageView>(R.id.imageView).run {
                visibility = View.VISIBLE
                setImageResource(icon)
                isSelected = false
            }
            findViewById<TextView>(R.id.textView).run {
                visibility = View.VISIBLE
                text = label
                isSelected = false
            }
        }

        // Must run after the label is set, because the preference key is built from the label
        // text.
        updateNewTipsVisibility()
    }

    /**
     * Runs from select. On the first selection of a tip-enabled item it hides the tip, stores the
     * flag and opens the intent built from menuKey, so later selections do nothing here.
     */
    private fun handleTap() {
        // 已锁定时不处理
        if (findViewById<ImageView>(R.id.lockIcon).visibility == View.VISIBLE) return;
        val menuName = findViewById<TextView>(R.id.textView).text
        // 点击标记
        val keyLastClick = "clicked_menu_${menuName}_191127"
        val isClicked =
            AppPreferences.getBoolean(keyLastClick, false)

        // 如果需要显示新功能提示
        // 且未点击过，则跳转链接
        if (showNewTips
            && !isClicked
        ) {
            // 隐藏提示图标
            findViewById<ImageView>(R.id.newTipsIcon).visibility = GONE
            // 更新 sp
            AppPreferences.putBoolean(keyLastClick, true)

            // 跳转配置的链接
            context.startActivitySafely(
                AppIntents.uriStringIntent(menuKey)
            )
        }
    }

    /**
     * Only ever makes the tip visible and never hides it; once handleTap has stored the flag, the
     * tip stays off on later calls.
     */
    private fun updateNewTipsVisibility() {
        val menuName = findViewById<TextView>(R.id.textView).text
        // 点击标记
        val keyLastClick = "clicked_menu_${menuName}_191127"
        val lastClickTime =
            AppPreferences.getBoolean(keyLastClick, false)

        // 如果需要显示新功能提示
        // 且未点击过，显示气泡
        if (showNewTips
        ) {
            if (!lastClickTime) {
                //显示气泡
                findViewById<ImageView>(R.id.newTipsIcon).visibility = View.VISIBLE
            }
        }
    }

    fun setImageUri(uri: String?) {
        findViewById<ButterDraweeView>(R.id.imageViewSingle).run {
            setImageURI(uri)
        }
    }

    /**
     * Locking shows the lock icon and makes handleTap return early, but leaves the tip as it is;
     * unlocking re-checks the tip.
     */
    fun setLocked(locked: Boolean) {
        findViewById<ImageView>(R.id.lockIcon).visibility = if (locked) View.VISIBLE else View.GONE
        if (!locked) {
            updateNewTipsVisibility()
        }
    }

    /**
     * Highlights only when both icon and label are visible, then runs handleTap; the parent calls
     * this only for selectable items.
     */
    fun select() {
        val imageView = findViewById<ImageView>(R.id.imageView)
        if (imageView.visibility == View.VISIBLE) {
            val textView = findViewById<TextView>(R.id.textView)
            if (textView.visibility == View.VISIBLE) {
                imageView.isSelected = true
                textView.isSelected = true
                handleTap()
            }
        }
    }

    /**
     * Mirrors select without the tap handling, so deselecting never changes the tip or the stored
     * flag.
     */
    fun deselect() {
        val imageView = findViewById<ImageView>(R.id.imageView)
        if (imageView.visibility == View.VISIBLE) {
            val textView = findViewById<TextView>(R.id.textView)
            if (textView.visibility == View.VISIBLE) {
                imageView.isSelected = false
                textView.isSelected = false
            }
        }
    }

}
