package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.IOException

class MusicPlayer(private val exoPlayer: SimpleExoPlayer, private val secondaryPlayer: SimpleExoPlayer?, private val muted: Boolean) : OnPreparedListener {
    private var player: MediaPlayer? = null
    private var seekOnPrepare: Long? = null

    override fun onPrepared(mp: MediaPlayer) {
        seekOnPrepare?.let {
            val duration = player?.duration ?: 0
            // A zero duration would make the modulo throw, so the seek is skipped and playback
            // starts from the beginning.
            if (duration != 0) {
                // The saved position is taken modulo the track length, so a looping track resumes
                // at the matching point in its cycle; e.g. 70000 ms into a 30000 ms track seeks to
                // 10000.
                player?.seekTo((it % duration).toInt())
            }
            seekOnPrepare = null
        }
        player?.start()
        // Once the music is running, both ExoPlayer instances are silenced so only this track is heard.
        exoPlayer.setVolume(0F)
        secondaryPlayer?.setVolume(0F)
    }

    fun setMixVolume(usermusicPlayerVolume: Float) {
        // The ExoPlayer gets the complement of the music volume, so the two always add up to 1;
        // e.g. 0.3 for music leaves 0.7.
        exoPlayer.setVolume((1f - usermusicPlayerVolume))
        player?.setVolume(usermusicPlayerVolume, usermusicPlayerVolume)
    }

    fun rewind() {
        player?.seekTo(0)
    }

    /**
     * The volumes are restored whenever a music player exists, since the callback runs after the
     * player is reset, even while a track is still preparing.
     */
    fun restoreVolume() = stopAndReset {
        if (!muted) {
            exoPlayer.setVolume(1F)
            secondaryPlayer?.setVolume(1F)
        }
    }

    fun setVolumes(myVolume: Float, userVolume: Float) {
        exoPlayer.setVolume(myVolume)
        player?.setVolume(userVolume, userVolume)
    }

    fun load(context: Context, uri: Uri?, playTime: Long) {
        uri ?: return
        player ?: run {
            player = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOnPreparedListener(this@MusicPlayer)
                isLooping = true
            }
        }

        player?.let {
            // The player is reset before a new data source is set, because setDataSource is only
            // allowed on a reset or fresh MediaPlayer.
            stopAndReset()
            try {
                it.setDataSource(context, uri)
                it.prepareAsync()
                exoPlayer.setVolume(0F)
                secondaryPlayer?.setVolume(0F)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The position is stored here and applied only once the player reports it is prepared;
            // a value of zero or less starts from the beginning.
            seekOnPrepare = if (playTime > 0) playTime else null
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    private fun stopAndReset(onStopped: (() -> Unit)? = null) {
        try {
            player?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.reset()
                onStopped?.invoke()
            }
        } catch (e: IllegalStateException) {
            // player is in a state where it cannot be stopped; ignore
        }
    }
}
