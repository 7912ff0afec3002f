/*
 * Adapts AppModule.provideSettingsStore to Dagger's Factory. get calls the module on every
 * request, so each injection receives a new store, and rejects a null result.
 * proxyProvideSettingsStore returns whatever the module gives.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供SettingsStore的工厂。
 */
public final class SettingsStoreFactory implements Factory<app.di.SettingsStore> {

    public final AppModule module;

    public SettingsStoreFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<app.di.SettingsStore> create(AppModule module) {
        return new SettingsStoreFactory(module);
    }

    public static app.di.SettingsStore proxyProvideSettingsStore(AppModule instance) {
        return instance.provideSettingsStore();
    }

    @Override
    public app.di.SettingsStore get() {
        return Preconditions.checkNotNull(
                module.provideSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
