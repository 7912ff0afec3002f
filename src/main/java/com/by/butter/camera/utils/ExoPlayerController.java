/*
 * Plays one video at a time into a TextureView that it builds itself. It can also show a pulsing
 * indicator, a mute icon and a control view, which fade out once the player is ready and back in
 * on pause. The caller must run createVideoView first, because play, toggleMute and release all
 * use the player it creates. play picks a local or a shared, cached HTTP data source for the URL,
 * starts a 50 ms progress timer and takes audio focus; stop, or a StopVideoEvent, pauses and drops
 * focus 500 ms later unless playback resumed. The playing flag gates these transitions, and player
 * events and progress reach the PlaybackListener.
 */
package com.by.butter.camera.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.PlayableObject;
import com.by.butter.camera.eventbus.EventBusHelper;
import com.by.butter.camera.eventbus.event.StopVideoEvent;
import com.facebook.drawee.view.AspectRatioMeasure;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * exo player controller
 */
public class ExoPlayerController {
    /**
     * Lint-only constraint: parameters marked with it accept just the two scale mode constants,
     * and the annotation isn't kept at runtime.
     */
    @IntDef({SCALE_MODE_ORIGINAL, SCALE_MODE_CROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {

    }

    private static final String TAG = "ExoPlayerController";

    public static final int SCALE_MODE_ORIGINAL = 0;
    public static final int SCALE_MODE_CROP = 1;

    /**
     * Passed to the OkHttp Cache as its maximum size in bytes: 134217728 is 128 × 1024 × 1024,
     * i.e. 128 MiB in the app's cache directory.
     */
    private static final int CACHE_SIZE = 134217728;

    /**
     * The progress timer fires every 50 ms, about 20 updates a second.
     */
    private static final int PROGRESS_INTERVAL_MS = 50;
    /**
     * Delay between pausing and dropping audio focus; a play() within this window keeps the focus.
     */
    private static final int HIDE_DELAY_MS = 500;

    /**
     * Static, created by the first construction; it posts timer ticks to the main looper so
     * listener.onProgress runs on the UI thread.
     */
    private static Handler mainHandler;

    /**
     * A single HTTP client, and with it a single disk cache, shared by all instances.
     */
    private static OkHttpClient httpClient;

    private PlaybackListener listener;
    private Context context;

    private VideoTextureView videoView;
    private SimpleExoPlayer player;
    private ObjectAnimator indicatorAnimator;
    private ImageView indicatorView;
    private ImageView audioIndicatorView;
    private View controlView;

    /**
     * Read by playUri, so it must be set before play to affect that playback.
     */
    private boolean looping;
    /**
     * True from the end of playUri until onPlaybackPaused; play does nothing while it is set, and
     * stop does nothing while it is clear.
     */
    private boolean playing;

    /**
     * Runs on its own background thread; it is replaced on each playUri, and stop cancels and
     * nulls it.
     */
    private Timer progressTimer;

    // ==========================================================
    // Construction
    // ==========================================================

    public ExoPlayerController(Context context) {
        this.context = context;
        // Shared by all instances and created only once; later constructions reuse it.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    // ==========================================================
    // Setup
    // ==========================================================

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * The control view fades together with the indicators: out when the player is ready, in on
     * pause.
     */
    public void setControlView(View controlView) { this.controlView = controlView; }

    /**
     * Builds a player with adaptive track selection driven by a fresh bandwidth meter and the
     * default load control; each call returns a new, independent player.
     */
    public static SimpleExoPlayer createPlayer(Context context) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
            new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
            new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(
            new DefaultRenderersFactory(context), trackSelector, loadControl);
        return player;
    }

    public VideoTextureView createVideoView() {
        // Each call replaces the view and the player held by this controller; the view is built
        // without attributes.
        videoView = new VideoTextureView(context, null);

        player = createPlayer(context);
        player.a(videoView);
        player.a(true);
        player.a(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Size updates reach the view, which recomputes the crop transform when that mode
                // is set.
                videoView.setVideoSize(width, height);
            }
        });

        player.a(new SimplePlayerEventListener() {
            @Override
            public void a(boolean isLoading) {
                Logger.d(TAG, "onLoadingChanged: " + isLoading);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                // The listener gets only the error's message text.
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
            }

            @Override
            public void a(int reason) {
                super.a(reason);
                if (listener != null) {
                    listener.onTimelineChanged(reason); 
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // Only the buffering, ended and ready states are forwarded; any other state is
                // ignored.
                switch (playbackState) {
                    case SimpleExoPlayer.STATE_BUFFERING:
                        Logger.d(TAG, "playbackState == STATE_BUFFERING");
                        if (listener != null) {
                            listener.onBuffering();
                        }
                        break;
                    case SimpleExoPlayer.STATE_ENDED:
                        Logger.d(TAG, "playbackState == STATE_ENDED");
                        if (listener != null) {
                            listener.onEnded();
                        }
                        break;
                    case SimpleExoPlayer.STATE_READY:
                        Logger.d(TAG, "playbackState == STATE_READY");
                        // Reaching ready ends the pulse started in play and fades the indicators
                        // out; until then the pulse keeps running.
                        hideIndicators();
                        if (listener != null) {
                            listener.onReady();
                        }
                        break;
                }
            }
        });

        // Applies the stored mute setting to the new player, and to the icon if it exists,
        // straight away.
        updateVolume();

        return videoView;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public View createPulseIndicator(@DrawableRes int resId) {
        indicatorView = new ImageView(context);
        indicatorView.setImageResource(resId);
        indicatorView.setId(R.id.video_indicator);

        // Alpha dips from 1.0 to 0.5 and back in 12 equal steps of about 108 ms over 1300 ms; the
        // last two steps hold at 1.0 before the pulse restarts, endlessly.
        indicatorAnimator = ObjectAnimator.ofFloat(indicatorView, "alpha",
            1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.0f, 1.0f);
        indicatorAnimator.setDuration(1300);
        indicatorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        indicatorAnimator.setRepeatMode(ValueAnimator.RESTART);

        return indicatorView;
    }

    public View createAudioIndicator() {
        audioIndicatorView = new ImageView(context);
        // Starts with the muted icon; updateVolume swaps it to match the actual setting.
        audioIndicatorView.setImageResource(R.drawable.video_view_voice_off);
        audioIndicatorView.setId(R.id.video_audio_indicator);

        return audioIndicatorView;
    }

    /**
     * Aligns all four edges to the anchor view id, so the view covers the anchor exactly.
     */
    public RelativeLayout.LayoutParams createFullLayoutParams(int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addRules(params, anchor, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_RIGHT,
            RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_BOTTOM);
        return params;
    }

    public RelativeLayout.LayoutParams createBottomRightParams(int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the view to the anchor's bottom-right corner, inset on those two sides by the
        // indicator margin dimension.
        addRules(params, anchor, RelativeLayout.ALIGN_RIGHT, RelativeLayout.ALIGN_BOTTOM);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.feed_view_item_tilling_full_video_indicator_margin);
        params.setMargins(0, 0, margin, margin);

        return params;
    }

    public RelativeLayout.LayoutParams createBottomLeftParams(int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same as createBottomRightParams, but pinned to the bottom-left corner.
        addRules(params, anchor, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_BOTTOM);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.feed_view_item_tilling_full_video_indicator_margin);
        params.setMargins(margin, 0, 0, margin);

        return params;
    }

