/*
 * Reports editor analytics using event names, property keys and property values resolved once from
 * string resources. Simple actions such as favorites, navigation taps, template use and search are
 * tracked at once through the base-class helpers. Details about the content being published are
 * stored instead through EventBus as pending values under the saveOrPublish key. These include
 * content type and source, camera, stroke and bubble ids, and intelligent template data.
 * reportSaveOrPublish then asks EventBus to send the pending event for that same key, named either
 * save or publish. The nested extractor objects pull ids out of template elements for the id
 * reporters.
 */
package app.analytics.events

import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.edit.element.BubbleElement
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.StrokeElement

object EditEvents : AnalyticsBase() {
    /**
     * All of these are resolved once, when the object is first used; the fields from here to
     * publishBubbleIds are event names and property keys.
     */
    private val intelligentTemplateClicked = resolveString(R.string.event_intelligent_template_clicked)
    private val saveOrPublish = resolveString(R.string.event_edit_save_or_publish)
    private val save = resolveString(R.string.event_edit_save)
    private val publish = resolveString(R.string.event_edit_publish)
    private val failedToRecordVideo = resolveString(R.string.event_edit_failed_to_record_video)
    private val filterFavorite = resolveString(R.string.event_edit_filter_favorite)
    private val clickNavigation = resolveString(R.string.event_edit_click_navigation)
    private val applyTemplate = resolveString(R.string.event_edit_apply_template)
    private val search = resolveString(R.string.event_edit_search)
    private val publishAppliedIntelligentTemplate = resolveString(R.string.event_edit_publish_applied_intelligent_template)
    private val publishIntelligentTemplateClickedTimes = resolveString(R.string.event_edit_publish_intelligent_template_clicked_times)
    private val publishIntelligentTemplateId = resolveString(R.string.event_edit_publish_intelligent_template_id)
    private val publishIntelligentPreviewId = resolveString(R.string.event_edit_publish_intelligent_preview_id)
    private val filterName = resolveString(R.string.event_edit_filter_name)
    private val filterInstallCount = resolveString(R.string.event_edit_filter_install_count)
    private val publishContentType = resolveString(R.string.event_edit_publish_content_type)
    private val publishVideoLengthSec = resolveString(R.string.event_edit_publish_video_length_sec)
    private val publishContentSource = resolveString(R.string.event_edit_publish_content_source)
    private val publishCameraType = resolveString(R.string.event_edit_publish_camera_type)
    private val publishRatio = resolveString(R.string.event_edit_publish_ratio)
    private val navigationName = resolveString(R.string.event_edit_navigation_name)
    private val templateSource = resolveString(R.string.event_edit_template_source)
    private val searchEntry = resolveString(R.string.event_edit_search_entry)
    private val searchType = resolveString(R.string.event_edit_search_type)
    private val searchKeyword = resolveString(R.string.event_edit_search_keyword)
    private val publishStrokeIds = resolveString(R.string.event_edit_publish_stroke_ids)
    private val publishBubbleIds = resolveString(R.string.event_edit_publish_bubble_ids)

