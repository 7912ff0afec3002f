/*
 * Binds the sound panel's required sounds list, a RecyclerView, on top of the bindings the effect
 * panel binding sets up, and clears both in unbind.
 */
package com.by.butter.camera.widget.edit.sound;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.edit.EffectPanel_ViewBinding;

public final class SoundPanel_ViewBinding extends EffectPanel_ViewBinding {
	private SoundPanel target;

	@UiThread
	public SoundPanel_ViewBinding(SoundPanel target) {
		// The single-argument form searches the panel's own subtree for the views.
		this(target, target);
	}

	@UiThread
	public SoundPanel_ViewBinding(SoundPanel target, View source) {
		super(target, source);

		this.target = target;

		target.soundsList = Utils.findRequiredViewAsType(source, R.id.sounds_list, "field 'soundsList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SoundPanel target = this.target;
		// Clearing the stored target makes a second unbind throw instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.soundsList = null;

		// The parent's fields are cleared after this class's own.
		super.unbind();
	}
}
