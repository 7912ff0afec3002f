/*
 * Declares Retrofit GET calls under /v4/users/me/notifications/unread for the unread count and for
 * paged lists of comment and app messages. The two list calls take paging with no default, and
 * Retrofit omits it when null.
 */
package app.remote.api

import app.camera.message.entity.MessageItem
import app.data.paging.PagedResponse
import com.by.butter.camera.entity.UnreadMessageCountEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationService {

    @GET(NotificationApiConstants.BASE_PATH.plus("/count"))
    fun getUnreadCount(): Single<UnreadMessageCountEntity>

    @GET(NotificationApiConstants.BASE_PATH.plus("/comment"))
    fun getUnreadComments(@Query("paging") paging: String?): Single<PagedResponse<MessageItem>>

    @GET(NotificationApiConstants.BASE_PATH.plus("/app"))
    fun getUnreadApp(@Query("paging") paging: String?): Single<PagedResponse<MessageItem>>

    companion object NotificationApiConstants {
        const val BASE_PATH = "/v4/users/me/notifications/unread"
    }
}
