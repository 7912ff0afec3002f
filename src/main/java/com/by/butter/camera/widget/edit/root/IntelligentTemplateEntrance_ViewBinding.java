/*
 * Binds the template entrance's thumbnail, icon and title views. It also loads three drawables, an
 * animation duration and two title strings from resources into the target. All resources are read
 * through the search root's context. unbind releases only the three views, so the resource-backed
 * fields keep their values afterwards.
 */
package com.by.butter.camera.widget.edit.root;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class IntelligentTemplateEntrance_ViewBinding implements Unbinder {
  public IntelligentTemplateEntrance target;

  @UiThread
  public IntelligentTemplateEntrance_ViewBinding(IntelligentTemplateEntrance target) {
    this(target, target);
  }

  @UiThread
  public IntelligentTemplateEntrance_ViewBinding(IntelligentTemplateEntrance target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.template_button_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.template_button_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.template_button_title, "field 'titleView'", TextView.class);

    // Resources come from the context of source, not of target; with the one-argument constructor
    // the two are the same view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves each drawable against the context's theme where the platform supports
    // themed lookup.
    target.iconDefault = ContextCompat.getDrawable(context, R.drawable.edit_instant_template);
    target.iconChange = ContextCompat.getDrawable(context, R.drawable.edit_template_icon_change);
    target.iconVip = ContextCompat.getDrawable(context, R.drawable.edit_template_icon_vip);
    // Read once at bind time, so a changed configuration takes effect only after a new binding.
    target.duration = res.getInteger(R.integer.default_anim_duration_fast);
    target.titleDefault = res.getString(R.string.edit_intelligent_template_title_default);
    target.titleChange = res.getString(R.string.edit_intelligent_template_title_change);
  }

  @Override
  public void unbind() {
    IntelligentTemplateEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled; icons, duration and title strings stay set on the target.
    target.thumbnail = null;
    target.iconView = null;
    target.titleView = null;
  }
}
