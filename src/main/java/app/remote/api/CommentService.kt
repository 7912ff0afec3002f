/*
 * Reads and deletes single comments. Both calls address /v4/comments/{id} and take sourceId as a
 * query parameter, with both names taken from the CommentPaths constants. The concatenations are
 * compile-time constants, so they are valid inside annotations.
 */
package app.remote.api

import com.by.butter.camera.entity.Comment
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentService {

    @GET(CommentPaths.commentsPath + "/{id}")
    fun getComment(
            @Path("id") id: String?,
            @Query(CommentPaths.sourceIdParam) sourceId: String?
    ): Single<Comment>

    @DELETE(CommentPaths.commentsPath + "/{id}")
    fun deleteComment(@Path("id") id: String?,
                      @Query(CommentPaths.sourceIdParam) sourceId: String?
    ): Completable

    companion object CommentPaths {
        const val commentsPath = "/v4/comments"
        const val sourceIdParam = "sourceId"
    }
}
