/*
 * Previews an edit source (image, video or GIF, chosen by sourceType) on a shared surface engine,
 * and keeps an optional music track aligned with video playback. loadMediaFrameAsync reads the
 * first frame or the media info on an io thread and stores it in mediaFrame. render then picks a
 * texture source: a bitmap uploaded on reset, a GIF texture refreshed by a main-thread ticker, or
 * an OES surface texture fed by ExoPlayer. For video, the engine's reset callback builds the
 * renderer and Surface, then creates the players and MusicPlayer on the UI thread. When a trim is
 * set, two players alternate: one takes over past the trim end while the other is prepared again.
 */
package app.edit.brush2

import android.app.Activity
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.annotation.WorkerThread
import app.analytics.events.EditEvents
import app.audio.DefaultPlayerListener
import app.audio.MusicPlayer
import app.audio.PlayerEventListener
import app.camera.zoom.ZoomSizeCalculator
import app.collections.ImageUtils
import app.gif.FrameExtractor
import video.encode.MediaDurations
import video.encode.MediaInfo
import app.ui.SurfaceEngineWrapper
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.fragment.EditFragment
import com.by.butter.camera.util.player.ExoPlayerController
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import gl.frame.BitmapTexture
import gl.frame.OesTextureFilter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import timber.log.Timber

/**
 * trimStartMs and trimEndMs are player positions in milliseconds; a trimEndMs of 0 or less
 * disables the end check in checkTrimOut.
 */
