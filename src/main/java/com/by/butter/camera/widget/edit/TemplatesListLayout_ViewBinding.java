/*
 * Binds the templates list's RecyclerView and loading view and reads two pixel sizes from
 * resources into the layout, with unbind clearing only the two view fields.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.LoadingView;

public class TemplatesListLayout_ViewBinding implements Unbinder {
  private TemplatesListLayout target;

  @UiThread
  public TemplatesListLayout_ViewBinding(TemplatesListLayout target) {
    // The layout serves as its own source view.
    this(target, target);
  }

  @UiThread
  public TemplatesListLayout_ViewBinding(TemplatesListLayout target, View source) {
    this.target = target;

    // Both lookups are required, so a missing R.id.templates or R.id.loading_view fails while
    // binding.
    target.templateRecyclerView = Utils.findRequiredViewAsType(source, R.id.templates, "field 'templateRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once in whole pixels; these ints survive unbind.
    target.templatePadding = res.getDimensionPixelSize(R.dimen.template_collections_template_padding);
    target.expandLoadingFooterHeight = res.getDimensionPixelSize(R.dimen.loading_footer_height_expand);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplatesListLayout target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateRecyclerView = null;
    target.loadingView = null;
  }
}
