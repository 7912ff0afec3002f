package app.remote.api

import app.data.paging.PagedResponse
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.feed.Feed
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.misc.MiscMetaInfo
import com.by.butter.camera.entity.MiscTokenResponse
import com.by.butter.camera.entity.upload.StsToken
import com.by.butter.camera.entity.user.User
import com.google.gson.JsonElement
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints under "/v4/public". The name is all the shown code says about how they are accessed.
 */
interface PublicApi {

    @GET(PublicApiConstants.BASE_PATH + "/images")
    fun getPublicImages(@Query("paging") paging: String? = null): Single<PagedResponse<Feed>>

    @GET(PublicApiConstants.BASE_PATH + "/images/{id}")
    fun getPublicImage(@Path("id") id: String?): Single<FeedImage>

    /**
     * 获取公开的用户作品列表
     * @param name PublicId
     */
    @GET(PublicApiConstants.BASE_PATH + "/user/{name}/artworks")
    fun getUserArtworksByPublicId(
        @Path("name") name: String?,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    /**
     * 获取公开的用户信息
     * @param name PublicId
     */
    @GET(PublicApiConstants.BASE_PATH + "/user/{name}")
    fun getPublicUser(@Path("name") name: String?): Single<User>

    /**
     * Takes no arguments and returns an StsToken, used for storage uploads.
     */
    @GET(PublicApiConstants.BASE_PATH + "/storage/oss/sts-token")
    fun getStsToken(): Single<StsToken>

    /**
     * Posts MiscMetaInfo and returns MiscTokenResponse, a separate route from the STS token.
     */
    @POST(PublicApiConstants.BASE_PATH + "/storage/token")
    fun getPublicToken(@Body req: MiscMetaInfo): Single<MiscTokenResponse>

    /**
     * The converter endpoints all accept an JsonElement body. Response types differ by direction: a list
     * of LiteElement, a Template, or a raw ResponseBody body for ding2ps.
     */
    @POST(PublicApiConstants.BASE_PATH + "/converters/dingable2image")
    fun convertDingableToImage(@Body request: JsonElement): Single<List<LiteElement>>

    @POST(PublicApiConstants.BASE_PATH + "/converters/image2dingable")
    fun convertImageToDingable(@Body request: JsonElement): Single<Template>

    /**
     * Returns ResponseBody rather than a parsed entity, so the caller reads the response body itself.
     */
    @POST(PublicApiConstants.BASE_PATH + "/converters/ding2ps")
    fun convertDingableToPs(@Body request: JsonElement): Single<ResponseBody>

    @POST(PublicApiConstants.BASE_PATH + "/converters/ps2ding")
    fun convertPsToDingable(@Body request: JsonElement): Single<List<LiteElement>>

    companion object PublicApiConstants {
        const val BASE_PATH = "/v4/public"
    }
}
