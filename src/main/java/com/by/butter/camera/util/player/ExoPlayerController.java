/*
 * Drives one ExoPlayer instance for a feed video, together with the overlay views drawn around it.
 * setupPlayer must run before play, stopVideo, updateVolume or releasePlayer, because they use the
 * player it creates. play shows the overlays, applies the global mute state, marks this controller
 * current in PlayerManager, prepares the media through playUri and subscribes to ResetEvent.
 * stopVideo and the player's ended state both go through markStopped, which fades the cover back
 * in and later gives up audio focus. The shared started flag guards against double starts and
 * stops and decides audio focus, while a Timer posts progress to the listener through a static
 * main-thread handler.
 */
package com.by.butter.camera.util.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.PlayableEntity;
import com.by.butter.camera.widget.styled.ButterTextView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.AspectRatioMeasure;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.event.EventBusUtils;
import app.event.model.ResetEvent;
import app.audio.PlayerEventListener;
import app.audio.PlayerManager;
import app.font.FontManager.NumberTypefaceSpan;
import app.font.FontManager.TextTypefaceSpan;
import app.util.ContextExtKt;
import app.util.ViewExtensionsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@NBSInstrumented
public class ExoPlayerController {
    /**
     * With the default mode the video is drawn stretched to the view bounds; crop scales one axis
     * so the video keeps its aspect ratio and overflows the view.
     */
    public static final int SCALE_MODE_DEFAULT = 0;
    public static final int SCALE_MODE_CROP = 1;
    public static final int CACHE_SIZE_BYTES = 128 * 1024 * 1024;
    /**
     * The progress timer fires every 50 ms, about 20 onProgress calls per second while playing.
     */
    public static final int PROGRESS_INTERVAL_MS = 50;
    /**
     * Delay in markStopped before audio focus is abandoned, giving a quick restart time to keep
     * focus.
     */
    public static final int HIDE_OVERLAY_DELAY_MS = 500;
    /**
     * Static and created by the first constructor, then shared by every instance to move timer
     * results onto the main looper.
     */
    public static Handler mainHandler;

    public Context context;
    public VideoTextureView videoView;
    public ImageView indicatorView;
    public ImageView audioIndicatorView;
    public TextView playCountView;
    public PlaybackListener listener;
    public ObjectAnimator indicatorAnimator;
    public SimpleExoPlayer player;
    public View coverView;
    public Timer progressTimer;
    /**
     * Read only in playUri, so it must be set before play to take effect.
     */
    public boolean looping;
    /**
     * True from markStarted until markStopped; play, stopVideo, markStopped and audio focus
     * handling all branch on it.
     */
    public boolean started;

