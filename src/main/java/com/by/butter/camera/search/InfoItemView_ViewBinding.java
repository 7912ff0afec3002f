/*
 * Connects an InfoItemView to its child views. It fills mIcon and mContent and installs debounced
 * click listeners that call onClickIcon and onClickTag. The clicked views are kept in fields so
 * that unbind can detach their listeners and drop both the field references and its own hold on
 * the target.
 */
package com.by.butter.camera.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class InfoItemView_ViewBinding implements Unbinder {
  private InfoItemView target;

  private View iconView;

  private View tagRootView;

  @UiThread
  public InfoItemView_ViewBinding(InfoItemView target) {
    this(target, target);
  }

  @UiThread
  public InfoItemView_ViewBinding(final InfoItemView target, View source) {
    this.target = target;

    View view;
    // The icon is both a field and a click source, so it is looked up once and then cast to the
    // expected type.
    view = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onClickIcon'");
    target.mIcon = Utils.castView(view, R.id.icon, "field 'mIcon'", ButterDraweeView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIcon();
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", HyperlinkTextView.class);
    view = Utils.findRequiredView(source, R.id.search_list_item_root, "method 'onClickTag'");
    tagRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoItemView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mContent = null;

    // Removing the listeners drops the references they captured to the target.
    iconView.setOnClickListener(null);
    iconView = null;

    tagRootView.setOnClickListener(null);
    tagRootView = null;
  }
}
