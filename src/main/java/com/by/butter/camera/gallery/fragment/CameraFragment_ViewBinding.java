/*
 * Binds CameraFragment's camera-screen views and resource values from its inflated view. The
 * constructor looks up every view field by id, then resolves colors, pixel dimensions and integer
 * settings from resources. unbind clears only the view fields, leaves the resource values in
 * place, and throws if it is called a second time.
 */
package com.by.butter.camera.gallery.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.gallery.widget.CameraBottomControlsLayout;
import com.by.butter.camera.gallery.widget.CameraButton;
import com.by.butter.camera.gallery.widget.CameraFiltersPanel;
import com.by.butter.camera.gallery.widget.CameraFloatingHintView;
import com.by.butter.camera.gallery.widget.CameraFocusView;
import com.by.butter.camera.gallery.widget.CameraMakeupPanel;
import com.by.butter.camera.gallery.widget.CameraTopControlsLayout;
import com.by.butter.camera.gallery.widget.PhotoTakenPreviewLayout;
import com.by.butter.camera.gallery.widget.ShutterView;
import com.by.butter.camera.permission.PermissionHintLayout;
import com.by.butter.camera.widget.ButterSlider;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public CameraFragment target;

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    // Every view here is required: each findRequired call throws an exception naming the field
    // when the id is missing, and the typed variant also throws when the view has a different
    // type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.surface_view_container, "field 'mContainer'", ViewGroup.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mShutterView = Utils.findRequiredViewAsType(source, R.id.shoot_flash, "field 'mShutterView'", ShutterView.class);
    target.mCameraTopControlsLayout = Utils.findRequiredViewAsType(source, R.id.camera_top_controls_layout, "field 'mCameraTopControlsLayout'", CameraTopControlsLayout.class);
    target.mFloatingHintView = Utils.findRequiredViewAsType(source, R.id.filter_floating_hint_view, "field 'mFloatingHintView'", CameraFloatingHintView.class);
    // The placeholder and the album button are bound as plain Views, so no type check is made for
    // them.
    target.mPreviewPlaceholder = Utils.findRequiredView(source, R.id.preview_placeholder, "field 'mPreviewPlaceholder'");
    target.mCameraBottomControlsLayout = Utils.findRequiredViewAsType(source, R.id.camera_bottom_controls_layout, "field 'mCameraBottomControlsLayout'", CameraBottomControlsLayout.class);
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", CameraFocusView.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.permission_hint_layout, "field 'mPermissionLayout'", PermissionHintLayout.class);
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'mCameraButton'", CameraButton.class);
    target.mExposureSlider = Utils.findRequiredViewAsType(source, R.id.exposure_slider, "field 'mExposureSlider'", ButterSlider.class);
    target.mFilterSlider = Utils.findRequiredViewAsType(source, R.id.filter_slider, "field 'mFilterSlider'", ButterSlider.class);
    target.mMakeupSlider = Utils.findRequiredViewAsType(source, R.id.makeup_slider, "field 'mMakeupSlider'", ButterSlider.class);
    target.mProcessingProgressView = Utils.findRequiredViewAsType(source, R.id.processing_progress_view, "field 'mProcessingProgressView'", MaterialProgressBar.class);
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLayout'", PhotoTakenPreviewLayout.class);
    target.mFiltersPanel = Utils.findRequiredViewAsType(source, R.id.camera_filters_panel, "field 'mFiltersPanel'", CameraFiltersPanel.class);
    target.mMakeupPanel = Utils.findRequiredViewAsType(source, R.id.camera_makeup_panel, "field 'mMakeupPanel'", CameraMakeupPanel.class);
    target.mAlbumButton = Utils.findRequiredView(source, R.id.camera_album_button, "field 'mAlbumButton'");

    // The resource values below are resolved once, when the binding is created, and the fragment's
    // fields keep them from then on.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color as a packed ARGB int, applying the
    // context's theme on platforms that support that.
    target.mFilterNameColor = ContextCompat.getColor(context, R.color.filter_name_color);
    target.mFilterNameColorSelected = ContextCompat.getColor(context, R.color.filter_name_color_selected);
    // The heights are read as whole pixels converted from their density-aware dimension resources.
    target.mPanelHeight = res.getDimensionPixelSize(R.dimen.camera_panel_height);
    target.mBottomLayoutHeight = res.getDimensionPixelSize(R.dimen.camera_bottom_controls_height);
    target.mCameraFiltersItemHeight = res.getDimensionPixelSize(R.dimen.camera_filters_item_height);
    // Read as an integer resource giving how many filter items fit per screen.
    target.mFiltersPerScreen = res.getInteger(R.integer.camera_activity_filter_per_screen);
    // Both duration fields come from the same fast-animation resource, so they always hold equal
    // values.
    target.mDuration = res.getInteger(R.integer.default_anim_duration_fast);
    target.mPanelAnimationDurationMillis = res.getInteger(R.integer.default_anim_duration_fast);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first marks this binding as used, so a second call throws.
    CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the colors, dimensions and integers stay on the fragment.
    target.mContainer = null;
    target.mRoot = null;
    target.mShutterView = null;
    target.mCameraTopControlsLayout = null;
    target.mFloatingHintView = null;
    target.mPreviewPlaceholder = null;
    target.mCameraBottomControlsLayout = null;
    target.mFocusView = null;
    target.mPermissionLayout = null;
    target.mCameraButton = null;
    target.mExposureSlider = null;
    target.mFilterSlider = null;
    target.mMakeupSlider = null;
    target.mProcessingProgressView = null;
    target.mPreviewLayout = null;
    target.mFiltersPanel = null;
    target.mMakeupPanel = null;
    target.mAlbumButton = null;
  }
}
