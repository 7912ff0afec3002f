/*
 * Wraps a context so that getApplicationContext returns the base application context wrapped in a
 * new WindowServiceContext, rather than the plain application context.
 */
package app.context.wrap;

import android.content.Context;
import android.content.ContextWrapper;

import org.jetbrains.annotations.NotNull;

public final class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(@NotNull Context base) {
        super(base);

    }

    @NotNull
    @Override
    public Context getApplicationContext() {
        Context appContext = getBaseContext().getApplicationContext();
        return new WindowServiceContext(appContext);
    }
}
