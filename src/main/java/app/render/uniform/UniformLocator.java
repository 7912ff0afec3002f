/*
 * Receives a linked program id so a uniform can look up its location; ProgramBinder calls it for
 * each matching field.
 */
package app.render.uniform;

public interface UniformLocator {
    void locate(int programHandle);
}
