/*
 * Shows the filter management list. It loads filters from the repository, splits them into owned
 * and unowned lists, and binds each row by its state: header, owned, unowned or privilege.
 * Favorite flags, sort order and deletions are written back to the local Realm database. A
 * centered drawable span puts the favorite icon into the header text. The lifecycle overrides only
 * wrap the superclass calls with tracing hooks.
 */
package com.by.butter.camera.privilege

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Privilege
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.download.schema.DownloadTask
import app.download.schema.FilterSchema
import app.cache.PersistenceRealmManager
import app.network.callback.ResponseCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.kotlin.where

import java.lang.ref.WeakReference
import java.util.UUID

import kotlin.jvm.JvmOverloads

/**
 * 滤镜管理界面
 */
@NBSInstrumented
class FilterManagerActivity : BaseManagerActivity<Filter>() {

    companion object {

        /**
         * Used as the fragment tag when the delete confirmation sheet is shown.
         */
        const val TAG = "FilterManagerActivity"
    }

    /**
     * Stays null unless the launching intent carries a non-empty "image_uri" extra.
     */
    private var imageUri: Uri? = null

    @JvmField
    var nbsTraceUnit: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(FilterManagerActivity::class.java.name);
        super.onCreate(savedInstanceState)
        // Empty strings are dropped before parsing, so an empty extra leaves imageUri null instead
        // of producing an empty Uri.
        intent.getStringExtra("image_uri")?.takeIf { it.isNotEmpty() }?.let {
            imageUri = Uri.parse(it)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The repository result is mapped to an (owned, unowned) pair on the emitting thread and
     * delivered on the main thread. On failure both lists are set to null, after the base callback
     * has handled the error.
     */
    override fun loadData() {
        PrivilegeRepository.fetchFilters()
                .map(LoadSortedFilters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseCallback<Pair<List<Filter>, List<Filter>>>() {
                    override fun onSuccess(result: Pair<List<Filter>, List<Filter>>) {
                        setItems(result.first, result.second)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        setItems(null, null)
                    }
                })
    }

    /**
     * Unowned rows show the unavailable text and never show the favorite toggle.
     */
    override fun bindUnowned(holder: ProductViewHolder, privilege: Filter) {
        val viewHolder = holder as FilterViewHolder
        viewHolder.nameView.text = privilege.name
        viewHolder.setupBackground().text = privilege.codeName
        viewHolder.descView.setText(R.string.privilege_unavailable)
        bindIcon(privilege, viewHolder.thumbnail)
        hideFavorite(viewHolder)
    }

    override fun findPrivilegeById(id: String): Filter? {
        val realm = PersistenceRealmManager.getRealm()
        if (Filter::class.java.isAssignableFrom(Font::class.java)) {
            throw IllegalArgumentException("Please use Realm.findById() function here.")
        }
        // Returns a detached copy, so callers can read or change it outside a Realm transaction.
        // It returns null when no row has the id.
        val filter = realm.where<Filter>().equalTo(Privilege.FIELD_ID, id).findFirst()
        return if (filter != null) realm.copyFromRealm(filter) else null
    }

    override fun bindPrivilege(holder: ProductViewHolder, privilege: Filter) {
        val viewHolder = holder as FilterViewHolder
        viewHolder.nameView.text = privilege.name
        viewHolder.setupBackground().text = privilege.codeName
        viewHolder.descView.setText(R.string.builtin_filter)
        bindIcon(privilege, viewHolder.thumbnail)
        bindFavorite(viewHolder, privilege)
    }

    override fun bindOwned(holder: ProductViewHolder, privilege: Filter) {
        val viewHolder = holder as FilterViewHolder
        viewHolder.nameView.text = privilege.name
        viewHolder.setupBackground().text = privilege.codeName
        // Built-in filters show the built-in description; other owned filters show their own
        // remark. All owned rows hide the favorite toggle.
        if (privilege.builtin) {
            viewHolder.descView.setText(R.string.builtin_filter)
            bindIcon(privilege, viewHolder.thumbnail)
        } else {
            viewHolder.descView.text = privilege.remark
            viewHolder.thumbnail?.setImageURI(privilege.iconUrl)
        }
        hideFavorite(viewHolder)
    }

    /**
     * The type argument is ignored; any filter with a non-empty path counts.
     */
    override fun isPrivilegeType(type: Int, privilege: Filter) = !privilege.path.isNullOrEmpty()

    override fun bindHeader(holder: ProductViewHolder, privilege: Filter) {
        val viewHolder = holder as FilterViewHolder
        viewHolder.nameView.text = privilege.name
        viewHolder.setupBackground().text = privilege.codeName
        viewHolder.descView.text = privilege.remark
        bindIcon(privilege, viewHolder.thumbnail)
        bindFavorite(viewHolder, privilege)
    }

    /**
     * && binds tighter than ||, so this is (id present in the list and no path) or (built-in and
     * not visible). For example, a hidden built-in filter is unowned even when it has a path.
     */
    override fun isUnowned(privileges: List<Filter>, privilege: Filter) = privileges.existById(privilege.id) && privilege.path.isNullOrEmpty() || privilege.builtin && !privilege.visible

    override fun isOwned(privileges: List<Filter>, privilege: Filter) = !privilege.path.isNullOrEmpty()

    override fun isRemovable(privilege: Filter) = privilege.builtin

    /**
     * Asks for confirmation first. The single action ignores its index, deletes with the inverse
     * of keepLocal, and only then moves the item into the owned section.
     */
    override fun onDeleteItem(privilege: Filter, keepLocal: Boolean) {
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.filter_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                    override fun onActionClick(index: Int) {
                        privilege.delete(!keepLocal) {
                            moveToOwned(privilege.id)
                        }
                    }
                })
                .build()
                ?.show(supportFragmentManager, TAG)
    }

    /**
     * Runs in an async transaction on every stored filter. Filters whose id is missing from the
     * map keep their old sortIndex; for example, order {"a" to 0} changes only filter "a".
     */
    override fun saveOrder(order: Map<String, Int>) {
        val realm = PersistenceRealmManager.getRealm()
        realm.executeTransactionAsync {
            val filters = it.where<Filter>().findAll()
            for (filter in filters) {
                val newIndex = order[filter.id]
                if (newIndex != null) {
                    filter.sortIndex = newIndex
                }
            }
        }
    }

    override fun containsItem(privileges: List<Filter>, privilege: Filter): Boolean {
        // An item is listed only if it has a path and is visible, and is also either built-in or
        // present in the given list.
        return !privilege.path.isNullOrEmpty() && privilege.visible && (privilege.builtin || privileges.existById(privilege.id))
    }

    private fun bindIcon(filter: Filter, thumbnail: ButterDraweeView?) {
        thumbnail?.setImageURI(filter.iconUrl)
    }

    /**
     * Nothing is bound when the id is null. The favorite state is captured as 0 or 1, both for the
     * image level and for the click handler.
     */
    private fun bindFavorite(holder: FilterViewHolder, privilege: Filter) {
        privilege.id?.let { id ->
            val favorite = if (privilege.favorite) 1 else 0
            val realm = PersistenceRealmManager.getRealm()
            with(holder.setupClickListener()) {
                visibility = View.VISIBLE
                setImageLevel(favorite)
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        NBSActionInstrumentation.onClickEventEnter(view, this)
                        if (Filter::class.java.isAssignableFrom(Font::class.java)) {
                            val error = IllegalArgumentException("Please use Realm.findById() function here.")
                            NBSActionInstrumentation.onClickEventExit()
                            throw error
                        }
                        // Flips the stored flag in a transaction and mirrors it on the in-memory
                        // object. It then rebinds with a fresh detached copy, so the next click
                        // captures the new state and toggles back.
                        realm.where<Filter>().equalTo(Privilege.FIELD_ID, id).findFirst()?.let { managed ->
                            realm.executeTransaction {
                                managed.favorite = favorite == 0
                            }
                            privilege.favorite = favorite == 0
                            bindFavorite(holder, realm.copyFromRealm(managed))
                        }
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })
            }
        }
    }

    private fun hideFavorite(holder: FilterViewHolder) {
        holder.setupClickListener().visibility = View.GONE
    }

    override fun createItemView(type: Int, parent: ViewGroup): ProductViewHolder {
        val v = inflater.inflate(R.layout.filter_manager_product_item, parent, false)
        return FilterViewHolder(v, type)
    }

    /**
     * Appends a newline, a space and the favorite description to the base header text. The icon
     * span replaces that space.
     */
    override fun createHeaderView(parent: ViewGroup): View {
        val view = super.createHeaderView(parent)
        val desc = view.findViewById<ButterTextView>(R.id.description)
        val string = desc.text.toString()
        val descriptionText = SpannableString(string + "\n " + getString(R.string.filter_favorite_description))
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.management_favorite_h)!!
        // Bounds must be set explicitly, because the span reads bounds.bottom and bounds.right for
        // its height and width.
        iconDrawable.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
        // For base text "ab" (length 2), the newline sits at index 2 and the space at index 3, so
        // the span covers [3, 4).
        descriptionText.setSpan(CenteredDrawableSpan(iconDrawable), string.length + 1, string.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        desc.text = descriptionText
        return view
    }

    override fun buildDownloadTask(privileges: List<Filter>): DownloadTask {
        // Each task gets a random UUID. A filter with a null id throws at the !! while the list is
        // built.
        return DownloadTask(UUID.randomUUID().toString(), privileges.filterNotNull().map { FilterSchema(it.id!!) })
    }

    /**
     * Draws its drawable centered on the middle of the text line, and changes the line's font
     * metrics so a tall icon fits.
     */
    class CenteredDrawableSpan @JvmOverloads constructor(drawable: Drawable, verticalAlignment: Int = DynamicDrawableSpan.ALIGN_BOTTOM) : ImageSpan(drawable, verticalAlignment) {

        /**
         * A weak cache of the drawable; it is refilled from ImageSpan's drawable whenever it has
         * been cleared.
         */
        private var drawableRef: WeakReference<Drawable>? = null

        /**
         * Extra height of the drawable over the text, saved from the last measurement where the
         * drawable was at least as tall as the text.
         */
        private var paddingCache: Int = 0

        private var descentCache: Int = 0

        private fun loadDrawable(): Drawable {
            var d: Drawable? = drawableRef?.get()
            if (d == null) {
                d = drawable
                drawableRef = WeakReference(drawable)
            }
            return d!!
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val b = loadDrawable()
            canvas.save()

            val metricsInt = paint.fontMetricsInt
            // The text center is y + (ascent + descent) / 2, minus half the drawable height. With
            // y=100, ascent=-30, descent=10 and height 40, the result is (110 + 70) / 2 - 20 = 70,
            // so the icon spans 70..110 around 90.
            val transY = (y + metricsInt.descent + y + metricsInt.ascent) / 2 - b.bounds.bottom / 2

            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            canvas.restore()
        }

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
            val b = loadDrawable()
            fontMetricsInt?.let {
                val drawableHeight = b.bounds.bottom
                val descent = it.descent
                val ascent = it.ascent
                // The caches update only when the drawable is at least as tall as the text.
                // Otherwise the previous values are reused, which starts at 0 and 0.
                if ((drawableHeight - (descent - ascent)) >= 0) {
                    descentCache = descent
                    paddingCache = drawableHeight - (descent - ascent)
                }
                // Half the padding goes below the baseline and the ascent covers the rest, so the
                // line height equals the drawable height. For height 50, ascent -30 and descent
                // 10, padding is 10, descent becomes 15 and ascent becomes -35.
                it.descent = descentCache + paddingCache / 2
                it.bottom = it.descent
                it.ascent = -b.bounds.bottom + it.descent
                it.top = it.ascent
            }
            // The span width is the drawable's right bound.
            return b.bounds.right
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Creates the map on first use. A lookup that finds nothing stores null, and the next call
     * repeats findViewById for that id.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![resId]
        if (v == null) {
            v = findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Both setup methods simply return the code name view and the favorite view found in the item
     * layout.
     */
    inner class FilterViewHolder constructor(itemView: View, type: Int) : ProductViewHolder(itemView, type) {
        val codeNameView: TextView = itemView.findViewById(R.id.code_name)
        val favoriteView: ImageView = itemView.findViewById(R.id.favorite)

        fun setupBackground(): TextView {
            return codeNameView
        }

        fun setupClickListener(): ImageView {
            return favoriteView
        }
    }

    /**
     * Reports the key press to tracing, then uses the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode,FilterManagerActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each of the remaining lifecycle overrides records tracing events around the superclass call
     * and adds nothing else.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FilterManagerActivity::class.java.name);
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FilterManagerActivity::class.java.name);
        super.onStop()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FilterManagerActivity::class.java.name);
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FilterManagerActivity::class.java.name);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

}
