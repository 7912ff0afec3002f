/*
 * Supplies the repositories and helpers used for injection. Each provider method builds a new
 * instance on every call, and passes the module's Context to the constructors that take one.
 */
package app.di;

import android.content.Context;

import dagger.Provides;

/**
 * [AppModule] 管理着Repository的实例化逻辑。
 */
@dagger.Module
public class AppModule {
    /**
     * Handed unchanged to every Context-taking object this module creates.
     */
    public Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public UserRepository provideUserRepository() {
        return new UserRepository(context);
    }

    @Provides
    public FeedImageRepository provideFeedImageRepository() {
        return new FeedImageRepository(context);
    }

    @Provides
    public ConnectionChecker provideConnectionChecker() {
        return new ConnectionChecker(context);
    }

    @Provides
    public SettingsStore provideSettingsStore() {
        return new SettingsStore();
    }

    @Provides
    public AssetReader provideAssetReader() {
        return new AssetReader(context);
    }
}
