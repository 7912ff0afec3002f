/*
 * Exposes a shared EditorTemplateApi instance whose methods forward each editor call, argument for
 * argument, to the EditorApi object from ServiceFactory. Callers can use the singleton instead of
 * building the service themselves.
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

public final class EditorTemplateApi implements EditorApi {

    public static final EditorTemplateApi INSTANCE = new EditorTemplateApi();
    /**
     * Set by the field initializer when INSTANCE is constructed, so every call through the
     * singleton shares this one service object.
     */
    public final EditorApi service = ServiceFactory.INSTANCE.createService(EditorApi.class);

    /**
     * The annotations repeated on these overrides are not read by the forwarding. The request each
     * method makes is whatever service does for it.
     */
    @GET("/v4/editor/sound/categories")
    @NotNull
    @Override
    public Single<List<SoundCategory>> getSoundCategories() {
        return service.getSoundCategories();
    }

    @GET("/v4/editor/users/me/favorites/-/template")
    @NotNull
    @Override
    public Single<PagedResponse<Template>> getFavoriteTemplates(@Query("paging") @Nullable String paging) {
        return service.getFavoriteTemplates(paging);
    }

    @GET("/v4/editor/template/recommended")
    @NotNull
    @Override
    public Single<List<Template>> getRecommendedTemplates() {
        return service.getRecommendedTemplates();
    }

    @GET("/v4/editor/users/me/artworks/-/template")
    @NotNull
    @Override
    public Single<PagedResponse<Template>> getArtworkTemplates(@Query("paging") @Nullable String paging) {
        return service.getArtworkTemplates(paging);
    }
}
