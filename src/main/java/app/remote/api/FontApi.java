package app.remote.api;

import com.by.butter.camera.entity.privilege.Font;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Singleton forwarding to a FontService service; ShopApi also has a getFont on a different path.
 */
public final class FontApi implements FontService {
    public static final FontApi INSTANCE = new FontApi();
    public final FontService api = ServiceFactory.INSTANCE.createService(FontService.class);

    @Override
    @GET("v4/privileges/fonts/{id}")
    @NotNull
    public Single<Font> getFont(@Path("id") @Nullable String id) {
        return api.getFont(id);
    }
}
