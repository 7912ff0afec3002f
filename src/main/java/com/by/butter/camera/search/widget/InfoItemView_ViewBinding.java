/*
 * Wires an InfoItemView's icon and text fields and two click listeners. A click on the icon calls
 * onClickIcon and a click on the row root calls onClickTag, both through
 * DebouncingOnClickListener, so rapid repeat clicks are dropped. unbind nulls the fields and
 * removes both listeners.
 */
package com.by.butter.camera.search.widget;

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

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View iconView;
  private View rootView;

  @UiThread
  public InfoItemView_ViewBinding(InfoItemView target) {
    this(target, target);
  }

  @UiThread
  public InfoItemView_ViewBinding(final InfoItemView target, View source) {
    this.target = target;

    // The icon is found once as a plain View. castView checks its type before it fills mIcon, and
    // the same reference takes the click listener.
    View iconView = Utils.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onClickIcon'");
    target.mIcon = Utils.castView(iconView, R.id.icon, "field 'mIcon'", ButterDraweeView.class);
    this.iconView = iconView;
    iconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon();
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", HyperlinkTextView.class);

    View rootView = Utils.findRequiredView(source, R.id.search_list_item_root, "method 'onClickTag'");
    this.rootView = rootView;
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw.
    this.target = null;

    target.mIcon = null;
    target.mContent = null;

    iconView.setOnClickListener(null);
    iconView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
