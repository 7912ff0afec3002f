/*
 * Declares template endpoints keyed by template id, plus a POST that turns a preview request into
 * a batch of recommended templates.
 */
package app.remote.api;

import com.by.butter.camera.entity.DingAssets;
import com.by.butter.camera.entity.IntelligentTemplateBatch;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.upload.PreviewRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TemplateService {

    // 获取排版数据
    @GET("/v4/templates/{id}")
    @NotNull
    Single<Template> getTemplate(@Path("id") @Nullable String id, @Query("sourceId") @Nullable String source);

    /**
     * Sends the preview request as the POST body and gets back one batch of recommended templates
     * in a single response.
     */
    @POST("/v4/templates/recommend/preview")
    @NotNull
    Single<IntelligentTemplateBatch> previewRecommendedTemplates(@Body @NotNull PreviewRequest previewRequest);

    /**
     * Reads the ding assets under the same /v4/templates/{id} path that getTemplate uses.
     */
    @GET("/v4/templates/{id}/ding")
    @NotNull
    Single<DingAssets> getDingAssets(@Path("id") @Nullable String id);
}
