/*
 * Binds the makeup panel's tab container and seek bar on top of the caption that the base
 * EditPanel binding binds, and undoes both in unbind. The base constructor runs first, so the
 * caption is set before these two lookups. unbind clears this level's fields and then hands off to
 * the base.
 */
package com.by.butter.camera.widget.edit.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.edit.StartPointSeekBar;

public final class EditMakeupPanel_ViewBinding extends EditPanel_ViewBinding {
  /**
   * Kept apart from the base class's target field so each level can detect its own repeated
   * unbind.
   */
  public EditMakeupPanel target3;

  @UiThread
  public EditMakeupPanel_ViewBinding(EditMakeupPanel target3) {
    this(target3, target3);
  }

  @UiThread
  public EditMakeupPanel_ViewBinding(EditMakeupPanel target3, View source) {
    super(target3, source);
    this.target3 = target3;

    target3.tabsContainer = Utils.findRequiredViewAsType(source, R.id.makeup_panel_tabs_container, "field 'tabsContainer'", ViewGroup.class);
    target3.seekBar = Utils.findRequiredViewAsType(source, R.id.makeup_seek_bar, "field 'seekBar'", StartPointSeekBar.class);
  }

  @Override
  public void unbind() {
    EditMakeupPanel target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.tabsContainer = null;
    target3.seekBar = null;

    // Comes last because a repeated call already throws at the check above, so each level releases
    // its fields once.
    super.unbind();
  }
}
