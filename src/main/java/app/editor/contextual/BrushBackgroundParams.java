/*
 * Carries, as PanelParams, the four objects a brush background panel is built with: a brush change
 * listener, a background trial holder, a DingController and a bitmap. The fields are public and
 * final and are also exposed through getters, so the set cannot change after construction.
 */
package app.editor.contextual;

import android.graphics.Bitmap;

import app.edit.brush.BackgroundTrialHolder;
import app.edit.brush.DingController;
import app.edit.brush.panel.BrushPanel;

import org.jetbrains.annotations.NotNull;

public final class BrushBackgroundParams implements PanelParams {
	@NotNull
	public final BrushPanel.OnBrushChangeListener brushChangeListener;
	@NotNull
	public final BackgroundTrialHolder backgroundTrialHolder;
	@NotNull
	public final DingController dingHelper;
	@NotNull
	public final Bitmap bitmap;


	/**
	 * Stores the given references as they are; this constructor copies nothing and checks nothing,
	 * including the bitmap.
	 */
	public BrushBackgroundParams(@NotNull BrushPanel.OnBrushChangeListener brushChangeListener,
			@NotNull BackgroundTrialHolder backgroundTrialHolder,
			@NotNull DingController dingHelper, @NotNull Bitmap bitmap
	) {
		super();
		this.brushChangeListener = brushChangeListener;
		this.backgroundTrialHolder = backgroundTrialHolder;
		this.dingHelper = dingHelper;
		this.bitmap = bitmap;
	}

	@NotNull
	public final BackgroundTrialHolder getBackgroundTrialHolder() {
		return this.backgroundTrialHolder;
	}

	@NotNull
	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	@NotNull
	public final DingController getDingHelper() {
		return this.dingHelper;
	}

	@NotNull
	public final BrushPanel.OnBrushChangeListener getBrushChangeListener() {
		return this.brushChangeListener;
	}
}