    private void addRules(RelativeLayout.LayoutParams params, int anchor, int... rules) {
        // Every rule gets the same anchor id, so callers can pass any number of alignment rules.
        for (int rule : rules) {
            params.addRule(rule, anchor);
        }
    }

    // ==========================================================
    // Playback Actions
    // ==========================================================

    private void acquireAudioFocus() {
        // Only the first call per playback sets playing and requests focus, and only when audio
        // isn't muted; a muted start gets focus later, through updateVolume on unmute.
        if (!playing) {
            playing = true;
            if (!isAudioMuted()) {
                requestAudioFocus();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void onPlaybackPaused() {
        // Indicators come back at once, but focus is released only after HIDE_DELAY_MS and only if
        // playback hasn't restarted by then.
        if (playing) {
            playing = false;
            showIndicators();

            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!playing) {
                        abandonAudioFocus();
                    }
                }
            }, HIDE_DELAY_MS);
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Asks for transient focus on the music stream, using the same listener that
        // abandonAudioFocus passes back.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Focus changes are only logged; losing focus doesn't pause playback.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
    {
        @Override
        public void onAudioFocusChange(int file) {
            Logger.d(TAG, "onAudioFocusChange:" + file);
        }
    };

    private void hideIndicators() {
        if (indicatorAnimator != null) {
            // end() stops the pulse and leaves the alpha at its final value of 1.0 before the fade
            // to 0 begins.
            indicatorAnimator.end();
        }

        if (indicatorView != null) {
            // Uses the default animation duration, while the control view fades over the app's
            // default_anim_duration integer.
            indicatorView.animate().alpha(0).start();
        }

        if (controlView != null) {
            controlView.animate().alpha(0)
                .setDuration(context.getResources().getInteger(R.integer.default_anim_duration)).start();
        }
    }

    private void showIndicators() {
        if (indicatorAnimator != null) {
            // The pulse is stopped here too, so a paused video shows a steady indicator rather
            // than a pulsing one.
            indicatorAnimator.end();
        }

        if (indicatorView != null) {
            indicatorView.animate().alpha(1).start();
        }

        if (controlView != null) {
            controlView.animate().alpha(1)
                .setDuration(context.getResources().getInteger(R.integer.default_anim_duration)).start();
        }
    }

    // ==========================================================
    // Event Handlers
    // ==========================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedStopVideo(StopVideoEvent event) {
        // Any posted StopVideoEvent stops this controller and unsubscribes it; the next play
        // registers it again.
        Logger.d(TAG, "StopVideoEvent");
        stop();
        unregisterEventBus();
    }

