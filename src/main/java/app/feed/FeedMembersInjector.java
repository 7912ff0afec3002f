package app.feed;

import app.di.FeedImageRepository;
import app.di.UserRepository;

import com.by.butter.camera.entity.feed.Feed;

/**
 * Sets the user and image repositories on a BaseFeedView from the two providers.
 */
public final class FeedMembersInjector<T extends Feed> implements g.b_2<BaseFeedView<T>> {
  public final k.b.a_2<UserRepository> feedManagerProvider;

  public final k.b.a_2<FeedImageRepository> feedCacheProvider;

  public FeedMembersInjector(
      k.b.a_2<UserRepository> feedManagerProvider,
      k.b.a_2<FeedImageRepository> feedCacheProvider) {
    this.feedManagerProvider = feedManagerProvider;
    this.feedCacheProvider = feedCacheProvider;
  }

  public static <T extends Feed> g.b_2<BaseFeedView<T>> create(
      k.b.a_2<UserRepository> feedManagerProvider,
      k.b.a_2<FeedImageRepository> feedCacheProvider) {
    return new FeedMembersInjector<T>(feedManagerProvider, feedCacheProvider);
  }

  @Override
  public void a(BaseFeedView<T> instance) {
    // Rejects null before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get afresh, so a view holds whatever the provider returns at that
    // moment.
    instance.userRepo = feedManagerProvider.get();
    instance.imageRepo = feedCacheProvider.get();
  }
}
