/*
 * Reports taps on the main bottom bar and automatic selection of a bottom tab, both with a
 * resolved tab label and a 1-based position.
 */
package app.analytics.events

import com.by.butter.camera.R

object MainEvents : AnalyticsBase() {
    private val clickBottom = resolveString(R.string.event_main_click_bottom)
    private val autoLocateBottomEvent = resolveString(R.string.event_main_auto_locate_bottom)
    private val keyName = resolveString(R.string.event_main_key_name)
    private val keyPosition = resolveString(R.string.event_main_key_position)

    private val valueRecommendation = resolveString(R.string.event_main_value_recommendation)
    private val valueTemplateSquare = resolveString(R.string.event_main_value_template_square)
    private val valueStore = resolveString(R.string.event_main_value_store)
    private val valueMine = resolveString(R.string.event_main_value_mine)

    private val nameMap by lazy { nameMapInit() }

    /**
     * Keys are 0-based tab indices, in the order recommendation, template square, store, mine.
     */
    private fun nameMapInit(): Map<Int, String> {
        return mapOf(
            0 to valueRecommendation,
            1 to valueTemplateSquare,
            2 to valueStore,
            3 to valueMine
        )
    }

    /**
     * Example: currentPosition 2 sends the store label with position 3; an index outside 0 to 3
     * sends a null name but still sends the position.
     */
    fun reportAutoLocateBottom(currentPosition: Int) {
        trackEventWithValue(autoLocateBottomEvent,
            mapOf(
                keyName to nameMap[currentPosition],
                keyPosition to currentPosition + 1
            )
        )
    }

    /**
     * The properties are built the same way as for reportAutoLocateBottom; only the event name
     * differs.
     */
    fun reportClickBottom(currentPosition: Int) {
        trackEventWithValue(clickBottom,
            mapOf(
                keyName to nameMap[currentPosition],
                keyPosition to currentPosition + 1
            )
        )
    }

}
