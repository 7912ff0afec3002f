/*
 * Connects a CameraMakeupPanel to its views. It sets a debounced click listener on the clear view
 * that calls onClickClear, and it collects five makeup parameter views into the target's
 * paramViews array. It also reads two colors and the panel height from resources. The clear view
 * is stored only in this object, not on the target, and unbind uses it to remove the listener.
 */
package com.by.butter.camera.gallery.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CameraMakeupPanel_ViewBinding implements Unbinder {
  public CameraMakeupPanel target;

  public View clearView;

  @UiThread
  public CameraMakeupPanel_ViewBinding(CameraMakeupPanel target) {
    this(target, target);
  }

  @UiThread
  public CameraMakeupPanel_ViewBinding(final CameraMakeupPanel target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no target field receives the clear view.
    view = Utils.findRequiredView(source, R.id.makeup_clear_view, "method 'onClickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Instrumentation enter and exit calls bracket the call to onClickClear.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickClear();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The order is shrink face, shrink jaw, enlarge eye, smooth and whiten, then redden.
    // arrayFilteringNull drops null entries, but each findRequiredViewAsType throws instead of
    // returning null. So the array always holds five views in this order, with index 0 for the
    // face view and index 4 for the redden view.
    target.paramViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.shrink_face_view, "field 'paramViews'", CameraMakeupParamView.class),
        Utils.findRequiredViewAsType(source, R.id.shrink_jaw_view, "field 'paramViews'", CameraMakeupParamView.class),
        Utils.findRequiredViewAsType(source, R.id.enlarge_eye_view, "field 'paramViews'", CameraMakeupParamView.class),
        Utils.findRequiredViewAsType(source, R.id.smooth_and_whiten_view, "field 'paramViews'", CameraMakeupParamView.class),
        Utils.findRequiredViewAsType(source, R.id.redden_view, "field 'paramViews'", CameraMakeupParamView.class));

    // Colors and height are resolved once from the source's context and stay on the target after
    // unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.grayTextColor = ContextCompat.getColor(context, R.color.gray);
    target.darkBackgroundColor = ContextCompat.getColor(context, R.color.camera_panel_dark_background);
    target.panelHeight = res.getDimensionPixelSize(R.dimen.camera_makeup_panel_height);
  }

  @Override
  public void unbind() {
    CameraMakeupPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the array reference is cleared; each parameter view keeps its own binding.
    target.paramViews = null;

    // Removing the listener releases the anonymous listener, which captures target, before this
    // object drops its view reference.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
