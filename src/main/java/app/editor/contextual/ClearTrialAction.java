package app.editor.contextual;

import android.content.Context;

import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.widget.template.TemplateLayout;

import app.event.EventBusUtils;
import app.event.model.TrackingEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Posts a tracking event on the local bus; it ignores both the layout and the editable.
 */
public final class ClearTrialAction extends EditAction {

	public static final ClearTrialAction INSTANCE = new ClearTrialAction();

	@Override
	public void perform(@NotNull Context context,
			@Nullable TemplateLayout templateLayout,
			@Nullable Editable editable) {
		// The event is built with 0 on each call.
		EventBusUtils.postLocal(new TrackingEvent(0));
	}
}
