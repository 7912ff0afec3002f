/*
 * Fills a panel with one artwork's template details: EXIF text, adjustments, shapes, fonts,
 * brushes, linked templates and upload time. Construction starts a spinning loader; a later call
 * to bind stops it, fills each section in turn and reports whether the info is available. Template
 * rows are rebuilt on every bind and open their element's link when tapped. Unavailable info
 * switches the panel to a centred, divider-free placeholder look.
 */
package com.by.butter.camera.widget.artworkinfo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import app.artwork.panel.ArtworkInfoPanel
import app.config.AppIntents
import app.font.FontManager
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.artwork.ArtworkInfoElement
import com.by.butter.camera.entity.artwork.ArtworkTemplateInfo
import com.by.butter.camera.entity.artwork.available
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ArtworkInfoLayout(context: Context?, attrs: AttributeSet?) : ArtworkInfoPanel(context, attrs) {

    val exifSector: View = findViewById(R.id.exif_sector)
    val exifText = findViewById<ButterTextView>(R.id.exif)
    private val templateSector: ArtworkInfoSector = findViewById(R.id.template_sector)
    private val uploadSector: View = findViewById(R.id.upload_sector)
    private val uploadTitle: View = findViewById(R.id.upload_title)
    private val uploadTime = findViewById<ButterTextView>(R.id.upload_time)
    private val emptyPlaceholder: View = findViewById(R.id.empty_placeholder)
    private val loader = findViewById<ImageView>(R.id.loader)

    init {
        exifText.typeface = FontManager.defaultNumberTypeface
        // Pivots at half the view's own width and height, so the loader spins about its centre.
        val rotateAnimation = RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)

        // Linear timing keeps the speed constant, and infinite repeats with a 1000 ms duration
        // give one full turn per second until bind clears the animation.
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.duration = 1000
        loader.startAnimation(rotateAnimation)
    }

    /**
     * Passing false for listenExif leaves the EXIF sector as it was. The return value is the
     * info's available flag, after every section has been bound.
     */
    @JvmOverloads
    fun bind(artworkInfo: ArtworkTemplateInfo, listenExif: Boolean = true): Boolean {
        loader.clearAnimation()
        loader.visibility = View.GONE
        if (listenExif) {
            setExifText(artworkInfo.exifInfo)
        }
        bindAdjust(artworkInfo.adjust)
        bindShapeItems(artworkInfo.shapes)
        bindFontItems(artworkInfo.fonts)
        bindBrushItems(artworkInfo.background, artworkInfo.brushes)
        populateTemplates(artworkInfo.templateSource)
        setUploadTime(artworkInfo.uploadTime)
        showUnavailableState(artworkInfo)
        return artworkInfo.available
    }

    /**
     * Only the unavailable case changes anything here: it shows the placeholder, removes the
     * panel's dividers and centres the upload title and time.
     */
    private fun showUnavailableState(info: ArtworkTemplateInfo) {
        if (!info.available) {
            emptyPlaceholder.visibility = View.VISIBLE
            dividerDrawable = null
            showDividers = 0
            uploadTitle.setViewGravity(Gravity.CENTER)
            uploadTime.setViewGravity(Gravity.CENTER)
        }
    }

    private fun populateTemplates(list: List<ArtworkInfoElement>?) {
        // Clearing first keeps repeated binds from stacking duplicate rows. If the list fails its
        // available check, the sector's visibility is left unchanged.
        templateSector.clearItems()
        if (!list.available) return
        templateSector.visibility = View.VISIBLE
        // Null entries and entries failing their own available check are skipped, so shown rows
        // can be fewer than list entries.
        list
                ?.asSequence()
                ?.filterNotNull()
                ?.filter { it.available }
                ?.forEach { element ->
                    val itemView = inflater.inflate(R.layout.artwork_info_template_item, templateSector, false)
                    itemView.setOnClickListener {
                        itemView.context.startActivitySafely(AppIntents.uriStringIntent(element.uri))
                    }

                    itemView.findViewById<ButterDraweeView>(R.id.template)
                            .setImageUriWithOptions(element.imageUrl)
                    bindStyledTitle(itemView.findViewById(R.id.title), element)
                    templateSector.addToContainer(itemView)
                }
    }

    /**
     * Has an effect only when the view's layout params are LinearLayout params; any other params
     * leave the view untouched.
     */
    private fun View.setViewGravity(gravity: Int) {
        val params = layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.gravity = gravity
            // Assigning layoutParams again makes the view request a new layout, so the gravity
            // change takes effect.
            layoutParams = params // 别忘了重新设置layoutParams
        }
    }

    private fun setExifText(s: String?) {
        // Only null hides the sector; an empty string still shows it, with blank text.
        exifSector.visibility = if (s != null) View.VISIBLE else View.GONE
        exifText.text = s
    }

    @SuppressLint("SetTextI18n")
    private fun setUploadTime(time: Long?) {
        if (time != null) {
            uploadSector.visibility = View.VISIBLE
            val context = context
            // The array is indexed by HOUR_OF_DAY (0–23), so it needs at least 24 entries. For
            // example, 14:xx appends hourNames[14] right after the formatted date.
            val hourNames = context.resources.getStringArray(R.array.butter_time)
            val simpleDateFormat = SimpleDateFormat(
                    context.getString(R.string.date_util_butter_time_format_with_year), Locale.getDefault())
            val calendar = Calendar.getInstance()
            // upload time is given in seconds
            calendar.timeInMillis = time * 1000
            uploadTime.text = "${simpleDateFormat.format(calendar.time)}${hourNames[calendar.get(Calendar.HOUR_OF_DAY)]}"
        }
    }

    /**
     * A getter with no backing field returns the resource id even if it is read before this
     * class's initializers run.
     */
    override val layout: Int
        get() = R.layout.artwork_info_layout
}
