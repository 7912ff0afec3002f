/*
 * Looks up a sound category view's icon and title inside a source view and stores them in the
 * target's fields, then nulls them again on unbind. The binding holds the target until unbind,
 * which may run only once.
 */
package com.by.butter.camera.widget.edit.sound;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class SoundViewCategory_ViewBinding implements Unbinder {
	private SoundViewCategory target;

	@UiThread
	public SoundViewCategory_ViewBinding(SoundViewCategory target) {
		this(target, target);
	}

	@UiThread
	public SoundViewCategory_ViewBinding(SoundViewCategory target, View source) {
		this.target = target;

		// Each lookup is required, so a missing id or a view of another type throws when binding.
		target.iconView = Utils.findRequiredViewAsType(source, R.id.sound_category_icon, "field 'iconView'", SimpleDraweeView.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.sound_category_title, "field 'nameView'", TextView.class);
	}

	@Override
	public void unbind() {
		SoundViewCategory target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconView = null;
		target.nameView = null;
	}
}
