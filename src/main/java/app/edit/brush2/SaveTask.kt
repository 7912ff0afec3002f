/*
 * Saves an edited image, video or GIF to the device and can queue the result for upload. prepare
 * stores the editing state and installs a draw filter on the engine. When the first frame is drawn
 * through that filter, the screen is captured. The UI thread then receives the capture, shows the
 * progress dialog, calls onReady and starts saveInBackground. saveImage (still output) or
 * composeVideo (video or GIF) then runs on a pool thread. Each path ends by notifying the media
 * scanner, then uploading or showing a toast, closing the dialog and calling onSaved or onFailed.
 * The fields written by prepare and the retried flag are the state these steps share, so prepare
 * must run before any save starts.
 */
package app.edit.brush2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.account.AccountManager
import app.analytics.events.EditEvents
import app.analytics2.LocationTracker
import app.artwork.info.dialog.DialogFactory
import app.camera.zoom.BitmapResizer.resizeAsync
import app.camera.zoom.WatermarkUtils
import app.camera.zoom.ZoomSizeCalculator
import app.collections.AppFolders
import app.collections.ImageUtils
import app.context.wrap.ToastUtil
import app.event.EventBusUtils
import app.event.model.NullableStringHolder
import app.filter.engine.FrameDrawFilter
import app.image.blur.GaussianBlurProcessor
import app.image.loader.ScreenCapture
import app.launcher.icon.ThreadUtils
import app.media.compose.AbstractVideoComposer
import app.media.compose.AbstractVideoComposer.CompositorException
import app.media.compose.ArtworkVideoComposer
import app.media.compose.ArtworkVideoComposer.ArtworkVideoComposerBuilder
import app.media.compose.GifCompositor.GifCompositorBuilder
import app.media.compose.StillVideoWriter.StillVideoWriterBuilder
import app.audio.effect.FadeEffect
import app.audio.effect.FirstSampleSource
import app.remote.api.ArtworkApi
import app.render.pipeline.gl.MakeupEffect
import app.template.render.BaseTemplateRenderer
import app.template.render.BitmapTemplateRenderer
import app.template.render.ImageTemplateRenderer
import app.template.render.VideoTemplateRenderer
import app.ui.PhotoEditor
import app.ui.PhotoEditor.PhotoEditorBuilder
import app.ui.SurfaceEngineWrapper
import app.upload.command.UploadDispatcher
import app.util.toNullableUrl
import app.video.capture.BitmapExporter
import com.by.butter.camera.R
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.entity.Size
import com.by.butter.camera.fragment.EditFragment
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.upload.PreviewResponse
import com.by.butter.camera.entity.upload.UploadMetaInfo
import com.by.butter.camera.widget.styled.ButterTextView
import com.by.butter.camera.widget.template.TemplateLayout
import video.encode.MediaDurations
import app.gif.FrameExtractor
import app.core.egl.FilterContext
import app.core.egl.ImageFrame
import gl.frame.BitmapTexture
import gl.frame.Texture
import gl.frame.FrameTarget
import com.by.butter.camera.util.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Source, output size and trim range are fixed per instance, while the editing state arrives later
 * through prepare; one instance can run composeVideo again after a compositor failure.
 */
