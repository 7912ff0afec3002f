/*
 * Wires the five views that WorksViewHolder uses. The constructor first lets the base binding fill
 * its own fields, then finds each required view by id and stores it in the matching field.
 * mDingIcon is kept as a plain View; the others are cast to their declared types. unbind throws if
 * the bindings were already cleared, nulls these five fields, then hands off to the base unbind.
 */
package com.by.butter.camera.nim.ui.messagelist;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterTextView;

public class WorksViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private WorksViewHolder target;

  @UiThread
  public WorksViewHolder_ViewBinding(WorksViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.works_content, "field 'mImage'", ButterDraweeView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mAuthor'", TextView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", Avatar.class);
    target.mDingText = Utils.findRequiredViewAsType(source, R.id.ding_text, "field 'mDingText'", ButterTextView.class);
    target.mDingIcon = Utils.findRequiredView(source, R.id.ding_icon, "field 'mDingIcon'");
  }

  @Override
  public void unbind() {
    WorksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mImage = null;
    target.mAuthor = null;
    target.mImageAvatar = null;
    target.mDingText = null;
    target.mDingIcon = null;

    super.unbind();
  }
}
