/*
 * Renders one selectable sound entry: its artist and name, a status icon for its download state,
 * and a background that shifts and highlight text when selected. The owner supplies the three
 * lambdas, and bind stores the sound, derives its download state, then refreshes the background
 * and status icon. The offset and colors live in the companion, so they are shared by every item.
 */
package com.by.butter.camera.widget.edit.sound

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.util.graphics.ArgbColors
import com.by.butter.camera.util.font.FontManager
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.CircularProgressView
import com.facebook.common.util.UriUtil

class SoundViewItem : FrameLayout {

    companion object {
        /**
         * The state values are plain ints that updateStatus and animateBackground match against.
         */
        @JvmField
        val STATE_NOT_DOWNLOADED = 0
        @JvmField
        val STATE_DOWNLOADING = 1
        @JvmField
        val STATE_DOWNLOADED = 2

        private var normalColor = 0
        private var highlightColor = 0

        /**
         * Zero doubles as the not-yet-resolved marker that the constructor checks before filling
         * in these shared values.
         */
        private var translationOffset:Float = 0f
    }

    @BindView(R.id.sound_item_background)
    lateinit var backgroundView: View
    @BindView(R.id.sound_artist)
    lateinit var artistView: TextView
    @BindView(R.id.sound_name)
    lateinit var nameView: TextView
    @BindView(R.id.sound_status_view)
    lateinit var statusView: ButterDraweeView
    @BindView(R.id.sound_downloading_view)
    lateinit var progressView: CircularProgressView

    private var sound: Sound? = null
    private var state = 0

    /**
     * These are lateinit and are read in bind and on click, so they must be assigned before either
     * happens or an access exception is thrown.
     */
    lateinit var isSelected: (sound: Sound) -> Boolean
    lateinit var isDownloading: (sound: Sound) -> Boolean
    lateinit var onSoundSelectedListener: (sound: Sound) -> Unit

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Offset and colors are shared by all items and resolved only once
        if (translationOffset == 0f) {
            translationOffset = (ArgbColors.dpToPx(context, -8f)).toFloat()
            normalColor = ContextCompat.getColor(context, R.color.brightgray)
            highlightColor = ContextCompat.getColor(context, R.color.textYellow_on_white)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding has to wait until here because the child views exist only once inflation has
        // finished.
        ButterKnife.bind(this, this)
        artistView.setTypeface(FontManager.getTypeface(), Typeface.BOLD)
        nameView.setTypeface(FontManager.getTypeface(), Typeface.BOLD)
        setOnClickListener({
            sound?.let { it -> onSoundSelectedListener(it) }
        })
    }

    fun bind(sound: Sound, payloads: List<Any>?) {
        artistView.text = sound.artist
        nameView.text = sound.name
        this.sound = sound
        // A downloaded sound is never shown as downloading, even when isDownloading also returns
        // true for it.
        state = if (sound.isDownloaded) STATE_DOWNLOADED else if (isDownloading(sound)) STATE_DOWNLOADING else STATE_NOT_DOWNLOADED
        // Only an empty payload list applies the selection without animation
        refreshSelection(payloads != null && payloads.isEmpty())
    }

    private fun refreshSelection(isOnBind: Boolean) {
        animateBackground(isOnBind)
        updateStatus()
    }

    private fun updateStatus() {
        when (state) {
            STATE_NOT_DOWNLOADED -> {
                statusView.visibility = View.VISIBLE
                statusView.setImageURI(UriUtil.getUriForResourceId(R.drawable.edit_sound_icon_download).toString())
                progressView.visibility = View.GONE
            }
            STATE_DOWNLOADING -> {
                statusView.visibility = View.GONE
                progressView.visibility = View.VISIBLE
            }
            STATE_DOWNLOADED -> {
                statusView.visibility = View.VISIBLE
                // This relies on bind having run first, because sound is still null before that.
                if (isSelected(sound!!)) {
                    statusView.setImageURI(UriUtil.getUriForResourceId(R.drawable.edit_sound_icon_playing).toString(), true)
                } else {
                    statusView.setImageURI(UriUtil.getUriForResourceId(R.drawable.edit_sound_icon_play).toString())
                }
                progressView.visibility = View.GONE
            }
        }
    }

    private fun animateBackground(isOnBind: Boolean) {
        val target = if (isSelected(sound!!)) translationOffset else 0f
        // Cancelling first keeps an animation started by an earlier bind from overriding the jump
        // to the target.
        if (isOnBind) {
            backgroundView.animate().cancel()
            backgroundView.translationY = target
        } else {
            // Outside a fresh bind, the background slides to its target over 100 ms.
            backgroundView.animate().translationY(target).setDuration(100).start()
        }
        // A sound that is selected but not yet downloaded is shifted but keeps the normal text
        // color.
        if (isSelected(sound!!) && state == STATE_DOWNLOADED) {
            artistView.setTextColor(highlightColor)
            nameView.setTextColor(highlightColor)
        } else {
            artistView.setTextColor(normalColor)
            nameView.setTextColor(normalColor)
        }
    }

}
