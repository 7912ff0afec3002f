/*
 * Adapts AppModule.provideFeedImageRepository to Dagger's Factory. get asks the module for a new
 * repository on every call and throws if it returns null, while proxyProvideFeedImageRepository
 * calls the module without that check. DaggerAppComponent builds its provider through create.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供FeedImageRepository的工厂。
 */
public final class FeedImageRepositoryFactory
        implements Factory<FeedImageRepository> {

    public final AppModule module;

    public FeedImageRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<FeedImageRepository> create(AppModule module) {
        return new FeedImageRepositoryFactory(module);
    }

    public static FeedImageRepository proxyProvideFeedImageRepository(AppModule instance) {
        return instance.provideFeedImageRepository();
    }

    @Override
    public FeedImageRepository get() {
        return Preconditions.checkNotNull(
                module.provideFeedImageRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
