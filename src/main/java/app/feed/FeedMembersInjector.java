/*
 * Dagger members injector that fills the userRepo and imageRepo fields of a BaseFeedView from two
 * providers. create() is a static factory wrapping the constructor, and injectMembers() asks each
 * provider for an instance on every call and assigns it to the view.
 */
package app.feed;

import app.di.FeedImageRepository;
import app.di.UserRepository;

import com.by.butter.camera.entity.feed.Feed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedMembersInjector<T extends Feed> implements MembersInjector<BaseFeedView<T>> {
  public final Provider<UserRepository> feedManagerProvider;

  public final Provider<FeedImageRepository> feedCacheProvider;

  public FeedMembersInjector(
      Provider<UserRepository> feedManagerProvider,
      Provider<FeedImageRepository> feedCacheProvider) {
    this.feedManagerProvider = feedManagerProvider;
    this.feedCacheProvider = feedCacheProvider;
  }

  public static <T extends Feed> MembersInjector<BaseFeedView<T>> create(
      Provider<UserRepository> feedManagerProvider,
      Provider<FeedImageRepository> feedCacheProvider) {
    return new FeedMembersInjector<T>(feedManagerProvider, feedCacheProvider);
  }

  @Override
  public void injectMembers(BaseFeedView<T> instance) {
    // Rejects null with an explicit exception before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepo = feedManagerProvider.get();
    instance.imageRepo = feedCacheProvider.get();
  }
}
