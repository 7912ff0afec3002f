/*
 * Dagger factory that hands out the UserRepository built by AppModule.provideUserRepository.
 * create wraps a module, and get calls the module method on each call. proxyProvideUserRepository
 * calls that method directly on a given module, without the null check.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 提供UserRepository的工厂。
 */
public final class UserRepositoryFactory
        implements Factory<UserRepository> {

    public final AppModule module;

    public UserRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<UserRepository> create(AppModule module) {
        return new UserRepositoryFactory(module);
    }

    public static UserRepository proxyProvideUserRepository(AppModule instance) {
        return instance.provideUserRepository();
    }

    @Override
    public UserRepository get() {
        // A null result from the module method throws instead of being injected.
        return Preconditions.checkNotNull(
                module.provideUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
