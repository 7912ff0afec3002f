/*
 * Shows a grid of user icons in a profile panel and keeps track of which one is selected, marking
 * it with a single overlay view. Icons arrive asynchronously from the cache and go to setIcons.
 * setIcons fills the list that IconAdapter reads. Each bound IconItemView then places the shared
 * focus view over itself when it is chosen. The selection is held as an index into the list, plus
 * a pending id for when no loaded icon matches yet. Taps change the index directly and move the
 * focus between the visible item views without a rebind. The grid's column count and adapter are
 * set only after the RecyclerView has been laid out.
 */
package com.by.butter.camera.widget.profile

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.entity.AvailableUserIcons
import com.by.butter.camera.entity.config.app.SettingsConfig
import com.by.butter.camera.entity.user.UserIcon
import com.by.butter.camera.widget.preference.SwitchPreference
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView

import app.cache.CacheRealmManager
import app.cache.RealmConsumer
import app.config.AppPreferences
import app.font.FontManager
import app.scroll.ItemClickListener
import app.util.getDimensionPixelSize

class UserIconSelector @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(
        context,
        attrs
) {
    /**
     * The getter reads the switch's stored state through loadChecked. The setter writes the
     * preference first and then calls syncToggle, so the switch is synced after the new value is
     * stored.
     */
    var showUserIcon: Boolean
        get() = iconSwitch.loadChecked(context)
        set(value) {
            AppPreferences.putBoolean(context.getString(R.string.preference_show_user_icon), value)
            iconSwitch.syncToggle()
        }

    // Id requested while no loaded icon matches it yet
    private var selectedId: String? = null

    /**
     * Returns null whenever selectedIndex lies outside the list, such as the initial Int.MIN_VALUE
     * or the -1 from a failed lookup.
     */
    fun getSelectedIcon(): UserIcon? {
        return if (isValidIndex(this.selectedIndex)) this.icons[this.selectedIndex] else null
    }

    /**
     * When the id has no match, for example because icons are not loaded yet, it is kept in
     * selectedId so the next setIcons can resolve it, and the focus is hidden.
     */
    fun setSelectedId(id: String) {
        this.selectedIndex = indexOfId(id)
        if (!isValidIndex(this.selectedIndex)) {
            this.selectedId = id
            this.focus.visibility = View.GONE
        }
        this.adapter.notifyDataSetChanged()
    }

    /**
     * Both Int.MIN_VALUE (nothing chosen) and -1 (id not found) fail isValidIndex.
     */
    private var selectedIndex = Int.MIN_VALUE

    private val adapter = IconAdapter()

    private val icons = mutableListOf<UserIcon>()

    @BindView(R.id.show_user_icon) lateinit var iconSwitch: SwitchPreference
    @BindView(R.id.icon_title_container) lateinit var titleContainer: View
    @BindView(R.id.icon_hint) lateinit var hint: ButterTextView
    @BindView(R.id.icon_title) lateinit var title: View
    @BindView(R.id.icons_view) lateinit var iconsView: RecyclerView
    /**
     * One focus view is shared by every IconItemView through onCreateViewHolder and is moved onto
     * whichever item is chosen.
     */
    @BindView(R.id.focus_selection) lateinit var focus: View

    private var iconRequest: Any? = null

    init {
        initView(context)
    }

    private fun setIcons(newUserIcons: List<UserIcon>?) {

        // This must be read before icons.clear(), because getSelectedIcon indexes into icons.
        val selectedIconId = getSelectedIcon()?.id

        icons.clear()
        newUserIcons?.let {
            icons.addAll(newUserIcons)
        }

        // A pending id takes precedence over the previous selection. For example, if "a" was
        // selected at index 2 and the new list has "a" at 0, the index becomes 0. If "a" is
        // missing, the index becomes -1 and "a" stays pending.
        if (selectedId != null) {
            selectedIndex = indexOfId(selectedId!!)
        } else if (selectedIconId != null) {
            selectedIndex = indexOfId(selectedIconId)
            selectedId = selectedIconId
        } else {
            selectedIndex = Int.MIN_VALUE
        }

        // A resolved selection clears the pending id. An unresolved one hides the focus, since no
        // item will be chosen.
        if (isValidIndex(selectedIndex)) {
            selectedId = null
        } else {
            focus.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * For an empty list the range is 0..-1, so no index is valid.
     */
    private fun isValidIndex(index: Int) = index in 0..(icons.size - 1)

    /**
     * Does a linear scan and returns the first matching position, or -1.
     */
    private fun indexOfId(id: String?): Int {
        icons.forEachIndexed { index, userIcon ->
            if (userIcon.id == id) {
                return index
            }
        }
        return -1
    }

    private fun initView(context: Context) {
        // The layout is inflated and attached before binding so that ButterKnife can find the
        // lateinit views. Touching them earlier would throw.
        LayoutInflater.from(context).inflate(R.layout.layout_user_icon_selector, this, true)
        ButterKnife.bind(this)

        val hintSize = context.getDimensionPixelSize(R.dimen.user_icon_hint_size)

        hint.setTypeface(FontManager.defaultNumberTypeface, Typeface.BOLD)

        // This is posted so that the title's position and width are measured. For example, with
        // title x=10, width=100, y=20 and hintSize=16, the hint moves to (110, 12). Note that
        // hintSize / 2 is integer division.
        title.post {
            hint.translationX = (title.x + title.width).toFloat()
            hint.translationY = (title.y - hintSize / 2).toFloat()
        }

        // The title becomes clickable only when the cached settings provide an icon museum uri.
        CacheRealmManager.findCached(SettingsConfig::class.java)?.iconMuseum?.uri?.let {
            titleContainer.setOnClickListener(UriClickListener(it, this, context))
        }

        val iconSize = context.getDimensionPixelSize(R.dimen.user_icon_item_size)

        // Columns equal the inner width divided by the item size. For example, width 1000 with
        // 20px padding on each side and iconSize 120 gives 960/120 = 8. The max with 1 prevents
        // zero columns on narrow widths.
        iconsView.post {
            val spanCount = Math.max(
                    1,
                    (iconsView.width - iconsView.paddingRight - iconsView.paddingLeft) / iconSize
            )

            iconsView.layoutManager = GridLayoutManager(
                    context,
                    spanCount,
                    GridLayoutManager.VERTICAL,
                    false
            )

            iconsView.setHasFixedSize(true)
            iconsView.adapter = this.adapter
            iconsView.isNestedScrollingEnabled = false
            iconsView.stopNestedScroll()
        }

        // An empty result is replaced by a single UserIcon.DEFAULT, so the grid is never left
        // empty after loading.
        iconRequest = CacheRealmManager.findAllAsync(AvailableUserIcons::class.java, false, false, object : RealmConsumer<AvailableUserIcons> {
            override fun accept(icons: AvailableUserIcons) {
                val uiEntities = icons.userIconEntities
                if (uiEntities.isEmpty()) {
                    setIcons(listOf(UserIcon.DEFAULT))
                } else {
                    setIcons(uiEntities)
                }
            }
        })

        // Only attached children are visited. Any chosen view other than pos is unchosen, and the
        // unchosen view at pos is chosen. The new choice animates only if a previously chosen view
        // was visible; otherwise the focus jumps there. Items off screen pick up the change
        // through selectedIndex when they are next bound.
        iconsView.addOnItemTouchListener(object : ItemClickListener(getContext()) {
            override fun onItemClick(pos: Int) {
                selectedIndex = pos
                selectedId = null

                var lastActivate: IconItemView? = null
                var currentActivate: IconItemView? = null

                (0 until iconsView.childCount).forEach {
                    // The cast relies on onCreateViewHolder always inflating an IconItemView.
                    val view = iconsView.getChildAt(it) as IconItemView
                    val index = iconsView.getChildAdapterPosition(view)
                    if (view.chosen && index != pos) {
                        view.setChosen(false, true)
                        lastActivate = view
                    }
                    if (!view.chosen && index == pos) {
                        currentActivate = view
                    }
                }

                currentActivate?.setChosen(true, lastActivate != null)
            }
        })
    }

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView = itemView as IconItemView

        fun bind(userIcon: UserIcon, chosen: Boolean) {
            iconView.bind(userIcon, chosen)
        }

    }

    inner class IconAdapter : RecyclerView.Adapter<IconViewHolder>() {

        init {
            setHasStableIds(true)
        }

        /**
         * The chosen state is derived from selectedIndex, so every rebind reflects the current
         * selection.
         */
        override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
            holder.bind(
                    icons[position],
                    position == selectedIndex
            )
        }

        override fun getItemCount() = icons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_user_icon, parent, false)
            (view as IconItemView).focus = focus
            return IconViewHolder(view)
        }

    }

    /**
     * An icon image that, when marked chosen, moves the shared focus overlay onto its own
     * position.
     */
    class IconItemView(context: Context, attrs: AttributeSet) : ButterDraweeView(context, attrs) {

        var focus: View? = null

        var chosen: Boolean = false
            private set

        /**
         * Makes the focus visible, then slides it to this view's left and top.
         */
        private fun animateToFocus() {
            focus?.visibility = View.VISIBLE
            focus?.animate()
                    ?.translationX(this.left.toFloat())
                    ?.translationY(this.top.toFloat())
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.setDuration(resources.getInteger(R.integer.default_anim_duration_fast).toLong())
                    ?.start()
        }

        fun bind(userIcon: UserIcon, chosen: Boolean) {
            setImageUriWithOptions(userIcon.url, antiAliasing = true)
            // Binding never animates; the focus is placed through the posted branch of setChosen.
            this.setChosen(chosen, false)
        }

        /**
         * Passing false only clears the flag and leaves the focus where it is. The non-animated
         * branch posts so that x and y are read after this view is laid out.
         */
        fun setChosen(value: Boolean, animate: Boolean) {
            this.chosen = value
            if (value) {
                if (animate) {
                    animateToFocus()
                } else {
                    focus?.post {
                        focus?.visibility = View.VISIBLE
                        focus?.translationX = this.x
                        focus?.translationY = this.y
                    }
                }
            }
        }

    }

}
