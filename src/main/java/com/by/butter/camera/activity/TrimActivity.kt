/*
 * Lets a signed-in user choose a trim range and mute state for a shared video, then forwards the
 * incoming intent to EditActivity with those choices. onCreate checks the user, reads the Uri from
 * EXTRA_STREAM and rejects a zero duration. It then connects a PlayerViewController to the
 * VideoTrimmingView: the trimming view's callbacks drive seeking and range playback, and player
 * progress flows back into the trimming view. The mute state is kept only in the toggle image's
 * drawable level, where 1 means muted. Lifecycle callbacks pause, resume and stop the player.
 */
package com.by.butter.camera.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import app.ui.pager.PlayerViewController
import app.activity.BaseActivity
import app.account.AccountManager
import video.encode.MediaDurations
import app.context.wrap.ToastUtil

import com.by.butter.camera.R
import com.by.butter.camera.widget.VideoTrimmingView
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.PlayerView

class TrimActivity : BaseActivity() {

    /* Nullable */
    private var player: PlayerViewController? = null

    /**
     * Each access calls findViewById again, so these getters only work after setContentView has
     * run.
     */
    private val videoTrimmingView: VideoTrimmingView get() = findViewById(R.id.videoTrimmingView)
    private val trimPlayerView: PlayerView get() = findViewById(R.id.trimPlayerView)
    private val toggleMute: ImageView get() = findViewById(R.id.toggleMute)
    private val ok: View get() = findViewById(R.id.ok)
    private val cancel: View get() = findViewById(R.id.cancel)

    private fun goToEdit() {
        val intent = intent
        if (intent != null) {
            // The incoming intent is reused, so its EXTRA_STREAM Uri and any other extras reach
            // EditActivity; only the target component changes.
            intent.component = ComponentName(this, EditActivity::class.java)
            intent.putExtra("trimIn", videoTrimmingView.trimIn)
            intent.putExtra("trimOut", videoTrimmingView.trimOut)
            // Level 1 is sent as mute true, and any other level as false.
            intent.putExtra("mute", toggleMute.drawable.level == 1)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    private fun toggleMute() {
        var level = toggleMute.drawable.level
        // Flips between the two levels: 0 becomes 1 and mutes the player, while 1 becomes 0 and
        // unmutes it.
        level = if (level == 0) 1 else 0
        player?.setMuted(level == 1)
        toggleMute.setImageLevel(level)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView, so an invalid user is sent to PreviewActivity without
        // building this screen.
        if (!AccountManager.isUserValid()) {
            finish()
            startActivity(Intent(this, PreviewActivity::class.java))
            return
        }
        setContentView(R.layout.activity_trim)
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (uri == null) {
            ToastUtil.showTextRes(R.string.failed_to_set_video_source)
            finish()
            return
        }
        val duration = MediaDurations.getDuration(uri, this)
        // A duration of zero is treated the same as a missing source.
        if (duration == 0L) {
            ToastUtil.showTextRes(R.string.failed_to_set_video_source)
            finish()
            return
        }
        player = PlayerViewController(trimPlayerView, this)
        player?.setUri(uri)
        videoTrimmingView.load(uri, duration, object : VideoTrimmingView.TrimListener {
            override fun onSeek(position: Long) {
                player?.seekTo(position)
            }

            override fun onTrimChanged(start: Long, end: Long) {
                player?.playRange(start, end)
            }

            override fun onPrepared() {
                // Ok and mute get their click handlers only once the trimming view reports it is
                // prepared, so taps before that do nothing. The player's mute is first matched to
                // the current image level.
                ok.setOnClickListener { goToEdit() }
                player?.setMuted(toggleMute.drawable.level == 1)
                toggleMute.setOnClickListener { toggleMute() }
                player?.listener = object : PlayerViewController.ProgressListener {

                    override fun onProgress(position: Long) {
                        videoTrimmingView.setProgress(position)
                    }
                }
            }
        })
        // Cancel uses the normal back handling rather than finishing directly.
        cancel.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // The view is missing when a signed-out user left before this screen was built.
        findViewById<VideoTrimmingView?>(R.id.videoTrimmingView)?.release()
        player?.stop()
        super.onDestroy()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    fun allowsSwipeBack(): Boolean {
        return true
    }
}
