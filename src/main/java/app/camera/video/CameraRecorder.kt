/*
 * Runs a camera preview through an ImageController engine and records video or takes photos from
 * that same pipeline. attachEngine, attachMakeupPlugin and attachCameraProvider fill lateinit
 * fields, so they must be called before startPreview or any recording. Each preview frame's bytes
 * go to the makeup effect, followed by engine.reset(). Work that touches the frame renderer,
 * camera texture, recorder or session is handed to engine.setOnReset rather than done inline.
 * Recording builds a GlSurfaceFilter session that is fed from either a draw filter or the update
 * callback, and stopRecording removes both hooks.
 */
package app.camera.video

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import app.camera.zoom.ZoomSizeCalculator
import app.collections.AppFolders
import app.filter.engine.FrameDrawFilter
import app.filter.engine.ImageController
import app.image.loader.GlClear
import app.image.loader.Matrices
import app.image.loader.MatrixUtilKt.scaleM
import app.image.loader.MatrixUtilKt.translateM
import app.image.loader.RotationUtilKt.isHalfTurn
import app.image.loader.RotationUtilKt.isQuarterTurn
import app.image.loader.RotationUtilKt.normalizeDegrees
import app.render.pipeline.gl.MakeupEffect
import com.by.butter.camera.R
import gl.frame.OesTextureFilter
import gl.frame.Texture
import gl.frame.FrameTarget
import video.encode.RecordingConfig
import video.encode.RecordingResultListener
import video.encode.VideoRecorder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File

internal class CameraRecorder(private val context: Context) {

    private var videoRecorder: VideoRecorder? = null
    /**
     * Set by startRecording and takePhoto; while it is true, setRotation refuses every change.
     */
    private var recording: Boolean = false

    /**
     * Setting released stops the preview callback from pushing bytes to the makeup effect and
     * resetting the engine. The camera is read now, but its preview texture is detached inside the
     * reset closure, where any exception is ignored.
     */
    fun releasePreview() {
        released = true
        val camera  = cameraProvider.camera
        engine.setOnReset {
            try {
                camera?.setPreviewTexture(null)
            } catch (e: Exception) {
            }
        }
    }

    fun stopRecording() {
        // Both frame hooks are cleared so no later frame reaches the session; the recorder stops
        // with the last surface-texture timestamp, or 0, before the session is released.
        recording = false

        engine.setDrawFilter(null)
        engine.setOnUpdate(null)

        engine.setOnReset {
            videoRecorder?.stopRecording(frameRenderer?.surfaceTexture?.timestamp ?: 0)
            session?.release()
        }
    }

