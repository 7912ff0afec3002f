package app.remote.api;

import app.ads.nativeinfo.AdMarker;

import com.by.butter.camera.entity.UpdateInfo;
import com.by.butter.camera.entity.config.Config;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Singleton for app-level reads: update info, one named config or all configs, and a campaign by
 * id, each forwarded unchanged to a delegate built from ConfigApi once when INSTANCE is created.
 * It implements ConfigApi itself, so callers can hold either this object or the interface type.
 */
public final class AppApi implements ConfigApi {
    public static final AppApi INSTANCE = new AppApi();
    public final ConfigApi api = ServiceFactory.INSTANCE.createService(ConfigApi.class);

    @Override
    @GET("/v4/app/last-version")
    @NotNull
    public Single<UpdateInfo> getLastVersion() {
        return api.getLastVersion();
    }

    @Override
    @GET("/v4/app/configs/{name}")
    @NotNull
    public Single<Config> getConfig(@NotNull @Path("name") String name) {
        // Only name is checked; getCampaign below forwards a null id without a check.
        Intrinsics.checkParameterIsNotNull(name, "name");
        return api.getConfig(name);
    }

    @Override
    @GET("/v4/app/configs")
    @NotNull
    public Single<List<Config>> getConfigs() {
        return api.getConfigs();
    }

    @Override
    @GET("/v4/app/campaign/{id}")
    @NotNull
    public Single<AdMarker> getCampaign(@Path("id") @Nullable String id) {
        return api.getCampaign(id);
    }
}
