/*
 * Runs a full-screen camera screen for recording short clips with an optional scene overlay chosen
 * from a horizontal, snap-scrolling list. onResume sets up the camera once permissions pass, and
 * onPause tears everything down through releaseAll, so each resume rebuilds the preview view.
 * Holding the capture button starts recording after a delay, a timer stops it at the maximum
 * length, and a finished clip of at least the minimum length is handed to the publish screen.
 * Scene data arrives through event-bus events, is re-read from a content provider off the main
 * thread, and feeds the adapter whose selection is applied to the camera view. First-run coach
 * overlays are sequenced through preference flags and the pendingCoach field.
 */
package com.by.butter.camera.snapshot;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.app.f;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.be;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.SnapshotConfigService;
import com.by.butter.camera.entity.SnapshotConfig;
import com.by.butter.camera.eventbus.EventBusHelper;
import com.by.butter.camera.eventbus.event.SceneDownloadedEvent;
import com.by.butter.camera.eventbus.event.SceneListEvent;
import com.by.butter.camera.provider.ProviderContract;
import com.by.butter.camera.service.SceneService;
import com.by.butter.camera.snapshot.model.Scene;
import com.by.butter.camera.snapshot.camera.CameraProvider;
import com.by.butter.camera.snapshot.camera.SnapshotCameraController;
import com.by.butter.camera.snapshot.scene.SceneBuilder;
import com.by.butter.camera.snapshot.scene.SnapshotManager;
import com.by.butter.camera.snapshot.widget.CoachTextView;
import com.by.butter.camera.snapshot.widget.RecordingView;
import com.by.butter.camera.utils.AnimUtils;
import com.by.butter.camera.util.FileUtils;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.utils.Preferences;
import com.by.butter.camera.utils.media.audio.AudioSettings;
import com.by.butter.camera.utils.media.RecordCallback;
import com.by.butter.camera.utils.analytics.Analytics;
import com.by.butter.camera.utils.analytics.AnalyticsEvent;
import com.by.butter.camera.widget.CameraSurfaceView;
import com.by.butter.camera.widget.SecretTextView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SnapshotCameraActivity extends f implements SnapshotCameraController.Listener {

  private static final String TAG = "SnapshotCameraActivity";

  /**
   * Sentinel for "nothing chosen yet"; distinct from -1, which the scroll snap produces for a
   * position before the first scene and which applySelectedScene turns into a cleared scene.
   */
  private static final int NO_SCENE = -2;
  private static final int TIMER_PERIOD_MILLIS = 50;
  private static final int SCENE_SCROLL_DELAY_MILLIS = 300;
  private static final int COACH_OFFSET_PX = 20;

  @BindView(R.id.camera_preview_container)
  FrameLayout mCameraPreviewContainer;

  @BindView(R.id.root_view)
  ViewGroup mRootView;

  @BindView(R.id.recording_view)
  RecordingView mRecordingView;

  @BindView(R.id.scene_recycler_view)
  RecyclerView mSceneRecyclerView;

  @BindView(R.id.coach_scene)
  CoachTextView mSceneCoachView;

  @BindView(R.id.coach_fullscreen_root)
  ViewGroup mCoachRootView;

  @BindView(R.id.coach_fullscreen_secret_view)
  SecretTextView mSecretTextView;

  @BindView(R.id.snapshot_back)
  View mBackView;

  @BindView(R.id.snapshot_flash)
  ImageView mFlashView;

  @BindView(R.id.snapshot_setting)
  View mSettingsView;

  @BindView(R.id.snapshot_switch_camera)
  ImageView mSwitchView;

  @BindView(R.id.camera_btn_center)
  View mCameraBtn;

  @BindView(R.id.camera_btn_border)
  View mCameraBorderView;

  @BindView(R.id.switch_scene_hint)
  View mSwitchSceneCoachView;

  private SnapshotCameraController controller;
  private CameraSurfaceView cameraView;
  private CameraProvider session;

  private SceneAdapter sceneAdapter;
  private List<Scene> scenes;

  /**
   * True while the first-record coach overlay is on screen; a scene coach that becomes ready
   * meanwhile is deferred through pendingCoach.
   */
  private boolean firstRecord;

  private boolean soundEnabled;

  private Timer recordTimer;
  private long recordElapsed = 0;
  private boolean recording;
  private boolean saveToLocal;

  private boolean sceneCoachShown;
  private boolean pendingCoach;
  private boolean scenesAvailable;
  private boolean scrolling;
  /**
   * Set on ACTION_DOWN and cleared on release; the delayed runnable only starts recording if it is
   * still set 500 ms later, so a short tap never records.
   */
  private boolean touchHeld;

  private int sceneWidth;
  private int scenePadding;
  private int selectedScene = NO_SCENE;

  /**
   * Snaps the list so one scene sits centred: the first idle after a user fling computes a target
   * and scrolls to it, and the idle that follows that programmatic scroll applies the scene.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    // Running total of horizontal scroll in pixels, used as the list's absolute offset since the
    // listener was attached.
    private int scrollDistance = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      scrollDistance += dx;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (scrolling) {
          scrolling = false;
          applySelectedScene();
        } else {
          // Worked example with sceneWidth 200: scrollDistance 450 gives closest 350, index 350 /
          // 200 = 1 (integer division), and a correcting scroll of -(350 - 200) + 100 = -50 px;
          // scrollDistance 50 gives closest -50 and index -1.
          int closest = scrollDistance - sceneWidth / 2;
          selectedScene = closest < 0 ? -1 : Math.round(closest / sceneWidth);
          sceneAdapter.setSelected(selectedScene);
          recyclerView.smoothScrollBy(-(Math.abs(closest) - selectedScene * sceneWidth) + sceneWidth / 2, 0);
          // Marks the snap scroll as in flight so its own idle event applies the scene instead of
          // snapping again.
          scrolling = true;
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate so the entry animation replaces the default one.
    overridePendingTransition(R.anim.in_from_left, R.anim.anim_normal);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_snapshot_camera);

    ButterKnife.bind(this);

    // Keep the screen on.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Defaults to saving in the public directory until a preference or the server config says
    // otherwise.
    saveToLocal = Preferences.getBoolean(this, getResources().getString(R.string.preference_snapshot_save_to_local), true);

    controller = new SnapshotCameraController(this);
    controller.setListener(this);

    // Item width in pixels that drives the snap arithmetic, spacer widths and coach placement.
    sceneWidth = getResources().getDimensionPixelSize(R.dimen.snapshot_scene_width);
    session = new CameraProvider(this);

    loadSoundSetting();
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.anim_normal, R.anim.out_from_left);
  }

  private void loadSoundSetting() {
    soundEnabled = AudioSettings.isSoundEnabled();
  }

  /**
   * Pushes the selected scene into the camera view; a no-op until scenes are available and a
   * selection has been made.
   */
  private void applySelectedScene() {
    if (!scenesAvailable || selectedScene == NO_SCENE) {
      return;
    }

    // Any index outside the list, including -1, maps to no scene, which clears the overlay.
    Scene scene = selectedScene >= 0 && selectedScene < scenes.size() ? scenes.get(selectedScene) : null;
    if (scene == null) {
      cameraView.setScene(null);
    } else {
      // Clearing this flag stops onFirstSceneShown from showing the scene coach again once the
      // user has switched scenes.
      Preferences.putBoolean(this, "never_switch_scene", false);
      animateSwitchSceneCoach(true);
      mSceneCoachView.setShown(false, true);
      // A scene that is not yet downloaded is only marked selected here; onReceivedSceneDownloaded
      // calls this method again once the download event arrives.
      if (scene.isDownloaded()) {
        cameraView.setScene(scene);
      }
    }
  }

  private void checkPermissions() {
    // The three checks are ORed, so any single result other than PERMISSION_GRANTED sends all
    // three permission names on, with the literal 0 that onRequestPermissionsResult matches.
    if (android.support.v4.content.d_2.b(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            || android.support.v4.content.d_2.b(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || android.support.v4.content.d_2.b(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      android.support.v4.c.d_2.a(this, new String[]{
              Manifest.permission.CAMERA,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.RECORD_AUDIO
      }, 0);
    } else if (cameraView == null) {
      Logger.d(TAG, "checkPermissionAndInitCamera setupUi");
      setupCamera();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Proceeds only when the returned names start with CAMERA then WRITE_EXTERNAL_STORAGE, the
    // order checkPermissions sends them in.
    if (permissions.length >= 2
            && permissions[0].equals(Manifest.permission.CAMERA)
            && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      if (requestCode == 0) {
        Logger.d(TAG, "onRequestPermissionsResult");
        setupCamera();
      }
    }
  }

  private boolean isCameraReady() {
    return session.getCamera() != null;
  }

  /**
   * Opens the camera and preview first and bails out if no camera was obtained, leaving cameraView
   * null so the next checkPermissions call retries.
   */
  private void setupCamera() {
    session.openCamera();
    session.startPreview();
    if (!isCameraReady()) {
      return;
    }

    cameraView = new CameraSurfaceView(this, null);
    cameraView.setMute(!soundEnabled);
    // The record callback ties the camera view's recording life cycle to the timer and to the
    // hand-off to the publish screen.
    cameraView.setRecordCallback(new RecordCallback() {
      @Override
      public void onRecordStart() {
        startRecordTimer();
      }

      @Override
      public void onRecordCancel() {

      }

      @Override
      public void onRecordStopped(final File file) {

        if (file == null || !file.exists()) {
          return;
        }
        // Skip short video.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        Logger.d(TAG, "record stopped,duration:" + duration + ",file:" + file.getAbsolutePath());
        if (duration < getResources().getInteger(R.integer.video_min_length_millis)) {
          file.delete();
          return;
        }
        // After a short delay, opens the publish screen with the file's absolute path as data and
        // closes this one.
        mSceneRecyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            Intent intent = new Intent(SnapshotCameraActivity.this, SnapshotPublishActivity.class);
            intent.setData(Uri.parse(file.getAbsolutePath()));
            startActivity(intent);
            finish();
          }
        }, SCENE_SCROLL_DELAY_MILLIS);

      }
    });

    // Must follow the view's creation, since updateStorageDir does nothing while cameraView is
    // null.
    updateStorageDir();

    cameraView.setOnClickCallback(new CameraSurfaceView.ClickCallback() {
      @Override
      public void onSingleTap() {
        session.autoFocus();
      }

      @Override
      public void onDoubleTap2() {
        toggleSwitch();
      }
    });

    mCameraPreviewContainer.addView(cameraView);
    cameraView.setMaintainFullscreenWhileRecording(true);
    cameraView.setCameraProvider(session);
    cameraView.setOrientation(session.getOrientation(), session.getFacing());
    cameraView.invalidateTextureMatrix();

    // Re-applies a selection made before the view was rebuilt, such as after a camera switch or
    // resume.
    applySelectedScene();

    if (scenesAvailable) {
      fetchScenes();
    }

    mCameraBorderView.setOnTouchListener(touchListener);

    fetchSnapshotConfig();

    // The preference is cleared immediately, so the first-record coach appears only on the first
    // setup that reaches this line.
    if (Preferences.getBoolean(this, "is_first_record_snapshot", true)) {
      firstRecord = true;
      Preferences.putBoolean(this, "is_first_record_snapshot", false);
      showFirstRecordCoach(true);
    }

  }

  /**
   * Fades the coach root in and then out, chaining through the animation end listener; while
   * visible, the root swallows every touch so the controls beneath cannot be used.
   */
  private void showFirstRecordCoach(final boolean show) {
    mCoachRootView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    mCoachRootView.setVisibility(View.VISIBLE);
    mCoachRootView.animate().alpha(show ? 1.0f : 0.0f)
            .setDuration(getResources().getInteger(R.integer.default_anim_duration))
            .setListener(new AnimUtils.AnimatorEndListener() {
              @Override
              public void onAnimationEnd(Animator animator) {
                // After fade-in, starts the text animation and schedules the fade-out with a start
                // delay of twice the text duration.
                if (show) {
                  mSecretTextView.start();
                  showFirstRecordCoach(false);
                } else {
                  firstRecord = false;
                  mCoachRootView.setVisibility(View.GONE);
                  // Shows a scene coach that was positioned while this overlay was up and had to
                  // wait.
                  if (pendingCoach) {
                    pendingCoach = false;
                    showSceneCoachHint();
                  }
                }
              }
            })
            .setStartDelay(show ? 0 : mSecretTextView.getDuration() * 2)
            .start();
  }

  private void updateStorageDir() {
    if (cameraView != null) {
      // Chooses the public or private video directory from saveToLocal; called again whenever the
      // server config changes it.
      cameraView.setDirPath(saveToLocal ? FileUtils.getPublicVideoDir() : FileUtils.getPrivateVideoDir());
    }
  }

  /**
   * Loads the server's snapshot config on an IO thread and applies it on the main thread; errors
   * are only logged, leaving the stored preference in effect.
   */
  private void fetchSnapshotConfig() {
    ApiClient.getInstance().create(SnapshotConfigService.class)
            .getSnapshotConfig().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SnapshotConfig>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        Logger.d(TAG, "updateSnapshotConfig error:" + e.getMessage());
      }

      @Override
      public void onNext(SnapshotConfig snapshotConfig) {
        applySnapshotConfig(snapshotConfig);
      }
    });
  }

  private void applySnapshotConfig(@Nullable SnapshotConfig config) {
    if (config != null) {
      saveToLocal = config.saveToLocal();
      // Persisting the value makes the next onCreate start with the server's choice.
      Preferences.putBoolean(this, getResources().getString(R.string.preference_snapshot_save_to_local), config.saveToLocal());
      updateStorageDir();
    }
  }

  /**
   * Restarts the elapsed counter and any previous timer, then ticks every 50 ms on the timer's own
   * thread.
   */
  private void startRecordTimer() {
    recordElapsed = 0;
    if (recordTimer != null) {
      recordTimer.cancel();
      recordTimer = null;
    }
    recordTimer = new Timer();
    recordTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        recordElapsed += TIMER_PERIOD_MILLIS;
        // For a maximum of 10000 ms the stop happens on the 200th tick; stopRecording is posted to
        // the view so it runs on the main thread.
        if (recordElapsed >= getResources().getInteger(R.integer.video_max_length_millis_snapshot)) {
          recordTimer.cancel();
          mRecordingView.post(new Runnable() {
            @Override
            public void run() {
              stopRecording();
            }
          });
        }
      }
    }, 0, TIMER_PERIOD_MILLIS);
    mRecordingView.setMaxProgress(getResources().getInteger(R.integer.video_max_length_millis_snapshot));
  }

  /**
   * Fades the list and side controls and scales the centre button together between hidden (0) and
   * shown (1) over the default duration.
   */
  private void animateControls(boolean on) {
    ValueAnimator animator = ValueAnimator.ofFloat(on ? 1.0f : 0.0f);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        mSceneRecyclerView.setAlpha((Float) animation.getAnimatedValue());
        mCameraBorderView.setAlpha((Float) animation.getAnimatedValue());
        mSettingsView.setAlpha((Float) animation.getAnimatedValue());
        mSwitchView.setAlpha((Float) animation.getAnimatedValue());
        mFlashView.setAlpha((Float) animation.getAnimatedValue());
        mBackView.setAlpha((Float) animation.getAnimatedValue());
      }
    });
    animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
    animator.start();
    mCameraBtn.animate().scaleX(on ? 1.0f : 0.0f).scaleY(on ? 1.0f : 0.0f)
            .setDuration(getResources().getInteger(R.integer.default_anim_duration))
            .start();
  }

  /**
   * Guarded by the recording flag so a repeated call does not start a second recording.
   */
  private void startRecording() {
    if (!recording) {
      Analytics.log(AnalyticsEvent.CameraEvents.RECORD_START);
      recording = true;
      session.setFlashMode(null);
      cameraView.startRecording();
    }
  }

  /**
   * Always resets the recording view and restores the controls, since every touch release calls it
   * even when recording never began; the camera and timer are stopped only if recording is active.
   */
  private void stopRecording() {
    session.setFlashMode("off");
    mRecordingView.reset();
    mRecordingView.setActive(false, true);
    animateControls(true);
    mRecordingView.setProgress(0);
    if (recording) {
      recording = false;
      cameraView.stopRecording();
      if (recordTimer != null) recordTimer.cancel();
    }
  }

  /**
   * The first call builds the adapter, spacers, layout manager and scroll listener; later calls
   * swap in the new cursor and close the one that swapCursor returns.
   */
  private void updateSceneAdapter(Cursor cursor) {
    if (sceneAdapter != null && sceneAdapter.getCursor() != null) {
      sceneAdapter.swapCursor(cursor).close();
    } else {
      sceneAdapter = new SceneAdapter(this, cursor);
      sceneAdapter.setOnSceneClickListener(new SceneAdapter.OnSceneClickListener() {
        @Override
        public void onSceneClick(View view, int position) {
          Logger.d(TAG, "click scene");
          int[] location = new int[2];
          view.getLocationOnScreen(location);
          // Scrolls the tapped item to the screen centre: with root width 1080 and item width 200,
          // targetX is 440, so an item at x 700 scrolls by 260.
          int targetX = mRootView.getWidth() / 2 - view.getWidth() / 2;
          mSceneRecyclerView.smoothScrollBy(location[0] - targetX, 0);
          // Set so the idle event at the end of this scroll applies the scene rather than
          // re-snapping.
          scrolling = true;
          selectedScene = position;
          sceneAdapter.setSelected(selectedScene);
        }

        @Override
        public void onFirstSceneShown(final View view) {
          // Shown at most once per activity instance, and only while the user has never switched
          // scenes.
          if (!sceneCoachShown && Preferences.getBoolean(SnapshotCameraActivity.this, "never_switch_scene", true)) {
            sceneCoachShown = true;
            showSceneCoach(view);
          }
        }
      });

      View leftSpacer = createLeftSpacer();
      View rightSpacer = createRightSpacer();
      sceneAdapter.addHeaderView(leftSpacer);
      sceneAdapter.addFooterView(rightSpacer);
      ((be) mSceneRecyclerView.getItemAnimator()).a(false);
      mSceneRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      mSceneRecyclerView.setOnScrollListener(scrollListener);
      mSceneRecyclerView.setAdapter(sceneAdapter);
    }
  }

  /**
   * Two posts make sure sizes are measured: the first reads the scene's screen position after
   * layout, the second runs after the now-visible coach has a width and height.
   */
  private void showSceneCoach(final View sceneView) {
    sceneView.post(new Runnable() {
      @Override
      public void run() {
        final int[] location = new int[2];
        sceneView.getLocationOnScreen(location);
        mSceneCoachView.setVisibility(View.VISIBLE);
        mSceneCoachView.post(new Runnable() {
          @Override
          public void run() {
            // Places the coach 20 px above the scene and a sixth of its own width to the left;
            // with the scene at x 640 and width 200 and a coach width of 600, x is 540 and the
            // arrow margin is 200, the scene's centre.
            int y = location[1] - mSceneCoachView.getHeight() - COACH_OFFSET_PX;
            int x = location[0] - mSceneCoachView.getWidth() / 6;
            mSceneCoachView.setArrowLeftMargin(location[0] + sceneView.getWidth() / 2 - x);
            mSceneCoachView.setTranslationX(x);
            mSceneCoachView.setTranslationY(y);
            if (firstRecord) {
              pendingCoach = true;
            } else {
              showSceneCoachHint();
            }
          }
        });
      }
    });
  }

  private void showSceneCoachHint() {
    mSceneCoachView.setVisibility(View.VISIBLE);
    mSceneCoachView.post(new Runnable() {
      @Override
      public void run() {
        mSceneCoachView.setShown(true, true);
      }
    });
  }

  /**
   * Sized so that the first scene can be scrolled to the centre; with root width 1080 and scene
   * width 200 this is 640 px. It also stores the value in scenePadding.
   */
  private View createLeftSpacer() {
    scenePadding = mRootView.getWidth() / 2 + sceneWidth / 2;
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(scenePadding,
            RecyclerView.LayoutParams.MATCH_PARENT);
    View spacer = new View(this);
    spacer.setLayoutParams(params);
    return spacer;
  }

  private View createRightSpacer() {
    // With root width 1080 and scene width 200 this is 540 - 50 = 490 px of trailing space.
    int spaceWidth = (mRootView.getWidth() / 2) - (sceneWidth / 4);
    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(spaceWidth, RecyclerView.LayoutParams.MATCH_PARENT);
    View spacer = new View(this);
    spacer.setLayoutParams(params);
    return spacer;
  }

  /**
   * Asks the scene service to refresh; updated lists reach this screen through
   * onReceivedScenesUpdated.
   */
  private void fetchScenes() {
    Logger.d(TAG, "fetchScenesList");
    SceneService.getInstance().refresh();
  }

  private Uri getScenesUri() {
    return ProviderContract.SceneTable.CONTENT_URI;
  }

  /**
   * Keeps the event's scene list for index lookups and re-reads the provider to refresh the
   * adapter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceivedScenesUpdated(SceneListEvent event) {
    Logger.d(TAG, "onReceivedScenesUpdated");
    scenes = event.getScenes();
    loadScenesFromDb();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceivedSceneDownloaded(SceneDownloadedEvent event) {
    Logger.d(TAG, "onReceivedSceneDownloaded");
    // Marks matching scenes downloaded so the re-run of applySelectedScene can set a scene that
    // was waiting for its download.
    for (Scene scene : scenes) {
      if (scene.getId().equals(event.getSceneId()))
        scene.setDownloaded(true);
    }
    loadScenesFromDb();
    applySelectedScene();
  }


  /**
   * Flashes the switch-scene hint: a fast fade-in, then a fade-out that starts after the short
   * toast delay.
   */
  private void animateSwitchSceneCoach(final boolean on) {
    mSwitchSceneCoachView.animate().alpha(on ? 1.0f : 0.0f)
            .setDuration(getResources().getInteger(R.integer.default_anim_duration_fast))
            .setListener(new AnimUtils.AnimatorEndListener() {
              @Override
              public void onAnimationEnd(Animator animator) {
                if (on) {
                  animateSwitchSceneCoach(false);
                }
              }
            })
            .setStartDelay(on ? 0 : getResources().getInteger(R.integer.default_anim_duration_toast_short))
            .start();
  }

  /**
   * Queries the scene table on an IO thread and hands the cursor to updateSceneAdapter on the main
   * thread.
   */
  private void loadScenesFromDb() {
    Observable.just(this).observeOn(Schedulers.io()).map(new Func1<Object, Object>() {
      @Override
      public Object call(Object o) {
        return queryScenes((Context) o);
      }

      private Cursor queryScenes(Context context) {
        return context.getContentResolver().query(getScenesUri(), ProviderContract.SceneTable.PROJECTION, null, null, null);
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
      @Override
      public void call(Object o) {
        onCursorLoaded((Cursor) o);
      }

      private void onCursorLoaded(Cursor result) {
        updateSceneAdapter(result);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Read on every resume, since it gates both scene application and fetchScenes inside
    // setupCamera.
    scenesAvailable = controller.isSceneAvailable();
    checkPermissions();
    if (cameraView != null) {
      applySelectedScene();
    }
    // Registration is checked first so a repeated resume does not register twice.
    if (!EventBusHelper.isRegistered(this)) {
      EventBusHelper.register(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Everything built in setupCamera is released here, so the camera is free while paused and is
    // rebuilt on the next resume.
    mSceneCoachView.hide();
    releaseAll();
    if (EventBusHelper.isRegistered(this)) {
      EventBusHelper.unregister(this);
    }
  }

  /**
   * Stops any active recording before releasing the camera, clears the scene singletons, and
   * removes the preview view.
   */
  private void releaseAll() {
    Logger.d(TAG, "release all");
    if (recording) {
      stopRecording();
    }
    session.release();
    controller.release();
    SnapshotManager.getInstance().clear();
    SceneBuilder.getInstance().clear();
    mCameraPreviewContainer.removeAllViews();
    if (cameraView != null) {
      // Detaches the view's surface callback before dropping the reference, which also makes
      // checkPermissions rebuild it later.
      cameraView.getHolder().removeCallback(cameraView);
      cameraView = null;
    }
  }

  /**
   * Makes the list visible as the fade starts and hides it with GONE only after a fade-out ends,
   * so it takes no taps while hidden.
   */
  private void animateSceneList(final boolean on) {
    mSceneRecyclerView.animate().alpha(on ? 1.0f : 0.0f)
            .setDuration(getResources().getInteger(R.integer.default_anim_duration))
            .setListener(new Animator.AnimatorListener() {
              @Override
              public void onAnimationStart(Animator animator) {
                mSceneRecyclerView.setVisibility(View.VISIBLE);
              }

              @Override
              public void onAnimationEnd(Animator animator) {
                if (!on) {
                  mSceneRecyclerView.setVisibility(View.GONE);
                }
              }

              @Override
              public void onAnimationCancel(Animator animator) {

              }

              @Override
              public void onAnimationRepeat(Animator animator) {

              }
            }).start();
  }

  /**
   * Forwards a focus point to the camera view, with the preview size, only when a scene is
   * applied.
   */
  @Override
  public void onFocusPoint(float x, float y, float focusLength) {
    if (cameraView != null && cameraView.hasScene()) {
      SnapshotCameraController.FocusParams params = new SnapshotCameraController.FocusParams(x, y,
              focusLength, session.getPreviewWidth(), session.getPreviewHeight());
      cameraView.onTouchPoint(params);
    }
  }


  @OnClick(R.id.snapshot_setting)
  void onClickSetting() {
    startActivity(new Intent(this, SnapshotSettingsActivity.class));
  }

  @OnClick(R.id.snapshot_flash)
  void toggleFlash() {
    // Maps the new mode to an icon: "off" and "torch" each have one, while a null or any other
    // string leaves the icon unchanged.
    final String mode = session.toggleFlashMode(true, false);
    int policy = -1;
    if (mode != null) {
      switch (mode) {
        case "off":
          policy = 0;
          break;
        case "torch":
          policy = 1;
          break;
      }
      switch (policy) {
        case 0:
          mFlashView.setImageResource(R.drawable.story_flash_off);
          break;
        case 1:
          mFlashView.setImageResource(R.drawable.story_flash_on);
          break;
      }
    }
  }

  @OnClick(R.id.snapshot_switch_camera)
  void toggleSwitch() {
    session.switchCamera();
    switch (session.getFacing()) {
      case Camera.CameraInfo.CAMERA_FACING_BACK:
        animateSceneList(true);
        break;
      case Camera.CameraInfo.CAMERA_FACING_FRONT:
        animateSceneList(false);
        break;
    }
    releaseAll();
    setupCamera();
    controller.isSceneAvailable();
  }

  @OnClick(R.id.snapshot_back)
  void onClickBack() {
    super.onBackPressed();
  }

  /**
   * Press-and-hold capture on the button border: pressing hides the controls, holding for 500 ms
   * starts recording, and releasing or cancelling stops it.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener() {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          mRecordingView.setActive(true, false);
          mSceneCoachView.setShown(false, true);
          animateControls(false);

          mRecordingView.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (touchHeld) {
                touchHeld = false;
                startRecording();
              }
            }
          }, 500);
          touchHeld = true;
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          if (touchHeld) {
            touchHeld = false;
          }
          stopRecording();
          break;
      }
      // Consumes every event so the up and cancel actions are delivered to this listener.
      return true;
    }
  };

}
