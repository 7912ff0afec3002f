/*
 * Links GL programs for shader sources and points their uniform objects at them. Program ids are
 * cached per shader source object and uniform fields per class in two static maps, so bind
 * compiles a source once and later calls only locate uniforms again; use and delete look ids up in
 * the same map. All three issue GL calls and so need a current GL context on the calling thread.
 */
package app.render.uniform;

import android.opengl.GLES20;

import app.image.loader.GLLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProgramBinder {
    /**
     * Keyed by the class given to bind; holds only that class's own declared fields, not inherited
     * ones.
     */
    public static final Map<Class<?>, List<Field>> uniformFields = new LinkedHashMap<>();
    /**
     * Also holds a zero id from a failed link, so that source keeps returning 0 until delete
     * removes the entry.
     */
    public static final Map<ShaderSource, Integer> programIds = new LinkedHashMap<>();


    public static final <T extends ShaderSource> int  bind(@NotNull T shaderSource){
        Intrinsics.checkNotNullParameter(shaderSource, "$this$bind");
        // Uses the runtime class, so uniform fields declared only in a superclass are not located.
        return bind(shaderSource, Reflection.getOrCreateKotlinClass(shaderSource.getClass()));
    }

    // Builds the program once per shader source, then points every uniform field of the class at it.
    public static final <T extends ShaderSource> int bind(@NotNull T shaderSource, @NotNull KClass<T> clazz) {
        try {
            Intrinsics.checkNotNullParameter(shaderSource, "$this$bind");
            Intrinsics.checkNotNullParameter(clazz, "clazz");

            Integer cachedId = programIds.get(shaderSource);
            int programId;
            if(cachedId == null){
                String vertexSource = shaderSource.getVertexSource();
                // Missing shader text returns 0 without caching anything, so a later call tries
                // again.
                if(vertexSource == null){
                    return 0;
                }
                String fragmentSource = shaderSource.getFragmentSource();
                if(fragmentSource == null){
                    return  0;
                }

                programId = GLLogger.INSTANCE.createProgram(vertexSource, fragmentSource);
                programIds.put(shaderSource, Integer.valueOf(programId));
            }
            else {
                programId = cachedId;
            }

            if (programId == 0){
                return 0;
            }
            List<Field> fieldList = uniformFields.get(JvmClassMappingKt.getJavaClass(clazz));
            if(fieldList == null){
                Field[] declaredFields = JvmClassMappingKt.getJavaClass(clazz).getDeclaredFields();
                Intrinsics.checkNotNullExpressionValue(declaredFields, "clazz.java.declaredFields");
                List<Field> fields = new ArrayList<>();
                int length = declaredFields.length;
                for(int i = 0; i < length; i++){
                    Field field = declaredFields[i];
                    Intrinsics.checkNotNullExpressionValue(field, "it");
                    // Keeps every field whose declared type is a UniformLocator or subtype; a
                    // field typed more broadly is skipped even if it holds one.
                    if(UniformLocator.class.isAssignableFrom(field.getType())){
                        fields.add(field);
                    }
                }
                uniformFields.put(JvmClassMappingKt.getJavaClass(clazz), fields);
                fieldList = fields;
            }


            for(Field field: fieldList){
                // Needed for private fields; a field still holding null is skipped rather than
                // failing.
                field.setAccessible(true);
                Object object = field.get(shaderSource);
                if (!(object instanceof UniformLocator)) {
                    object = null;
                }
                UniformLocator uniformLocator = (UniformLocator)object;
                if(uniformLocator != null){
                    uniformLocator.locate(programId);
                }
            }
            return programId;
        } catch (Throwable thrown) {
            // Any failure, including the checked exceptions of reflection, is rethrown as is
            // through sneakyThrow without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public static final void delete(@NotNull ShaderSource shaderSource) {
        Intrinsics.checkNotNullParameter(shaderSource, "$this$delete");
        // Removing the id turns later use calls into no-ops until bind builds the program again.
        Integer programId = programIds.remove(shaderSource);
        if (programId != null) {
            GLES20.glDeleteProgram(programId.intValue());
        }
    }

    public static final void use(@NotNull ShaderSource shaderSource) {
        Intrinsics.checkNotNullParameter(shaderSource, "$this$use");
        Integer programId = programIds.get(shaderSource);
        if (programId != null) {
            GLES20.glUseProgram(programId.intValue());
        }
    }

    // Rethrows checked exceptions from reflection without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
