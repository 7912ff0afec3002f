/*
 * PanelParams that carries what a stroke editor panel is given: a KanvasView, a scale TextView, a
 * stroke touch listener and a BrushListController. All four are non-null final references,
 * reachable as fields or through getters.
 */
package app.editor.contextual;

import android.widget.TextView;

import app.edit.stroke.seek.BrushListController;

import com.by.butter.camera.widget.edit.contextualeditor.stroke.StrokePanel;
import com.daldario.kanvas.KanvasView;

import org.jetbrains.annotations.NotNull;

public final class StrokeEditorParams implements PanelParams {
	@NotNull
	public final KanvasView kanvasView;
	@NotNull
	public final TextView scaleTextView;
	@NotNull
	public final StrokePanel.StrokeTouchListener callback;
	@NotNull
	public final BrushListController paintGroupListController;

	/**
	 * Stores the four references as passed. The listener is kept as callback and the controller as
	 * paintGroupListController, and the getters use those names.
	 */
	public StrokeEditorParams(@NotNull KanvasView kanvasView, @NotNull TextView scaleTextView,
			@NotNull StrokePanel.StrokeTouchListener callback, @NotNull BrushListController paintGroupListController) {
		this.kanvasView = kanvasView;
		this.scaleTextView = scaleTextView;
		this.callback = callback;
		this.paintGroupListController = paintGroupListController;
	}

	@NotNull
	public final StrokePanel.StrokeTouchListener getCallback() {
		return this.callback;
	}

	@NotNull
	public final KanvasView getKanvasView() {
		return this.kanvasView;
	}

	@NotNull
	public final BrushListController getPaintGroupListController() {
		return this.paintGroupListController;
	}

	@NotNull
	public final TextView getScaleTextView() {
		return this.scaleTextView;
	}
}
