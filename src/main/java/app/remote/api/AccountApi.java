/*
 * Each method hands its arguments unchanged to the delegate in api and returns its Completable or
 * Single as is. The only added work is the non-null checks on parameters marked @NotNull, which
 * fail before the delegate is reached. The delegate is built once when INSTANCE is created, so
 * every caller of INSTANCE shares it. The path, query and body annotations record the route under
 * /v4/accounts that each call stands for.
 */
package app.remote.api;

import app.network.callback.ErrorResponse;

import com.by.butter.camera.entity.account.Binding;
import com.by.butter.camera.entity.account.CountryCodeItem;
import com.by.butter.camera.entity.account.VerificationCodeContext;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Singleton that forwards account calls to a service built from AccountService.
 */
public final class AccountApi implements AccountService {
    /**
     * Creating this instance at class initialization also runs createService once; any other new
     * AccountApi() would build a separate delegate.
     */
    public static final AccountApi INSTANCE = new AccountApi();
    /**
     * Delegate that every method calls; it is final, so no method replaces it.
     */
    public final AccountService api = ServiceFactory.INSTANCE.createService(AccountService.class);

    @Override
    @PUT("/v4/accounts/me/security/sms")
    @NotNull
    public Completable updateSmsSecurity(@NotNull @Body Map<String, String> map) {
        // map becomes the PUT body; only a null map is rejected here, and its entries are not
        // inspected.
        Intrinsics.checkParameterIsNotNull(map, "map");
        return api.updateSmsSecurity(map);
    }

    @Override
    @GET("/v4/accounts/verification/countryCode")
    @NotNull
    public Single<List<CountryCodeItem>> getCountryCodes() {
        return api.getCountryCodes();
    }

    @Override
    @GET("/v4/accounts/me/security/email")
    @NotNull
    public Single<ErrorResponse> getEmailSecurity(@Query("email") @Nullable String email) {
        // email is passed through even when null; it is the value for the email query parameter.
        return api.getEmailSecurity(email);
    }

    @Override
    @GET("/v4/accounts/phone-numbers/{countryCode}/{phoneNumber}")
    @NotNull
    public Single<ErrorResponse> getPhoneNumberInfo(@Path("countryCode") @Nullable String countryCode, @Path("phoneNumber") @Nullable String phoneNumber) {
        // Both path values go through unchecked, null included.
        return api.getPhoneNumberInfo(countryCode, phoneNumber);
    }

    @Override
    @GET("/v4/accounts/verification/{type}/{countryCode}/{phoneNumber}")
    @NotNull
    public Single<VerificationCodeContext> getVerificationCode(@NotNull @Path("type") String type, @Path("countryCode") @Nullable String countryCode, @Path("phoneNumber") @Nullable String phoneNumber, @Query("signature") @Nullable String signature) {
        // Only type is checked; countryCode, phoneNumber and signature may be null and are
        // forwarded as they are.
        Intrinsics.checkParameterIsNotNull(type, "type");
        return api.getVerificationCode(type, countryCode, phoneNumber, signature);
    }

    @Override
    @POST("/v4/accounts/me/token/{loginType}")
    @NotNull
    public Single<ResponseBody> createLoginToken(@NotNull @Path("loginType") String type, @NotNull @Body Map<String, String> map) {
        // The loginType path value comes from the parameter named type, which is checked together
        // with the body map.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(map, "map");
        return api.createLoginToken(type, map);
    }

    @Override
    @DELETE("/v4/accounts/me/auth/{bindType}")
    @NotNull
    public Completable unbindAuth(@Path("bindType") @Nullable String bindType) {
        // unbindAuth and bindAuth share one path and differ only by HTTP method, DELETE here
        // versus POST below.
        return api.unbindAuth(bindType);
    }

    @Override
    @POST("/v4/accounts/me/auth/{bindType}")
    @NotNull
    public Completable bindAuth(@Path("bindType") @Nullable String bindType, @NotNull @Body Map<String, String> map) {
        // Only the body map is checked; bindType may be null.
        Intrinsics.checkParameterIsNotNull(map, "map");
        return api.bindAuth(bindType, map);
    }

    @Override
    @GET("/v4/accounts/me/auth")
    @NotNull
    public Single<List<Binding>> getAuthBindings() {
        return api.getAuthBindings();
    }

    @Override
    @GET("/v4/accounts/me/mobile-auth")
    @NotNull
    public Completable getMobileAuth() {
        return api.getMobileAuth();
    }

    @Override
    @POST("/v4/accounts/{registerType}")
    @NotNull
    public Single<ResponseBody> register(@NotNull @Path("registerType") String type, @NotNull @Body Map<String, String> map) {
        // type fills the whole last path segment, so the route is /v4/accounts/{type} with no
        // further nesting.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(map, "map");
        return api.register(type, map);
    }
}
