/*
 * Moves edit state between templates and the editing views in both directions. buildTemplate
 * gathers ratio, visible rect, background, adjustments, elements, fonts and shapes into a
 * Template, and applyTemplate pushes a Template's ratio, crop, background, adjustments and sound
 * back out. When applyTemplate starts a resource download, it keeps the requested template and a
 * snapshot of the current state. Download events from the event bus then drive a progress view
 * whose callbacks finish the work: onDismiss applies the requested template, while onComplete and
 * onCancel restore the snapshot. setBackgroundTrialHolder must be called before any template with
 * a background is applied, and unregister ends the event bus subscription.
 */
package app.edit.brush

import android.content.Context
import android.graphics.RectF
import android.view.ViewGroup
import app.camera.zoom.IntelligentTemplateLoader
import app.config.AppPreferences
import app.download.event.DownloadEvent
import app.download.schema.DownloadServiceLauncher
import app.event.EventBusUtils
import app.filter.engine.ImageController
import com.by.butter.camera.util.Logger
import app.makeup.adjustment.BeautificationAdjustment
import app.manager.PrivilegeRepository
import app.render.pipeline.gl.MakeupEffect
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.entity.edit.BeautificationFilterSchema
import com.by.butter.camera.entity.edit.ButterFilterSchema
import com.by.butter.camera.entity.edit.Dingable
import com.by.butter.camera.entity.edit.FontSchema
import com.by.butter.camera.entity.edit.RotatableRect
import com.by.butter.camera.entity.edit.ShapeSchema
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.edit.brush.BitmapBrush
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.BrushType
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.entity.edit.element.TextElement
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.productdownload.widget.DingProgressView
import com.by.butter.camera.util.edit.TextureTransformation
import com.by.butter.camera.widget.edit.root.RootEditView
import com.by.butter.camera.widget.template.TemplateLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 把所有关于DingImage的逻辑都放到此类中。
 *
 * 逻辑上分为管理模板和管理画布两大块。
 */