    /**
     * The fields from here to the end of this group are property values that go under the keys
     * above.
     */
    private val contentTypeImage = resolveString(R.string.event_edit_publish_content_type_image)
    private val contentTypeVideo = resolveString(R.string.event_edit_publish_content_type_video)
    private val contentTypeGif = resolveString(R.string.event_edit_publish_content_type_gif)
    private val contentSourceAlbum = resolveString(R.string.event_edit_publish_content_source_album)
    private val contentSourceCamera = resolveString(R.string.event_edit_publish_content_source_camera)
    private val cameraTypeFront = resolveString(R.string.event_edit_publish_camera_type_front)
    private val cameraTypeBack = resolveString(R.string.event_edit_publish_camera_type_back)
    private val fatalError = resolveString(R.string.event_edit_fatal_error)
    private val navigationLayout = resolveString(R.string.event_edit_navigation_layout)
    private val navigationTemplate = resolveString(R.string.event_edit_navigation_template)
    private val navigationFilter = resolveString(R.string.event_edit_navigation_filter)
    private val navigationAdjustment = resolveString(R.string.event_edit_navigation_adjustment)
    private val navigationText = resolveString(R.string.event_edit_navigation_text)
    private val navigationShape = resolveString(R.string.event_edit_navigation_shape)
    private val navigationStroke = resolveString(R.string.event_edit_navigation_stroke)
    private val navigationMask = resolveString(R.string.event_edit_navigation_mask)
    private val navigationMusic = resolveString(R.string.event_edit_navigation_music)
    private val templateSourceOfficial = resolveString(R.string.event_edit_template_source_official)
    private val templateSourceFavorite = resolveString(R.string.event_edit_template_source_favorite)
    private val templateSourceMine = resolveString(R.string.event_edit_template_source_mine)
    private val searchEntryMoreTemplate = resolveString(R.string.event_edit_search_entry_more_template)
    private val searchTypeImage = resolveString(R.string.event_edit_search_type_image)

    /**
     * Built on first lookup, after all the label fields it reads have been resolved.
     */
    private val navigationMap by lazy { initNavigationMap() }

    /**
     * Keys are navigation positions 1 to 9; for example, position 3 maps to the filter label.
     */
    private fun initNavigationMap(): Map<Int, String> {
        return mapOf(
            1 to navigationLayout,
            2 to navigationTemplate,
            3 to navigationFilter,
            4 to navigationAdjustment,
            5 to navigationText,
            6 to navigationShape,
            7 to navigationStroke,
            8 to navigationMask,
            9 to navigationMusic
        )
    }

    fun reportFilterFavorite(id: String?, name: String?, installCount: Int) {
        // Null id or name values are passed on as they are, and the literal "id" key sits beside
        // the resolved keys.
        trackEventWithValue(filterFavorite, mapOf("id" to id, filterName to name, filterInstallCount to installCount))
    }

    @JvmStatic
    fun reportSaveOrPublish(isPublish: Boolean) {
        // The event name depends on isPublish, but the pending key is always saveOrPublish, which
        // is the same key sendEditEvent stores values under.
        EventBus.sendPendingEvent(if (isPublish) publish else save, saveOrPublish)
    }

    @JvmStatic
    fun reportFatalError(isAbort: Boolean) {
        // isAbort goes out as the value of the fatalError key under the failed-to-record-video
        // event.
        trackEventWithValue(failedToRecordVideo, mapOf(fatalError to isAbort))
    }

    fun reportNavigationClick(position: Int) {
        // A position missing from navigationMap, such as 0 or 10, sends nothing.
        navigationMap[position]?.let {
            trackEventWithValue(clickNavigation, mapOf(navigationName to it))
        }
    }

    fun reportTemplateSourceFavorite(templateId: String?) {
        // A null id sends nothing; the three source reporters differ only in the source label they
        // pass.
        templateId?.let { reportApplyTemplate(it, templateSourceFavorite) }
    }

    @JvmStatic
    fun reportTemplateSourceOfficial(templateId: String?) {
        templateId?.let { reportApplyTemplate(it, templateSourceOfficial) }
    }

    fun reportTemplateSourceMine(templateId: String?) {
        templateId?.let { reportApplyTemplate(it, templateSourceMine) }
    }

    private fun reportApplyTemplate(templateId: String, templateSourceName: String?) {
        // A resolved source key is mixed with the literal "imgid" key for the template id.
        trackEventWithValue(applyTemplate, mapOf(templateSource to templateSourceName, "imgid" to templateId))
    }

    @JvmStatic
    fun reportSearch(searchValue: String?) {
        // A null keyword sends nothing; the entry and type values are always the more-template
        // entry and the image type.
        searchValue?.let {
            trackEventWithValue(search, mapOf(searchEntry to searchEntryMoreTemplate, searchType to searchTypeImage, searchKeyword to it))
        }
    }

