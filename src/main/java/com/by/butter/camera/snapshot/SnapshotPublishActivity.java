/*
 * Previews a recorded video on a loop and lets the user add a bubble template and an ink drawing
 * on top before publishing it. The video file path comes from the intent data; player, ink view,
 * bubble picker and template layout are set up once the root view has its size. Publishing runs on
 * an io thread: if a bubble or ink is present, the template layout is rendered to a bitmap and the
 * video is re-encoded with that overlay, the ink and a filter chain; otherwise the original file
 * is used. The resulting path goes to the upload manager on the main thread and the screen closes.
 * While the brush or the bubble picker is active, the on-screen controls fade out, and they fade
 * back in on completion, cancel or back.
 */
package com.by.butter.camera.snapshot;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.entity.PlayableEntity;
import com.by.butter.camera.entity.Size;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.entity.UploadInfo;
import com.by.butter.camera.entity.Video;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.eventbus.EventBusHelper;
import com.by.butter.camera.eventbus.event.TemplateDeleteEvent;
import com.by.butter.camera.eventbus.event.TemplateUpdateEvent;
import com.by.butter.camera.filter.FilterChain;
import com.by.butter.camera.filter.ContrastFilter;
import com.by.butter.camera.filter.GrainFilter;
import com.by.butter.camera.filter.SharpenFilter;
import com.by.butter.camera.filter.VignetteFilter;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.service.SyncService;
import com.by.butter.camera.snapshot.upload.UploadManager;
import com.by.butter.camera.snapshot.widget.InkViewBase;
import com.by.butter.camera.snapshot.widget.SnapshotBubbleLayout;
import com.by.butter.camera.snapshot.widget.SnapshotInkLayout;
import com.by.butter.camera.utils.AnimUtils;
import com.by.butter.camera.utils.ExoPlayerController;
import com.by.butter.camera.utils.Preferences;
import com.by.butter.camera.util.ToastUtils;
import app.media.encode.VideoEncoder;
import com.by.butter.camera.utils.analytics.Analytics;
import com.by.butter.camera.utils.analytics.AnalyticsEvent;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.utils.MediaUtils;
import com.by.butter.camera.widget.edit.KeyboardPanel;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SnapshotPublishActivity extends AppCompatActivity {

    /**
     * Scale of the progress bar; the encoder's progress fraction from 0 to 1 is mapped onto 0 to
     * this value.
     */
    private static final int MAX_PROGRESS = 10000;
    /**
     * Offset added before scaling; at 0 the bar maps a fraction of 0.5 straight to 5000.
     */
    private static final double MIN_PROGRESS = 0d;

    private static final String TAG = "SnapshotPublishActivity";

    private File videoFile;
    private ExoPlayerController player;
    private PlayableEntity playableEntity;
    private Dialog progressDialog;
    private TextView progressText;
    private ProgressBar progressBar;

    @BindView(R.id.snapshot_template_layout)
    TemplateLayout mTemplateLayout;
    @BindView(R.id.ink_layout)
    SnapshotInkLayout mInkLayout;
    @BindView(R.id.snapshot_publish_bubble_layout)
    SnapshotBubbleLayout mBubbleListLayout;
    @BindView(R.id.ink_view)
    InkViewBase mInkView;
    @BindView(R.id.snapshot_publish_btn)
    View mPublishView;
    @BindView(R.id.snapshot_publish_cancel_btn)
    View mCancelView;
    @BindView(R.id.snapshot_publish_sound_btn)
    ImageView mMuteView;
    @BindView(R.id.snapshot_publish_bubble_btn)
    ImageView mToggleBubbleView;
    @BindView(R.id.snapshot_publish_brush_btn)
    View mToggleBrushView;
    @BindView(R.id.video_container)
    ViewGroup mContainer;
    @BindView(R.id.publish_snapshot_root)
    ViewGroup mRootView;

    /**
     * Template picked from the bubble list; a non-null value, or any ink, makes publishing
     * re-encode the video.
     */
    private Template bubbleTemplate;
    /**
     * Last non-null editable selected in the template layout; the bubble button checks it to
     * choose between opening the picker and removing the bubble.
     */
    private Editable chosenEditable;
    private KeyboardPanel keyboardPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_publish);
        ButterKnife.bind(this);

        // Setup is skipped when the view reports edit mode, as in a layout preview, so no player
        // or data load happens there.
        if (!mInkLayout.isInEditMode()) {
            initVideoSource();
            RealmHelper.load(Privileges.class);
        }
    }

    @Override
    public void finish() {
        // The bubble layout is released on every path that closes the screen, including cancel and
        // a finished publish.
        mBubbleListLayout.release();
        super.finish();
    }

    private void initVideoSource() {
        Uri data = getIntent().getData();
        if (data == null) {
            // A missing URI is a hard precondition failure, so onCreate throws and the screen
            // never opens.
            throw new IllegalArgumentException("file uri should not be null.");
        } else {
            // The URI's whole string is used as the file path, so the intent data is expected to
            // hold a plain path.
            videoFile = new File(data.toString());
            playableEntity = new PlayableEntity() {
                @Override
                public Video getVideo() {
                    Video video = new Video();
                    String videoPath = Uri.fromFile(videoFile).toString();
                    video.setUrl(videoPath);
                    return video;
                }
            };
            setupPlayer();
            setupViews();
        }
    }

    private void setupPlayer() {
        // Guarded so a repeated call cannot add a second player view to the container.
        if (player == null) {
            player = new ExoPlayerController(this);
            player.setLooping(true);
            ExoPlayerController.PlayerView playerView = player.getPlayerView();
            TypedValue refVal = new TypedValue();
            // The aspect ratio is read as a float dimension resource through TypedValue, following
            // references.
            getResources().getValue(R.dimen.default_snapshot_video_aspect_ratio, refVal, true);
            playerView.setAspectRatio(refVal.getFloat());
            // Inserted at index 0 so the player view is drawn beneath the container's other
            // children.
            mContainer.addView(playerView, 0, player.createLayoutParams(R.id.video_container));
            player.prepare(playableEntity);
        }
    }

    private void setupViews() {
        mInkLayout.setInkView(mInkView);
        mInkView.setTouchable(false);

        // Both callbacks restore the controls; only a non-null chosen template is kept, and then
        // the bubble button switches to its delete icon.
        mBubbleListLayout.setCallback(new SnapshotBubbleLayout.BubbleCallback() {
            @Override
            public void onCancel() {
                animateControls(true);
            }

            @Override
            public void onTemplateChosen(Template template) {
                animateControls(true);
                if (template != null) {
                    bubbleTemplate = template;
                    mToggleBubbleView.setImageResource(R.drawable.story_bubble_delete);
                }
            }
        });

        // Sizes depend on the root view, so wait until it has been laid out
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                mInkView.setSize(mRootView.getWidth(), mRootView.getHeight());
                setupTemplateLayout();
                // The picker starts hidden and is given the laid-out root height, which was not
                // known before this post.
                mBubbleListLayout.setShown(false, mRootView.getHeight());
                SyncService.getInstance().sync();
            }
        });
        // One keyboard panel is reused for every edit; the edit listener rebinds it to the current
        // editable each time.
        keyboardPanel = new KeyboardPanel(this, null);
        mInkLayout.setCallback(new SnapshotInkLayout.InkCallback() {
            @Override
            public void onInkCompleted() {
                animateControls(true);
                // Template editing was turned off when the brush opened, so it is turned back on
                // once the ink is done.
                mTemplateLayout.setEditable(true);
            }
        });
    }

    private void setupTemplateLayout() {
        mTemplateLayout.setSize(mRootView.getWidth(), mRootView.getHeight());
        mTemplateLayout.setEditable(true);
        mTemplateLayout.setSupportBatchMode(false);
        // A null selection is ignored, so chosenEditable keeps the last choice even after the
        // layout clears its selection.
        mTemplateLayout.setOnChosenChangedListener(new TemplateLayout.OnChosenChangedListener() {
            @Override
            public void onChosenChanged(Editable target) {
                if (target != null) {
                    chosenEditable = target;
                }
            }
        });
        mTemplateLayout.setOnEditListener(new TemplateLayout.OnEditListener() {
            @Override
            public void onEdit() {
                keyboardPanel.bind(mTemplateLayout, chosenEditable);
                keyboardPanel.show();
            }
        });
        mTemplateLayout.setDrawEditHint(false);
        mTemplateLayout.setDrawMovingAuxLine(false);
    }

    @OnClick(R.id.snapshot_publish_cancel_btn)
    void onClickCancel() {
        finish();
    }

    @OnClick(R.id.snapshot_publish_brush_btn)
    void onClickBrush() {
        animateControls(false);
        mInkLayout.enterInkMode();
        mTemplateLayout.setEditable(false);
    }

    @OnClick(R.id.snapshot_publish_bubble_btn)
    void onClickBubble() {
        // Any selected editable, not only a bubble, puts the button into removal mode; with none,
        // it opens the picker and hides the controls.
        if (chosenEditable == null) {
            mBubbleListLayout.setShown(true, mRootView.getHeight());
            mBubbleListLayout.attachTemplateLayout(mTemplateLayout);
            animateControls(false);
        } else {
            mTemplateLayout.removeTemplate(bubbleTemplate, false);
            mToggleBubbleView.setImageResource(R.drawable.story_bubble);
            mTemplateLayout.invalidate();
            bubbleTemplate = null;
            chosenEditable = null;
        }
    }

    @OnClick(R.id.snapshot_publish_btn)
    void onClickPublish() {
        Analytics.track(AnalyticsEvent.Snapshot.PUBLISH);
        publishVideo();
    }

    @OnClick(R.id.snapshot_publish_sound_btn)
    void onClickMute() {
        // The icon is set from the state before the toggle, so a muted player shows "voice on"
        // because the toggle below unmutes it.
        if (player.isMuted()) {
            mMuteView.setImageResource(R.drawable.video_edit_voice_on);
        } else {
            mMuteView.setImageResource(R.drawable.video_edit_voice_off);
        }
        player.toggleMute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves ink mode, then closes the picker, and only when neither was open does
        // it close the screen; the first two also restore the controls.
        if (mInkLayout.exitInkMode()) {
            animateControls(true);
        } else if (mBubbleListLayout.dismiss()) {
            animateControls(true);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateUpdateEvent event) {
        mTemplateLayout.updateTemplate(event.getTemplate());
        mTemplateLayout.invalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateDeleteEvent event) {
        Template template = mTemplateLayout.getChosenTemplate();
        // Only a chosen label whose text is empty is removed, so deleting a template with text
        // leaves it in place.
        if (template != null && template.isLabel() && TextUtils.isEmpty(template.getText())) {
            mTemplateLayout.removeTemplate(mTemplateLayout.getChosenTemplate(), false);
            mTemplateLayout.setChosenTemplate(null);
            mTemplateLayout.invalidate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from start to stop, so template update and delete events arrive only while
        // the screen is visible.
        EventBusHelper.register(this);
    }

    private void publishVideo() {
        progressDialog = new Dialog(this, R.style.ButterWidget_Dialog_Video);
        progressDialog.setContentView(R.layout.edit_video_progress);
        progressText = (TextView) progressDialog.findViewById(R.id.progress_text);
        progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress);
        progressDialog.show();
        progressText.setText(getString(R.string.video_progress, 0));
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Playback pauses and editing is frozen so the layout stays fixed while it is rendered
            // for encoding.
            player.pause();
            mTemplateLayout.setEditable(false);
            mTemplateLayout.invalidate();

            // Defaults to true when the preference was never set, so output goes to the gallery
            // unless the user turned this off.
            final boolean saveToLocal = Preferences.getBoolean(this, getString(R.string.preference_snapshot_save_to_local), true);
            // The template layout is taken off screen before the background render, which draws it
            // only into the bitmap passed to the encoder.
            if (mTemplateLayout.getParent() != null) {
                ((ViewGroup) mTemplateLayout.getParent()).removeView(mTemplateLayout);
            }
            // The millisecond timestamp keeps file names distinct between publishes.
            String filename = "snapshot" + System.currentTimeMillis() + ".mp4";
            Observable.just(filename)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String s) {
                            String result;
                            // Re-encode only when a bubble or ink drawing has been added
                            if (bubbleTemplate != null || mInkView.hasInk()) {
                                mTemplateLayout.prepareForRender();
                                // The output size comes from integer resources, and the overlay
                                // bitmap is an ARGB_8888 bitmap of that size holding the rendered
                                // template layout.
                                Size size = new Size(getResources().getInteger(R.integer.snapshot_video_width), getResources().getInteger(R.integer.snapshot_video_height));
                                Bitmap cache = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                                mTemplateLayout.renderTo(cache);
                                File result_file;
                                // Saving locally writes to the gallery folder and later triggers a
                                // media scan; otherwise the file goes to the temp folder.
                                if (saveToLocal)
                                    result_file = new File(FileUtils.getGalleryDir(), s);
                                else
                                    result_file = new File(FileUtils.getTempDir(), s);
                                FilterChain mFilterChain = new FilterChain();
                                mFilterChain.addFilter(new VignetteFilter());
                                mFilterChain.addFilter(new ContrastFilter(true));
                                mFilterChain.addFilter(new SharpenFilter());
                                mFilterChain.addFilter(new GrainFilter());
                                // An identity 4x4 matrix, so frames get no geometric change beyond
                                // the filters and overlay.
                                float[] transform = new float[16];
                                Matrix.setIdentityM(transform, 0);
                                // encode runs on this io thread and finishes before the media scan
                                // and the returned path are reached.
                                new VideoEncoder.Builder(SnapshotPublishActivity.this)
                                        .setDrawOverlay(true)
                                        .setMirror(false)
                                        .setSize(size)
                                        .setSource(Uri.parse(videoFile.getAbsolutePath()))
                                        .setOverlayBitmap(cache)
                                        .setInkView(mInkView)
                                        .setTemplateLayout(mTemplateLayout)
                                        .setFilterChain(mFilterChain)
                                        .setTransform(transform)
                                        .setMute(player.isMuted())
                                        .setOutputPath(result_file.getAbsolutePath())
                                        .setProgressListener(new VideoEncoder.ProgressListener() {
                                            @Override
                                            public void onProgress(double progress) {
                                                // Non-finite values are reset to 0 because casting
                                                // NaN to int gives 0 and infinity gives
                                                // Integer.MAX_VALUE, which would overflow the bar.
                                                if (Double.isInfinite(progress) || Double.isNaN(progress)) {
                                                    progress = 0d;
                                                }
                                                // The encoder reports progress off the main thread,
                                                // so each update is posted to the progress bar's
                                                // thread.
                                                progressBar.post(new ProgressUpdater(progress));
                                            }
                                        })
                                        .build()
                                        .encode();

                                if (saveToLocal)
                                    MediaUtils.scanFile(SnapshotPublishActivity.this, result_file);

                                result = result_file.getAbsolutePath();
                            } else {
                                // Without a bubble or ink the original file is uploaded unchanged,
                                // with no filters and the mute setting not applied.
                                result = videoFile.getAbsolutePath();
                            }
                            return result;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onNext(String video) {
                            // The dialog closes before the upload starts, and the screen closes
                            // right after handing the path to the upload manager.
                            progressDialog.dismiss();

                            UploadInfo uploadInfo = new UploadInfo();
                            uploadInfo.setUsage(3);
                            uploadInfo.setFilePath(video);

                            UploadManager.getInstance().upload(uploadInfo);
                            finish();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An encoding failure shows a toast and closes the dialog, but the
                            // screen stays open.
                            e.printStackTrace();
                            ToastUtils.show(getString(R.string.encode_video_error));
                            progressDialog.dismiss();
                        }
                    });
        }
    }


    private class ProgressUpdater implements Runnable {

        private final double progress;

        public ProgressUpdater(double progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            // A progress of 0.42 sets the bar to 0 + 0.42 * 10000 = 4200 and the text to 42.
            int newProgress = (int) (MIN_PROGRESS + (progress * (MAX_PROGRESS)));
            progressBar.setProgress(newProgress);
            progressText.setText(getString(R.string.video_progress, (int) (progress * 100)));
        }
    }

    /**
     * Fades the five controls together: when showing, they become visible as the fade-in starts,
     * and when hiding, they are set to GONE only after the fade-out ends so they stay visible
     * while fading.
     */
    private void animateControls(boolean isShown) {

        // Animates alpha from 0 to 1 when showing and from 1 to 0 when hiding.
        ValueAnimator animator = ValueAnimator.ofFloat(isShown ? 0f : 1f, isShown ? 1f : 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPublishView.setAlpha((Float) animation.getAnimatedValue());
                mMuteView.setAlpha((Float) animation.getAnimatedValue());
                mCancelView.setAlpha((Float) animation.getAnimatedValue());
                mToggleBubbleView.setAlpha((Float) animation.getAnimatedValue());
                mToggleBrushView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimUtils.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShown) {
                    mPublishView.setVisibility(View.GONE);
                    mMuteView.setVisibility(View.GONE);
                    mCancelView.setVisibility(View.GONE);
                    mToggleBubbleView.setVisibility(View.GONE);
                    mToggleBrushView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (isShown) {
                    mPublishView.setVisibility(View.VISIBLE);
                    mMuteView.setVisibility(View.VISIBLE);
                    mCancelView.setVisibility(View.VISIBLE);
                    mToggleBubbleView.setVisibility(View.VISIBLE);
                    mToggleBrushView.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
        animator.start();
    }
}
