/*
 * Defers a fragment's first load until it is both visible to the user and its activity has been
 * created. Either lifecycle callback may arrive first, so each one records its flag and calls
 * dispatchLazyLoad; the second to arrive starts the load. While resumed, the fragment is
 * subscribed to IdleEvent, which scrolls the attached list toward the top or, when only the first
 * item is showing, calls refresh.
 */
package app.butter.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.EventBusUtils
import app.event.model.IdleEvent
import com.by.butter.camera.util.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class LazyLoadFragment : BasePermissionFragment(), RecyclerHost {

    /**
     * Set by setUserVisibleHint or markVisible and never cleared by onDestroy, unlike the other
     * two flags.
     */
    private var visibleToUser = false
    private var lazyLoaded = false
    private var activityCreated = false

    /**
     * onVisibleAndCreated runs on every dispatch where both flags are true, but onLazyLoad runs
     * only while lazyLoaded is false, so it fires once per fragment until onDestroy resets the
     * flag.
     */
    private fun dispatchLazyLoad() {
        if (visibleToUser && activityCreated) {
            Logger.log("is visible and activity created")
            onVisibleAndCreated()
        }

        if (isLazyReady()) {
            Logger.log("init lazy")
            onLazyLoad()
        }
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        dispatchLazyLoad()
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activityCreated = true
        dispatchLazyLoad()
    }

    private fun isLazyReady(): Boolean {
        return visibleToUser && !lazyLoaded && activityCreated
    }

    /**
     * Called when Fragment becomes visible and Activity created.
     */
    open fun onVisibleAndCreated() {}

    @CallSuper
    open fun onLazyLoad() {
        lazyLoaded = true
        onVisibleAndCreated()
    }

    @CallSuper
    fun markVisible() {
        visibleToUser = true
    }

    /**
     * Also does not dispatch; it only changes what the next isLazyReady check sees.
     */
    fun setActivityCreated(created: Boolean) {
        activityCreated = created
    }

    fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    fun isActivityCreated(): Boolean {
        return activityCreated
    }

    override fun onDestroy() {
        super.onDestroy()
        lazyLoaded = false
        activityCreated = false
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so IdleEvent is delivered only between onResume
        // and onPause; the isRegistered checks keep both calls from acting twice.
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedNavigationTapEvent(@Suppress("UNUSED_PARAMETER") e: IdleEvent) {
        // Reads the framework's own hint rather than visibleToUser, so a markVisible call alone
        // does not let taps through.
        if (!userVisibleHint) {
            return
        }
        if (shouldSkipNavigationTap()) {
            return
        }
        val v = getRecyclerView() ?: return
        val lm = v.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = lm.findFirstVisibleItemPosition()
        val lastVisibleItem = lm.findLastVisibleItemPosition()
        // With only item 0 on screen, both positions are 0 and the list is refreshed. For an empty
        // list, both positions are -1, so the else branch runs; with items 0 to 5 visible, 5 is
        // within the default threshold and only the smooth scroll runs.
        if (lastVisibleItem == 0 && firstVisibleItem == 0) {
            if (firstVisibleItem == 0) {
                refresh()
            }
        } else {
            // Long lists jump near the top first, then finish with a smooth scroll to 0. For example, with the
            // last visible item at 40 and a threshold of 10, the list jumps to 10 and then goes to
            // 0.
            if (lastVisibleItem > getScrollThreshold()) {
                v.scrollToPosition(getScrollThreshold())
            }
            v.smoothScrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this)
        }
    }

    open fun getScrollThreshold() = SCROLL_THRESHOLD
    open fun shouldSkipNavigationTap() = false

    /**
     * Applies the same scroll as the IdleEvent handler, without the visibility, skip or refresh
     * checks.
     */
    override fun scrollToTop() {
        val v = getRecyclerView() ?: return
        val lm = v.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItem = lm.findLastVisibleItemPosition()
        if (lastVisibleItem > getScrollThreshold()) {
            v.scrollToPosition(getScrollThreshold())
        }
        v.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Default for getScrollThreshold, which subclasses can override.
         */
        const val SCROLL_THRESHOLD = 10
    }

    private var viewCache: HashMap<Int, View?>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: view?.findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