    @UiThread
    private void playUri(Uri uri) {
        Logger.d(TAG, "playing uri:" + uri + ", loop " + looping);
        DataSource.Factory mediaDataSourceFactory;
        // Local files skip the HTTP client and its cache; any other scheme, including a missing
        // one, goes through OkHttp.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            mediaDataSourceFactory =
                new DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, "ButterCamera"), null);
        } else {
            // The shared client and its cache are built lazily, on the first network playback of
            // any instance.
            if (httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                Cache cache = new Cache(context.getCacheDir(), CACHE_SIZE);
                builder.cache(cache);
                httpClient = builder.build();
            }
            mediaDataSourceFactory =
                new OkHttpDataSourceFactory(httpClient,
                    Util.getUserAgent(context, "ButterCamera"), null);
        }

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(
            uri, mediaDataSourceFactory, extractorsFactory, null, null);
        player.a(mediaSource);
        // Repeat-all is applied only when looping was set beforehand.
        if (looping) {
            player.a(SimpleExoPlayer.REPEAT_MODE_ALL);
        }

        // Progress reporting starts before focus is taken, and acquireAudioFocus sets the playing
        // flag last.
        startProgressTimer();

        acquireAudioFocus();
    }

    private void startProgressTimer() {
        // Cancelling the old timer first keeps at most one ticking timer per controller.
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Sampled on the timer thread and captured before posting, so the UI thread
                // receives the value taken at this tick; a null player gives 0.
                final long progress = player == null ? 0 : player.p();
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(getProgressPercent(progress));
                        }
                    });
                }
            }
        }, 0, PROGRESS_INTERVAL_MS);
    }

    private int getProgressPercent(long progress) {
        // C.TIME_UNSET or zero yields 0 instead of a division; otherwise integer division applies,
        // e.g. 1599 against 6000 gives 159900 / 6000 = 26.
        long duration = player == null ? C.TIME_UNSET : player.o();
        if (duration == C.TIME_UNSET || duration == 0) {
            return 0;
        } else {
            return (int) ((progress * 100) / duration);
        }
    }

    // ==============================================================
    // API
    // ==============================================================

    public void play(PlayableObject playable) {
        // A playable without a video, or with an empty URL, is ignored.
        if (playable.getVideo() != null) {
            if (TextUtils.isEmpty(playable.getVideo().getUrl())) {
                // no video url, stop
                return;
            }
            // While already playing, the call does nothing, so a second play neither restarts the
            // timer nor registers again.
            if (!playing) {
                updateVolume();
                if (indicatorAnimator != null) {
                    indicatorAnimator.start();
                }
                AudioSettings.instance.addListener(this);
                playUri(Uri.parse(playable.getVideo().getUrl()));

                // Registering last means StopVideoEvents reach a controller only after it has
                // started playback.
                registerEventBus();
            }
        }
    }

    public void stop() {
        // Only a playing controller is stopped: onPlaybackPaused shows the indicators and
        // schedules the delayed focus release, and the timer is canceled so it schedules no
        // further ticks.
        if (playing) {
            Logger.d(TAG, "stopping video");
            player.i();
            onPlaybackPaused();

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    /**
     * Muting is kept in AudioSettings.instance, a static shared by every controller.
     */
    public boolean isAudioMuted() {
        return AudioSettings.instance.isMuted();
    }

    /**
     * Only stores the setting; the volume and the icon change at the next updateVolume, for
     * example at the next play.
     */
    public void setAudioMuted(boolean muted) {
        AudioSettings.instance.setMuted(muted);
    }

    /**
     * Unlike setAudioMuted, toggling applies the new volume and icon immediately.
     */
    public void toggleMute() {
        AudioSettings.instance.toggleMute();
        updateVolume();
    }

    private void updateVolume() {
        // player must already exist here, so createVideoView has to run before play or toggleMute.
        boolean mute = AudioSettings.instance.isMuted();
        // Muting sets volume to 0 without pausing, and also releases focus; unmuting during
        // playback requests focus again.
        player.a(mute ? 0.0f : 1.0f);
        if (audioIndicatorView != null) {
            audioIndicatorView.setImageResource(mute ? R.drawable.video_view_voice_off: R.drawable.video_view_voice_on);
        }

        if (!mute) {
            if (playing) {
                requestAudioFocus();
            }
        } else {
            abandonAudioFocus();
        }
    }

    public void release() {
        // stop pauses and cancels the timer only when playing; the bus subscription and audio
        // focus are then dropped regardless, before the final player call.
        stop();
        unregisterEventBus();
        abandonAudioFocus();
        player.j();
    }

    private void registerEventBus() {
        // The check keeps repeated plays from registering the same controller twice.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    // ==========================================================
    // Video View
    // ==========================================================

    public static class VideoTextureView extends TextureView {

        /**
         * Holds the latest measure specs from onMeasure; setScaleMode reads the view size from it.
         */
        private AspectRatioMeasure.Spec measureSpec;
        /**
         * Zero or less means measuring enforces no aspect ratio.
         */
        private float aspectRatio;

        /**
         * Zero until the player reports a size; while either dimension is zero, setScaleMode only
         * records the mode.
         */
        private int videoWidth;
        private int videoHeight;

        @ScaleMode
        private int scaleMode = SCALE_MODE_ORIGINAL;

        public VideoTextureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            measureSpec = new AspectRatioMeasure.Spec();
        }

        public void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;

            Logger.d(TAG, "setting video size:" + width + "," + height);

            // Crop depends on the video size, so it is recomputed for each new size; original mode
            // needs nothing.
            if (scaleMode != SCALE_MODE_ORIGINAL) {
                setScaleMode(scaleMode);
            }
        }

        public void setAspectRatio(float aspectRatio) {
            // Layout is requested only when the ratio actually changes.
            if (aspectRatio != this.aspectRatio) {
                this.aspectRatio = aspectRatio;
                requestLayout();
            }
        }

        public void setScaleMode(int scaleMode) {
            this.scaleMode = scaleMode;

            Logger.d(TAG, "set scale mode:" + videoWidth + "," + videoHeight+"");

            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }

            // A fresh identity matrix, so original mode clears any earlier crop transform.
            Matrix matrix = new Matrix();

            switch (scaleMode) {
                case SCALE_MODE_CROP:
                {
                    // View size from the last onMeasure, after any aspect-ratio adjustment.
                    int width = View.MeasureSpec.getSize(measureSpec.width);
                    int height = View.MeasureSpec.getSize(measureSpec.height);

                    float videoRatio = videoWidth * 1.0f / videoHeight;

                    // The texture is stretched to the view, so one axis is scaled up to restore
                    // the video's shape, and the overflow is cut off. E.g. a 1080×1080 view with
                    // 1920×1080 video: ratio ≈1.78, scaleX ≈ 1920/1080 ≈ 1.78, scaleY 1.
                    float scaleX = (int) (height * videoRatio) * 1.0f / width;
                    float scaleY = 1.0f;
                    // A video narrower than the view gives scaleX below 1, so height is scaled
                    // instead: 1080×1920 video in the same view gives ratio 0.5625, scaleX 1,
                    // scaleY = 1920/1080 ≈ 1.78.
                    if (scaleX < 1) {
                        scaleX = 1.0f;
                        scaleY = (int) (width * 1.0f / videoRatio) * 1.0f / height;
                    }

                    Logger.d(TAG, "scaleX:" + scaleX+",scaleY:"+scaleY);

                    // Scaling around the view's center crops equally from both sides.
                    matrix.setScale(scaleX, scaleY,
                        width / 2f, height / 2f);
                    break;
                }
                case SCALE_MODE_ORIGINAL:
                default:
            }

            setTransform(matrix);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Specs are stored before any adjustment so setScaleMode can read them later; with a
            // ratio set, they are overwritten by the adjusted values.
            measureSpec.width = widthMeasureSpec;
            measureSpec.height = heightMeasureSpec;

            if (aspectRatio > 0) {
                // With a positive ratio, the stored spec is adjusted to that ratio, taking padding
                // into account, and the adjusted spec is what gets measured.
                AspectRatioMeasure.updateMeasureSpec(measureSpec, aspectRatio, getLayoutParams(),
                    getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
                super.onMeasure(measureSpec.width, measureSpec.height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Callbacks for the controller's owner; onProgress receives the percentage computed by
     * getProgressPercent.
     */
    public interface PlaybackListener {
        void onBuffering();
        void onTimelineChanged(int reason);
        void onReady();
        void onEnded();
        void onError(String error);

        void onProgress(int progress);
    }
}
