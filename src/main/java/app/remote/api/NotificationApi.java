/*
 * Reads the current user's unread notifications: a count, plus two paged lists of MessageItem, one
 * for comments and one for app notices, each taking an optional paging value. Nothing is checked
 * for null, and the delegate is built once with INSTANCE.
 */
package app.remote.api;

import app.camera.message.entity.MessageItem;
import app.data.paging.PagedResponse;

import com.by.butter.camera.entity.UnreadMessageCountEntity;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Singleton forwarding notification calls to a service built from NotificationService.
 */
public final class NotificationApi implements NotificationService {
    public static final NotificationApi INSTANCE = new NotificationApi();
    public final NotificationService api = ServiceFactory.INSTANCE.createService(NotificationService.class);

    @Override
    @GET("/v4/users/me/notifications/unread/count")
    @NotNull
    public Single<UnreadMessageCountEntity> getUnreadCount() {
        return api.getUnreadCount();
    }

    @Override
    @GET("/v4/users/me/notifications/unread/comment")
    @NotNull
    public Single<PagedResponse<MessageItem>> getUnreadComments(@Query("paging") @Nullable String paging) {
        // The comment and app lists differ only in the last path segment; a null paging value is
        // forwarded unchanged.
        return api.getUnreadComments(paging);
    }

    @Override
    @GET("/v4/users/me/notifications/unread/app")
    @NotNull
    public Single<PagedResponse<MessageItem>> getUnreadApp(@Query("paging") @Nullable String paging) {
        return api.getUnreadApp(paging);
    }
}
