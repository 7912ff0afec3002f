/*
 * Binds the three view fields of a DynamicAdapter.DynamicViewHolder to child views of a given root
 * view, and later clears them. The constructor looks up each view by id and keeps the holder.
 * unbind nulls the fields and the stored holder, so it can run only once.
 */
package com.by.butter.camera.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.message.DynamicContentView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class DynamicAdapter$DynamicViewHolder_ViewBinding implements Unbinder {
  private DynamicAdapter.DynamicViewHolder target;

  @UiThread
  public DynamicAdapter$DynamicViewHolder_ViewBinding(DynamicAdapter.DynamicViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist under source with the given type, or ButterKnife throws; the quoted
    // string names the field in that error.
    target.mTextContentView = Utils.findRequiredViewAsType(source, R.id.item_text_content, "field 'mTextContentView'", HyperlinkTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_portrait, "field 'mAvatar'", ButterDraweeView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.item_dynamic_image_layout, "field 'mContentView'", DynamicContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.DynamicViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentView = null;
    target.mAvatar = null;
    target.mContentView = null;
  }
}
