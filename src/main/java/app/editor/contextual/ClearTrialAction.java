package app.editor.contextual;

import android.content.Context;

import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.widget.template.TemplateLayout;

import app.event.EventBusUtils;

import com.by.butter.camera.event.AddElementEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks the editor on the local bus to add a text label; it ignores both the layout and the editable.
 */
public final class ClearTrialAction extends EditAction {

	public static final ClearTrialAction INSTANCE = new ClearTrialAction();

	@Override
	public void perform(@NotNull Context context,
			@Nullable TemplateLayout templateLayout,
			@Nullable Editable editable) {
		EventBusUtils.postLocal(new AddElementEvent(AddElementEvent.LABEL));
	}
}
