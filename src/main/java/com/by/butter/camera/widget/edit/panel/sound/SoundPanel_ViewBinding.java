/*
 * Adds the sound list RecyclerView to the caption bound by the base EditPanel binding. unbind
 * clears both, this level's field first and then the base's through super.
 */
package com.by.butter.camera.widget.edit.panel.sound;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.edit.panel.EditPanel_ViewBinding;

public final class SoundPanel_ViewBinding extends EditPanel_ViewBinding {
  public SoundPanel target4;

  @UiThread
  public SoundPanel_ViewBinding(SoundPanel target4) {
    this(target4, target4);
  }

  @UiThread
  public SoundPanel_ViewBinding(SoundPanel target4, View source) {
    super(target4, source);
    this.target4 = target4;

    target4.soundsList = Utils.findRequiredViewAsType(source, R.id.sounds_list, "field 'soundsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before super.unbind, so the base never receives the second
    // call.
    SoundPanel target4 = this.target4;
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target4.soundsList = null;

    super.unbind();
  }
}
