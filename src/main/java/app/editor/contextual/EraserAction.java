/*
 * Edit action that, when performed, posts the shared SingletonHolder.INSTANCE on the local event
 * bus and ignores the context, layout and editable. Panel items reuse its single INSTANCE.
 */
package app.editor.contextual;

import android.content.Context;

import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.widget.template.TemplateLayout;

import app.event.EventBusUtils;
import app.event.model.SingletonHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EraserAction extends BaseEditAction {

	public static final EraserAction INSTANCE = new EraserAction();

	@Override
	public void perform(@NotNull Context context,
			@Nullable TemplateLayout templateLayout,
			@Nullable Editable editable) {
		EventBusUtils.postLocal(SingletonHolder.INSTANCE);
	}
}
