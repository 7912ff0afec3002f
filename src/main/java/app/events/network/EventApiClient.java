/*
 * Serializes a list of EventData to JSON, encrypts it and the device location with one per-request
 * key, and posts both through the Retrofit service. sendEvents builds the key from the current
 * time and token, buildLocationSignature reuses that key for the trace header, and postEvent hands
 * off to the service created when the instance is constructed.
 */
package app.events.network;

import android.location.Location;

import app.analytics2.LocationTracker;
import app.events.model.EventData;
import app.gson.GsonProvider;
import app.params.ShareParams;
import app.security.BlowfishCipher;
import app.security.HashUtil;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Completable;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@NBSInstrumented
public final class EventApiClient implements EventApi {
    public static final EventApiClient instance = new EventApiClient();

    public static final Gson crumbSerializer = GsonProvider.INSTANCE.buildDefault();


    // Encrypts the crumbs with a key derived from the timestamp and token, then posts them.
    @NotNull
    public final Completable sendEvents(@Nullable String token,
                                    @NotNull List<? extends EventData> crumbs) {
        // One timestamp string feeds both the key and the timestamp header, so both must come from
        // this single value.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // A null token counts as empty, so the key then depends on the timestamp alone; with
        // timestamp t and token abc, the base is t followed by abc.
        String signatureBase = timestamp + (null == token ? "" : token);

        byte[] aesKey = HashUtil.instance.md5Bytes(signatureBase);

        String trace = buildLocationSignature(aesKey);

        // crumbSerializer is declared as Gson, so whenever it is set, the instrumented toJson
        // branch is the one that runs.
        String payload = BlowfishCipher.instance.encrypt(!(crumbSerializer instanceof Gson)
                ? crumbSerializer.toJson(crumbs)
                : NBSGsonInstrumentation.toJson(crumbSerializer, crumbs), aesKey);
        // A null encryption result is sent as an empty body instead of failing.
        if (payload == null) payload = "";

        final RequestBody body = RequestBody.create(MediaType.parse("text/plain"), payload);

        // A null token still yields the scheme prefix followed by a space and nothing else.
        final String auth = "Butter " + (null == token ? "" : token);

        return postEvent(auth, timestamp, trace, body);

    }

    // Encrypts the device location (or 0,0 when unknown) with the request key.
    private final String buildLocationSignature(byte[] aesKey) {
        final Location location = LocationTracker.INSTANCE.getLocation();

        // Coordinates are narrowed from double to float before encoding, so they keep only about
        // seven significant digits.
        final Pair<Float, Float> coordinate = null == location ? TuplesKt.to(0f, 0f) :
                TuplesKt.to((float) location.getLatitude(), (float) location.getLongitude());

        final float latitude = coordinate.getFirst();
        final float longitude = coordinate.getSecond();

        final String latLngTriple = ShareParams.INSTANCE.toJson(latitude, longitude);
        String lat = BlowfishCipher.instance.encrypt(latLngTriple, aesKey);
        if (lat == null ) lat = "";

        return lat;
    }

    /**
     * As an instance field, the Retrofit service is created once, when the singleton is
     * constructed.
     */
    public final EventApi api = ApiClient.INSTANCE.createService(EventApi.class);

    @Override
    @POST("/v4/app/events")
    @NotNull
    public Completable postEvent(
            @Header("Authorization") @NotNull String authorization,
            @Header("X-Butter-Timestamp") @NotNull String timestamp,
            @Header("X-Butter-Trace") @NotNull String trace,
            @Body @NotNull RequestBody body
    ) {
        return api.postEvent(authorization, timestamp, trace, body);
    }
}
