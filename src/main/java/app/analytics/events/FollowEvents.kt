/*
 * Reports taps on the follow screen's top tabs by mapping the tab index to a resolved label.
 */
package app.analytics.events

import com.by.butter.camera.R

object FollowEvents : AnalyticsBase() {
    private val clickFollowTop = resolveString(R.string.event_follow_fragment_click_follow_top)
    private val clickFollowTopEvent = resolveString(R.string.event_follow_fragment_click_follow_top_follow)
    private val followValue = resolveString(R.string.event_follow_fragment_click_follow_top_follow)
    private val recommendationValue = resolveString(R.string.event_follow_fragment_click_follow_top_recommendation)
    private val nameMap by lazy { nameMapInit() }

    private fun nameMapInit(): Map<Int, String> {
        return mapOf(
            0 to recommendationValue,
            1 to followValue
        )
    }

    /**
     * Index 0 sends the recommendation label and index 1 the follow label; any other index still
     * tracks the event, with a null value.
     */
    fun reportFollowClick(index: Int) {
        trackEventWithValue(
            clickFollowTop,
            mapOf(
                clickFollowTopEvent to nameMap[index]
            )
        )
    }

}
