/*
 * Renders one row of a sound picker: artist and name text, a background that shifts when the row
 * is selected, and a status icon or spinner for the sound's download state. A host calls bind(),
 * which derives the download state and then updates selection first and status icons second. The
 * three function properties are lateinit and read during bind and on tap, so the host must assign
 * them before either happens. The offset and colours live in the companion and are shared by every
 * instance.
 */
package com.by.butter.camera.widget.edit.panel.sound

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.font.FontManager
import app.util.dip2px
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.facebook.common.util.UriUtil
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class SoundViewItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @BindView(R.id.sound_item_background)
    lateinit var backgroundView: View

    @BindView(R.id.sound_artist)
    lateinit var artistView: TextView

    @BindView(R.id.sound_name)
    lateinit var nameView: TextView

    @BindView(R.id.sound_downloading_view)
    lateinit var progressView: MaterialProgressBar

    @BindView(R.id.sound_status_view)
    lateinit var statusView: ButterDraweeView

    private var sound: Sound? = null
    private var downloadState = STATE_NOT_DOWNLOADED

    /**
     * Called on tap with the bound sound; a tap before any bind does nothing because sound is
     * still null.
     */
    lateinit var onSoundSelectedListener: (Sound) -> Unit
    lateinit var isDownloading: (Sound) -> Boolean
    lateinit var isSelected: (Sound?) -> Boolean

    init {
        // The shared offset and colours are filled by the first instance built while
        // selectedOffset is still 0, and later instances reuse them. The offset is negative, so a
        // selected background moves up by 8dp.
        if (selectedOffset == 0f) {
            selectedOffset = context.dip2px(-8f).toFloat()
            grayColor = ContextCompat.getColor(context, R.color.brightgray)
            highlightColor = ContextCompat.getColor(context, R.color.textYellow_on_white)
        }
    }

    private fun updateStatusViews() {
        when (downloadState) {
            STATE_NOT_DOWNLOADED -> {
                statusView.visibility = View.VISIBLE
                statusView.setImageURI(UriUtil.getUriForResourceId(R.drawable.edit_sound_icon_download).toString())
                progressView.visibility = View.GONE
            }

            STATE_DOWNLOADING -> {
                statusView.visibility = View.GONE
                progressView.visibility = View.VISIBLE
            }

            STATE_READY -> {
                statusView.visibility = View.VISIBLE

                if (isSelected(sound)) {
                    statusView.setImageUriAnimated(UriUtil.getUriForResourceId(R.drawable.edit_sound_icon_playing).toString(), true)
                } else {
                    statusView.setImageURI(UriUtil.getUriForResourceId(R.drawable.edit_sound_icon_play).toString())
                }
                progressView.visibility = View.GONE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views must be bound here, before bind() or any status update touches the lateinit view
        // fields.
        ButterKnife.bind(this, this)
        artistView.setTypeface(FontManager.defaultNumberTypeface, Typeface.BOLD)
        nameView.setTypeface(FontManager.defaultNumberTypeface, Typeface.BOLD)
        setOnClickListener {
            sound?.let {
                onSoundSelectedListener(it)
            }
        }
    }

    fun bind(item: Sound, payloads: List<Any?>?) {
        artistView.text = item.artist
        nameView.text = item.name
        sound = item
        // A finished download takes priority over an in-flight one, and isDownloading is only
        // asked when the sound is not yet downloaded.
        downloadState = when {
            item.isDownloaded() -> STATE_READY
            isDownloading(item) -> STATE_DOWNLOADING
            else -> STATE_NOT_DOWNLOADED
        }
        // An empty payload list (a full rebind) snaps the background into place. A non-empty or
        // null list animates it.
        updateState(payloads?.isEmpty() == true)
    }

    private fun updateState(justBound: Boolean) {
        updateSelection(justBound)
        updateStatusViews()
    }

    private fun updateSelection(justBound: Boolean) {
        val offset = if (isSelected(sound)) selectedOffset else 0f
        if (justBound) {
            // Cancelling first stops an animation started for an earlier binding of this recycled
            // view from overriding the new position.
            backgroundView.animate().cancel()
            backgroundView.translationY = offset
        } else {
            backgroundView.animate().translationY(offset).setDuration(100).start()
        }
        // Text is highlighted only when the sound is both selected and ready; a selected sound
        // that is still downloading stays gray.
        if (isSelected(sound) && downloadState == STATE_READY) {
            artistView.setTextColor(highlightColor)
            nameView.setTextColor(highlightColor)
        } else {
            artistView.setTextColor(grayColor)
            nameView.setTextColor(grayColor)
        }
    }

    companion object {
        private var selectedOffset = 0f

        private var highlightColor = 0
        private var grayColor = 0

        const val STATE_NOT_DOWNLOADED = 0
        const val STATE_DOWNLOADING = 1
        const val STATE_READY = 2
    }

}
