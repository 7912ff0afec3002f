/*
 * Implements AppComponent. The Builder takes the AppModule, and the constructor uses it to wire
 * one Provider per repository and one MembersInjector per target type, each fed only the providers
 * that type needs. The FeedImageRepository, ConnectionChecker and SettingsStore providers ask the
 * module on every get, and the module builds a new instance each time, so those objects are not
 * shared between injected targets.
 */
package app.di;

import app.activity.CommentListActivityMembersInjector;
import app.feed.detail.FeedDetailPresenter;
import app.feed.detail.FeedDetailPresenter_MembersInjector;
import com.by.butter.camera.user.detail.ProfilePresenterImpl_MembersInjector;
import com.by.butter.camera.user.detail.ProfilePresenterImpl;
import com.by.butter.camera.user.list.UserListPresenterImpl_MembersInjector;
import com.by.butter.camera.user.list.UserListPresenterImpl;
import app.feed.BaseFeedView;
import app.feed.FeedMembersInjector;

import com.by.butter.camera.activity.CommentListActivity;
import com.by.butter.camera.entity.feed.Feed;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

   public Provider<UserRepository> userRepositoryProvider;

   public Provider<FeedImageRepository> feedImageRepositoryProvider;

   public Provider<ConnectionChecker> connectionCheckerProvider;

   public Provider<SettingsStore> settingsStoreProvider;

   public MembersInjector<FeedDetailPresenter> feedDetailPresenterInjector;

   public MembersInjector<ProfilePresenterImpl> profilePresenterInjector;

   public MembersInjector<UserListPresenterImpl> userListPresenterInjector;

   public MembersInjector<BaseFeedView<Feed>> feedInjector;

   public MembersInjector<CommentListActivity> commentListInjector;

   /**
    * Wiring happens here, so the component is ready as soon as build returns.
    */
   public DaggerAppComponent(Builder builder) {
      this.initialize(builder);
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Providers are assigned before the injectors because each injector's create receives the
    * provider fields as they are at that moment, and swapping the order would hand it nulls. For
    * example, the comment list injector is given only the feed image provider.
    */
   private void initialize(Builder builder) {
      this.userRepositoryProvider = UserRepositoryFactory.create(Builder.appModuleOf(builder));
      this.feedImageRepositoryProvider = FeedImageRepositoryFactory.create(Builder.appModuleOf(builder));
      this.connectionCheckerProvider = ConnectionCheckerFactory.create(Builder.appModuleOf(builder));
      this.settingsStoreProvider = SettingsStoreFactory.create(Builder.appModuleOf(builder));
      this.feedDetailPresenterInjector = FeedDetailPresenter_MembersInjector.create(this.userRepositoryProvider, this.feedImageRepositoryProvider, this.connectionCheckerProvider, this.settingsStoreProvider);
      this.profilePresenterInjector = ProfilePresenterImpl_MembersInjector.create(this.userRepositoryProvider, this.settingsStoreProvider);
      this.userListPresenterInjector = UserListPresenterImpl_MembersInjector.create(this.userRepositoryProvider);
      this.feedInjector = FeedMembersInjector.create(this.userRepositoryProvider, this.feedImageRepositoryProvider);
      this.commentListInjector = CommentListActivityMembersInjector.create(this.feedImageRepositoryProvider);
   }

   /**
    * Each inject method forwards to its injector, which fills the target's injected members from
    * the providers it captured.
    */
   @Override
   public void injectCommentList(CommentListActivity activity) {
      this.commentListInjector.injectMembers(activity);
   }

   @Override
   public void injectFeedItem(FeedDetailPresenter instance) {
      this.feedDetailPresenterInjector.injectMembers(instance);
   }

   @Override
   public void injectFeedList(BaseFeedView<Feed> instance) {
      this.feedInjector.injectMembers(instance);
   }

   @Override
   public void injectProfilePresenter(ProfilePresenterImpl instance) {
      this.profilePresenterInjector.injectMembers(instance);
   }

   @Override
   public void injectUserListPresenter(UserListPresenterImpl instance) {
      this.userListPresenterInjector.injectMembers(instance);
   }

   public static final class Builder {
      public AppModule appModule;

      public Builder() {
      }

      public static AppModule appModuleOf(Builder builder) {
         return builder.appModule;
      }

      public AppComponent build() {
         // Fails at build time, naming AppModule, if no module was supplied.
         if(this.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerAppComponent(this);
         }
      }

      public Builder appModule(AppModule appModule) {
         // Rejects a null module as soon as it is set, and returns this builder for chaining.
         this.appModule = Preconditions.checkNotNull(appModule);
         return this;
      }
   }
}
