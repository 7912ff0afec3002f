/*
 * PanelParams that carries a single nullable TextView for the scale label, exposed both as a
 * public final field and through a getter.
 */
package app.editor.contextual;

import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

public final class ScaleLabelParams implements PanelParams {
	@Nullable
	public final TextView scaleTextView;

	public ScaleLabelParams(@Nullable TextView scaleTextView) {
		this.scaleTextView = scaleTextView;
	}

	@Nullable
	public final TextView getScaleTextView() {
		return this.scaleTextView;
	}
}
