package app.activity;

import app.di.FeedImageRepository;

import com.by.butter.camera.activity.CommentListActivity;

/**
 * Fills commentService from the provider and calls get() once for each injection.
 */
public final class CommentListActivityMembersInjector implements g.b_2<CommentListActivity> {
  public final k.b.a_2<FeedImageRepository> commentPresenterProvider;

  public CommentListActivityMembersInjector(k.b.a_2<FeedImageRepository> commentPresenterProvider) {
    this.commentPresenterProvider = commentPresenterProvider;
  }

  public static g.b_2<CommentListActivity> create(
      k.b.a_2<FeedImageRepository> commentPresenterProvider) {
    return new CommentListActivityMembersInjector(commentPresenterProvider);
  }

  @Override
  public void a(CommentListActivity instance) {
    // Only this entry point rejects null. The static injectCommentService dereferences the
    // instance without a check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commentService = commentPresenterProvider.get();
  }

  public static void injectCommentService(
      CommentListActivity instance, k.b.a_2<FeedImageRepository> commentPresenterProvider) {
    instance.commentService = commentPresenterProvider.get();
  }
}
