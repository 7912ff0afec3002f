/*
 * Edit action that stores only a layout resource id; it keeps the inherited empty perform.
 */
package app.editor.contextual;

import androidx.annotation.LayoutRes;

public final class LayoutAction extends EditAction {
	public final int layoutRes;

	public LayoutAction(@LayoutRes int layoutRes) {
		super();
		this.layoutRes = layoutRes;
	}

	public final int getLayoutRes() {
		return this.layoutRes;
	}
}
