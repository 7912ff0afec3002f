/*
 * Binds the five views of one sound item row and releases them on unbind: artist and name text, a
 * status image, a download progress bar and a background. Every lookup is required, so the row's
 * layout must contain every id or construction throws before the row is usable.
 */
package com.by.butter.camera.widget.edit.panel.sound;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class SoundViewItem_ViewBinding implements Unbinder {
  public SoundViewItem target;

  @UiThread
  public SoundViewItem_ViewBinding(SoundViewItem target) {
    this(target, target);
  }

  @UiThread
  public SoundViewItem_ViewBinding(SoundViewItem target, View source) {
    this.target = target;

    target.artistView = Utils.findRequiredViewAsType(source, R.id.sound_artist, "field 'artistView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.sound_name, "field 'nameView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.sound_status_view, "field 'statusView'", ButterDraweeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.sound_downloading_view, "field 'progressView'", MaterialProgressBar.class);
    // Looked up without a type check, so any View satisfies this field, but a missing id still
    // throws.
    target.backgroundView = Utils.findRequiredView(source, R.id.sound_item_background, "field 'backgroundView'");
  }

  @Override
  public void unbind() {
    SoundViewItem target = this.target;
    // Once target is null, a repeated unbind throws instead of touching the row again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistView = null;
    target.nameView = null;
    target.statusView = null;
    target.progressView = null;
    target.backgroundView = null;
  }
}
