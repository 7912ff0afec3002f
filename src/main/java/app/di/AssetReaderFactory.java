/*
 * Adapts AppModule.provideAssetReader to Dagger's Factory. get calls the module on every request,
 * so each call yields a new reader, and throws if it returns null. The static proxy calls the
 * module directly without that check.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供AssetReader的工厂。
 */
public final class AssetReaderFactory implements Factory<AssetReader> {

    public final AppModule module;

    public AssetReaderFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<AssetReader> create(AppModule module) {
        return new AssetReaderFactory(module);
    }

    public static AssetReader proxyProvideAssetReader(AppModule instance) {
        return instance.provideAssetReader();
    }

    @Override
    public AssetReader get() {
        return Preconditions.checkNotNull(
                module.provideAssetReader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
