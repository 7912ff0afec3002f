/*
 * Exposes artwork preview, upload and template calls through a singleton that forwards each method
 * to a Retrofit-created ArtworkService. previewBitmap first wraps a bitmap in a PreviewRequest on
 * a computation thread, then sends it through previewArtwork.
 */
package app.remote.api

import android.graphics.Bitmap
import com.by.butter.camera.entity.artwork.ArtworkTemplateInfo
import com.by.butter.camera.entity.artwork.MissingPrivilege
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.upload.PreviewRequest
import com.by.butter.camera.entity.upload.PreviewResponse
import com.by.butter.camera.entity.upload.UploadMetaInfo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Implements ArtworkService by delegating each call to the Retrofit proxy, so callers can use this
 * object directly.
 */
object ArtworkApi : ArtworkService {

    /**
     * The proxy is created when the object is first accessed. That access also triggers the lazy
     * Retrofit build in ServiceFactory.
     */
    private val api: ArtworkService = ServiceFactory.createService(ArtworkService::class.java)

    @POST("/v4/artworks/preview")
    override fun previewArtwork(@Body request: PreviewRequest?): Single<PreviewResponse> = api.previewArtwork(request)

    @POST("/v4/artworks")
    override fun uploadArtwork(@Body info: UploadMetaInfo): Single<FeedImage> = api.uploadArtwork(info)

    @POST("/v4/artworks/{id}/template")
    override fun applyTemplate(@Path("id") id: String?): Single<Template> = api.applyTemplate(id)

    @GET("/v4/artworks/{id}/template/missed-privilege")
    override fun getMissingPrivilege(@Path("id") id: String?, @Query("source") source: String?): Single<MissingPrivilege> = api.getMissingPrivilege(id, source)

    @POST("/v4/artworks/{id}")
    override fun updateArtwork(@Path("id") id: String?): Single<FeedImage> = api.updateArtwork(id)

    @GET("/v4/artworks/{id}/template/info")
    override fun getTemplateInfo(@Path("id") id: String?, @Query("source") source: String?): Single<ArtworkTemplateInfo> = api.getTemplateInfo(id, source)

    /**
     * A null bitmap makes the Single fail with a NullPointerException, because RxJava 2 does not
     * allow null values. subscribeOn puts both the PreviewRequest construction and the
     * subscription to previewArtwork on a computation thread. With the
     * RxJava2CallAdapterFactory.create() adapter, the HTTP call also runs synchronously on that
     * thread.
     */
    fun previewBitmap(bitmap: Bitmap?): Single<PreviewResponse> {
        return Single.fromCallable<Bitmap> { bitmap }
                .map {
                    PreviewRequest(it)
                }
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    previewArtwork(it)
                }
    }
}
