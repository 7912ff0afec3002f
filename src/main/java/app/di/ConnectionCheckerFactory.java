/*
 * Adapts AppModule.provideConnectionChecker to Dagger's Factory. get asks the module on every
 * request, so each injection receives a new checker, and throws if the result is null.
 * proxyProvideConnectionChecker returns the module's result without checking it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供ConnectionChecker的工厂。
 */
public final class ConnectionCheckerFactory implements Factory<ConnectionChecker> {

    public final AppModule module;

    public ConnectionCheckerFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<ConnectionChecker> create(AppModule module) {
        return new ConnectionCheckerFactory(module);
    }

    public static ConnectionChecker proxyProvideConnectionChecker(AppModule instance) {
        return instance.provideConnectionChecker();
    }

    @Override
    public ConnectionChecker get() {
        return Preconditions.checkNotNull(
                module.provideConnectionChecker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
