/*
 * Edit action that stores only a layout resource id and keeps the inherited empty perform.
 */
package app.editor.contextual;

import androidx.annotation.LayoutRes;

public final class InflateLayoutAction extends EditAction {
	public final int layoutRes;

	public InflateLayoutAction(@LayoutRes int layoutRes) {
		super();
		this.layoutRes = layoutRes;
	}

	public final int getLayoutRes() {
		return this.layoutRes;
	}
}
