/*
 * Binds a permission hint's content text view to a field and wires its settings view to call
 * onClickSettings through a debouncing listener. unbind clears the field and detaches that
 * listener.
 */
package com.by.butter.camera.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PermissionHintLayout_ViewBinding implements Unbinder {
  public PermissionHintLayout target;

  /**
   * The settings view has no field on the target, so this reference is the only way unbind can
   * reach it to remove the listener.
   */
  public View settingsView;

  @UiThread
  public PermissionHintLayout_ViewBinding(PermissionHintLayout target) {
    this(target, target);
  }

  @UiThread
  public PermissionHintLayout_ViewBinding(final PermissionHintLayout target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'contentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_text_view, "method 'onClickSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler runs between the instrumentation enter and exit calls, so the click event is
        // recorded around the target's own work.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClickSettings();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionHintLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;

    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
