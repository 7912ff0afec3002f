/*
 * Dagger members injector for FeedDetailPresenter. It holds one Provider for each @Inject field
 * and copies a fresh get() from each into the presenter. Injection has to run after the
 * constructor, which leaves these fields null, and before loadImage uses them. The static inject
 * methods each set a single field from a provider.
 */
package app.feed.detail;

import app.di.ConnectionChecker;
import app.di.FeedImageRepository;
import app.di.SettingsStore;
import app.di.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedDetailPresenter_MembersInjector implements MembersInjector<FeedDetailPresenter> {

    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<FeedImageRepository> feedManagerProvider;
    public final Provider<ConnectionChecker> permissionCheckerProvider;
    public final Provider<SettingsStore> preferencesProvider;

    public FeedDetailPresenter_MembersInjector(Provider<UserRepository> userRepositoryProvider,
                                               Provider<FeedImageRepository> feedManagerProvider,
                                               Provider<ConnectionChecker> permissionCheckerProvider,
                                               Provider<SettingsStore> preferencesProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.feedManagerProvider = feedManagerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<FeedDetailPresenter> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<FeedImageRepository> feedManagerProvider,
            Provider<ConnectionChecker> permissionCheckerProvider,
            Provider<SettingsStore> preferencesProvider) {
        // Only wraps the providers in the constructor's argument order; no provider is called
        // here.
        return new FeedDetailPresenter_MembersInjector(userRepositoryProvider, feedManagerProvider, permissionCheckerProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(FeedDetailPresenter instance) {
        // A null presenter is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, in field order; whether it returns a
        // shared or a new object depends on the provider.
        instance.userRepository = userRepositoryProvider.get();
        instance.feedManager = feedManagerProvider.get();
        instance.permissionChecker = permissionCheckerProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    public static void injectUserRepository(FeedDetailPresenter instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectFeedManager(FeedDetailPresenter instance, Provider<FeedImageRepository> feedManagerProvider) {
        instance.feedManager = feedManagerProvider.get();
    }

    public static void injectPermissionChecker(FeedDetailPresenter instance, Provider<ConnectionChecker> permissionCheckerProvider) {
        instance.permissionChecker = permissionCheckerProvider.get();
    }

    public static void injectPreferences(FeedDetailPresenter instance, Provider<SettingsStore> preferencesProvider) {
        instance.preferences = preferencesProvider.get();
    }
}
