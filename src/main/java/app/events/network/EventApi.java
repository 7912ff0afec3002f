/*
 * Retrofit declaration for posting an event batch to a fixed path. It sends the authorization,
 * timestamp and trace values as headers along with an already-built body, and the Completable
 * reports only success or failure.
 */
package app.events.network;

import io.reactivex.Completable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EventApi {

    @NotNull @POST("/v4/app/events")
    Completable postEvent(
            @Header("Authorization") @NotNull String authorization,
            @Header("X-Butter-Timestamp") @NotNull String timestamp,
            @Header("X-Butter-Trace") @NotNull String trace,
            @Body @NotNull RequestBody body
    );
}
