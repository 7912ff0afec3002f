/*
 * Drives a top sheet that lists what an artwork is missing. bindPrivilegeId starts a load on the
 * io scheduler and handles the result on the main thread. An available result is kept in privilege
 * and shows the title, and tapping the title binds it, expands the sheet and dims the background.
 * Holding the preview fades the sheet out until release, and callback hears both of the sheet
 * opening or hiding and of that hold.
 */
package app.edit.brush

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.analytics.events.Analytics
import app.remote.api.ArtworkApi
import app.util.getDimensionPixelSize
import com.by.butter.camera.R
import com.by.butter.camera.behavior.TopSheetBehavior
import com.by.butter.camera.entity.artwork.MissingPrivilege
import com.by.butter.camera.widget.artworkinfo.MissingPrivilegeLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableSingleObserver
import kotlin.math.min

class MissingPrivilegeSheet(parent: View, val callback: SheetCallback) : Modifiable {

    companion object {
        /**
         * How long the preview must be held before hideRunnable fades the sheet.
         */
        private const val TOUCH_HOLD_DELAY = 300L   // ms

        // sheet states passed to and reported by TopSheetBehavior
        private const val STATE_EXPANDED = 3
        private const val STATE_HIDDEN = 5
    }

    private val topSheet = parent.findViewById<ViewGroup>(R.id.missing_privilege)
    private val titleView = parent.findViewById<View>(R.id.missing_privilege_title)
    private val backgroundView = parent.findViewById<View>(R.id.missing_privilege_background)

    private val privilegeLayout = topSheet.findViewById<MissingPrivilegeLayout>(R.id.missing_privilege_layout)
    private val scroller = topSheet.findViewById<NestedScrollView>(R.id.missing_privileges_scroller)

    /**
     * Lazy, so the behavior is looked up from topSheet on first use. Hideable lets it reach the
     * hidden state that every collapse path sets.
     */
    private val behavior by lazy {
        TopSheetBehavior.from(topSheet).apply {
            setHideable(true)
        }
    }

    private var privilegeId: String? = null
    private var privilege: MissingPrivilege? = null
    /**
     * True only while a held preview has faded the sheet out. The release branch reads it to know
     * whether to restore the alphas.
     */
    private var hideScheduled = false
    private var loadDisposable: Disposable? = null
    /**
     * The title shows only when the sheet is enabled and a privilege is loaded, so setting this to
     * false hides the title at once.
     */
    var isEnabled = true
        set(enable) {
            titleView.visibility = if (enable && privilege != null) View.VISIBLE else View.GONE
            field = enable
        }


    /**
     * Runs once the preview has been held for TOUCH_HOLD_DELAY. It fades the sheet and background
     * to 0 and reports true through onEnabledChanged.
     */
    private val hideRunnable = Runnable {
        Analytics.INSTANCE.trackPrivilegePreview()
        hideScheduled = true
        callback.onEnabledChanged(hideScheduled)
        topSheet.animate().alpha(0f).setDuration(200L).start()
        backgroundView.animate().alpha(0f).setDuration(200L).start()
    }

