/*
 * Wraps an ExoPlayer attached to a PlayerView so it plays one progressive media URI with its
 * on-screen controller kept hidden, and reports the playback position to a ProgressListener.
 * setUri prepares the source and starts playback. playRange sets a start and end window that
 * playback loops over, and play restarts from the start of that window. A Timer polls the position
 * every 30 ms on its own thread and posts each new position, and each loop-back seek, to the main
 * looper. stop releases the player, so this instance cannot play again afterwards.
 */
package app.ui.pager

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.util.Timer
import java.util.TimerTask

class PlayerViewController(val playerView: PlayerView, val context: Context) {

    companion object {
        /**
         * This gives roughly 33 position polls per second while the timer runs.
         */
        const val UPDATE_INTERVAL_MS = 30L
    }

    private var player: SimpleExoPlayer
    private var timer: Timer? = null
    /**
     * Setting this to -1 makes the next poll post an update even if the position has not changed
     * since the last report.
     */
    private var lastPosition: Long = -1
    private val mainHandler: Handler
    var listener: ProgressListener? = null
    /**
     * The default of 0 for both ends means no window: the loop check needs endPosition to be at
     * least startPosition + 1.
     */
    private var startPosition: Long = 0
    private var endPosition: Long = 0

    init {
        player = SimpleExoPlayer.Builder(playerView.context, DefaultRenderersFactory(context))
                .setTrackSelector(DefaultTrackSelector(playerView.context, AdaptiveTrackSelection.Factory()))
                .setLoadControl(DefaultLoadControl())
                .build()
        // PositionPollTask reads the position on its timer thread, which the player this was written for only warned about
        player.setThrowsWhenUsingWrongThread(false)
        mainHandler = Handler(Looper.getMainLooper())
        playerView.player = player
        playerView.hideController()
        // The controller is hidden again whenever it becomes visible, so touches never leave it on
        // screen.
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
            if (it == View.VISIBLE) {
                playerView.hideController()
            }
        })
    }

    /**
     * Cancelling stops future polls, but a runnable that is already posted to mainHandler still
     * runs.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun startTimer() {
        cancelTimer()
        timer = Timer()
        // A delay of 0 makes the first poll run immediately.
        timer!!.scheduleAtFixedRate(PositionPollTask(), 0, UPDATE_INTERVAL_MS)
    }

    fun stop() {
        cancelTimer()
        player.stop()
        player.release()
    }

    /**
     * Polling stops here, so the listener gets no progress until play, playRange or setUri
     * restarts the timer.
     */
    fun pause() {
        cancelTimer()
        player.playWhenReady = false
    }

    fun play() {
        lastPosition = -1
        // startPosition stays 0 until playRange sets it, so this restarts either from the
        // beginning or from the window start.
        player.seekTo(startPosition)
        player.playWhenReady = true
        startTimer()
    }

    fun setUri(uri: Uri) {
        val dataSourceFactory = DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, "ButterCamera"),
                null)
        val source = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uri))
        player.setMediaSource(source)
        player.prepare()
        playerView.hideController()
        player.playWhenReady = true
        startTimer()
    }

    fun setMuted(mute: Boolean) {
        player.volume = if (mute) 0F else 1F
    }

    /**
     * Pausing first stops the poll from seeking the player back into the loop window, but the
     * listener does not see the new position until playback resumes.
     */
    fun seekTo(position: Long) {
        pause()
        player.seekTo(position)
    }

    /**
     * This does not seek to from: playback goes on from where it is until it reaches to, and only
     * then jumps back.
     */
    fun playRange(from: Long, to: Long) {
        lastPosition = -1
        startPosition = from
        endPosition = to
        player.playWhenReady = true
        startTimer()
    }

    /**
     * 用于更新播放器进度
     */
    private inner class PositionPollTask : TimerTask() {
        override fun run() {
            val position = player.currentPosition
            // For example, with from=2000 and to=5000, a poll that reads 5010 posts a seek to
            // 2000. With to <= from, no loop seek is posted.
            if (startPosition + 1 <= endPosition && position >= endPosition) {
                // 如果播放范围有效且超过播放范围，则执行跳转到开始位置。
                mainHandler.post(SeekRunnable())
            }
            // Only changes are posted, so a paused or stalled player sends no repeated callbacks.
            if (position != lastPosition) {
                lastPosition = position
                mainHandler.post(PositionRunnable(position))
            }
        }

        /**
         * This runs on the main looper through mainHandler rather than on the timer thread.
         */
        private inner class SeekRunnable : Runnable {
            override fun run() {
                player.seekTo(startPosition)
            }
        }

        private inner class PositionRunnable constructor(private val position: Long) : Runnable {
            override fun run() {
                listener?.onProgress(position)
            }
        }
    }

    /**
     * Positions come from currentPosition in milliseconds and arrive on the main thread.
     */
    interface ProgressListener {
        fun onProgress(position: Long)
    }
}
