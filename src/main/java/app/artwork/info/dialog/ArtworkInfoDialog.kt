/*
 * Shows a bottom sheet with an artwork's template info, loaded from the network and sized to fit
 * the measured content. The companion `show` creates the fragment and `load` shows it and starts
 * the request. `onActivityCreated` sizes the sheet once at a collapsed peek height before any data
 * arrives. On success the info is bound, the sheet is resized and expanded; on error it is hidden.
 * The lazy view properties read `contentView`, so they must not be touched before `onCreateView`
 * has inflated it.
 */
package app.artwork.info.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.config.AppIntents
import app.network.callback.ResponseCallback
import app.remote.api.ArtworkApi
import app.util.getDimensionPixelSize
import app.util.startActivitySafely

import androidx.fragment.app.FragmentManager

import com.by.butter.camera.R
import com.by.butter.camera.entity.artwork.ArtworkTemplateInfo
import com.by.butter.camera.widget.artworkinfo.ArtworkInfoLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.min

class ArtworkInfoDialog : BottomSheetDialogFragment() {

    companion object Launcher {
        const val TAG = "ArtworkInfoBottomSheetDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, id: String, link: String?, templateId: String?) {
            // The `id` argument becomes the `userId` that `load` passes to the API.
            ArtworkInfoDialog().load(
                fragmentManager,
                id,
                link,
                templateId
            )
        }
    }

    private lateinit var contentView: View
    private var templateInfo: ArtworkTemplateInfo? = null
    var disposable: Disposable? = null

    private val ding: View  by lazy { contentView.findViewById<View>(R.id.ding) }
    private val artworkLayout: ArtworkInfoLayout by lazy { contentView.findViewById<ArtworkInfoLayout>(R.id.artwork_info_layout) }
    /**
     * On first access this also clears the background of the sheet container that wraps the
     * inflated layout.
     */
    private val parent: View  by lazy { (contentView.parent as View).apply { background = null } }
    /**
     * The behavior is made hideable so that `close` can move it to `STATE_HIDDEN`.
     */
    private val behavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(
            parent
        )
            .apply { isHideable = true }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This first call has no link and no template info yet, so no cap is applied and the sheet
        // collapses at the height of the still-unbound layout.
        updateSheet(null, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.dialog_artwork_template_info, container, false)
        contentView.findViewById<View>(R.id.close)?.setOnClickListener { close() }
        return contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Disposing here stops a late response from binding views or moving the sheet after the
        // dialog is gone.
        disposable?.dispose()
        super.onDismiss(dialog)
    }

    private fun load(
        fragmentManager: FragmentManager,
        userId: String?,
        link: String?,
        templateId: String?
    ) {
        show(fragmentManager, TAG)
        // The request runs on the io scheduler, waits 300 ms, then delivers on the main thread
        // scheduler, so both callbacks touch views on that thread; the handle is kept so onDismiss
        // can dispose it.
        disposable =
                ArtworkApi
                    .getTemplateInfo(userId, templateId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .delay(300, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(
                            object : ResponseCallback<ArtworkTemplateInfo>() {
                                override fun onSuccess(result: ArtworkTemplateInfo) {
                                    templateInfo = result
                                    // `bind` returns a flag, and that flag decides whether the
                                    // link button may appear.
                                    val alive = artworkLayout.bind(result)
                                    // The link is only shown when the layout accepted the template info.
                                    val link = if (alive) link else null
                                    updateSheet(link, true)
                                }

                                override fun onError(e: Throwable) {
                                    // Any failure hides the sheet instead of leaving it open with
                                    // unbound content.
                                    super.onError(e)
                                    close()
                                }
                            })
    }

    private fun updateSheet(link: String?, alive: Boolean) {
        /* 活动的链接 */
        if (link?.isNotEmpty() == true) {
            // A null or empty link skips this branch, leaving the button's visibility and click
            // handler as they were.
            ding.setOnClickListener { context?.startActivitySafely(AppIntents.uriStringIntent(link)) }
            ding.visibility = View.VISIBLE
            // The extra bottom padding is set before `computeDialogHeight` measures, so the sheet
            // height includes the room taken by the link button.
            artworkLayout.setPadding(
                artworkLayout.paddingLeft,
                artworkLayout.paddingTop,
                artworkLayout.paddingRight,
                context!!.getDimensionPixelSize(R.dimen.artwork_info_dialog_extend_padding_bottom)
            )
        }
        val maxHeight = computeDialogHeight()
        if (alive) {
            // Skipping the collapsed state makes the sheet go straight to expanded now, and
            // straight to hidden when dragged down.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.peekHeight = maxHeight
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        (parent.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // The container gets a fixed height in both branches, so the sheet never exceeds the
            // measured or capped height.
            height = maxHeight
            parent.layoutParams = this
        }
    }

    /**
     * The layout is measured at full screen width with unbounded height, then the close bar height
     * is added. When `templateInfo` is set and available, the result is capped at nine tenths of
     * the screen height. For example, a 2000 px screen with 2100 px content and a 100 px close bar
     * gives min(2200, 1800) = 1800. With no info yet, or when the info is unavailable, the height
     * is left uncapped.
     */
    private fun computeDialogHeight(): Int {
        val resources = activity!!.resources
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            resources.displayMetrics.widthPixels,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        artworkLayout.measure(widthSpec, heightSpec)
        val measuredHeight = artworkLayout.measuredHeight
        val height =
            measuredHeight + context!!.getDimensionPixelSize(R.dimen.artwork_info_dialog_close_height)
        templateInfo?.run {
            return if (available) {
                val resources = activity!!.resources
                min(height, resources.displayMetrics.heightPixels.times(9).div(10))
            } else {
                height
            }
        }
        return height
    }

    private fun close() {
        // Hiding goes through the behavior, which only works because `isHideable` was set when the
        // behavior was first created.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