    private fun sendEditEvent(key: String, value: String?) {
        // Null values are dropped here, so callers can pass nullable data directly; every value
        // lands under the saveOrPublish pending key.
        value?.let {
            EventBus.putPendingValue(saveOrPublish, key, it)
        }
    }

    @JvmStatic
    fun reportCameraCapture(isFrontCamera: Boolean) {
        // The camera path stores both source and camera type, while the album path stores only the
        // source.
        sendEditEvent(publishContentSource, contentSourceCamera)
        sendEditEvent(publishCameraType, if (isFrontCamera) cameraTypeFront else cameraTypeBack)
    }

    @JvmStatic
    fun reportContentSourceAlbum() {
        sendEditEvent(publishContentSource, contentSourceAlbum)
    }

    @JvmStatic
    fun reportContentTypeVideo() {
        // The three content-type reporters all write the publishContentType key, each with its own
        // value.
        sendEditEvent(publishContentType, contentTypeVideo)
    }

    @JvmStatic
    fun reportContentTypeGif() {
        sendEditEvent(publishContentType, contentTypeGif)
    }

    @JvmStatic
    fun reportContentTypeImage() {
        sendEditEvent(publishContentType, contentTypeImage)
    }

    @JvmStatic
    fun reportStrokeIds(templateElement: Template?) {
        templateElement?.run {
            // Example: elements [stroke with ids a,b; bubble x; stroke with ids b,c] give lists
            // [a,b] and [b,c], which flatten to a,b,b,c and dedupe to a,b,c, so "a, b, c" is
            // stored; null elements give null and store nothing, while no stroke elements give
            // empty text.
            sendEditEvent(publishStrokeIds, elements
                ?.asSequence()
                ?.mapNotNull(StrokeIdExtractor)
                ?.flatten()
                ?.distinct()
                ?.toSet()
                ?.joinToString())
        }
    }

    @JvmStatic
    fun reportBubbleIds(templateElement: Template?) {
        templateElement?.run {
            // Only non-null bubble ids are kept, and toSet removes repeats while keeping
            // first-seen order before joining with ", ".
            sendEditEvent(publishBubbleIds, elements
                ?.asSequence()
                ?.mapNotNull(BubbleIdExtractor)
                ?.toSet()
                ?.joinToString())
        }
    }

    @JvmStatic
    fun reportIntelligentPublishInfo(clickedTime: Int, previewTemplateId: String?) {
        // clickedTime always yields text, so it is always stored; the preview id is skipped when
        // null.
        sendEditEvent(publishIntelligentTemplateClickedTimes, clickedTime.toString())
        sendEditEvent(publishIntelligentPreviewId, previewTemplateId)
    }

    @JvmStatic
    fun reportIntelligentTemplatePublish(applied: Boolean, itemId: String?, ratio: String, videoLength: Int) {
        // Only itemId can be skipped for being null; ratio and videoLength are always stored.
        sendEditEvent(publishAppliedIntelligentTemplate, toBooleanText(applied))
        sendEditEvent(publishIntelligentTemplateId, itemId)
        sendEditEvent(publishRatio, ratio)
        sendEditEvent(publishVideoLengthSec, videoLength.toString())
    }

    @JvmStatic
    fun reportIntelligentTemplateClicked() {
        // Tracked immediately with no properties, unlike the pending publish values.
        trackEvent(intelligentTemplateClicked)
    }

    object StrokeIdExtractor : (LiteElement) -> List<String>? {
        override fun invoke(element: LiteElement): List<String>? {
            // The safe cast returns null for any non-stroke element, which lets mapNotNull drop
            // it.
            return (element as? StrokeElement)?.strokeIds
        }

    }

    object BubbleIdExtractor : (LiteElement) -> String? {
        override fun invoke(element: LiteElement): String? {
            // Gives null for non-bubble elements or a missing id, so mapNotNull skips them.
            return (element as? BubbleElement)?.bubbleId
        }

    }
}
