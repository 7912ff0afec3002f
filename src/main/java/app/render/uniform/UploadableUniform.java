/*
 * Adds apply, which writes the stored value to the located uniform of the current program.
 */
package app.render.uniform;

public interface UploadableUniform extends UniformLocator {
    void apply();
}
