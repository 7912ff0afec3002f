package app.editor.contextual;

/**
 * Marker for the parameters handed to a contextual editor panel.
 */
public interface PanelParams {
}