@SuppressLint("CheckResult")
class SaveTask(
    private val activity: Activity,
    private val sourceUri: Uri,
    private val sourceType: Int,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val startMs: Long,
    private val durationMs: Long,
    private val keepAudio: Boolean,
    private val templateLayout: TemplateLayout,
    private val engineWrapper: SurfaceEngineWrapper,
    private val callback: SaveCallback?) {

    /**
     * onReady runs on the UI thread after the capture. onSaved is called directly from the pool
     * thread in both save paths. onFailed runs on the UI thread through postFailed, but on the
     * pool thread after a first compositor failure.
     */
    interface SaveCallback {
        fun onReady()
        fun onSaved()
        fun onFailed()
    }

    private val savePictureHint by lazy {
        activity.resources.getString(R.string.save_pic_progress_hint)
    }

    /**
     * Built on first access, and which layout it uses depends on videoMode at that moment, so it
     * must not be touched before prepare. The video layout also fills progressBar and
     * progressText. In image mode both stay null, so postProgress has no effect.
     */
    private val composeProgressDialog: Dialog? by lazy {
        val dialog = if (videoMode) {
            Dialog(activity, R.style.ButterWidget_Dialog_Video).apply {
                setContentView(R.layout.edit_video_progress)
                val bar = findViewById<ProgressBar>(R.id.progressBar).apply {
                    progress = 0
                }
                progressBar = bar
                val textView = findViewById<ButterTextView>(R.id.progressText).apply {
                    text = activity.resources.getString(R.string.video_progress, 0)
                }
                progressText = textView
            }
        } else {
            DialogFactory.createProgressDialog(activity, savePictureHint)
        }
        // Not cancelable, so the user cannot dismiss it while the background save is still writing
        // files.
        dialog?.setCancelable(false)
        dialog
    }

    /**
     * These two are assigned only while building the video dialog and are read by postProgress.
     */
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    /**
     * Set after the first CompositorException. A later composeVideo then renders one pass straight
     * into the photo directory, and a second failure throws.
     */
    private var retried = false

    private var audioEnabled = false
    private var videoMode = false
    private var ratioLocked = true
    private var ratio = Ratio.RATIO_1X1
    private var sourcePreview: Bitmap? = null
    private var makeupPlugin: MakeupEffect? = null
    private var normalizedRectF: RectF? = null
    private var canvasScale = 0
    private var sound: Sound? = null
    private var durationSeconds: Float = 0.toFloat()
    private var description: String? = null
    private var template: Template? = null
    private var previewId: String? = null
    private var sourceId: String? = null
    private var insertSourceId: String? = null
    private var isPrivate: Boolean = false
    private var uploadEnabled: Boolean = false

    /**
     * Saving does not start here. It starts on the next frame the engine draws through the
     * installed filter, so a repeated prepare installs a fresh filter with its own captured flag.
     */
    fun prepare(
            audioEnabled: Boolean,
            videoMode: Boolean,
            ratioLocked: Boolean,
            ratio: Ratio,
            sourcePreview: Bitmap,
            makeupPlugin: MakeupEffect,
            normalizedRectF: RectF,
            canvasScale: Int,
            sound: Sound?,
            durationSeconds: Float,
            description: String?,
            template: Template?,
            previewId: String?,
            sourceId: String?,
            insertSourceId: String?,
            isPrivate: Boolean,
            uploadEnabled: Boolean,
            onCaptured: (Bitmap) -> Unit) {
        this.audioEnabled = audioEnabled
        this.videoMode = videoMode
        this.ratioLocked = ratioLocked
        this.ratio = ratio
        this.sourcePreview = sourcePreview
        this.makeupPlugin = makeupPlugin
        this.normalizedRectF = normalizedRectF
        this.canvasScale = canvasScale
        this.sound = sound
        this.durationSeconds = durationSeconds
        this.description = description
        this.template = template
        this.previewId = previewId
        this.sourceId = sourceId
        this.insertSourceId = insertSourceId
        this.isPrivate = isPrivate
        this.uploadEnabled = uploadEnabled

        // Only the first shouldDraw call captures and starts the save. Every call returns true so
        // drawing continues, and the flag stops a second save from starting for the same filter.
        engineWrapper.setDrawFilter(object : FrameDrawFilter {
            private var captured = false
            override fun shouldDraw(output: FrameTarget, input: Texture): Boolean {
                if (captured) return true
                captured = true
                output.bind()
                // The capture is read at the output target's size after binding it. The !! throws
                // on the drawing thread if the capture returns null.
                val bitmap = ScreenCapture.instance.screenBitmapR(output.width, output.height)!!
                // The dialog and callback touch views, so they run on the UI thread.
                // saveInBackground is last so onCaptured and the dialog come before the background
                // work begins.
                activity.runOnUiThread {
                    onCaptured(bitmap)
                    composeProgressDialog?.show()
                    callback?.onReady()
                    saveInBackground()
                }
                return true
            }
        })
        if (sourceType == EditFragment.TYPE_IMAGE) {
            engineWrapper.reset()
        }
    }

    /**
     * Trims the video source with startMs as the start and durationMs passed as the end time. The
     * sound track is attached only when a sound is set and already downloaded.
     */
    private fun createPlayerCompositor(renderer: BaseTemplateRenderer): ArtworkVideoComposerBuilder {
        val builder = ArtworkVideoComposerBuilder(activity).apply {
            withRenderTarget(renderer)
            withStartTime(startMs)
            withEndTime(durationMs)
            sound?.let {
                if (it.isDownloaded()) attachAudio(it, this)
            }
        }
        return builder
    }

    /**
     * The still image becomes a video of fixed length, converted from seconds to milliseconds, for
     * example 3.5 s to 3500.
     */
    private fun createImageCompositor(renderer: BaseTemplateRenderer): StillVideoWriterBuilder {
        val builder = StillVideoWriterBuilder(activity).apply {
            withRenderTarget(renderer)
            withDuration((durationSeconds * 1000).toLong())
        }
        return builder
    }

    /**
     * The decoder is set only for an ImageTemplateRenderer, which is the renderer composeVideo
     * creates for GIF sources.
     */
    private fun createGifCompositor(renderer: BaseTemplateRenderer): GifCompositorBuilder {
        val builder = GifCompositorBuilder(activity).apply {
            setRenderer(renderer)
            (renderer as? ImageTemplateRenderer)?.let {
                setDecoder(it.image)
            }
        }
        return builder
    }

    /**
     * Picks the builder by sourceType; any other type throws before anything is written.
     */
    private fun createCompositor(renderer: BaseTemplateRenderer): AbstractVideoComposer.ComposerBuilder<*, *> {
        val compositor = when (sourceType) {
            EditFragment.TYPE_IMAGE -> createImageCompositor(renderer)
            EditFragment.TYPE_VIDEO -> createPlayerCompositor(renderer)
            EditFragment.TYPE_GIF -> createGifCompositor(renderer)
            else -> throw IllegalArgumentException("unknown source type")
        }
        return compositor
    }

    /**
     * Runs on the pool thread. It reads the source scaled to the largest output side, sizes the
     * canvas and applies the filters. If the read or sizing throws, including OutOfMemoryError, it
     * retries from the low-resolution sourcePreview at a width of 2000.
     */
    private fun saveImage() {
        val maxOutputSize = ZoomSizeCalculator.getMaxOutputSide()
        val filteredBitmap = try {
            val srcBitmap = ImageUtils.readScaledBitmap(activity, sourceUri, maxOutputSize)
            requireNotNull(srcBitmap) { "Failed to read src bitmap with max size: " + maxOutputSize }

            Logger.debug("output src bitmap size: ${srcBitmap.width} x ${srcBitmap.height}")

            val rect = normalizedRectF ?: return

            // For example, a rect 1500 wide with canvasScale 4 gives (1500 / 3000) * 4 = 2 after
            // truncation to Int.
            val maxLimited = ((rect.width() / 3000) * canvasScale).toInt()
            val canvasSize = ZoomSizeCalculator.fitToBitmap(ratio, Size(srcBitmap.width, srcBitmap.height), maxLimited, canvasScale)
            Logger.debug("output canvas size: $canvasSize")

            applyFilters(srcBitmap, canvasSize)
        } catch (e: OutOfMemoryError) {
            val preview = sourcePreview
            if (preview != null) {
                Logger.debug("oom occurs, output src bitmap size: ${preview.width} x ${preview.height}")
                val fallbackSize = ZoomSizeCalculator.sizeForWidth(2000, ratio)
                applyFilters(preview, fallbackSize)
            } else {
                null
            }
        } catch (e: Exception) {
            val preview = sourcePreview
            if (preview != null) {
                Logger.debug("exception occurs, output src bitmap size: ${preview.width} x ${preview.height}")
                val fallbackSize = ZoomSizeCalculator.sizeForWidth(2000, ratio)
                applyFilters(preview, fallbackSize)
            } else {
                null
            }
        }
        if (filteredBitmap != null) {
            Logger.info("SaveTask.getFilteredImage")
            // The template overlay is drawn into the filtered bitmap in place before it is written
            // as JPEG at quality 100.
            templateLayout.renderToExportBitmap(filteredBitmap)
            Logger.info("SaveTask.renderedTemplate")
            val photoFile = AppFolders.createPhotoFile()
            // A null photo file skips the write and falls through to postFailed.
            if (photoFile != null) {
                Logger.info("SaveTask.saveImage: $photoFile")
                try {
                    photoFile.parentFile.mkdirs()
                    photoFile.outputStream().use {
                        filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        it.flush()
                    }
                    ImageUtils.notifyMediaScanner(activity, photoFile)
                    Logger.info("SaveTask.imageSaved: $photoFile")

                    // On the upload path the bitmap is not recycled, because uploadArtwork still
                    // scales it for the placeholder.
                    if (uploadEnabled) {
                        val srcPath = photoFile.path.toNullableUrl()!!
                        uploadArtwork(filteredBitmap, srcPath, null)
                    } else {
                        ToastUtil.showToast(activity.resources.getString(R.string.edit_save_success), Gravity.BOTTOM, Toast.LENGTH_LONG)
                        filteredBitmap.recycle()
                    }

                    activity.runOnUiThread {
                        composeProgressDialog?.cancel()
                    }
                    // Called on the pool thread. The early return skips the postFailed call below.
                    callback?.onSaved()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error(e)
                }

            }
        }
        postFailed()
    }

    /** Closes the progress dialog and reports the failure, both on the UI thread. */
    private fun postFailed() = activity.runOnUiThread {
        composeProgressDialog?.cancel()
        callback?.onFailed()
    }

    /**
     * With a locked ratio on the first attempt, and a source other than GIF, the video is rendered
     * twice. The first pass writes to the image cache and the second adds the watermark into the
     * photo directory. Each pass then reports half of the overall progress.
     */
    private fun composeVideo(ratioLocked: Boolean, audioEnabled: Boolean) {
        val parts = if (ratioLocked && sourceType != EditFragment.TYPE_GIF && !retried) 2 else 1

        val timeStamp = System.currentTimeMillis()
        val baseName = "butter_$timeStamp"

        templateLayout.stopFrameTicker()

        val canvasSize = ZoomSizeCalculator.getOutputSize(ratio)
        Logger.info("output video size: $canvasSize")
        // The template overlay is rendered once into an output-sized bitmap and handed to the
        // renderer as frontBitmap.
        val bitmap = Bitmap.createBitmap(canvasSize.width, canvasSize.height, Bitmap.Config.ARGB_8888)
        templateLayout.renderToExportBitmap(bitmap)

        val renderer: BaseTemplateRenderer = (when (sourceType) {
            // Image sources are rendered from sourcePreview, not from the full-resolution source.
            EditFragment.TYPE_IMAGE -> BitmapTemplateRenderer().apply {
                this.bitmap = sourcePreview
            }
            EditFragment.TYPE_VIDEO -> VideoTemplateRenderer()
            EditFragment.TYPE_GIF -> ImageTemplateRenderer().apply {
                image = FrameExtractor()
            }
            else -> throw IllegalArgumentException("unknown source type of $sourceType")
        }).apply {
            effect = engineWrapper.viewState
            filter = engineWrapper.bounds
            // The makeup effect copy gets true for video and GIF sources and false for images,
            // matching the false used in applyFilters.
            detector = makeupPlugin?.copy(sourceType != EditFragment.TYPE_IMAGE)
            frontBitmap = bitmap
            template = this@SaveTask.templateLayout
        }

        // Paths by case: ratio unlocked (not GIF) renders into the photo dir and outputs that mp4.
        // A retry renders there too. A locked first attempt renders into the cache and later
        // outputs the watermarked copy. GIF renders into the cache and outputs the converted .gif.
        val renderVideoDir = if (!ratioLocked && sourceType != EditFragment.TYPE_GIF) AppFolders.photoDirPath else AppFolders.imageCachePath
        val destVideoDir = if (retried && sourceType != EditFragment.TYPE_GIF) AppFolders.photoDirPath else renderVideoDir
        val destVideoPath = File(destVideoDir, baseName).absolutePath + ".mp4"
        val destImagePath = File(AppFolders.imageCachePath, baseName).absolutePath + ".jpg"
        var outputPath = if (!ratioLocked && sourceType != EditFragment.TYPE_GIF) destVideoPath else null
        if (retried && sourceType != EditFragment.TYPE_GIF) {
            outputPath = destVideoPath
        }

        val compositorBuilder = createCompositor(renderer)
        // setSourcePath gets the mp4 destination and setOutputPath the cover jpg. The second pass
        // reuses this builder with the watermarked path and a null output path.
        compositorBuilder
                .setSourcePath(destVideoPath)
                .setOutputPath(destImagePath)
                .setSourceUri(sourceUri)
                .setAudioEnabled(keepAudio)
                .setOutputSize(Size(targetWidth, targetHeight))
                .setSize(canvasSize)
                .setProgressListener(object : AbstractVideoComposer.ProgressListener {
                    override fun onProgress(progress: Double) {
                        // For example, progress 0.6 with two parts reports 0.3.
                        postProgress(progress / parts)
                    }
                })
        val composer1 = compositorBuilder.build()
        try {
            composer1.start()
        } catch (e: CompositorException) {
            ToastUtil.showTextRes(R.string.video_muxer_failed_to_stop_hint)
            EditEvents.reportFatalError(retried)
            if (retried) {
                throw RuntimeException("failed to retry recording video")
            }
            retried = true
            activity.runOnUiThread {
                composeProgressDialog?.cancel()
            }
            callback?.onFailed()
            return
        }

        // The cover from the first pass feeds the companion jpg, the upload and its placeholder.
        val outputBitmap = composer1.coverBitmap
        // A companion jpg is written to the photo directory for image and GIF sources, but only
        // when the template animates or audio is enabled.
        val animationJpgPath = if (sourceType != EditFragment.TYPE_VIDEO
                && (templateLayout.hasAnimatedShape() || audioEnabled)) {
            val name = File(AppFolders.photoDirPath, baseName).absolutePath + ".jpg"
            ImageUtils.saveAsJpeg(outputBitmap, File(name))
            name
        } else null

        if (ratioLocked && sourceType != EditFragment.TYPE_GIF && !retried) {
            val videoPathWithWatermark = File(AppFolders.photoDirPath, baseName).absolutePath + ".mp4"
            outputPath = videoPathWithWatermark
            val user = AccountManager.user
            val username = user?.name ?: ""
            // Without a signed-in user the watermark text is the empty string.
            renderer.backBitmap = WatermarkUtils.drawTextWatermark(activity, username)

            compositorBuilder
                    .setOutputPath(null)
                    .setSourcePath(videoPathWithWatermark)
                    .setProgressListener(object : AbstractVideoComposer.ProgressListener {
                        override fun onProgress(progress: Double) {
                            // The second pass starts at 0.5, so a progress of 0.6 reports 0.8.
                            postProgress(progress / parts + 0.5)
                        }
                    })
            templateLayout.stopFrameTicker()
            compositorBuilder.build().start()
        } else if (sourceType == EditFragment.TYPE_GIF) {
            val gifPath = File(AppFolders.photoDirPath, baseName).absolutePath + ".gif"
            outputPath = gifPath
            // Converts the cached mp4 into a GIF in the photo directory. If that fails, the method
            // returns through postFailed with no upload and no onSaved.
            val saved = BitmapExporter.save(activity, File(destVideoPath), File(gifPath), true)
            if (!saved) {
                Logger.info("EditFragment.composeArtwork: cannot generate gif")
                postFailed()
                return
            }
        }

        // outputPath is non-null here in every branch that reaches this line: the watermark pass,
        // the GIF conversion, the unlocked ratio or the retry each assign it.
        ImageUtils.notifyMediaScanner(activity, File(outputPath!!))
        if (animationJpgPath != null) {
            ImageUtils.notifyMediaScanner(activity, File(animationJpgPath))
        }

        // The upload carries destVideoPath, which is the first-pass file. With a locked ratio that
        // file is the cached copy without the watermark, and for GIF sources it is the
        // intermediate mp4.
        if (uploadEnabled) {
            val srcPath = destImagePath.toNullableUrl()!!
            uploadArtwork(outputBitmap, srcPath, destVideoPath.toNullableUrl())
        } else {
            ToastUtil.showToast(activity.resources.getString(R.string.edit_save_success), Gravity.BOTTOM, Toast.LENGTH_LONG)
            outputBitmap.recycle()
        }

        activity.runOnUiThread {
            composeProgressDialog?.cancel()
        }
        // Called on the pool thread, as in saveImage.
        callback?.onSaved()
    }

    @SuppressLint("CheckResult")
    private fun attachAudio(sound: Sound, builder: ArtworkVideoComposer.ArtworkVideoComposerBuilder) {
        // Reads the first track whose MIME contains "audio" for its channel count and duration,
        // which Android reports in microseconds. An IOException leaves the channel count and both
        // durations at 0.
        val audioUri = sound?.fileUri ?: return
        val extractor = MediaExtractor()
        var audioTrackFormat: MediaFormat? = null
        var audioChannels = 0
        var audioDuration = 0L
        var videoDuration = 0L
        try {
            extractor.setDataSource(activity, audioUri, null)
            for (i in 0 until extractor.trackCount) {
                val mediaFormat = extractor.getTrackFormat(i)
                val mime = mediaFormat.getString(MediaFormat.KEY_MIME)//音频or视频
                if (mime.contains("audio")) {
                    audioChannels = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    audioTrackFormat = mediaFormat
                    break
                }
            }
            audioDuration = audioTrackFormat?.getLong(MediaFormat.KEY_DURATION) ?: 0L
            videoDuration = MediaDurations.getDuration(sourceUri, activity)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }

        // The trim length in milliseconds becomes microseconds, for example 8000 becomes
        // 8,000,000. With no trim it uses the full source duration.
        val duration = if (durationMs > 0L) durationMs * 1000 else videoDuration

        builder.withAudioUri(audioUri)
                .withSampleFilter(FirstSampleSource(audioChannels))
                .withFilters(FadeEffect(
                        500000L,
                        duration,
                        audioDuration))
    }

    /**
     * Builds a blurred PNG preview 640 wide that keeps the aspect ratio. For example, a 1080 x
     * 1350 bitmap gives 640 * 1350 / 1080 = 800 high.
     */
    private fun attachPlaceholder(builder: UploadMetaInfo.Builder, filteredBitmap: Bitmap) {
        val PLACEHOLDER_WIDTH = 640
        val placeholderHeight = PLACEHOLDER_WIDTH * filteredBitmap.height / filteredBitmap.width

        try {
            var srcBitmap = Bitmap.createScaledBitmap(filteredBitmap,
                    PLACEHOLDER_WIDTH, placeholderHeight, false)
            // Converted to ARGB_8888 when needed, because the blur target is created in that
            // config.
            if (srcBitmap.config != Bitmap.Config.ARGB_8888) {
                srcBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
            val dstBitmap = Bitmap.createBitmap(PLACEHOLDER_WIDTH,
                    placeholderHeight, Bitmap.Config.ARGB_8888)
            GaussianBlurProcessor(activity, null).process(dstBitmap, srcBitmap)
            srcBitmap.recycle()
            val placeholderFile = File(activity.cacheDir, "background" + System.currentTimeMillis())
            placeholderFile.outputStream().use {
                dstBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            builder.placeholderFileUri = placeholderFile.absolutePath.toNullableUrl()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Logger.error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e)
        }
    }

    /**
     * Called on the pool thread, and it blocks there while uploadPreview runs. The content type is
     * "video" whenever a video path is given.
     */
    private fun uploadArtwork(filteredBitmap: Bitmap, destImagePath: String, destVideoPath: String?) {
        Logger.info("prepareUploadingArtwork, image: $destImagePath, video: $destVideoPath")

        val contentType = if (destVideoPath != null) {
            "video"
        } else {
            "image"
        }
        val builder = UploadMetaInfo.Builder(contentType).apply {
            // Compares as (length ?: 0) > 0, so a null or empty description is left off.
            if (this@SaveTask.description?.length ?: 0 > 0) {
                description = this@SaveTask.description
            }
            imageFileUri = destImagePath
            videoFileUri = destVideoPath
            addExif(sourceUri)

            attachPlaceholder(this, filteredBitmap)
            sourceId = this@SaveTask.sourceId
            userLatitude = LocationTracker.getLatitude()
            userLongitude = LocationTracker.getLongitude()
            template = this@SaveTask.template
            if (isPrivate) {
                visibility = "private"
            } else {
                visibility = "public"
            }
            insertSourceId = this@SaveTask.insertSourceId

            // The preview is uploaded at most once per successful result. A null result stays
            // null, so the next upload tries again, while an empty id is cached but not sent.
            if (this@SaveTask.previewId == null) {
                this@SaveTask.previewId = uploadPreview()
            }
            if ((this@SaveTask.previewId?.length ?: 0) > 0) {
                previewId = this@SaveTask.previewId
            }
        }
        UploadDispatcher.INSTANCE.addUpload(builder.build(), null)

        // Posts the SaveTask's insertSourceId, which may be null, after the upload has been
        // queued.
        EventBusUtils.post(NullableStringHolder(insertSourceId))
    }

    /**
     * Renders the bitmap through an offscreen editor at canvas size: the factory supplies it as a
     * texture, reset renders, and the screen is read back. A null capture or any error returns the
     * input bitmap without filters.
     */
    private fun applyFilters(bitmap: Bitmap, canvasSize: Size): Bitmap {
        var editor: PhotoEditor? = null
        return try {
            Logger.info("getFilteredImage: $bitmap")

            editor = PhotoEditorBuilder()
                    .setDefaultWidth(canvasSize.width)
                    .setDefaultHeight(canvasSize.height)
                    .withCallback(engineWrapper.bounds)
                    .withEffect(engineWrapper.viewState)
                    .withClipped(true)
                    .setFrame(ImageFrame(FilterContext(null, 0), canvasSize.width, canvasSize.height, true))
                    .withEnabled(true)
                    .build()

            makeupPlugin?.apply {
                editor.setListener(copy(false))
            }
            editor.setFactory { _, _ ->
                BitmapTexture(false, false).apply {
                    uploadBitmap(bitmap)
                }
            }

            editor.reset()

            val dstBitmap = ScreenCapture.instance.screenBitmapR(canvasSize.width, canvasSize.height) ?: bitmap

            // An odd width loses its last column, for example 1081 becomes 1080.
            if (dstBitmap.width % 2 == 1) {
                Bitmap.createBitmap(dstBitmap, 0, 0, dstBitmap.width - 1, dstBitmap.height)
            } else {
                dstBitmap
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Logger.error(e)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e)
            bitmap
        } finally {
            // Runs on success and failure alike, so the editor keeps no done listener.
            editor?.setOnDone(null)
        }
    }

    /**
     * Resizes the preview and uploads it with a 3-second timeout, blocking the calling thread. It
     * returns the response id, or null on any error or when no preview is set.
     */
    private fun uploadPreview(): String? {
        return try {
            ((sourcePreview?.let {
                it.resizeAsync().blockingGet()
            })?.let {
                ArtworkApi.previewBitmap(it).timeout(3, TimeUnit.SECONDS).blockingGet()
            })?.id
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    /**
     * Both save paths block on file and network work, so they run on the pool thread rather than
     * on the UI thread.
     */
    private fun saveInBackground() {
        ThreadUtils.runInPool {
            if (videoMode)
                composeVideo(ratioLocked, audioEnabled)
            else
                saveImage()
        }
    }

    /**
     * Maps progress 0..1 onto 700..10000. For example, 0.8 gives 700 + 7440 = 8140 on the bar and
     * 80 in the text. The update is posted to the bar's thread, and nothing happens when the bar
     * is null.
     */
    private fun postProgress(progress: Double) {
        progressBar?.apply {
            post {
                val percent = (MIN_PROGRESS_OFFSET + 9300 * progress).toInt()
                progressBar?.progress = percent
                progressText?.text = activity.resources.getString(R.string.video_progress, (progress * 100).toInt())
            }
        }
    }

    companion object {
        const val MAX_IMAGE_WIDTH = 640
        /**
         * Used by postProgress as the bar value that corresponds to zero progress.
         */
        const val MIN_PROGRESS_OFFSET = 700
        const val MAX_DURATION_MS = 10000
    }
}
