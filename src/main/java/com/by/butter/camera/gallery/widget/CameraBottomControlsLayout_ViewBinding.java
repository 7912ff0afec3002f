/*
 * Connects a CameraBottomControlsLayout to its child views with Butter Knife. The constructor
 * looks up the album, makeup and filter buttons and the hint text by resource id and stores them
 * in the target's fields. It also sends each button's clicks to a method on the target. The three
 * button views are kept in this object's own fields as well, so that unbind can remove their
 * listeners after it clears the target's references. Binding runs once per instance, and a second
 * unbind throws.
 */
package com.by.butter.camera.gallery.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CameraBottomControlsLayout_ViewBinding implements Unbinder {
  public CameraBottomControlsLayout target;

  public View albumButtonView;

  public View makeupButtonView;

  public View filterButtonView;

  @UiThread
  public CameraBottomControlsLayout_ViewBinding(CameraBottomControlsLayout target) {
    // The layout is passed as its own source, so every id is searched within the layout's own view
    // tree.
    this(target, target);
  }

  @UiThread
  public CameraBottomControlsLayout_ViewBinding(final CameraBottomControlsLayout target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, with this description in
    // the message, so a layout missing any of these ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.camera_album_button, "field 'albumButton' and method 'onClickClose'");
    target.albumButton = Utils.castView(view, R.id.camera_album_button, "field 'albumButton'", ImageView.class);
    albumButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending
    // release, so rapid repeated taps reach the target handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Instrumentation enter and exit calls bracket the target handler; the same pattern wraps
        // each button below.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_makeup_button, "field 'makeupButton' and method 'onClickMakeup'");
    target.makeupButton = Utils.castView(view, R.id.camera_makeup_button, "field 'makeupButton'", ImageView.class);
    makeupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickMakeup();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_filter_button, "field 'filterButton' and method 'onClickFilter'");
    target.filterButton = Utils.castView(view, R.id.camera_filter_button, "field 'filterButton'", ImageView.class);
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickFilter();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // hintView gets no click handler, so this class keeps no separate reference to it.
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintView'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraBottomControlsLayout target = this.target;
    // A null target means unbind already ran; the check makes a second call throw instead of
    // reaching the view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumButton = null;
    target.makeupButton = null;
    target.filterButton = null;
    target.hintView = null;

    // Removing each listener releases the anonymous listener, which captures target, from the
    // button view before this object drops its own reference.
    albumButtonView.setOnClickListener(null);
    albumButtonView = null;
    makeupButtonView.setOnClickListener(null);
    makeupButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
  }
}