@NBSInstrumented
class TrimPreviewController(
    private val activity: Activity,
    private val sourceUri: Uri,
    private val sourceType: Int,
    private val trimStartMs: Long,
    private val trimEndMs: Long,
    private val muted: Boolean,
    var sound: Sound?,
    private val engineWrapper: SurfaceEngineWrapper
) {

    /**
     * Written by openMedia on the io thread and read by render, which returns early while it is
     * still null.
     */
    private var mediaFrame: MediaFrame? = null
    /**
     * Set only on the GIF path; resume uses its presence to decide whether to restart frameTicker.
     */
    private var frameExtractor: FrameExtractor? = null
    /**
     * Both are created inside the video reset callback, so they stay null until the engine first
     * resets.
     */
    private var textureRenderer: OesTextureFilter? = null
    private var surface: Surface? = null
    /**
     * Null until the video pipeline runs, which turns syncSoundToPosition and stopAudio into
     * no-ops for images and GIFs.
     */
    private var audioController: MusicPlayer? = null
    /**
     * player is the one currently drawing to the surface; checkTrimOut swaps it with trimPlayer on
     * each takeover.
     */
    private var player: SimpleExoPlayer? = null
    private var trimPlayer: SimpleExoPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    // Advances the animated frames at their own delay and requests a redraw every tick
    private val frameTicker = object : Runnable {
        // The -1 sentinel makes the first tick advance at once.
        var lastFrameTime = -1L
        override fun run() {
            val extractor = frameExtractor ?: return
            // With a 100 ms frame delay and 16 ms ticks, ticks at 16 through 96 ms skip, and the
            // tick at 112 ms advances.
            if (lastFrameTime == -1L || System.currentTimeMillis() - lastFrameTime >= extractor.getNextDelay()) {
                extractor.advance()
                lastFrameTime = System.currentTimeMillis()
            }
            // Resets on every tick so the GIF factory uploads the current frame even when no
            // advance happened.
            engineWrapper.reset()
            handler.postDelayed(this, FRAME_DELAY_MS)
        }
    }

    fun updateSound(newSound: Sound?) {
        sound = newSound
        syncSoundToPosition()
    }

    /**
     * Deferred: openMedia runs only on subscription, and its IllegalStateException reaches the
     * subscriber as an error.
     */
    fun loadMediaFrameAsync(): Single<MediaFrame> = Single.fromCallable(Callable { openMedia() }).subscribeOn(Schedulers.io())

    fun render() {
        when (sourceType) {
            EditFragment.TYPE_IMAGE -> {
                val frame = mediaFrame ?: return
                val bitmap = frame.bitmap ?: return
                val texture = BitmapTexture(false, false)
                // The same texture is uploaded again on every reset and handed out by the factory.
                engineWrapper.setOnReset { texture.uploadBitmap(bitmap) }
                engineWrapper.setFactory { _, _ -> texture }
                engineWrapper.setVisible(true)
            }
            EditFragment.TYPE_VIDEO -> setupSurfacePipeline()
            EditFragment.TYPE_GIF -> {
                val extractor = frameExtractor ?: return
                val texture = BitmapTexture(false, false)
                // Each factory call uploads whatever frame the extractor currently holds.
                engineWrapper.setFactory { _, _ ->
                    texture.uploadBitmap(extractor.getNextFrame())
                    texture
                }
                // Removing first keeps repeated render calls from running two tickers.
                handler.removeCallbacks(frameTicker)
                handler.post(frameTicker)
            }
        }
    }

    /**
     * Releases only the renderer; the Surface is released separately by releaseSurface.
     */
    fun stopRendering() {
        textureRenderer?.release()
    }

    /**
     * Only the current player is paused; trimPlayer keeps its own play state.
     */
    fun pause() {
        player?.setPlayWhenReady(false)
        handler.removeCallbacks(frameTicker)
        stopAudio()
    }

    fun resume() {
        player?.setPlayWhenReady(true)
        if (frameExtractor != null) handler.post(frameTicker)
        syncSoundToPosition()
    }

    fun releaseSurface() {
        surface?.release()
    }

    fun playAudio() {
        syncSoundToPosition()
    }

    fun stopAudio() {
        audioController?.restoreVolume()
    }

    /**
     * Stops and releases both players but leaves the renderer and Surface to stopRendering and
     * releaseSurface.
     */
    fun release() {
        player?.stop()
        player?.release()
        trimPlayer?.stop()
        trimPlayer?.release()
    }

    @WorkerThread
    private fun openMedia(): MediaFrame {
        val source = "openMediaByUri $sourceUri"
        Timber.d(source)
        val frame: MediaFrame? = when (sourceType) {
            EditFragment.TYPE_IMAGE -> loadThumbnail()
            EditFragment.TYPE_VIDEO -> openMediaInfo()
            EditFragment.TYPE_GIF -> decodeFirstFrame()
            else -> null
        }
        // A zero dimension or a missing bitmap counts as failure, so the Single errors instead of
        // emitting the frame.
        if (frame == null || frame.width == 0 || frame.height == 0 || frame.bitmap == null) {
            throw IllegalStateException("openMediaByUri failed".toString())
        }
        mediaFrame = frame
        return frame
    }

    private fun openMediaInfo(): MediaFrame {
        EditEvents.reportContentTypeVideo()
        // Info and frame are requested at trimStartMs, matching where playback starts.
        val info: MediaInfo = MediaDurations.getMediaInfo(sourceUri, activity, trimStartMs, false)
        return MediaFrame(info.duration, info.width, info.height, info.frame)
    }

    private fun decodeFirstFrame(): MediaFrame {
        EditEvents.reportContentTypeGif()
        return try {
            val stream = activity.contentResolver.openInputStream(sourceUri)
            stream.use {
                val extractor = FrameExtractor()
                frameExtractor = extractor
                extractor.read(it, 0)
                // Advancing once makes the first frame available, and its size becomes the
                // MediaFrame size.
                extractor.advance()
                val bitmap = extractor.getNextFrame()!!
                MediaFrame(0L, bitmap.getWidth(), bitmap.getHeight(), bitmap)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Timber.e(e)
            MediaFrame()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
            MediaFrame()
        }
    }

    private fun loadThumbnail(): MediaFrame {
        EditEvents.reportContentTypeImage()
        // Reads the image scaled to the default zoom size rather than at full resolution.
        val thumbSize = ZoomSizeCalculator.getDefaultSize()
        val bitmap = ImageUtils.readScaledBitmap(activity, sourceUri, thumbSize)
        return if (bitmap != null) {
            MediaFrame(0L, bitmap.getWidth(), bitmap.getHeight(), bitmap)
        } else {
            MediaFrame()
        }
    }

    /**
     * Loads the track at the player's offset from the trim start, e.g. position 5000 with
     * trimStartMs 2000 loads at 3000; with no sound or an undownloaded one it calls restoreVolume
     * instead.
     */
    private fun syncSoundToPosition() {
        val controller = audioController ?: return
        val currentSound = sound
        if (currentSound != null && currentSound.isDownloaded()) {
            val exo = player ?: return
            controller.load(activity, currentSound.fileUri, exo.getCurrentPosition() - trimStartMs)
        } else {
            controller.restoreVolume()
        }
    }

    fun createPlayer(): SimpleExoPlayer {
        val exo = ExoPlayerController.buildExoPlayer(activity)
        player = exo
        // The surface is the one made by the reset callback; if reset has not run it is still
        // null.
        exo.setVideoSurface(surface)
        exo.setPlayWhenReady(false)
        exo.addListener(PlayerEventListener())

        // Either bound being positive creates the second player.
        if (trimStartMs > 0 || trimEndMs > 0) {
            val what = "has trim video, from: $trimStartMs, to: $trimEndMs"
            Timber.d(what)
            // Second player, prepared at the trim start, takes over once the first passes the trim end
            val trimmed = ExoPlayerController.buildExoPlayer(activity)
            trimPlayer = trimmed
            trimmed.setPlayWhenReady(false)
            // A size change on the standby player triggers a redraw.
            trimmed.addVideoListener(object : DefaultPlayerListener() {
                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotation: Int, pixelWidthHeightRatio: Float) {
                    engineWrapper.reset()
                }
            })
            trimmed.addListener(PlayerEventListener())
            attachSource(trimmed, true)
        }

        attachSource(exo, true)
        // Only the main player starts; trimPlayer stays prepared but paused until a takeover.
        exo.setPlayWhenReady(true)
        return exo
    }

    private fun attachSource(target: SimpleExoPlayer, useClipping: Boolean) {
        val userAgent = Util.getUserAgent(activity, "LumaShot")
        val dataSourceFactory = DefaultDataSourceFactory(activity, userAgent, null)
        val extractorsFactory = DefaultExtractorsFactory()
        val source = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(sourceUri))
        // With true the source loops, so the position jumps back after the end of the file, which
        // checkTrimOut detects as a wrap.
        target.prepare(if (useClipping) LoopingMediaSource(source) else source)
        if (muted) {
            target.setVolume(0.0f)
        }
        // Seeks after prepare so every preparation, including the one after a takeover, starts at
        // the trim start.
        target.seekTo(trimStartMs)
    }

    private fun setupSurfacePipeline() {
        engineWrapper.setOnReset {
            // Sized from mediaFrame, falling back to 0 when it is not loaded yet.
            val renderer = OesTextureFilter(mediaFrame?.width ?: 0, mediaFrame?.height ?: 0)
            textureRenderer = renderer
            surface = Surface(renderer.surfaceTexture)
            renderer.surfaceTexture.setOnFrameAvailableListener(object : SurfaceTexture.OnFrameAvailableListener {
                var lastFrameTime = 0L
                override fun onFrameAvailable(texture: SurfaceTexture) {
                    // Reads the position of whichever player is current at the time of the frame.
                    val currentTime = player?.getCurrentPosition() ?: 0L
                    checkTrimOut(currentTime)
                    lastFrameTime = currentTime
                    engineWrapper.reset()
                }

                private fun checkTrimOut(currentTime: Long) {
                    val isExceedTo = trimEndMs > 0 && currentTime > trimEndMs
                    // A position lower than the previous frame's means the looping source wrapped,
                    // e.g. 9800 then 100, so the music is rewound.
                    val isTerminated = currentTime < lastFrameTime
                    if (isExceedTo) {
                        activity.runOnUiThread {
                            val what = "exceeded trim out, current: $currentTime, > $trimEndMs"
                            Timber.d(what)
                            // Order matters: the old player leaves the surface before trimPlayer
                            // takes it and plays, then the old one is prepared again and seeks
                            // back to the trim start.
                            player?.stop()
                            player?.setVideoSurface(null)
                            trimPlayer?.setVideoSurface(surface)
                            trimPlayer?.setPlayWhenReady(true)
                            player?.setPlayWhenReady(false)
                            player?.let { attachSource(it, true) }
                            // Swap the players so the re-prepared one is ready for the next pass
                            val old = player
                            player = trimPlayer
                            trimPlayer = old
                            audioController?.rewind()
                        }
                    } else if (isTerminated) {
                        activity.runOnUiThread {
                            audioController?.rewind()
                        }
                    }
                }
            })
            // Players are built on the UI thread, after the Surface exists, so createPlayer
            // attaches the real surface.
            activity.runOnUiThread {
                // MusicPlayer gets both players, taken after createPlayer has filled trimPlayer.
                audioController = MusicPlayer(createPlayer(), trimPlayer, muted)
                syncSoundToPosition()
            }
        }
        // Depends on the reset callback having run first to set textureRenderer.
        engineWrapper.setFactory { id, matrix ->
            textureRenderer!!.render(id, matrix)
        }
    }

    companion object {
        /**
         * Tick interval of 16 ms, roughly 60 ticks a second, which bounds how accurately GIF
         * delays are met.
         */
        const val FRAME_DELAY_MS = 16L
    }
}
