/*
 * Holds process-wide settings in static fields: an enabled flag, the Application and a
 * configuration id. init writes all three together, and the getters on the shared instance read
 * them back.
 */
package app.core;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppGlobals {
    public static final AppGlobals instance;
    public static boolean enabled = true;
    @NotNull
    public static Application application;
    public static int configId;

    @NotNull
    public final Application getApplication() {
        Application current = application;
        // application starts unset, so reading it before init throws Kotlin's
        // uninitialized-property exception rather than returning null.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
        }

        return current;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getConfigId() {
        return configId;
    }

    public final void init(boolean enabled, @NotNull Application application, int configId) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.enabled = enabled;
        this.application = application;
        this.configId = configId;
    }

    static {
        instance = new AppGlobals();
    }

}