    /**
     * Only stores the context; the views and player come later from the create methods and
     * setupPlayer.
     */
    public ExoPlayerController(Context context) {
        this.context = context;
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Ending the pulsing animator first stops it from writing alpha while the fade runs; the
     * indicator uses the default fade duration, the cover the resource duration.
     */
    private void fadeInOverlay() {
        if (indicatorAnimator != null) {
            indicatorAnimator.end();
        }
        if (indicatorView != null) {
            indicatorView.animate().alpha(1.0f).start();
        }
        if (coverView != null) {
            coverView.animate()
                    .alpha(1.0f)
                    .setDuration(context.getResources().getInteger(R.integer.default_anim_duration))
                    .start();
        }
    }

    private void fadeOutOverlay() {
        if (indicatorAnimator != null) {
            indicatorAnimator.end();
        }
        if (indicatorView != null) {
            indicatorView.animate().alpha(0.0f).start();
        }
        if (coverView != null) {
            coverView.animate()
                    .alpha(0.0f)
                    .setDuration(context.getResources().getInteger(R.integer.default_anim_duration))
                    .start();
        }
    }

    /**
     * Idempotent; focus is requested only when sound is on, and later mute changes are handled by
     * updateVolume.
     */
    private void markStarted() {
        if (started) return;
        started = true;

        if (!PlayerManager.INSTANCE.isMute()) {
            requestAudioFocus();
        }
    }

    /**
     * Transient gain on the music stream; the result is not checked, and the listener only logs,
     * so focus loss does not pause playback.
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * The same instance is passed to request and abandon, which is how AudioManager matches the
     * two calls.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Timber.d("onAudioFocusChange:%s", focusChange);
        }
    };

    /**
     * The check keeps play, which can run many times over the controller's life, from registering
     * it twice.
     */
    private void registerEventBus() {
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Reads the global mute flag, sets volume 0 or 1 and the matching icon, then keeps focus only
     * while audible and started; e.g. muting during playback abandons focus, and unmuting before
     * start also abandons it.
     */
    private void updateVolume() {
        boolean muted = PlayerManager.INSTANCE.isMute();
        player.setVolume(muted ? 0.0f : 1.0f);

        if (audioIndicatorView != null) {
            audioIndicatorView.setImageResource(muted ? R.drawable.video_view_voice_off : R.drawable.video_view_voice_on);
        }

        if (!muted && started) {
            requestAudioFocus();
        } else {
            abandonAudioFocus();
        }
    }

    // Reports the playback progress to the listener on the main thread.
    private void startProgressTimer() {
        // Cancelling the old timer keeps a restart from leaving two threads polling the player.
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        progressTimer = new Timer();

        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; a null player reports position 0.
                final long progress = player == null ? 0 : player.getCurrentPosition();

                if (listener == null) return;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The percentage is computed when the runnable runs on the main thread, so
                        // it uses the duration at that moment.
                        listener.onProgress(computeProgressPercent(progress));
                    }
                });
            }
        }, 0, PROGRESS_INTERVAL_MS);
    }

    /**
     * Multiplying before dividing keeps precision in integer math: 15000 ms of 60000 ms gives
     * 1500000 / 60000 = 25. An unset or zero duration returns 0 instead of dividing by zero.
     */
    private int computeProgressPercent(long progress) {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();

        if (duration == C.TIME_UNSET || duration == 0) {
            return 0;
        }

        return (int) (progress * 100 / duration);
    }

    /**
     * No-op unless started; hides the audio icon and shows the play count again, stops the player,
     * fades the cover in through markStopped, then drops the timer.
     */
    public void stopVideo() {
        if (!started) return;

        setOverlayVisible(false);
        Timber.d("stopping video");
        player.stop();
        markStopped();

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Flips the global mute flag, then applies it to this player, its icon and audio focus.
     */
    public void resetVolume() {
        PlayerManager.INSTANCE.toggleMute();
        updateVolume();
    }

    /**
     * Delivered on the main thread; it stops playback and unsubscribes, and the next play
     * subscribes again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedStopVideo(ResetEvent event) {
        Timber.d("StopVideoEvent");
        stopVideo();
        unregisterEventBus();
    }

    /**
     * Each call makes a new view and player; playWhenReady is set so that prepare in playUri
     * starts playback as soon as the media is ready. The caller adds the returned view to its
     * layout.
     */
    public VideoTextureView setupPlayer() {
        videoView = new VideoTextureView(context, null);

        player = buildExoPlayer(context);

        player.setVideoTextureView(videoView);
        player.setPlayWhenReady(true);

        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                // Do nothing.
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Passing the size to the view lets a crop mode be recomputed for the real video
                // size.
                videoView.onVideoSizeChanged(width, height);
            }
        });

        player.addListener(new PlayerEventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Timber.d("onLoadingChanged: %s", isLoading);
            }

            @Override
            public void onPositionDiscontinuity(int state) {
                super.onPositionDiscontinuity(state);

                if (listener != null) {
                    listener.onBufferedPercent(state);
                }

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                super.onPlayerStateChanged(playWhenReady, state);

                // Ready fades the overlay out, and ended hands off to markStopped.
                switch (state) {
                    case Player.STATE_READY:
                        Timber.d("playbackState == STATE_READY");
                        // Ready hides the cover and indicator so the video shows through.
                        fadeOutOverlay();

                        if (listener != null) {
                            listener.onReady();
                        }

                        break;
                    case Player.STATE_BUFFERING:
                        Timber.d("playbackState == STATE_BUFFERING");

                        if (listener != null) {
                            listener.onBuffering();
                        }

                        break;
                    case Player.STATE_ENDED:
                        Timber.d("playbackState == STATE_ENDED");
                        // With REPEAT_MODE_ALL the player loops instead of ending, so this branch
                        // is reached only for non-looping media.
                        markStopped();

                        if (listener != null) {
                            listener.onEnded();
                        }

                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                super.onPlayerError(e);

                if (listener != null) {
                    listener.onError("ExoPlayer is error!");
                }

            }
        });

        // started is still false here, so this sets the initial volume and icon and abandons
        // focus.
        updateVolume();

        return videoView;
    }

    /**
     * Static so a player can be built without a controller: adaptive track selection, default load
     * control and default renderers.
     */
    public static SimpleExoPlayer buildExoPlayer(Context context) {
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, selectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        return new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }

    /**
     * The 13 keyframes pulse alpha from 1 down to 0.5 and back, then hold at 1 for the last two
     * steps; over 1300 ms that is 12 steps of about 108 ms, repeated forever. play starts it and
     * the fades end it.
     */
    public View createIndicatorView(@DrawableRes int drawable) {
        indicatorView = new ImageView(context);
        indicatorView.setImageResource(drawable);
        indicatorView.setId(R.id.video_indicator);
        indicatorAnimator = ObjectAnimator.ofFloat(indicatorView, "alpha",
                1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.0f, 1.0f
        );
        indicatorAnimator.setDuration(1300);
        indicatorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        indicatorAnimator.setRepeatMode(ValueAnimator.RESTART);
        return indicatorView;
    }

    /**
     * Aligning all four edges to the anchor view makes this view cover it despite wrap_content
     * sizing.
     */
    public RelativeLayout.LayoutParams createFillParams(int id) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addRules(lp, id, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_RIGHT, RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_BOTTOM);
        return lp;
    }

    /**
     * Pins to the anchor's bottom-right corner, inset by the indicator margin on the right and
     * bottom.
     */
    public RelativeLayout.LayoutParams createBottomRightParams(int id) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addRules(lp, id, RelativeLayout.ALIGN_RIGHT, RelativeLayout.ALIGN_BOTTOM);
        final int m = ContextExtKt.getDimensionPixelSize(context, R.dimen.feed_view_item_tilling_full_video_indicator_margin);
        lp.setMargins(0, 0, m, m);
        return lp;
    }

    /**
     * Pins to the anchor's bottom-left corner, inset by the indicator margin on the left and
     * bottom.
     */
    public RelativeLayout.LayoutParams createIndicatorParams(int id) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addRules(lp, id, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_BOTTOM);
        final int m = ContextExtKt.getDimensionPixelSize(context, R.dimen.feed_view_item_tilling_full_video_indicator_margin);
        lp.setMargins(m, 0, 0, m);
        return lp;
    }

    /**
     * Text size is read in pixels from a dimension resource; the soft shadow and 4 px padding are
     * fixed.
     */
    public TextView createPlayCountView() {
        playCountView = new ButterTextView(context);
        playCountView.setTextColor(Color.WHITE);
        playCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextExtKt.getDimension(context, R.dimen.common_text_size_normal));
        playCountView.setShadowLayer(8.0f, 0.0f, 0.0f, ContextCompat.getColor(context, R.color.semitransparent));
        playCountView.setPadding(4, 4, 4, 4);
        return playCountView;
    }

    /**
     * Same corner as the indicator, but inset by the play count margin.
     */
    public RelativeLayout.LayoutParams createPlayCountParams(int id) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addRules(lp, id, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_BOTTOM);
        final int m = ContextExtKt.getDimensionPixelSize(context, R.dimen.feed_view_item_tilling_full_video_play_count_margin);
        lp.setMargins(m, 0, 0, m);
        return lp;
    }

    /**
     * Starts hidden with the muted icon; play makes it visible and updateVolume sets the real
     * icon.
     */
    public View createAudioIndicatorView() {
        audioIndicatorView = new ImageView(context);
        audioIndicatorView.setImageResource(R.drawable.video_view_voice_off);
        audioIndicatorView.setId(R.id.video_audio_indicator);
        audioIndicatorView.setVisibility(View.GONE);
        return audioIndicatorView;
    }

    /**
     * Anchors every given verb to the same view id.
     */
    private void addRules(RelativeLayout.LayoutParams lp, int id, int... verb) {
        for (int v : verb) {
            lp.addRule(v, id);
        }
    }

    /**
     * Cancels the timer and unsubscribes before releasing the player, so no timer tick or reset
     * event acts on it afterwards.
     */
    public void releasePlayer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        unregisterEventBus();
        player.release();
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    /**
     * The audio icon and play count are shown alternately: true shows the icon and hides the
     * count, false the reverse.
     */
    private void setOverlayVisible(boolean visible) {
        if (audioIndicatorView != null) {
            audioIndicatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (playCountView != null) {
            playCountView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Idempotent and reached both from stopVideo and from the ended state. The overlay fades in at
     * once, while focus is abandoned 500 ms later only if play has not set started again in
     * between.
     */
    public void markStopped() {
        if (!started) return;
        started = false;

        fadeInOverlay();

        // Audio focus is given up only if playback has not restarted meanwhile.
        Runnable release = new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    abandonAudioFocus();
                }
            }
        };

        videoView.postDelayed(release, HIDE_OVERLAY_DELAY_MS);
    }

    public boolean isMuted() {
        return PlayerManager.INSTANCE.isMute();
    }

    /**
     * Changes only the global flag; this player's volume and icon follow at the next updateVolume,
     * as in play or resetVolume.
     */
    public void setMuted(boolean muted) {
        PlayerManager.INSTANCE.setMuted(muted);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @UiThread
    private void playUri(Uri uri) {
        Timber.d("playing uri:" + uri + ", loop " + looping);

        DataSource.Factory msFactory;

        // Local files are read directly. Anything else goes through HTTP (ExoPlayer's own: its
        // OkHttp extension, with the 128 MiB disk cache, is not served).
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // The null argument means no transfer listener is attached to local reads.
            msFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "ButterCamera"), null);
        } else {
            msFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "ButterCamera"));
        }

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(msFactory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uri));

        // prepare must follow setMediaSource; because playWhenReady is already true, playback
        // starts once the player reaches ready.
        player.setMediaSource(mediaSource);
        player.prepare();

        // Set only when looping; otherwise the player's current repeat mode is left as it is.
        if (looping) {
            // repeat the whole media
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }

        // The timer starts before markStarted, so progress ticks begin even while buffering.
        startProgressTimer();

        // started becomes true only here, which decides audio focus from now on.
        markStarted();
    }

    /**
     * Ignores a null entity or empty URL and does nothing while started, so a second call does not
     * restart playback. updateVolume runs while started is still false, so focus is requested
     * later, in markStarted.
     */
    public void play(PlayableEntity object) {
        if (object == null || TextUtils.isEmpty(object.getVideo().getUrl())) return;
        if (started) return;
        setOverlayVisible(true);

        updateVolume();

        if (null != indicatorAnimator) {
            indicatorAnimator.start();
        }

        // Records this controller as the current one in PlayerManager before the media is
        // prepared.
        PlayerManager.INSTANCE.setCurrent(this);
        playUri(Uri.parse(object.getVideo().getUrl()));

        registerEventBus();
    }

    /**
     * Does nothing before createPlayCountView. The spans split at playCount.length(), so the
     * number typeface covers the formatted count only if the string resource places it first; the
     * text typeface covers the rest, and bold covers everything.
     */
    public void setPlayCount(int count) {
        if (playCountView == null) return;
        String playCount = ViewExtensionsKt.formatCompactCount(count);
        SpannableString span = new SpannableString(context.getString(R.string.play_count, playCount));
        span.setSpan(new NumberTypefaceSpan(), 0, playCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new TextTypefaceSpan(), playCount.length(), span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        playCountView.setText(span);
    }

    /**
     * onReady, onBuffering and onEnded come from the player listener; onProgress comes from the
     * progress timer as a 0 to 100 value posted through mainHandler.
     */
    public interface PlaybackListener {
        void onReady();

        void onBuffering();

        void onEnded();

        void onBufferedPercent(int percent);

        void onProgress(int progress);

        void onError(String error);
    }

    /**
     * Restricts scale mode parameters to the two SCALE_MODE constants at compile time.
     */
    @IntDef({SCALE_MODE_DEFAULT, SCALE_MODE_CROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {
    }

    /**
     * Records the decoded video size, can force an aspect ratio during measuring, and in crop mode
     * scales its content through the texture transform.
     */
    public static class VideoTextureView extends TextureView {
        /**
         * Keeps the last measure specs; setScaleMode reads the view size from them.
         */
        public AspectRatioMeasure.Spec measureSpec = new AspectRatioMeasure.Spec();
        public float aspectRatio;
        public int videoWidth;
        public int videoHeight;
        @ScaleMode
        public int scaleMode = SCALE_MODE_DEFAULT;

        public VideoTextureView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Reapplying a non-default mode recomputes the crop for the new video size.
         */
        public void onVideoSizeChanged(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            Timber.d("setting video size:" + width + "," + height);

            if (scaleMode != SCALE_MODE_DEFAULT) {
                setScaleMode(scaleMode);
            }
        }

        @Override
        public void onMeasure(int widthSpec, int heightSpec) {
            // The specs are stored even without a ratio, so setScaleMode always has the latest
            // size.
            measureSpec.width = widthSpec;
            measureSpec.height = heightSpec;
            // The default ratio of 0 means measure normally; a positive ratio lets
            // AspectRatioMeasure rewrite the specs from the layout params and padding.
            if (aspectRatio > 0.0f) {
                ViewGroup.LayoutParams sized = getLayoutParams();
                int widthPadding = getPaddingLeft() + getPaddingRight();
                int heightPadding = getPaddingTop() + getPaddingBottom();
                AspectRatioMeasure.updateMeasureSpec(measureSpec, aspectRatio, sized, widthPadding, heightPadding);
                super.onMeasure(measureSpec.width, measureSpec.height);
            } else {
                super.onMeasure(widthSpec, heightSpec);
            }
        }

        /**
         * An unchanged ratio skips a needless relayout.
         */
        public void setAspectRatio(float aspectRatio) {
            if (aspectRatio == this.aspectRatio) {
                return;
            }
            this.aspectRatio = aspectRatio;
            requestLayout();
        }

        /**
         * Nothing is applied until the video size is known; onVideoSizeChanged calls this again
         * then. The default mode applies an identity matrix, which clears any earlier crop.
         */
        public void setScaleMode(@ScaleMode int scaleMode) {
            this.scaleMode = scaleMode;
            Timber.d("set scale mode:" + videoWidth + "," + videoHeight);
            if (videoWidth != 0 && videoHeight != 0) {
                Matrix matrix = new Matrix();

                if (scaleMode == SCALE_MODE_CROP) {
                    // The sizes come from the last onMeasure specs rather than the final measured
                    // size.
                    final int w = View.MeasureSpec.getSize(measureSpec.width);
                    final int h = View.MeasureSpec.getSize(measureSpec.height);
                    final float vratio = videoWidth * 1.0f / videoHeight;

                    float scaleX = 1.0f;
                    float scaleY = 1.0f;

                    // Example: a 1080x1080 view with 1920x1080 video gives vratio 1.778, bestWidth
                    // 1920 and sXratio 1.778, so scaleX is 1.778 and the sides are cropped. A
                    // 1080x1920 video gives sXratio 0.5625, so scaleY becomes 1920 / 1080 = 1.778
                    // and the top and bottom are cropped.
                    final int bestWidth = (int) (h * vratio);
                    final int bestHeight = (int) (w * 1.0f / vratio);

                    final float sXratio = bestWidth * 1.0f / w;
                    final float sYratio = bestHeight * 1.0f / h;

                    if (sXratio < 1) {
                        scaleY = sYratio;
                    } else {
                        scaleX = sXratio;
                    }

                    Timber.d("scaleX:%f,scaleY:%f", scaleX, scaleY);

                    // Scaling about the centre crops both sides equally.
                    matrix.setScale(scaleX, scaleY, w / 2f, h / 2f);
                }

                setTransform(matrix);
            }
        }
    }
}
