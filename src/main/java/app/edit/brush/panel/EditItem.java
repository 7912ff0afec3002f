/*
 * Marker interface with no members, implemented by each panel item class.
 */
package app.edit.brush.panel;

public interface EditItem {
}
