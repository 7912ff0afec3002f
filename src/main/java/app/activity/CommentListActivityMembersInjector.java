/*
 * Dagger members injector for CommentListActivity: it sets the activity's commentService field
 * from a Provider<FeedImageRepository>, calling get() on every injection. create builds the
 * injector, and injectMembers rejects a null activity with NullPointerException.
 * injectCommentService makes the same assignment statically but without the null check.
 */
package app.activity;

import app.di.FeedImageRepository;

import com.by.butter.camera.activity.CommentListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListActivityMembersInjector implements MembersInjector<CommentListActivity> {
  public final Provider<FeedImageRepository> commentPresenterProvider;

  public CommentListActivityMembersInjector(Provider<FeedImageRepository> commentPresenterProvider) {
    this.commentPresenterProvider = commentPresenterProvider;
  }

  public static MembersInjector<CommentListActivity> create(
      Provider<FeedImageRepository> commentPresenterProvider) {
    return new CommentListActivityMembersInjector(commentPresenterProvider);
  }

  @Override
  public void injectMembers(CommentListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commentService = commentPresenterProvider.get();
  }

  public static void injectCommentService(
      CommentListActivity instance, Provider<FeedImageRepository> commentPresenterProvider) {
    // No null check here, so a null instance fails on the field write.
    instance.commentService = commentPresenterProvider.get();
  }
}
