/*
 * OkHttp interceptor that adds device, locale, OS, time zone and screen headers to each request
 * and replaces the User-Agent when a default is available. The device strings are URL-encoded once
 * in the constructor and reused, while locale and display metrics are read fresh from the
 * application resources on each request.
 */
package app.events.network;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import app.network.callback.ButterHeaders;
import app.params.DeviceInfo;

import com.by.butter.camera.ButterApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

public final class HeaderInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull final Interceptor.Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        
        // From API 24 the first entry of the locale list is used, since older releases only have
        // the single locale field; toString gives forms like en_US.
        final Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? appResources().getConfiguration().getLocales().get(0)
                : appResources().getConfiguration().locale;

        final String userAgent = DeviceInfo.INSTANCE.getDefaultUserAgent();

        // Without a default, the request keeps its existing User-Agent; removing before adding
        // leaves one value instead of two.
        if (userAgent != null) {
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
        }

        final DisplayMetrics displayMetrics = appResources().getDisplayMetrics();
        final String resolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels + "@" +displayMetrics.density;

        // addHeader appends, so a request that already carries any of these names ends up with two
        // values.
        builder.addHeader("X-Butter-Version", "7.3.2");
        builder.addHeader("X-Butter-Language", locale.toString());
        builder.addHeader("X-Butter-OS", "Android " + Build.VERSION.RELEASE);
        builder.addHeader("X-Butter-Device", device);
        builder.addHeader("X-Butter-Brand", brand);
        builder.addHeader("X-Butter-Model", model);
        builder.addHeader("X-Butter-Product", product);
        builder.addHeader("X-Butter-Application-ID", "com.by.butter.camera");
        builder.addHeader("X-Butter-Time-Zone", ButterHeaders.INSTANCE.timeZone());
        builder.addHeader("X-Butter-Resolution", resolution);

        return chain.proceed(builder.build());
    }

    private final Resources appResources() {
        final Application app = ButterApplication.getInstance();
        @NotNull final Resources resources = app.getResources();
        return resources;
    }

    public HeaderInterceptor() {
        try {
            // URLEncoder turns spaces into plus signs, so brand A, model B and product C give
            // A+B+C.
            device = URLEncoder.encode(Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT, "utf-8");
            brand = URLEncoder.encode(Build.BRAND, "utf-8");
            model = URLEncoder.encode(Build.MODEL, "utf-8");
            product = URLEncoder.encode(Build.PRODUCT, "utf-8");
        } catch (Throwable thrown) {
            // Encoding with a named charset declares a checked exception, and rethrow lets it
            // leave the constructor unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so any
        // Throwable is thrown as is. The method never returns; the caller's throw only satisfies
        // the compiler.
        throw (T) thrown;
    }

    public final String device;
    public final String brand;
    public final String model;
    public final String product;
}