    /**
     * 录制尺寸：按输出画面的比例缩放到不超过1920x1080（或1280x720）的范围内，
     * 并把宽高对齐到16的倍数
     */
    fun startRecording(isDrawFilter: Boolean) {
        recording = true

        val outputDir = AppFolders.photoDirPath
        val format = context.getString(R.string.default_video_name)
        // The file name comes from the string resource format filled with the current time in
        // milliseconds.
        val fileName = String.format(format, System.currentTimeMillis())
        val file = File(outputDir, fileName)

        // When isQuarterTurn(rotationDegrees) holds the bounds are landscape, otherwise portrait;
        // enableVideoHighRes picks 1920x1080 over 1280x720.
        val (maxWidth, maxHeight) = when {
            ZoomSizeCalculator.enableVideoHighRes() -> {
                if (isQuarterTurn(rotationDegrees)) {
                    1920 to 1080
                } else {
                    1080 to 1920
                }
            }
            else -> {
                if (isQuarterTurn(rotationDegrees)) {
                    1280 to 720
                } else {
                    720 to 1280
                }
            }
        }

        // aspect
        val (outWidth, outHeight) = engine.getOutputSize()
        val widthRatio = maxWidth / outWidth.toFloat()
        val heightRatio = maxHeight / outHeight.toFloat()
        // Taking the smaller ratio keeps the output aspect inside both bounds: output 1080x1440
        // with bounds 1080x1920 gives ratios 1.0 and 1.333, so ratio 1.0, width 1080 aligned up to
        // 1088 and height 1440 unchanged. Rounding up can exceed a bound by up to 15.
        val ratio = Math.min(widthRatio, heightRatio)
        val width = alignTo16((outWidth * ratio).toInt())
        val height = alignTo16((outHeight * ratio).toInt())

        engine.setOnReset {
            // A recorder still running from before is stopped with its result listener cleared
            // first, so its save never reaches recordingListener, which is told of the cancel
            // instead, and then its session is released.
            if (videoRecorder != null && videoRecorder!!.isRecording()) {
                recordingListener?.onError()
                videoRecorder?.setListener(null)
                videoRecorder?.stopRecording(0)
                session?.release()
            }

            // A fresh session is made for every recording, sized to the aligned width and height.
            session = GlSurfaceFilter()
            session?.setSize(width, height)

            val recorder = VideoRecorder()
            val recorderStarter = object : RecordingResultListener {
                // The recorder's input surface is handed to the session only after the recorder
                // reports ready, again through a reset closure, and only then is the outside
                // listener told.
                override fun onReady() {
                    engine.setOnReset {
                        session?.initSurface(recorder.getInputSurface())
                    }
                    recordingListener?.onReady()
                }

                override fun onStopped(file: File?) {
                    recordingListener?.onStopped(file)
                }

                override fun onError() {
                }
            }
            recorder.setListener(recorderStarter)
            videoRecorder = recorder

            videoRecorder?.startRecording(RecordingConfig(file, width, height, 0, previewEnabled))
        }

        // With a draw filter, every frame the engine would draw is sent to the session instead,
        // and shouldDraw answers false; otherwise the update callback draws the first texture it
        // receives.
        if (isDrawFilter) {
            engine.setDrawFilter(object : FrameDrawFilter {
                override fun shouldDraw(output: FrameTarget, input: Texture): Boolean {
                    // The timestamp comes from the frame renderer's SurfaceTexture, or 0 when no
                    // renderer exists yet.
                    videoRecorder?.onFrameAvailable(frameRenderer?.surfaceTexture?.timestamp ?: 0)

                    session?.draw(input)
                    return false
                }
            })
        } else {
            engine.setOnUpdate {
                videoRecorder?.onFrameAvailable(frameRenderer?.surfaceTexture?.timestamp ?: 0)
                session?.draw(it[0])
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Renderer
    //
    // 1. 负责在Engine绑定到它时，改变engine设置
    ///////////////////////////////////////////////////////////////////////////

    private lateinit var engine: ImageController
    private var frameRenderer: OesTextureFilter? = null
    private var session: GlSurfaceFilter? = null

    fun attachEngine(engine: ImageController) {
        this.engine = engine
        // On each state change the target is bound and cleared to white.
        this.engine.setOnStateChanged {
            it.bind()
            GlClear.instance.clearWithColor(Color.WHITE)
        }
        this.engine.setMatrix(
                scaleM(
                        translateM(
                                Matrices.identity(),
                                0.5f,
                                0.5f,
                                0f
                        ),
                        0.5f,
                        0.5f,
                        1f
                )
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Makeup Plugin
    ///////////////////////////////////////////////////////////////////////////

    private lateinit var makeupPlugin: MakeupEffect

    fun attachMakeupPlugin(plugin: MakeupEffect) {
        this.makeupPlugin = plugin
    }

    ///////////////////////////////////////////////////////////////////////////
    // Camera
    ///////////////////////////////////////////////////////////////////////////

    private lateinit var cameraProvider: CameraManager

    fun attachCameraProvider(provider: CameraManager) {
        this.cameraProvider = provider
    }

    private var previewWidth = 0

    private var previewHeight = 0

    private var zoom: Float = 1f

    private var rotationDegrees: Int = 0

    /**
     * Before startPreview the stored preview width is 0, so updatePreviewSize returns at once.
     */
    fun setZoom(zoom: Float) {
        this.zoom = zoom
        updatePreviewSize(previewWidth, previewHeight, zoom, rotationDegrees)
    }

    /**
     * 旋转画面
     */
    fun setRotation(degrees: Int): Boolean {
        // Only multiples of 90 are accepted, negative ones included; false tells the caller that
        // nothing was applied.
        if (degrees % 90 != 0) return false
        if (recording) return false

        rotationDegrees = normalizeDegrees(degrees)

        updatePreviewTransform()
        return true
    }

    private fun updatePreviewTransform() {
        frameRenderer?.rotation = rotationDegrees
        // The engine gets the opposite angle of the one given to the frame renderer.
        engine.setRotation(-rotationDegrees)

        updatePreviewSize(previewWidth, previewHeight, zoom, rotationDegrees)
    }

    private fun computeDisplayOrientation(): Int {
        val cameraOrientation = cameraProvider.orientation
        val degree = normalizeDegrees(cameraOrientation)
        // A front camera turns the other way: orientation 270 gives 360 - 270 = 90.
        val displayOrientation = if (cameraProvider.isFrontFacing) {
            normalizeDegrees(360 - degree)
        } else {
            degree
        }

        return displayOrientation
    }

    private fun computeCaptureRotation(): Int {
        val cameraOrientation = cameraProvider.orientation
        val initialOrientation = cameraOrientation
        // The result is not normalized: a back camera at 90 with rotation 270 gives 360, and a
        // front camera at 270 with rotation 90 gives 180.
        val captureRotation = if (cameraProvider.isFrontFacing) {
            initialOrientation - rotationDegrees
        } else {
            initialOrientation + rotationDegrees
        }

        return captureRotation
    }

    private fun updatePreviewSize(width: Int, height: Int, zoom: Float, previewRotation: Int) {
        if (width == 0 || height == 0) return

        // Example: width 1080 at zoom 0.75 gives 1440, so the output is 1080x1440 on a half turn
        // and 1440x1080 otherwise.
        val fullSize = (width / zoom).toInt()

        if (isHalfTurn(previewRotation)) {
            engine.setOutputSize(width, fullSize)
        } else {
            engine.setOutputSize(fullSize, width)
        }

        engine.setOnReset {
            // OpenGL 渲染预览，更新预览框长宽比
            frameRenderer?.aspectRatio = if (isHalfTurn(previewRotation)) zoom else 1 / zoom
        }
    }

    private fun obtainFrameRenderer(width: Int, height: Int): OesTextureFilter {
        // An existing renderer is only resized and keeps its rotation; a new one takes the current
        // rotationDegrees.
        if (frameRenderer == null) {
            frameRenderer = OesTextureFilter(
                    width,
                    height
            )
            frameRenderer?.rotation = rotationDegrees
        } else {
            frameRenderer?.setSize(
                    width,
                    height
            )
        }

        return frameRenderer!!
    }

    private var released = false

    fun setReleased(released: Boolean) {
        this.released = released
    }

    fun startPreview(previewRotation: Int, zoom: Float) {
        this.released = false
        // The camera's preview width and height are stored swapped.
        this.previewWidth = cameraProvider.previewHeight
        this.previewHeight = cameraProvider.previewWidth
        this.zoom = zoom

        engine.setOutputSize(previewWidth, previewHeight)
        engine.setOnReset {
            val f = obtainFrameRenderer(previewWidth, previewHeight)

            val camera = cameraProvider.camera
            camera?.setPreviewTexture(f.surfaceTexture)

            // Starting the preview and applying rotation are posted to the main looper after the
            // surface texture is attached. setRotation does nothing while recording is true.
            Handler(Looper.getMainLooper())
                    .post {
                        val camera = cameraProvider.camera
                        camera?.startPreview()

                        setRotation(previewRotation)
                    }
        }
        // The engine's factory renders through the frame renderer created in the reset closure
        // above.
        engine.setFactory { id, index ->
            // OpenGL 渲染预览
            frameRenderer!!.render(id, index)
        }

        val camera = cameraProvider.camera
        camera?.setDisplayOrientation(computeDisplayOrientation())
        // For every non-null frame, while the preview is not released, the bytes go to the makeup
        // effect with the current capture rotation, and then the engine is reset.
        cameraProvider.camera?.setPreviewCallback { bytes, camera ->
            if (bytes != null && !released) {
                makeupPlugin.updateRawBuffer(
                        0,
                        bytes,
                        computeCaptureRotation(),
                        previewWidth,
                        previewHeight
                )
                engine.reset()
            }
        }
    }

    private fun alignTo16(value: Int): Int {
        // Rounds up to the next multiple of 16: 1080 becomes 1088, 720 stays 720.
        val d = value % 16
        if (d == 0) return value
        return value + (16 - d)
    }

    /**
     * After this call the next startPreview builds a new renderer.
     */
    fun releaseFrameRenderer() {
        frameRenderer?.release()
        frameRenderer = null
    }

    fun takePhoto(rawTarget: File, target: File?): Completable {
        // The flag blocks rotation during capture and is cleared in doFinally, on success or
        // error.
        recording = true

        val completable: Completable = Single.create<ByteArray>(
                SingleOnSubscribe { emitter ->
                    val camera = cameraProvider.camera
                    camera?.takePicture(null, null, null, { data, _ ->
                        val camera = cameraProvider.camera
                        // The Android camera stops its preview after takePicture, so the preview
                        // is restarted before the JPEG bytes are emitted.
                        camera?.startPreview()

                        emitter.onSuccess(data)
                    })
                })
                .subscribeOn(Schedulers.io())
                .doOnSuccess { data ->
                    savePhoto(data, rawTarget, target)
                }
                .doFinally {
                    recording = false
                }
                .toCompletable()
        return completable
    }

    private fun savePhoto(data: ByteArray, rawTarget: File, target: File?) {
        val filterParams = engine.viewState
        val (outputWidth, outputHeight) = engine.getOutputSize()
        // Example: output 1080x1440 gives aspect 0.75.
        val aspect = outputWidth.toFloat() / outputHeight
        val captureRotation = computeCaptureRotation()

        BitmapSaver()
            .saveProcessed(
                rawTarget,
                target,
                aspect,
                captureRotation,
                cameraProvider.isFrontFacing,
                data,
                filterParams,
                listOf(makeupPlugin.copy(false))
            )
    }

    /**
     * Receives onReady, onStopped and onError calls forwarded from each recording.
     */
    private var recordingListener: RecordingResultListener? = null

    fun setRecordingListener(listener: RecordingResultListener?) {
        recordingListener = listener
    }

    /**
     * Read when a recording starts and passed into its RecordingConfig.
     */
    private var previewEnabled = true

    fun setPreviewEnabled(boolean: Boolean) {
        previewEnabled = boolean
    }

    companion object {
        /**
         * These hold the same values as the literal size bounds used in startRecording.
         */
        const val HD_WIDTH = 1280
        const val HD_HEIGHT = 720

        const val FULL_HD_WIDTH = 1920
        const val FULL_HD_HEIGHT = 1080
    }
}
