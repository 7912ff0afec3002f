/*
 * Declares the artwork endpoints as Retrofit-annotated methods, each returning an RxJava Single
 * that emits the decoded response or an error. Ids fill the {id} path segment, and any source
 * argument becomes a query parameter.
 */
package app.remote.api;

import com.by.butter.camera.entity.artwork.ArtworkTemplateInfo;
import com.by.butter.camera.entity.artwork.MissingPrivilege;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.upload.PreviewRequest;
import com.by.butter.camera.entity.upload.PreviewResponse;
import com.by.butter.camera.entity.upload.UploadMetaInfo;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArtworkService {


    /**
     * Posts the preview request as the body and yields a PreviewResponse. uploadArtwork below
     * posts to the same base path without /preview.
     */
    @POST("/v4/artworks/preview")
    @NotNull
    Single<PreviewResponse> previewArtwork(@Body @Nullable PreviewRequest previewRequest);

    @POST("/v4/artworks")
    @NotNull
    Single<FeedImage> uploadArtwork(@Body @NotNull UploadMetaInfo artworkMetaInfo);

    @POST("/v4/artworks/{id}")
    @NotNull
    Single<FeedImage> updateArtwork(@Path("id") @Nullable String id);

    @POST("/v4/artworks/{id}/template")
    @NotNull
    Single<Template> applyTemplate(@Path("id") @Nullable String id);

    /**
     * Both template info calls share the {id} path and a source query, and Retrofit leaves the
     * source parameter out when it is null.
     */
    @GET("/v4/artworks/{id}/template/info")
    @NotNull
    Single<ArtworkTemplateInfo> getTemplateInfo(@Path("id") @Nullable String id, @Query("source") @Nullable String source);

    @GET("/v4/artworks/{id}/template/missed-privilege")
    @NotNull
    Single<MissingPrivilege> getMissingPrivilege(@Path("id") @Nullable String id, @Query("source") @Nullable String source);
}
