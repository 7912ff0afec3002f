/*
 * Declares the injection entry points. Each method takes an already-built activity, view or
 * presenter and fills its repository members, so these objects receive dependencies without
 * constructor parameters. DaggerAppComponent implements it with providers built from AppModule.
 */
package app.di;

import app.feed.detail.FeedDetailPresenter;
import com.by.butter.camera.user.detail.ProfilePresenterImpl;
import com.by.butter.camera.user.list.UserListPresenterImpl;
import app.feed.BaseFeedView;

import com.by.butter.camera.activity.CommentListActivity;
import com.by.butter.camera.entity.feed.Feed;

import dagger.Component;

/**
 * [AppComponent] 管理着视图中所有需要注入Repository的组件。
 * 被依赖注入的视图可使用{@link AppComponent}获取Repository，不需要显示声明在Constructor中。
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    void injectCommentList(CommentListActivity comments);

    void injectFeedItem(FeedDetailPresenter feedDetailPresenter);

    void injectFeedList(BaseFeedView<Feed> feedBaseFeedView);

    void injectProfilePresenter(ProfilePresenterImpl profilePresenter);

    void injectUserListPresenter(UserListPresenterImpl followerPresenter);
}
