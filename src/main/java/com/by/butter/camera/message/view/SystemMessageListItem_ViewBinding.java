/*
 * Looks up the content text view and the icon inside the item, stores them in the item's fields,
 * and clears those fields on unbind; no click handlers are attached.
 */
package com.by.butter.camera.message.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import butterknife.internal.Utils;

public final class SystemMessageListItem_ViewBinding implements Unbinder {
  public SystemMessageListItem target;

  @UiThread
  public SystemMessageListItem_ViewBinding(SystemMessageListItem target) {
    this(target, target);
  }

  @UiThread
  public SystemMessageListItem_ViewBinding(SystemMessageListItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'messageContent'", HyperlinkTextView.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'messageIcon'", ButterDraweeView.class);
  }

  @Override
  public void unbind() {
    SystemMessageListItem target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContent = null;
    target.messageIcon = null;
  }
}
