/*
 * Startup facade that forwards settings to AppGlobals and registers extension classes. File-type
 * factory classes go to FilterRegistry keyed by extension, while renderer classes are instantiated
 * and added to PluginRegistry.
 */
package app.core;

import android.app.Application;

import app.gradient.render.PluginRegistry;
import app.render.pipeline.EffectFactory;
import app.render.pipeline.EffectRenderer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppInitializer {
    public static final AppInitializer INSTANCE;

    public final void init(boolean enabled, @NotNull Application application, int configId) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        AppGlobals.instance.init(enabled, application, configId);
    }

    public final void registerFileType(@NotNull String ext, @NotNull Class<? extends EffectFactory> clazz) {
        Intrinsics.checkParameterIsNotNull(ext, "ext");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        FilterRegistry.Companion.register(ext, clazz);
    }

    public final void registerSourceFactory(@NotNull Class<? extends EffectRenderer> clazz) {
        try {
            Intrinsics.checkParameterIsNotNull(clazz, "clazz");
            PluginRegistry registry = PluginRegistry.INSTANCE;
            // Class.newInstance needs an accessible no-argument constructor; its reflective
            // failures, like any other throwable in this block, are rethrown unchanged through
            // sneakyThrow rather than wrapped.
            Object instance = clazz.newInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "clazz.newInstance()");
            registry.registerPlugin((EffectRenderer) instance);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as it is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        INSTANCE = new AppInitializer();
    }
}
