/*
 * Wires TextViewHolder's text view. After the base binding fills its own fields, the constructor
 * finds the required text_content view and stores it in mTextContent. unbind clears that field,
 * then the base fields, and throws if it is called a second time.
 */
package com.by.butter.camera.nim.ui.messagelist;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class TextViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
  private TextViewHolder target;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContent = null;

    super.unbind();
  }
}
