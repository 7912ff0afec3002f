package app.events.network;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EventApi {

    @NotNull @POST("/v4/app/events")
    j.a.c_2 postEvent(
            @Header("Authorization") @NotNull String authorization,
            @Header("X-Butter-Timestamp") @NotNull String timestamp,
            @Header("X-Butter-Trace") @NotNull String trace,
            @Body @NotNull RequestBody body
    );
}
