/*
 * Declares the editor endpoints for templates and sound categories. EditorTemplateApi forwards
 * each call to an instance of this interface.
 */
package app.remote.api;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.privilege.SoundCategory;

import app.data.paging.PagedResponse;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EditorApi {

    /**
     * The paging string is passed through unchanged as the paging query and is left out when null.
     * The two paged calls differ only in path.
     */
    @GET("/v4/editor/users/me/favorites/-/template")
    @NotNull
    Single<PagedResponse<Template>> getFavoriteTemplates(@Query("paging") @Nullable String paging);

    @GET("/v4/editor/template/recommended")
    @NotNull
    Single<List<Template>> getRecommendedTemplates();

    @GET("/v4/editor/users/me/artworks/-/template")
    @NotNull
    Single<PagedResponse<Template>> getArtworkTemplates(@Query("paging") @Nullable String paging);

    @GET("/v4/editor/sound/categories")
    @NotNull
    Single<List<SoundCategory>> getSoundCategories();
}
