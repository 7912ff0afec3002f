package app.remote.api;

import com.by.butter.camera.entity.privilege.Font;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Singleton forwarding to a FontApi2 service; ShopApi also has a getFont on a different path.
 */
public final class FontApi implements FontApi2 {
    public static final FontApi INSTANCE = new FontApi();
    public final FontApi2 api = ServiceFactory.INSTANCE.createService(FontApi2.class);

    @Override
    @GET("v4/privileges/fonts/{id}")
    @NotNull
    public Single<Font> getFont(@Path("id") @Nullable String id) {
        return api.getFont(id);
    }
}
