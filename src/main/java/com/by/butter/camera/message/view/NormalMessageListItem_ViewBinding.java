/*
 * Binds a message list item's portrait, picture, follow button and message text into the item's
 * fields, and sends a click on each one to its own handler on the item. The binding constructor
 * finds each view, stores it on the item, keeps a reference here and attaches a debouncing
 * listener. unbind undoes both steps. unbind may run only once, since it throws when called again.
 */
package com.by.butter.camera.message.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The class is not final and unbind is marked CallSuper, so a subclass that extends this binding
 * must call super.unbind() to clear these fields and listeners.
 */
public class NormalMessageListItem_ViewBinding implements Unbinder {
  public NormalMessageListItem target;

  public View portraitView;

  public View messagePicView;

  public View followButtonView;

  public View messageView;

  @UiThread
  public NormalMessageListItem_ViewBinding(NormalMessageListItem target) {
    // The item itself is the root that is searched, so its own layout must already contain all
    // four ids.
    this(target, target);
  }

  @UiThread
  public NormalMessageListItem_ViewBinding(final NormalMessageListItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and quotes this description, so a layout
    // missing the view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_item_message_portrait, "field 'portrait' and method 'onClickAvatar'");
    target.portrait = Utils.castView(view, R.id.iv_item_message_portrait, "field 'portrait'", ButterDraweeView.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each handler runs between the enter and exit instrumentation calls, so the click is
        // recorded around the item's own work.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClickAvatar();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_message_pic, "field 'messagePic' and method 'onClickImage'");
    target.messagePic = Utils.castView(view, R.id.iv_item_message_pic, "field 'messagePic'", ButterDraweeView.class);
    messagePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClickImage();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_follow_pic, "field 'followButton' and method 'onClickFollow'");
    target.followButton = Utils.castView(view, R.id.iv_item_follow_pic, "field 'followButton'", ButterFollowButton.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClickFollow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_message, "field 'messageTextView' and method 'onClickMessage'");
    target.messageTextView = Utils.castView(view, R.id.tv_item_message, "field 'messageTextView'", HyperlinkTextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClickMessage();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalMessageListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.portrait = null;
    target.messagePic = null;
    target.followButton = null;
    target.messageTextView = null;

    // Listeners are removed through the views held here, because the item's fields were just set
    // to null.
    portraitView.setOnClickListener(null);
    portraitView = null;
    messagePicView.setOnClickListener(null);
    messagePicView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
