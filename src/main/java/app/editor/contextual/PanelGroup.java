/*
 * A group of edit panel items together with an integer order.
 */
package app.editor.contextual;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PanelGroup {

	int getOrder();

	@NotNull
	List<EditPanelItem> getPanels();
}
