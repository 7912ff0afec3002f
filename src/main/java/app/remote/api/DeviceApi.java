package app.remote.api;

import com.by.butter.camera.entity.DeviceRequest;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Forwards to a Retrofit proxy of DeviceService, so the HTTP mapping is taken from DeviceService and not
 * from the annotations copied onto these methods.
 */
public final class DeviceApi implements DeviceService {

    public static final DeviceApi INSTANCE = new DeviceApi();
    @NotNull
    public static final String GE_TUI = "geTui";
    public final DeviceService service = ServiceFactory.INSTANCE.createService(DeviceService.class);

    @PUT("/v4/devices/")
    @NotNull
    @Override
    public Completable registerDevice(@Body @NotNull DeviceRequest request) {
        return service.registerDevice(request);
    }

    /**
     * The token is passed in explicitly as the Authorization header, so a caller can unregister
     * with credentials other than the current session's.
     */
    @DELETE("/v4/devices/")
    @NotNull
    @Override
    public Completable unregisterDevice(@Header("Authorization") @NotNull String authorization,
        @Query("clientId") @Nullable String clientId,
        @Query("pushVendor") @NotNull String vendor) {
        return service.unregisterDevice(authorization, clientId, vendor);
    }
}
