/*
 * Fetches one font by id. The path has no leading slash, so Retrofit resolves it under the base
 * URL's path.
 */
package app.remote.api;

import com.by.butter.camera.entity.privilege.Font;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FontService {

    @GET("v4/privileges/fonts/{id}")
    @NotNull
    Single<Font> getFont(@Path("id") @Nullable String fontId);
}
