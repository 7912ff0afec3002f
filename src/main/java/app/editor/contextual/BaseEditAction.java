/*
 * Abstract EditAction subtype with no members of its own; it inherits the empty perform.
 */
package app.editor.contextual;

public abstract class BaseEditAction extends EditAction {
}
