/*
 * Binds PopupActivity's five views plus a line color, a divider width and two animation durations.
 * Every view is required, so a missing id fails at bind time. Resource values are read once from
 * the source view's context: the color through ContextCompat, the width in pixels and the
 * durations as plain integers. unbind nulls only the view fields and throws if it is called twice.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public final class PopupActivity_ViewBinding implements Unbinder {
  public PopupActivity target;

  @UiThread
  public PopupActivity_ViewBinding(PopupActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupActivity_ViewBinding(PopupActivity target, View source) {
    this.target = target;

    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.popup_buttons_layout, "field 'buttonsLayout'", LinearLayout.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.popup_image_content, "field 'imageContent'", ButterDraweeView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.popup_text_content, "field 'textContent'", HyperlinkTextView.class);
    // content and mask are kept as plain View, with no type check.
    target.content = Utils.findRequiredView(source, R.id.popup_content, "field 'content'");
    target.mask = Utils.findRequiredView(source, R.id.popup_mask, "field 'mask'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat gives one call for reading the color across platform API levels.
    target.lineColor = ContextCompat.getColor(context, R.color.linegray);
    target.dividerWidth = res.getDimensionPixelSize(R.dimen.popup_divider_size);
    // Both durations are raw integers from resources, e.g. usable directly as animation lengths.
    target.defaultDuration = res.getInteger(R.integer.default_anim_duration);
    target.fastDuration = res.getInteger(R.integer.default_anim_duration_fast);
  }

  @Override
  public void unbind() {
    PopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonsLayout = null;
    target.imageContent = null;
    target.textContent = null;
    target.content = null;
    target.mask = null;
  }
}