    init {
        titleView.setOnClickListener {
            Analytics.INSTANCE.trackPrivilegeShow(privilegeId)
            showPrivilege()
        }

        backgroundView.setOnClickListener {
            collapseSheet()
        }

        topSheet.findViewById<View>(R.id.hide_button).setOnClickListener {
            collapseSheet()
        }

        behavior.setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback {
            override fun onSlide(bottomSheet: View, slideOffset: Float, isOpening: Boolean?) {
                // no-op
            }

            // Reaching the hidden state removes the background and reports false, which pairs with
            // the true sent by showPrivilege.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_HIDDEN) {
                    backgroundView.visibility = View.GONE
                    callback.onHideChanged(this@MissingPrivilegeSheet, false)
                }
            }
        })

        // A press shorter than TOUCH_HOLD_DELAY is cancelled before hideRunnable runs, so nothing
        // changes. Returning true consumes the stream so that the release reaches this listener.
        privilegeLayout.findViewById<View>(R.id.preview).setOnTouchListener { view, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    view.postDelayed(hideRunnable, TOUCH_HOLD_DELAY)
                }
                MotionEvent.ACTION_MOVE -> {
                    // skip
                }
                else -> {
                    // Any event other than down or move counts as a release: the pending fade is
                    // dropped and, if it already ran, the sheet returns to alpha 1 and the
                    // background to the 0.5 dim.
                    view.removeCallbacks(hideRunnable)
                    if (hideScheduled) {
                        hideScheduled = false
                        callback.onEnabledChanged(hideScheduled)
                        topSheet.animate().alpha(1f).setDuration(200L).start()
                        backgroundView.animate().alpha(0.5f).setDuration(200L).start()
                    }
                }
            }
            true
        }
    }

    /**
     * Returns true and starts hiding when the sheet is not already hidden. The background is not
     * faded here, but it goes GONE from the state callback.
     */
    override fun isDirty(): Boolean {
        val beforeState = behavior.getState()
        if (beforeState != STATE_HIDDEN) {
            behavior.setState(STATE_HIDDEN)
            return true
        }
        return false
    }

    /**
     * Reloads without cancelling, so a load that is already running is kept.
     */
    fun dismiss() {
        collapseSheet()
        loadPrivilege(false)
    }

    /**
     * Clears the loaded privilege but keeps privilegeId, so a later dismiss can load it again.
     */
    fun reset() {
        hideTitle()
        collapseSheet()
        privilege = null
    }

    fun bindPrivilegeId(id: String?) {
        privilegeId = id
        loadPrivilege(true)
    }

    private fun collapseSheet() {
        val beforeState = behavior.getState()
        if (beforeState != STATE_HIDDEN) {
            behavior.setState(STATE_HIDDEN)
            backgroundView.animate().alpha(0f).setDuration(200L).start()
        }
    }

    private fun hideTitle() {
        titleView.visibility = View.GONE
    }

    /**
     * Measures the content at full screen width with unbounded height, then caps it at four fifths
     * of the screen. Example: a screen 2000px tall caps at 1600, so content 1800px tall yields
     * 1600.
     */
    private fun measureSheetHeight(): Int {
        val context = topSheet.context
        val resources = context.resources

        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED)

        privilegeLayout.measure(widthSpec, heightSpec)
        val suggestHeight = privilegeLayout.measuredHeight
        val maxHeight = resources.displayMetrics.heightPixels * 4 / 5

        return min(suggestHeight, maxHeight)
    }

    private fun showPrivilege() {
        // Does nothing until a load has stored an available privilege.
        privilege?.let {
            bindPrivilege(it)
            behavior.setState(STATE_EXPANDED)
            backgroundView.visibility = View.VISIBLE
            callback.onHideChanged(this, true)
            with(backgroundView) {
                this.alpha = 0f
                animate().alpha(0.5f).setDuration(200L).start()
            }
        }
    }

    private fun bindPrivilege(privilege: MissingPrivilege) {
        privilegeLayout.bindMissingPrivilege(privilege)
        val height = measureSheetHeight()

        val context = topSheet.context
        // The peek height adds the close bar to the content height. The scroller gets the capped
        // height so that longer content scrolls, and it is reset to the top.
        val closeHeight = context.getDimensionPixelSize(R.dimen.artwork_info_dialog_close_height)
        val collapseHeight = height + closeHeight
        behavior.setPeekHeight(collapseHeight)

        val lp = scroller.layoutParams as LinearLayout.LayoutParams
        lp.height = height
        scroller.layoutParams = lp
        scroller.scrollTo(0, 0)
    }

    private fun updateTitle(privilegeId: String) {
        // Tracks a tips-show event only when the title actually becomes visible.
        if (privilege != null && isEnabled) {
            Analytics.INSTANCE.trackPrivilegeTipsShow(privilegeId)
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    private fun loadPrivilege(cancel: Boolean) {
        // The title is hidden first, even when the id is null or empty and no load follows.
        hideTitle()

        val id = privilegeId ?: return
        if (id.isEmpty()) {
            return
        }

        privilege = null

        // cancel drops any request in flight. Otherwise a live request is reused and no new one
        // starts, though privilege stays cleared until it reports.
        if (cancel) {
            loadDisposable?.dispose()
            loadDisposable = null
        }

        val running = loadDisposable
        if (cancel || running == null || running.isDisposed) {
            loadDisposable = ArtworkApi.getMissingPrivilege(id, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MissingPrivilege>() {
                        override fun onSuccess(t: MissingPrivilege) {
                            if (t.available) {
                                privilege = t
                                updateTitle(id)
                                // Disposing after a result marks the request finished, so the next
                                // non-cancelling load sees isDisposed and starts a new request.
                                loadDisposable?.dispose()
                            } else {
                                hideTitle()
                            }
                        }

                        override fun onError(e: Throwable) {
                            privilege = null
                            hideTitle()
                            loadDisposable?.dispose()
                        }
                    })
        }
    }


    /**
     * onHideChanged gets true when the sheet expands and false when it reaches hidden.
     * onEnabledChanged gets true while a held preview has faded the sheet and false on release.
     */
    interface SheetCallback {
        fun onHideChanged(sheet: MissingPrivilegeSheet, hide: Boolean)

        fun onEnabledChanged(hide: Boolean)
    }
}
