/*
 * Edit action that builds an intent from a stored supplier and starts it through
 * startActivitySafely, passing false as the third argument. Context, layout and editable come from
 * the caller, and only the context is used.
 */
package app.editor.contextual;

import android.content.Context;
import android.content.Intent;

import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.widget.template.TemplateLayout;

import app.util.AndroidUtilsKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentLaunchAction extends EditAction {
    public final Function0<Intent> intentBlock;

	public IntentLaunchAction(@NotNull Function0<? extends Intent> intentBlock) {
		super();
		// Unchecked cast. It lets a supplier of any Intent subtype be stored and invoked as a
		// plain Function0 of Intent.
		this.intentBlock = (Function0<Intent>) intentBlock;
	}

	@Override
	public void perform(@NotNull Context context,
			@Nullable TemplateLayout templateLayout,
			@Nullable Editable editable) {
        // The supplier runs on every perform, so each launch gets a newly built intent.
        AndroidUtilsKt.startActivitySafely(context, intentBlock.invoke(), false);
	}
}
