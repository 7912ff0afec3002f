/*
 * Single-method contract: implementers report through isDirty whether they are dirty.
 */
package app.edit.brush;

public interface Modifiable {

	boolean isDirty();
}
