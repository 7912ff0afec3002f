/*
 * Shows a tip anchored over one filter item in a RecyclerView. It stays visible until it times out
 * or is dismissed. computeTipPosition picks the adapter position, or none, from the filter list
 * and a stored preference. positionTip then shows and aligns tipLayout over that item's view, and
 * hideTip fades it out. A forced hide clears the position and stores the preference, so later
 * computations pick no position.
 */
package app.filter.tip

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.by.butter.camera.util.animation.AnimatorListeners
import app.config.AppPreferences
import app.util.getFrameRect
import app.util.runDelayed
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.widget.TipLayout
import com.by.butter.camera.util.Logger

class FilterFavoriteTip(
    private val filterList: RecyclerView,
    private val tipLayout: TipLayout
) {

    private val context get() = filterList.context

    /**
     * Adapter position the tip points at; null means no tip should show.
     */
    private var tipPosition: Int? = null

    fun positionTip() {
        val tip = tipPosition ?: run {
            tipLayout.visibility = View.GONE
            return
        }
        // The target view exists only while that position is laid out. When it has scrolled away,
        // the tip is hidden.
        val target = filterList.layoutManager?.findViewByPosition(tip) ?: run {
            tipLayout.visibility = View.GONE
            return
        }
        // The 3-second auto-hide is scheduled only when the tip goes from hidden to shown, and
        // that hide is forced.
        if (tipLayout.visibility == View.GONE) {
            tipLayout.runDelayed(3000L) {
                hideTip(true)
            }
        }
        tipLayout.visibility = View.VISIBLE
        tipLayout.alpha = 1F
        val frameRect = target.getFrameRect(tipLayout)
        if (frameRect != null) {
            // Shifts the current translation by minus half the tip width, plus half the target
            // width, plus the frame rect's left edge.
            tipLayout.translationX = tipLayout.translationX - tipLayout.width / 2 + target.width / 2 + frameRect.left
            Logger.debug("onScrolled p.translationX = ${tipLayout.translationX}")
        }
    }

    fun computeTipPosition(filters: List<Filter?>) {
        if (AppPreferences.getBoolean("filter_favorite_tip_180920", false)) {
            tipPosition = null
            return
        }
        if (filters.any { it?.favorite == true }) {
            tipPosition = null
            return
        }
        // indexOfLast returns the last accessible, non-favorite filter.
        val firstUnFavorite = filters.indexOfLast { it != null && it.isAccessible && !it.favorite }
        // A last match at 12 gives 8, at 3 gives 3, and at 0 or no match (-1) gives null.
        tipPosition = minOf(8, firstUnFavorite).takeIf { it > 0 }
    }

    fun hideTip(force: Boolean) {
        tipLayout.removeCallbacks(null)
        // An already hidden tip returns here before the force branch, so tipPosition and the
        // preference stay unchanged.
        if (tipLayout.visibility == View.GONE) return
        tipLayout.cancelFloat()
        tipLayout.animate()
            .alpha(0F)
            .setDuration(100)
            .setListener(object : AnimatorListeners.AnimatorEndListener() {
                override fun onAnimationEnd(animator: Animator?) {
                    tipLayout.visibility = View.GONE
                }
            })
            .start()

        // After this, computeTipPosition always yields null because the preference is set.
        if (force) {
            tipPosition = null
            AppPreferences.putBoolean("filter_favorite_tip_180920", true)
        }
    }
}