class DingController(
    private val context: Context,
    private val engineWrapper: ImageController,
    private val makeupPlugin: MakeupEffect,
    private val texTrans: TextureTransformation,
    private val rootEditView: RootEditView,
    private val adjustmentGroup: PanelRegistry,
    private val templateLayout: TemplateLayout,
    private val fragmentRootView: ViewGroup,
    private val intelligentTemplatesHolder: IntelligentTemplateLoader,
    private val intelligentTemplatesEnabled: Boolean
) : DingProgressView.ProgressListener, TemplateHolder {

    /**
     * Set only through setBackgroundTrialHolder and read when a template carries a background, so
     * reading it before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var backgroundTrialHolder: BackgroundTrialHolder

    init {
        // Registering at construction lets download events reach onEventMainThread from the start;
        // unregister must be called to stop them.
        EventBusUtils.register(this)
    }

    /**
     * Holds the last applied template. applyTemplate skips a template that is this same instance,
     * and buildTemplate copies its id.
     */
    private var currentTemplate: Template? = null
    /**
     * Snapshot of the state from before a download started; onComplete or onCancel restores it and
     * then clears it.
     */
    private var pendingTemplate: Template? = null

    /**
     * The template waiting for its download, applied with secondaryTemplate by onDismiss.
     */
    private var selectedTemplate: Template? = null
    private var secondaryTemplate: Template? = null
    /**
     * Created on demand by ensureProgressView and set back to null in each progress listener
     * callback, so the next event builds a fresh view.
     */
    private var progressView: DingProgressView? = null

    private var ratio = Ratio.RATIO_1X1
    private var savedRatio: Ratio? = null
    private var savedRect: RectF? = null
    private var cropMode = true
    private var background: Brush = InvalidBrush
    private var cropRect: RectF? = null
    private var adjustmentsLocked = false
    private var soundsDisabled = false
    private var pendingReveal: Boolean? = null
    private var showCompletedAnimation = false

    private var listener: EditStateListener? = null
    private var downloadCallback: MissingPrivilegeSheet? = null

    /**
     * Creates the view once, then reattaches it whenever it has no parent; the non-null assertions
     * rely on the assignment just above.
     */
    private fun ensureProgressView() {
        if (progressView == null) {
            progressView = DingProgressView(context, null).also {
                it.progressListener = this
            }
        }
        if (progressView!!.parent == null) {
            progressView!!.attachAndShow(fragmentRootView)
        }
    }

    fun setShowCompletedAnimation(showCompletedAnimation: Boolean) {
        this.showCompletedAnimation = showCompletedAnimation
    }


    override fun getTemplate(): Template {
        return buildTemplate(null, includeStateData = true)
    }

    fun unregister() {
        EventBusUtils.unregister(this)
    }

    val isCropMode: Boolean
        get() = cropMode

    fun getBackgroundTrialHolder(): BackgroundTrialHolder {
        return backgroundTrialHolder
    }

    fun getListener(): EditStateListener? {
        return listener
    }

    fun getBackground(): Brush {
        return background
    }

    fun getRatio(): Ratio {
        return ratio
    }

    /**
     * When a template is held, its elements are replaced in place with the layout snapshot, so the
     * stored currentTemplate changes too. Otherwise a newly built empty template gets the
     * snapshot.
     */
    fun getCurrentTemplate(): Template {
        return (currentTemplate ?: Template.Builder().build())
            .apply { elements = templateLayout.getElementsSnapshot(false) }
    }

    fun getDownloadCallback(): MissingPrivilegeSheet? {
        return downloadCallback
    }

    fun getSavedRatio(): Ratio? {
        return savedRatio
    }

    fun getSavedRect(): RectF? {
        return savedRect
    }

    /**
     * Restores the pre-download snapshot with pendingReveal forced to false. If there is no
     * snapshot, it only drops the progress view.
     */
    override fun onComplete() {
        Logger.info("progress view failed")
        progressView = null
        pendingTemplate?.also {
            pendingReveal = false
            applyTemplateState(it)
            pendingTemplate = null
        }
    }

    fun isShowCompletedAnimation(): Boolean {
        return showCompletedAnimation
    }

    /**
     * Runs on the main thread for each download event and passes it to the progress view, together
     * with the selected template's id and the current animation flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DownloadEvent) {
        // Completed and failed events never create or attach the progress view; they are only
        // forwarded if a view already exists.
        if (event.type != DownloadEvent.TYPE_COMPLETED && event.type != DownloadEvent.TYPE_FAILED) {
            ensureProgressView()
        }
        Logger.info(event.toString())
        val progressView = progressView
        progressView?.templateId = selectedTemplate?.id
        progressView?.showDingCompletedAnimation = showCompletedAnimation
        progressView?.handleDingEvent(event)
        // The completed animation is shown for a single completed event, then switched off until
        // set again.
        if (event.type == DownloadEvent.TYPE_COMPLETED) {
            showCompletedAnimation = false
        }
    }

    fun lockAdjustments() {
        adjustmentsLocked = true
    }

    fun disableSounds() {
        soundsDisabled = true
    }

    fun isRevealBackground(): Boolean {
        return !cropMode
    }

    /**
     * savedRatio is not cleared, so once saveCurrentState has run, every call returns true. False
     * comes back only when nothing was ever saved.
     */
    fun applyPendingRatio(): Boolean {
        savedRatio?.let {
            ratio = it
            return true
        }
        return false
    }

    /**
     * Stores the ratio and visible rect that applyPendingRatio and getSavedRect later hand back.
     */
    fun saveCurrentState() {
        savedRatio = ratio
        savedRect = texTrans.visibleRect
    }

    fun toggleCropMode(): Boolean {
        setCropMode(!cropMode)
        return cropMode
    }

    /**
     * The preference flag is written before the tip is shown, so the tip appears only on the first
     * call with showCrop true.
     */
    private fun showResetFilterHint(showCrop: Boolean) {
        if (!AppPreferences.getBoolean("reset_filter_hint", false) && showCrop) {
            AppPreferences.putBoolean("reset_filter_hint", true)
            rootEditView.showResetTip()
        }
    }

    fun setListener(listener: EditStateListener?) {
        this.listener = listener
    }

    /**
     * Download succeeded: advances the intelligent template source and applies the requested
     * template with its additional one. It then posts the adjustment refresh to run later on the
     * layout's thread.
     */
    override fun onDismiss() {
        Logger.info("progress view on succeeded")
        progressView = null
        intelligentTemplatesHolder.nextTemplate()
        applyTemplateState(selectedTemplate, secondaryTemplate)
        downloadCallback?.bindPrivilegeId(selectedTemplate?.id)
        templateLayout.post { rootEditView.refreshAdjustments() }
    }

    fun setCropMode(cropMode: Boolean) {
        this.cropMode = cropMode
        rootEditView.setCropModeLevel(cropMode)
    }

    fun setRatio(ratio: Ratio) {
        this.ratio = ratio
    }

    fun setDownloadCallback(downloadCallback: MissingPrivilegeSheet?) {
        this.downloadCallback = downloadCallback
    }

    fun setBackgroundTrialHolder(backgroundTrialHolder: BackgroundTrialHolder) {
        this.backgroundTrialHolder = backgroundTrialHolder
    }

    /**
     * Each label element is cast to TextElement, so a label that is not one throws
     * ClassCastException. Each label yields one FontSchema, and duplicates are kept.
     */
    private fun buildFontSchemas(elements: List<LiteElement>): List<FontSchema> {
        return elements.filter {
            it.isLabel
        }.map {
            it as TextElement
        }.map {
            FontSchema(it.fontId)
        }
    }

    /**
     * Shapes whose name the repository cannot find are dropped. When no packet is found, packetId
     * becomes the string "null", because toString is called on a null value.
     */
    private fun buildShapeSchemas(elements: List<LiteElement>): List<ShapeSchema> {
        return elements
            .filter { it.isShape }
            .map { it as ShapeElement }
            .map { PrivilegeRepository.findShapeByName(it.shapeName) }
            .filterNotNull()
            .map {
                val packetSchema = PrivilegeRepository.findPacketForShape(it)
                ShapeSchema(
                    packetId = packetSchema?.id.toString(),
                    id = it.id.toString()
                )
            }
    }

    fun setBackground(background: Brush) {
        this.background = background
    }

    /**
     * JvmOverloads also gives Java callers a form that takes only the sound, with includeStateData
     * false.
     */
    @JvmOverloads
    fun buildTemplate(
        sound: Sound?,
        includeStateData: Boolean = false
    ): Template {
        return Template.Builder().apply {
            scale = this@DingController.ratio.scaleString
            imageRect = (
                RotatableRect.from(
                    texTrans.visibleRect,
                    texTrans.rotation
                )
            )
            background = this@DingController.background.toString()
            adjustments = (
                Template.Builder.wrapToList(
                    rootEditView.chosenFilter,
                    adjustmentGroup,
                    engineWrapper,
                    makeupPlugin
                )
            )
            // A single snapshot feeds the fonts, shapes and elements fields, so all three describe
            // the same element list.
            val elements = templateLayout.getElementsSnapshot(includeStateData)
            masking = templateLayout.hasMask()
            sounds = Template.Builder.wrapToList(sound)
            fonts = buildFontSchemas(elements)
            shapes = buildShapeSchemas(elements)
            flip = Template.Builder.wrapFlipped(texTrans.isFlipHorizontal)
            this.elements = elements
            id = currentTemplate?.id ?: ""
        }.build()
    }

    /**
     * Returns true when the template is applied at once. Returns false when it is the current
     * instance or a download was started. For example, a template that has an id but only a solid
     * color background, with no elements, sounds or butter filters, is applied immediately. It is
     * also applied immediately when the launcher declines to start a download.
     */
    fun applyTemplate(template: Template?, additionalTemplate: Template?, pendingReveal: Boolean): Boolean {
        if (template === currentTemplate && currentTemplate != null) {
            return false
        }
        downloadCallback?.reset()
        val id = template?.id
        val elements = template?.elements
        // Sounds count toward the download only when intelligent templates are enabled.
        val sounds = if (intelligentTemplatesEnabled) template?.sounds else null
        val butterFilterSchemas = template?.butterFilterSchemas
        // Set here so brushGroupId can be read from it; applyTemplateState later resets and
        // recomputes it.
        background = template?.backgroundBrush ?: InvalidBrush
        val brushGroupId = (background as? BitmapBrush)?.brushGroupId
        val needToDownload =
            (id != null) && (!elements.isNullOrEmpty() || !sounds.isNullOrEmpty() || !butterFilterSchemas.isNullOrEmpty() || brushGroupId != null)
        this.pendingReveal = pendingReveal

        // Brushes that need no download count as downloaded once a template names them.
        template?.background?.let { PrivilegeRepository.markBrushDownloaded(it) }

        // The id assertion holds because needToDownload requires a non-null id. Short-circuiting
        // keeps the launcher from being called when nothing needs downloading.
        if (needToDownload && DownloadServiceLauncher.startTemplateDownload(
                id!!,
                elements,
                sounds,
                butterFilterSchemas,
                brushGroupId
            )
        ) {
            Logger.info("should download res")
            secondaryTemplate = additionalTemplate
            selectedTemplate = template
            // Taken before anything changes, so onComplete or onCancel can return the editor to
            // its present state.
            pendingTemplate = getCurrentTemplate()
            return false
        }
        downloadCallback?.bindPrivilegeId(id)
        Logger.info("no need to download res, ding internal")
        intelligentTemplatesHolder.nextTemplate()
        applyTemplateState(template, additionalTemplate)
        templateLayout.post { rootEditView.refreshAdjustments() }
        return true
    }

    /**
     * Order matters. The layout first gets the template and loses its undo history, and ratio,
     * crop and background are reset. Then the additional template, or else the main one, supplies
     * ratio, crop, background and adjustments, while the sound always comes from the main
     * template. The undo stack is cleared again at the end.
     */
    @Suppress("FoldInitializerAndIfToElvis")
    private fun applyTemplateState(template: Template?, additionalTemplate: Template? = null) {
        currentTemplate = template
        templateLayout.setTemplate(template)
        templateLayout.clearUndoStack()

        val elementsFromAdditionTemplate = additionalTemplate != null
        val currentImageInfo = if (elementsFromAdditionTemplate) additionalTemplate else template

        Logger.info("additional: $elementsFromAdditionTemplate, ding image info: $currentImageInfo")
        cropRect = null
        background = InvalidBrush // 重置壁纸
        // Derived from the content size only when both sides are positive; for example, a zero
        // width falls back to RATIO_1X1.
        ratio = // 重置比例
            if (texTrans.contentWidth > 0 &&
                texTrans.contentHeight > 0
            )
                Ratio.fromSize(
                    texTrans.contentWidth,
                    texTrans.contentHeight
                )
            else Ratio.RATIO_1X1
        rootEditView.setRatio(ratio)

        if (currentImageInfo != null) {
            applyTemplateBasics(currentImageInfo, elementsFromAdditionTemplate)
        }

        // Set a second time because applyTemplateBasics may have replaced the ratio set above.
        rootEditView.setRatio(ratio)

        // isCropDirty is true when a crop rect was applied, and null, never false, when none was.
        listener?.onStateChanged(ratio, cropRect, cropRect?.let { true }, pendingReveal ?: false)
        // When adjustments are locked, nothing is touched and adjusted stays false. Otherwise
        // applyAdjuster runs for the makeup and blur types, and the chosen filter is cleared
        // before the template's adjustments are applied.
        val adjusted: Boolean = if (!adjustmentsLocked) {
            adjustmentGroup.applyAdjuster(engineWrapper, *SUPPORTED_TYPES)
            rootEditView.selectFilter(null)
            currentImageInfo?.let {
                applyAdjustments(it, elementsFromAdditionTemplate)
            } ?: false
        } else {
            false
        }

        // Only the first sound schema is used, and a sound missing from the repository leaves the
        // listener uncalled.
        if (!soundsDisabled && intelligentTemplatesEnabled) {
            val sounds = template?.sounds
            val soundSchema = sounds?.firstOrNull()
            if (soundSchema != null) {
                Logger.info("about to apply sound: ${soundSchema.id}")
                val sound = PrivilegeRepository.findSound(soundSchema.id)
                if (sound != null) {
                    listener?.onSoundChanged(sound)
                }
            }
        }
        templateLayout.clearUndoStack()
        showResetFilterHint(adjusted)
    }

    /**
     * Makes three passes. First, every type other than butter, makeup and blur goes to its panel
     * with its strength, and hasApplied becomes true even if no panel matches. Second, only when
     * beautificationOnly is true, the first makeup entry is cast to BeautificationFilterSchema and
     * its five values are applied in order. Third, the first butter entry selects the filter if it
     * is a ButterFilterSchema. Example: entries butter, blur and one other type, with
     * beautificationOnly false, apply that type, skip blur, select the filter and return true.
     */
    private fun applyAdjustments(template: Dingable, beautificationOnly: Boolean): Boolean {
        var hasApplied = false
        template.adjustments?.filter {
            it.type != "butter" && it.type !in SUPPORTED_TYPES
        }?.forEach {
            adjustmentGroup.findPanel(it.type)?.apply(engineWrapper, intArrayOf(it.strength))
            hasApplied = true
        }

        if (beautificationOnly) {
            template.adjustments?.firstOrNull {
                it.type == "makeup"
            }?.let {
                val makeupSchema = it as BeautificationFilterSchema
                adjustmentGroup.findPanel(it.type)?.apply(
                    engineWrapper, intArrayOf(
                    makeupSchema.shrinkFace,
                    makeupSchema.shrinkJaw,
                    makeupSchema.enlargeEye,
                    makeupSchema.smoothAndWhiten,
                    makeupSchema.redden
                ))
                hasApplied = true
                (adjustmentGroup.findPanel(it.type) as? BeautificationAdjustment)?.isEnabled = true
            }
        }
        template.adjustments?.firstOrNull { it.type == "butter" }?.let {
            if (it is ButterFilterSchema) {
                rootEditView.selectFilter(it, it.strength)
                hasApplied = true
            }
        }
        return hasApplied
    }

    /**
     * The template's ratio, and its crop rect if valid, replace the reset values only when
     * present. Crop mode stays on exactly when no crop rect was set.
     */
    private fun applyTemplateBasics(template: Template, beautificationOnly: Boolean) {
        template.ratio?.let {
            ratio = it
        }
        template.rectCrop?.takeIf {
            it.valid
        }?.let {
            cropRect = it.rect
        }
        setCropMode(cropRect == null)

        template.background?.let {
            background = BrushParser.get(it).let {
                // The parsed brush is kept only when initTrialBackground returns true, which means
                // usage level 2; any other level gives a white background.
                if (backgroundTrialHolder.initTrialBackground(it)) {
                    it
                } else {
                    SolidColorBrush.WHITE
                }
            }
            listener?.onBackgroundChanged(background)
        }
        // Covers templates without a background, which still carry the InvalidBrush set by
        // applyTemplateState, so the result is never left invalid.
        if (background.type == BrushType.INVALID) {
            background = SolidColorBrush.WHITE
        }
    }

    /**
     * Cancels the download by the requested template's id, then restores the snapshot as
     * onComplete does.
     */
    override fun onCancel() {
        Logger.info("on click progress view cancel")
        selectedTemplate?.id?.let {
            DownloadServiceLauncher.cancelDing(it)
        }
        progressView = null
        pendingTemplate?.also {
            pendingReveal = false
            applyTemplateState(it)
            pendingTemplate = null
        }
    }

    interface EditStateListener {
        fun onBackgroundChanged(backgroundBrush: Brush?)
        /**
         * needRefresh carries pendingReveal, with null passed as false.
         */
        fun onStateChanged(ratio: Ratio, rect: RectF?, isCropDirty: Boolean?, needRefresh: Boolean)
        fun onSoundChanged(sound: Sound?)
    }

    companion object {
        /**
         * Adjustment types left out of the generic pass in applyAdjustments and given to
         * applyAdjuster before a template's adjustments are applied.
         */
        val SUPPORTED_TYPES = arrayOf(
            "makeup", "blur"
        )
    }

}
