/*
 * Binds a dialog's title, content, root container and animation image into its fields, and clears
 * them on unbind; nothing here handles clicks.
 */
package com.by.butter.camera.productdownload.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class RetrieveProductDialog_ViewBinding implements Unbinder {
  public RetrieveProductDialog target;

  @UiThread
  public RetrieveProductDialog_ViewBinding(RetrieveProductDialog target) {
    // A dialog is not a View, so the search starts from its window's decor view. The dialog's
    // content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveProductDialog_ViewBinding(RetrieveProductDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'contentView'", TextView.class);
    // root is looked up without a type, so any View with that id is accepted.
    target.root = Utils.findRequiredView(source, R.id.dialog_chopping_root, "field 'root'");
    target.choppingView = Utils.findRequiredViewAsType(source, R.id.dialog_anim_chopping, "field 'choppingView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RetrieveProductDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.root = null;
    target.choppingView = null;
  }
}
