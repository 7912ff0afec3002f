/*
 * Singleton that lifts a feed view into a ZoomOverlay over the current activity and later puts it
 * back. attach stores the activity weakly; show then reads the view's screen position. It swaps
 * the view for an equally sized Space in its parent, adds the overlay to the decor view and dims
 * the system UI. When the overlay's release animation starts, the system UI flags are restored;
 * when it ends, restoreView reinserts the view at its old index with its old layout params.
 * Gesture callbacks are forwarded to the overlay only while one exists.
 */
package app.feed.zoom

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.util.setDimensions
import com.by.butter.camera.ButterApplication
import java.lang.ref.WeakReference

/**
 * Manager for zoom overlay - only displays one overlay
 */
object OverlayManager : TransformListener {

    /**
     * Weak, so the singleton does not keep a finished activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var overlay: ZoomOverlay? = null
    private var parentGroup: ViewGroup? = null
    private var originalView: View? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Position of the view in its parent, used to reinsert it at the same slot.
     */
    private var originalIndex = 0
    private var placeholder: View? = null
    /**
     * Saved in show and written back when the release animation starts.
     */
    private var originalSystemUiVisibility = 0

    /**
     * Overlay and placeholder are created with the application context, not the activity.
     */
    private val applicationContext: Context
        get() = ButterApplication.getInstance()

    /**
     * After this, show does nothing until attach is called again, since no activity is known.
     */
    @JvmStatic
    fun reset() {
        restoreView()
        activityRef = null
    }

    private fun restoreView() {
        // Returns early when no view is currently lifted.
        if (originalView == null || parentGroup == null || overlay == null || originalLayoutParams == null) {
            return
        }
        if (originalIndex < 0 ) {
            return
        }
        originalView!!.apply {
            // Zoom transforms are cleared so the view returns to its list unscaled and unshifted.
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f

            this@OverlayManager.overlay!!.detachView(this)
            // attachView replaced the params with FrameLayout params; the saved original ones go
            // back before reinsertion.
            layoutParams = originalLayoutParams
            parentGroup!!.removeView(placeholder)
            parentGroup!!.addView(this, originalIndex)
            parentGroup = null
            originalView = null
            originalLayoutParams = null

            // The overlay and placeholder are cleared only if the activity is still reachable;
            // otherwise overlay stays set and isVisible stays true.
            activityRef?.get()?.window?.decorView?.let { decorView ->
                (decorView as? ViewGroup)?.let { decorGroup ->
                    decorGroup.removeView(this@OverlayManager.overlay)

                    this@OverlayManager.overlay = null
                    placeholder = null
                }
            }
        }
    }

    /**
     * Tracks whether an overlay object exists, not the overlay's View visibility.
     */
    val isVisible: Boolean
        get() = overlay != null

    @JvmStatic
    fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun show(view: View?) {
        // Only one overlay at a time; a second show while one exists is ignored.
        if (isVisible || view == null) {
            return
        }
        val activity = activityRef?.get()
        activity?.window?.decorView?.let {
            val decorGroup = it as? ViewGroup ?: return
            val position = IntArray(2)
            // The screen position is taken before the view is detached; its y becomes the view's
            // top margin inside the overlay.
            view.getLocationOnScreen(position)

            val zoomOverlay = ZoomOverlay(applicationContext, null)
            zoomOverlay.onAnimationEnd = { restoreView() }
            zoomOverlay.onAnimationStart = {
                activityRef?.get()?.let {
                    it.window?.decorView?.let {
                        it.systemUiVisibility = originalSystemUiVisibility
                    }
                }
            }

            val parent = view.parent
            // If the parent is not a ViewGroup, show returns and the new overlay is simply
            // discarded.
            if (parent !is ViewGroup) {
                return
            }
            originalIndex = parent.indexOfChild(view)
            parent.removeView(view)

            val space = Space(applicationContext, null)
            // The Space has the view's current size, so siblings do not shift while the view is
            // lifted.
            space.layoutParams = ViewGroup.LayoutParams(view.width, view.height)
            parent.addView(space, originalIndex)

            placeholder = space
            parentGroup = parent
            originalView = view
            originalLayoutParams = view.layoutParams
            zoomOverlay.attachView(view, position[1] /*top*/)
            zoomOverlay.setDimensions(decorGroup.width, decorGroup.height)
            decorGroup.addView(zoomOverlay)

            originalSystemUiVisibility = it.systemUiVisibility
            // Low-profile mode is added for the duration of the zoom, keeping the previous flags.
            it.systemUiVisibility = originalSystemUiVisibility or View.SYSTEM_UI_FLAG_LOW_PROFILE

            // Set last, so isVisible becomes true only after the overlay is fully in place.
            overlay = zoomOverlay

        }

    }

    /*
     * Transformations
     */

    override fun onScale(scale: Float) {
        overlay?.onScale(scale)
    }

    override fun onScroll(distanceX: Float, distanceY: Float) {
        overlay?.onScroll(distanceX, distanceY)
    }

    override fun onFling(pivotX: Float, pivotY: Float) {
        overlay?.onFling(pivotX, pivotY)
    }

    override fun onRelease() {
        overlay?.onRelease()
    }
}
