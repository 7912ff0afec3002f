/*
 * Wires a sound item view's artist and name labels, status image, download progress ring and
 * background to its fields from a source view, and undoes that in unbind.
 */
package com.by.butter.camera.widget.edit.sound;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.CircularProgressView;

public final class SoundViewItem_ViewBinding implements Unbinder {
	private SoundViewItem target;

	@UiThread
	public SoundViewItem_ViewBinding(SoundViewItem target) {
		// Passing the target as the source means the item's own subtree is searched.
		this(target, target);
	}

	@UiThread
	public SoundViewItem_ViewBinding(SoundViewItem target, View source) {
		this.target = target;

		target.artistView = Utils.findRequiredViewAsType(source, R.id.sound_artist, "field 'artistView'", TextView.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.sound_name, "field 'nameView'", TextView.class);
		target.statusView = Utils.findRequiredViewAsType(source, R.id.sound_status_view, "field 'statusView'", ButterDraweeView.class);
		target.progressView = Utils.findRequiredViewAsType(source, R.id.sound_downloading_view, "field 'progressView'", CircularProgressView.class);
		// The background is bound as a plain View, so no type cast is checked for it.
		target.backgroundView = Utils.findRequiredView(source, R.id.sound_item_background, "field 'backgroundView'");
	}

	@Override
	public void unbind() {
		SoundViewItem target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the stored target first makes any later unbind throw instead of running again.
		this.target = null;

		target.artistView = null;
		target.nameView = null;
		target.statusView = null;
		target.progressView = null;
		target.backgroundView = null;
	}
}
