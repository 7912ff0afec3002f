package app.remote.api;

import app.data.paging.PagedResponse;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.misc.MiscMetaInfo;
import com.by.butter.camera.entity.MiscTokenResponse;
import com.by.butter.camera.entity.upload.StsToken;
import com.by.butter.camera.entity.user.User;

import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class MiscApi implements PublicApi {

    public static final MiscApi INSTANCE = new MiscApi();

    public final PublicApi api;

    public MiscApi() {
        // Runs on each construction, including the one for INSTANCE during class initialization.
        api = ServiceFactory.INSTANCE.createService(PublicApi.class);
    }

    @GET("/v4/public/storage/oss/sts-token")
    @NotNull
    @Override
    public Single<StsToken> getStsToken() {
        return api.getStsToken();
    }

    @POST("/v4/public/storage/token")
    @NotNull
    @Override
    public Single<MiscTokenResponse> getPublicToken(@NotNull @Body MiscMetaInfo meta) {
        // meta is sent as the POST body; a null meta fails here before the delegate is called.
        Intrinsics.checkParameterIsNotNull(meta, "meta");
        return api.getPublicToken(meta);
    }

    @POST("/v4/public/converters/dingable2image")
    @NotNull
    @Override
    public Single<List<LiteElement>> convertDingableToImage(
            @NotNull @Body JsonElement meta) {
        // Any JsonElement is accepted, so the shape of the body is not checked locally, only that
        // it is non-null.
        Intrinsics.checkParameterIsNotNull(meta, "meta");
        return api.convertDingableToImage(meta);
    }

    @GET("/v4/public/images")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getPublicImages(@Nullable @Query("paging") String paging) {
        // Returns Feed pages, while the single-image call getPublicImage returns FeedImage
        // instead.
        return api.getPublicImages(paging);
    }

    @GET("/v4/public/user/{name}/artworks")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getUserArtworksByPublicId(@Nullable
    @Path("name") String name,
                                                                 @Nullable
                                                                 @Query("paging") String paging) {
        // name fills the path; getPublicUser takes the same kind of value to fetch the user
        // itself.
        return api.getUserArtworksByPublicId(name, paging);
    }

    @POST("/v4/public/converters/image2dingable")
    @NotNull
    @Override
    public Single<Template> convertImageToDingable(
            @NotNull @Body JsonElement meta) {
        Intrinsics.checkParameterIsNotNull(meta, "meta");
        return api.convertImageToDingable(meta);
    }

    @GET("/v4/public/images/{id}")
    @NotNull
    @Override
    public Single<FeedImage> getPublicImage(@Nullable @Path("id") String id) {
        return api.getPublicImage(id);
    }

    @POST("/v4/public/converters/ding2ps")
    @NotNull
    @Override
    public Single<ResponseBody> convertDingableToPs(@NotNull @Body JsonElement meta) {
        Intrinsics.checkParameterIsNotNull(meta, "meta");
        // This converter returns the raw ResponseBody, while the other three return parsed types:
        // a Template or lists of LiteElement.
        return api.convertDingableToPs(meta);
    }

    @GET("/v4/public/user/{name}")
    @NotNull
    @Override
    public Single<User> getPublicUser(@Nullable @Path("name") String name) {
        return api.getPublicUser(name);
    }

    @POST("/v4/public/converters/ps2ding")
    @NotNull
    @Override
    public Single<List<LiteElement>> convertPsToDingable(
            @NotNull @Body JsonElement meta) {
        Intrinsics.checkParameterIsNotNull(meta, "meta");
        return api.convertPsToDingable(meta);
    }
}
