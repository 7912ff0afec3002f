/*
 * Fills the content view's comment text size, in pixels, from a dimension resource, using the
 * context of either the target or the source view. No views are bound, so unbind has nothing to
 * clear.
 */
package com.by.butter.camera.widget.message;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.by.butter.camera.R;

public class DynamicContentView_ViewBinding implements Unbinder {

	@UiThread
	public DynamicContentView_ViewBinding(DynamicContentView target) {
		this(target, target.getContext());
	}

	@Deprecated
	@UiThread
	public DynamicContentView_ViewBinding(DynamicContentView target, View source) {
		this(target, source.getContext());
	}

	@UiThread
	public DynamicContentView_ViewBinding(DynamicContentView target, Context context) {
		target.mCommentTextSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_button);
	}

	@Override
	@CallSuper
	public void unbind() {

	}
}
