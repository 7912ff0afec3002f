/*
 * Offers template lookups and recommendations through a singleton that forwards each call to a
 * Retrofit-created TemplateService. recommendFromBitmap wraps a bitmap in a PreviewRequest on a
 * computation thread, then asks for recommended templates.
 */
package app.remote.api

import android.graphics.Bitmap
import com.by.butter.camera.entity.DingAssets
import com.by.butter.camera.entity.IntelligentTemplateBatch
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.upload.PreviewRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object TemplateApi : TemplateService {
    private val api: TemplateService = ServiceFactory.createService(TemplateService::class.java)

    /**
     * As in ArtworkApi.previewBitmap, a null bitmap fails the Single. The request is built on a
     * computation thread, and the synchronous Retrofit call subscribed through flatMap runs there
     * too.
     */
    fun recommendFromBitmap(bitmap: Bitmap?): Single<IntelligentTemplateBatch> {
        return Single.fromCallable<Bitmap> { bitmap }
            .map { PreviewRequest(it) }
            .subscribeOn(Schedulers.computation())
            .flatMap { previewRecommendedTemplates(it) }
    }

    @POST("/v4/templates/recommend/preview")
    override fun previewRecommendedTemplates(@Body reqeust: PreviewRequest): Single<IntelligentTemplateBatch> {
        return api.previewRecommendedTemplates(reqeust)
    }

    @GET("/v4/templates/{id}")
    override fun getTemplate(@Path("id") id: String?, @Query("sourceId") sourceId: String?): Single<Template> {
        return api.getTemplate(id, sourceId)
    }

    @GET("/v4/templates/{id}/ding")
    override fun getDingAssets(@Path("id") id: String?): Single<DingAssets> {
        return api.getDingAssets(id)
    }
}
