/*
 * Fills IntelligentTemplateEntrance's five view fields from a source view by id: a ShadowView, a
 * SimpleDraweeView thumbnail, two ButterDraweeViews and a TextView title. It also reads the fast
 * default animation duration integer from resources into the duration field. With the one-argument
 * constructor the entrance is its own source. unbind() sets the five view fields to null but
 * leaves duration unchanged, and a second call throws IllegalStateException.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class IntelligentTemplateEntrance_ViewBinding implements Unbinder {
  private IntelligentTemplateEntrance target;

  @UiThread
  public IntelligentTemplateEntrance_ViewBinding(IntelligentTemplateEntrance target) {
    this(target, target);
  }

  @UiThread
  public IntelligentTemplateEntrance_ViewBinding(IntelligentTemplateEntrance target, View source) {
    this.target = target;

    target.shadowView = Utils.b(source, R.id.template_button_shadow, "field 'shadowView'", ShadowView.class);
    target.thumbnail = Utils.b(source, R.id.template_button_thumbnail, "field 'thumbnail'", SimpleDraweeView.class);
    target.middleView = Utils.b(source, R.id.template_button_middle, "field 'middleView'", ButterDraweeView.class);
    target.iconView = Utils.b(source, R.id.template_button_icon, "field 'iconView'", ButterDraweeView.class);
    target.titleView = Utils.b(source, R.id.template_button_title, "field 'titleView'", TextView.class);
    // Resources come from the source view's context, so duration follows that context's resource
    // configuration.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.duration = resources.getInteger(R.integer.default_anim_duration_fast);
  }

  @Override
  public void unbind() {
    IntelligentTemplateEntrance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowView = null;
    target.thumbnail = null;
    target.middleView = null;
    target.iconView = null;
    target.titleView = null;
  }
}
