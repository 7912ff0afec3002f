/*
 * Binds the content text, icon and title of a URI preference, and sends clicks on the title to the
 * preference's onClick through a debouncing listener wrapped in instrumentation enter and exit
 * calls. The constructor does every lookup in the source view. Unbind clears the three fields and
 * detaches the listener.
 */
package com.by.butter.camera.widget.preference;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UriPreference_ViewBinding implements Unbinder {
  public UriPreference target;

  public View titleClickView;

  @UiThread
  public UriPreference_ViewBinding(UriPreference target) {
    this(target, target);
  }

  @UiThread
  public UriPreference_ViewBinding(final UriPreference target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ButterDraweeView.class);
    View view;
    // The title is fetched as a plain View and then cast with a type check, so the same reference
    // can fill the field and carry the listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleView' and method 'onClick'");
    target.titleView = Utils.castView(view, R.id.title, "field 'titleView'", HyperlinkTextView.class);
    // Kept so that unbind can still remove the click listener after the target's fields are
    // cleared.
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UriPreference target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.icon = null;
    target.titleView = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
