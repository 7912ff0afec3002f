/*
 * Text tool panel for the editor. After inflation it wires three buttons: one opens the font
 * promotion link from the cached editor config, and two post local add-element events for a label
 * or a bubble. A stored preference flag records whether the bubble button has ever been tapped.
 * While the flag is unset, a new-tips icon shows. The first bubble tap hides the icon, sets the
 * flag and opens a popup guide before the bubble event is posted.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.CacheRealmManager
import app.config.AppIntents
import app.config.AppPreferences
import app.event.EventBusUtils
import com.by.butter.camera.event.AddElementEvent
import app.filter.tip.TipVisibilityListener
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.widget.styled.ButterTextView

class TextPanel(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), TipVisibilityListener {

    /**
     * Returns at once when the flag is already true. Otherwise it hides the icon and stores the
     * flag before launching the popup, so later taps skip the guide and only post the event.
     */
    private fun showBubbleGuide() {
        val flagId = "clicked_add_bubble_191127"
        if (AppPreferences.getBoolean(flagId, false)) return

        val tipsIcon = findViewById<ButterTextView>(R.id.newTipsIcon)
        tipsIcon.visibility = View.GONE
        AppPreferences.putBoolean(flagId, true)

        // Sent unchanged as the content query parameter of the popup-notification route.
        val content = "eyJhcmVhcyI6W3siaGVpZ2h0IjoxNTAwLCJ1cmkiOiIiLCJ3aWR0aCI6MTEyNSwieCI6MCwieSI6MH1dLCJiYWNrZ3JvdW5kIjoiaHR0cHM6Ly9tMC1maWxlMi5ieWJ1dHRlci5jb20vcG9wdXBfZWRpdG9yX25ld19idWJibGVfdG9vbC5wbmciLCJkZWFkTGluZSI6NjE3OTEwOTEyMDAwMDAsImhlaWdodCI6MTUwMCwid2lkdGgiOjExMjV9"
        val uri = AppIntents.uriStringIntent("butter://camera/popup-notification?content=$content")
        context.startActivitySafely(uri)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.textMore).setOnClickListener {
            // The tap does nothing when the cached config has no font promotion or the promotion
            // has no uri.
            CacheRealmManager.findCached(EditorConfig::class.java).fontPromotion?.uri?.let {
                context.startActivitySafely(AppIntents.uriStringIntent(it), true)
            }
        }
        // Label and bubble taps post AddElementEvent.LABEL and BUBBLE respectively; listeners
        // elsewhere rely on these values.
        findViewById<View>(R.id.textAddLabel)
                .setOnClickListener {
                    EventBusUtils.postLocal(AddElementEvent(AddElementEvent.LABEL))
                }
        findViewById<View>(R.id.textAddBubble).setOnClickListener {
            showBubbleGuide()
            EventBusUtils.postLocal(AddElementEvent(AddElementEvent.BUBBLE))
        }

        // This key is the same as flagId in showBubbleGuide, so the icon stays hidden once a
        // bubble tap has stored the flag.
        if (!AppPreferences.getBoolean("clicked_add_bubble_191127", false)) {
            val tipsIcon = findViewById<ButterTextView>(R.id.newTipsIcon)
            tipsIcon.visibility = View.VISIBLE
        }
    }
}
