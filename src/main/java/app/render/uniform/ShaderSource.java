/*
 * Supplies vertex and fragment shader text; ProgramBinder.bind returns 0 when either is null.
 */
package app.render.uniform;

import org.jetbrains.annotations.Nullable;

public interface ShaderSource {
    @Nullable
    String getFragmentSource();

    @Nullable
    String getVertexSource();
}
