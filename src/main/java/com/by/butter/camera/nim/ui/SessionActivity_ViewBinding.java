/*
 * Connects SessionActivity's bound fields to views found under a root view, failing with a message
 * that names the field when a required view is missing. Clicks on the menu are routed to
 * onClickMenu through a debouncing listener. unbind clears those fields and the menu listener, and
 * it may run only once.
 */
package com.by.butter.camera.nim.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.nim.ui.input.PanelUnderKeyboard;
import com.by.butter.camera.nim.ui.input.StickerPanel;
import com.by.butter.camera.widget.RippleImageView;

public class SessionActivity_ViewBinding implements Unbinder {
  private SessionActivity target;

  private View menuView;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target) {
    // Without an explicit root, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(final SessionActivity target, View source) {
    this.target = target;

    View view;
    target.mSendImage = Utils.findRequiredView(source, R.id.send_image, "field 'mSendImage'");
    target.mInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'mInput'", EditText.class);
    target.mSendSticker = Utils.findRequiredView(source, R.id.send_sticker, "field 'mSendSticker'");
    target.mSendText = Utils.findRequiredView(source, R.id.send_text, "field 'mSendText'");
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'mPanel'", PanelUnderKeyboard.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.messages, "field 'mMessageList'", RecyclerView.class);
    target.mStickerPanel = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'mStickerPanel'", StickerPanel.class);
    // The menu view is also kept in menuView, so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onClickMenu'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", RippleImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendImage = null;
    target.mInput = null;
    target.mSendSticker = null;
    target.mSendText = null;
    target.mPanel = null;
    target.mMessageList = null;
    target.mStickerPanel = null;
    target.mMenu = null;

    // Removing the listener drops its reference to the activity held by the view.
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
