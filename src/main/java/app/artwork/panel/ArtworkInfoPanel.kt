/*
 * Shows an artwork's editing details as sectors of a LinearLayout: the filter and its adjustments,
 * then fonts, shapes and brushes. A subclass supplies the layout resource. That layout is inflated
 * into the panel at construction, and the four sectors are then looked up in it. Each bind method
 * clears its sector first, and hides the sector when there is nothing usable to show. Otherwise it
 * inflates one item view per element and adds it to the sector; tapping an item starts an activity
 * built from the element's URI string. Titles get style and colour spans through a shared helper.
 */
package app.artwork.panel

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.by.butter.camera.R
import com.by.butter.camera.entity.artwork.Adjust
import com.by.butter.camera.entity.artwork.ArtworkInfoElement
import com.by.butter.camera.entity.artwork.available
import com.by.butter.camera.widget.artworkinfo.ArtworkInfoSector
import com.by.butter.camera.widget.edit.BrushView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterTextView

import app.config.AppIntents
import app.font.FontManager
import app.util.getDimensionPixelSize
import app.util.startActivitySafely

import org.jetbrains.anko.dip

abstract class ArtworkInfoPanel(context: Context?, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {
    /**
     * Layout resource inflated into this panel during construction; it must contain the filter,
     * shape, font and brush sector ids.
     */
    abstract val layout: Int
    val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Property initializers and init blocks run in declaration order, so this inflate must stay
     * above the sector lookups below; otherwise findViewById would run on an empty panel.
     */
    init {
        inflater.inflate(layout, this, true)
    }

    /**
     * Sectors are resolved once, right after inflation, and reused by every bind call.
     */
    val filterSector: ArtworkInfoSector = findViewById(R.id.filter_sector)
    val shapeSector: ArtworkInfoSector = findViewById(R.id.shape_sector)
    val fontSector: ArtworkInfoSector = findViewById(R.id.font_sector)
    val brushSector: ArtworkInfoSector = findViewById(R.id.brush_sector)

    /**
     * Builds one item per non-zero adjustment in a fixed order, starting with exposure and ending
     * with vignette. For example gamma 12, tint -5 and everything else 0 gives two views: exposure
     * "+12" then tint "-5". An Adjust with all zeros yields an empty list.
     */
    private fun buildAdjustViews(adjust: Adjust): List<View> {
        val adjusts = mutableListOf<View>()
        if (adjust.gamma != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_exposure, R.drawable.edit_filter_exposure, adjust.gamma))
        }
        if (adjust.contrast != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_contrast, R.drawable.edit_filter_contrast, adjust.contrast))
        }
        if (adjust.noise != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_noise, R.drawable.edit_filter_grain, adjust.noise))
        }
        if (adjust.rgbShift != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_rgb, R.drawable.edit_filter_rgb, adjust.rgbShift))
        }
        if (adjust.saturation != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_saturation, R.drawable.edit_filter_vibrance, adjust.saturation))
        }
        if (adjust.fade != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_fade, R.drawable.edit_filter_fade, adjust.fade))
        }
        if (adjust.sharpness != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_sharpen, R.drawable.edit_filter_sharpen, adjust.sharpness))
        }
        if (adjust.temperature != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_temperature, R.drawable.edit_filter_temperature, adjust.temperature))
        }
        if (adjust.tint != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_tint, R.drawable.edit_filter_tint, adjust.tint))
        }
        if (adjust.highlights != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_highlight, R.drawable.edit_filter_highlights, adjust.highlights))
        }
        if (adjust.shadows != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_shadow, R.drawable.edit_filter_shadows, adjust.shadows))
        }
        if (adjust.vignette != 0) {
            adjusts.add(createAdjustItem(R.string.filter_adjustment_vignette, R.drawable.edit_filter_vibrance, adjust.vignette))
        }
        return adjusts
    }

    /**
     * Returns null, and so adds no filter row, when either the filter name or the thumbnail URL is
     * null.
     */
    private fun buildFilterView(adjust: Adjust): View? {

        val name = adjust.filterName ?: return null

        val thumbUrl = adjust.filterThumbnailUrl ?: return null

        return inflater.inflate(R.layout.artwork_info_filter_item, filterSector, false).also {
            it.setOnClickListener { it.context.startActivitySafely(AppIntents.uriStringIntent(adjust.filterUri)) }
            it.findViewById<ButterTextView>(R.id.strength).also {
                it.typeface = FontManager.defaultNumberTypeface
                // A strength of 0 or more gets an explicit plus sign, so 0 shows "+0" and -3 shows
                // "-3".
                it.text = if (adjust.filterStrength >= 0) "+${adjust.filterStrength}" else "${adjust.filterStrength}"
            }
            it.findViewById<ButterDraweeView>(R.id.filter).setImageUriWithOptions(thumbUrl)
            it.findViewById<ButterTextView>(R.id.title).text = name
        }
    }

    /**
     * Clearing first means that binding again replaces the previous items instead of appending to
     * them. A null or unavailable Adjust hides the whole sector. Otherwise the filter row, if any,
     * comes first, followed by the adjustment rows.
     */
    fun bindAdjust(adjust: Adjust?) {
        filterSector.clearItems()
        if (adjust == null) {
            filterSector.visibility = View.GONE
        } else if (!adjust.available) {
            filterSector.visibility = View.GONE
        } else {
            filterSector.visibility = View.VISIBLE

            buildFilterView(adjust)?.let { filterSector.addToContainer(it) }

            buildAdjustViews(adjust).forEach { filterSector.addToContainer(it) }
        }
    }

    /**
     * Inflated against filterSector without attaching, so the view gets layout params from that
     * parent while the caller decides where to add it.
     */
    fun createAdjustItem(name: Int, icon: Int, strength: Int): View {
        return inflater.inflate(R.layout.artwork_info_adjust_item, filterSector, false).also { view ->
            view.findViewById<TextView>(R.id.name).setText(name)
            view.findViewById<ImageView>(R.id.icon).setImageResource(icon)
            view.findViewById<TextView>(R.id.value).also {
                it.typeface = FontManager.defaultNumberTypeface
                // Only values above zero get a plus sign. A negative value already carries its
                // minus sign.
                it.text = if (strength > 0) "+$strength" else "$strength"
            }
            (view.layoutParams as? LinearLayout.LayoutParams)?.also {
                it.gravity = Gravity.CENTER
            }?.let {
                view.layoutParams = it
            }
        }
    }

    /**
     * Null entries and entries that are not available are skipped. So a list that passes the
     * availability check can still leave the sector visible with no items.
     */
    fun bindFontItems(elements: List<ArtworkInfoElement?>?) {
        fontSector.clearItems()
        if (!elements.available) {
            fontSector.visibility = View.GONE
        } else {
            fontSector.visibility = View.VISIBLE
            elements?.asSequence()
                    ?.filterNotNull()
                    ?.filter { it.available }
                    ?.forEach { element ->
                        inflater.inflate(R.layout.artwork_info_font_item, fontSector, false).apply {
                            setOnClickListener { context.startActivitySafely(AppIntents.uriStringIntent(element.uri)) }
                            findViewById<ButterDraweeView>(R.id.font).also {
                                it.setImageUriWithOptions(element.imageUrl)
                            }
                            findViewById<ButterTextView>(R.id.title).also {
                                bindStyledTitle(title = it, element = element)
                            }
                        }.let {
                            fontSector.addToContainer(it)
                        }
                    }
        }
    }

    /**
     * Works the same way as bindFontItems, but with the shape item layout and the shape sector.
     */
    fun bindShapeItems(elements: List<ArtworkInfoElement?>?) {
        shapeSector.clearItems()
        if (!elements.available) {
            shapeSector.visibility = View.GONE
        } else {
            shapeSector.visibility = View.VISIBLE
            elements?.asSequence()
                    ?.filterNotNull()
                    ?.filter { it.available }
                    ?.forEach { element ->
                        inflater.inflate(R.layout.artwork_info_shape_item, shapeSector, false).apply {
                            setOnClickListener { context.startActivitySafely(AppIntents.uriStringIntent(element.uri)) }
                            findViewById<ButterDraweeView>(R.id.shape).also {
                                it.setImageUriWithOptions(element.imageUrl)
                            }
                            findViewById<ButterTextView>(R.id.title).also {
                                bindStyledTitle(title = it, element = element)
                            }
                        }.let {
                            shapeSector.addToContainer(it)
                        }
                    }
        }
    }

    /**
     * The sector is shown when the bomb element or the brush list is available. Because elvis
     * binds tighter than ||, a null bomb counts as false here.
     */
    fun bindBrushItems(bomb: ArtworkInfoElement?, brush: List<ArtworkInfoElement?>?) {
        val shouldShowSectorTitle = bomb?.available ?: false || brush.available
        brushSector.clearItems()
        if (!shouldShowSectorTitle) {
            brushSector.visibility = View.GONE
        } else {
            brushSector.visibility = View.VISIBLE
            // The bomb item is added whenever bomb is non-null, whether or not it is available.
            bomb?.let {
                createBrushItem(it).let { brushSector.addToContainer(it) }
            }

            // Vertical divider between the single element and the list items
            if (bomb != null && brush.available) {
                // The divider is added only when both a bomb item and an available brush list are
                // present.
                brushSector.addToContainer(
                        View(context).apply {
                            val divideWidth = context.dip(1)
                            val divideHeight = context.dip(15)
                            // Centres the divider vertically against an item of panel_brush_size
                            // height. For example, with a 96 px brush size and a 30 px divider (15
                            // dip at density 2), the top margin is 48 - 15 = 33 px. Integer
                            // division truncates odd sizes.
                            val paddingVertical = context.getDimensionPixelSize(R.dimen.panel_brush_size) / 2 - divideHeight / 2
                            layoutParams = LinearLayout.LayoutParams(divideWidth, divideHeight).apply {
                                topMargin = paddingVertical
                            }
                            setBackgroundColor(ContextCompat.getColor(context, R.color.linegray))
                        }
                )
            }

            // Brush elements are filtered the same way as fonts and shapes, and they follow the
            // bomb item and divider.
            brush?.asSequence()
                    ?.filterNotNull()
                    ?.filter { it.available }
                    ?.forEach { element ->
                        createBrushItem(element).let { brushSector.addToContainer(it) }
                    }
        }
    }

    /**
     * Builds the view for both the bomb element and each brush element. The brush image is loaded
     * from the element's imageUrl.
     */
    private fun createBrushItem(element: ArtworkInfoElement): View
            = inflater.inflate(R.layout.artwork_info_brush_item, fontSector, false).apply {
        setOnClickListener { context.startActivitySafely(AppIntents.uriStringIntent(element.uri)) }
        findViewById<BrushView>(R.id.brush).also {
            it.setBitmapUrl(element.imageUrl)
        }
        findViewById<ButterTextView>(R.id.title).also {
            bindStyledTitle(title = it, element = element)
        }
    }

    /**
     * When content is null the title is left untouched and keeps whatever text it had. Both spans
     * cover the whole string.
     */
    fun bindStyledTitle(title: ButterTextView, element: ArtworkInfoElement) {
        element.content?.let { content ->
            SpannableString(content).also { span ->
                val length = content.length
                // The style value is converted with toInt and passed to StyleSpan as a typeface
                // style.
                element.style?.let { span.setSpan(StyleSpan(it.toInt()), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // and that exception propagates to the bind caller.
                element.foregroundColor?.let { span.setSpan(ForegroundColorSpan(Color.parseColor(it)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
        }?.let {
            title.text = it
        }
    }


    /**
     * Created lazily on first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A lookup that finds nothing is stored as null. The cached null reads the same as a
        // missing entry, so that id is searched again on every call.
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }

    /**
     * Only empties the map, leaving it allocated. Later lookups repopulate it from the current
     * view tree.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
