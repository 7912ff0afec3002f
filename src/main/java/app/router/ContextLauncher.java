/*
 * LauncherWrapper for a plain Context, which may not be an activity. It can start activities and
 * services, but it cannot start anything that returns a result.
 */
package app.router;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ContextLauncher implements LauncherWrapper {
    
    @NotNull
    public final Context context;

    public ContextLauncher(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void startActivity(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own intent object, so it stays
        // set on that intent afterwards.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void startService(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        getContext().startService(intent);
    }

    @NotNull
    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void startActivityForResult(@NotNull Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A plain Context cannot receive activity results, so every result-expecting start throws
        // IllegalStateException.
        throw new IllegalStateException("Not implement");
    }
}
